/*
 * Wraps the single result returned for a file-marking request and moves it through a JCE stream.
 * writeTo writes result under tag 1, and readFrom requires tag 1, decoding it through the shared
 * template. The display methods and equals all work on this one field.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 *文件标记完成相应
 */
public final class FileForbitRsp extends JceStruct implements Cloneable {

	/**
	*返回结果
	*/
	public Result result = null;

	public FileForbitRsp(){
	}

	public FileForbitRsp(
		Result result)
	{
		this.result = result;
	}

	public String className()
	{
		return "FileCloud.FileForbitRsp";
	}

	public String fullClassName()
	{
		return "FileCloud.FileForbitRsp";
	}

	public void setResult(Result result){
		this.result = result;
	}
	public Result getResult(){
		return this.result;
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
		// Tag 1 here is the tag readFrom treats as required, so the two must stay in step.
		_os.write(result, 1);
	}

	/**
	 * A sample Result shared by all instances, telling the stream which struct type to decode tag
	 * 1 into.
	 */
	static Result resultTemplate = new Result();
	public void readFrom(JceInputStream _is)
	 {
		this.result = (Result)_is.read(resultTemplate, 1, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(result, "result");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(result, false);
	}

	public boolean equals(Object _o)
	{
		if (!(_o instanceof FileForbitRsp)) {
			return false;
		}
		FileForbitRsp t = (FileForbitRsp) _o;
		return (
			JceUtil.equals(result, t.result)
		);
	}

	public int hashCode()
	{
		// Prints a stack trace on every call and returns 0, so all instances share one hash code.
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

}
