/*
 * Carries the response to a file move or copy: the result plus the url and file id it reports.
 * writeTo writes them under tags 1 to 3, and readFrom reads the same tags back. Only result is
 * required; url and fileid are optional on both sides. equals and the display methods cover all
 * three fields in tag order.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 *文件移动拷贝相应
 */
public final class FileMoveRsp extends JceStruct implements Cloneable {

	/**
	*返回结果
	*/
	public Result result = null;

	/**
	 *请求url地址
	 */
	public String url = "";

	/**
	 *文件标识
	 */
	public String fileid = "";

	public FileMoveRsp(){
	}

	public FileMoveRsp(
		Result result,
		String url,
		String fileid)
	{
		this.result = result;
		this.url = url;
		this.fileid = fileid;
	}

	public String className()
	{
		return "FileCloud.FileMoveRsp";
	}

	public String fullClassName()
	{
		return "FileCloud.FileMoveRsp";
	}

	public void setResult(Result result){
		this.result = result;
	}
	public Result getResult(){
		return this.result;
	}

	public void setUrl(String url){
		this.url = url;
	}
	public String getUrl(){
		return this.url;
	}

	public void setFileid(String fileid){
		this.fileid = fileid;
	}
	public String getFileid(){
		return this.fileid;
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
		// result goes out without a null check, since readFrom requires tag 1.
		_os.write(result, 1);
		// A null url or fileid is omitted from the stream instead of being written, which the
		// optional reads at tags 2 and 3 accept.
		if (null != url) {
			_os.write(url, 2);
		}
		if (null != fileid) {
			_os.write(fileid, 3);
		}
	}

	/**
	 * A sample Result used only to tell the stream which struct type tag 1 holds.
	 */
	static Result resultTemplate = new Result();
	public void readFrom(JceInputStream _is)
	 {
		this.result = (Result)_is.read(resultTemplate, 1, true);
		// The false flag makes tags 2 and 3 optional, so data without them still decodes.
		this.url = _is.readString(2, false);
		this.fileid = _is.readString(3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(result, "result");
		_ds.display(url, "url");
		_ds.display(fileid, "fileid");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// true adds a separator after result and url, and false ends the compact line after
		// fileid.
		_ds.displaySimple(result, true);
		_ds.displaySimple(url, true);
		_ds.displaySimple(fileid, false);
	}

	public boolean equals(Object _o)
	{
		if (!(_o instanceof FileMoveRsp)) {
			return false;
		}
		FileMoveRsp t = (FileMoveRsp) _o;
		return (
			JceUtil.equals(result, t.result)
			 && JceUtil.equals(url, t.url)
			 && JceUtil.equals(fileid, t.fileid)
		);
	}

	public int hashCode()
	{
		// Each call prints a stack trace and returns 0, giving every instance the same hash code.
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

}
