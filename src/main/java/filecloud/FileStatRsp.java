/*
 * Carries a status-query response: a result and a map of string statistics. writeTo writes result
 * under tag 1 and the map under tag 2 when it is present. readFrom requires tag 1 and reads tag 2
 * as optional, decoding both through static templates. equals and the display methods cover both
 * fields.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *文件查询目录操作相应
 */
public final class FileStatRsp extends JceStruct implements Cloneable {

	/**
	*返回结果
	*/
	public Result result = null;

	/**
	 *查询结果统计
	 */
	public Map<String, String> stats = null;

	public FileStatRsp(){
	}

	public FileStatRsp(
		Result result,
		Map<String, String> stats)
	{
		this.result = result;
		this.stats = stats;
	}

	public String className()
	{
		return "FileCloud.FileStatRsp";
	}

	public String fullClassName()
	{
		return "FileCloud.FileStatRsp";
	}

	public void setResult(Result result){
		this.result = result;
	}
	public Result getResult(){
		return this.result;
	}

	public void setStats(Map<String, String> stats){
		this.stats = stats;
	}
	public Map<String, String> getStats(){
		return this.stats;
	}

	public Object clone()
	{
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(result, 1);
		// A null map is left out of the stream rather than written, which the optional read of tag
		// 2 allows.
		if (null != stats) {
			_os.write(stats, 2);
		}
	}

	static Result resultTemplate = new Result();
	/**
	 * A shared sample map for decoding tag 2; it is never returned from readFrom itself.
	 */
	static Map<String, String> statsTemplate = new HashMap<String, String>();
	static {
		// The single empty-string entry gives the reader sample key and value objects, so the
		// map's entries decode as strings.
		statsTemplate.put("", "");
	}
	public void readFrom(JceInputStream _is)
	 {
		this.result = (Result)_is.read(resultTemplate, 1, true);
		// The unchecked cast relies on statsTemplate having String keys and values.
		this.stats = (Map<String, String>)_is.read(statsTemplate, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(result, "result");
		_ds.display(stats, "stats");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// true adds a separator after result, and false ends the compact line after stats.
		_ds.displaySimple(result, true);
		_ds.displaySimple(stats, false);
	}

	public boolean equals(Object _o)
	{
		if (!(_o instanceof FileStatRsp)) {
			return false;
		}
		FileStatRsp t = (FileStatRsp) _o;
		return (
			JceUtil.equals(result, t.result)
			 && JceUtil.equals(stats, t.stats)
		);
	}

	public int hashCode()
	{
		try {
			// Each call prints a stack trace and returns 0, so every instance hashes alike.
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

}
