/*
 * Wraps the outcome of an app update as one optional Result at JCE tag 0; writeTo skips a null
 * result and readFrom accepts its absence.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppUpdateRsp extends JceStruct implements Cloneable {

	public AppUpdateRsp() {
	}

	public AppUpdateRsp(Result result) {
		this.result = result;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;//never invoke this.
		}
		return o;
	}

	public String className() {
		return "FileCloud.AppUpdateRsp";
	}

	public String fullClassName() {
		return className();
	}


	public void setResult(Result result) {
		this.result = result;
	}

	public Result getResult() {
		return result;
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.display(result, "result");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.displaySimple(result, false);
	}

	/**
	 * Two instances are equal when JceUtil.equals finds their results equal; any other type,
	 * including null, gives false through the instanceof check.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof AppUpdateRsp)) {
			return false;
		}
		AppUpdateRsp t = (AppUpdateRsp) o;
		return (
			JceUtil.equals(result, t.result)
		);
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public void readFrom(JceInputStream _is) {
		// Tag 0 is read as optional to match writeTo, and cache_result gives the decoder the
		// struct type.
		this.result = (Result) _is.read(cache_result, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.result) {
			_os.write(result, 0);
		}
	}

	/**
	 * Built once in the static block and shared by every instance as a decoding template.
	 */
	static Result cache_result;

	public Result result = null;

	static {
		cache_result = new Result();
	}
}
