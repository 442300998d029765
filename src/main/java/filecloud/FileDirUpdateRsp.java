/*
 * Holds the single result of a directory-operation response and moves it through a JCE stream.
 * writeTo puts result under tag 1, and readFrom reads it back from tag 1 as a required field,
 * decoding into the shape given by the shared static template. The display methods render the same
 * field as labelled or compact text.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 目录操作相应
 */
public final class FileDirUpdateRsp extends JceStruct implements Cloneable {

	/**
	*返回结果
	*/
	public Result result = null;

	public FileDirUpdateRsp(){
	}

	public FileDirUpdateRsp(
		Result result)
	{
		this.result = result;
	}

	public String className()
	{
		return "FileCloud.FileDirUpdateRsp";
	}

	public String fullClassName()
	{
		return "FileCloud.FileDirUpdateRsp";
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
		// The tag number 1 must match the one readFrom requires, or reading the data back would
		// find no required field.
		_os.write(result, 1);
	}

	/**
	 * A sample Result shared by all instances, passed to the stream so it knows which struct type
	 * to decode tag 1 into.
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
		if (!(_o instanceof FileDirUpdateRsp)) {
			return false;
		}
		FileDirUpdateRsp t = (FileDirUpdateRsp) _o;
		return (
			JceUtil.equals(result, t.result)
		);
	}

	public int hashCode()
	{
		// Each call prints a stack trace and then returns 0, so every instance shares the same
		// hash code.
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

}
