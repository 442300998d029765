/*
 * Carries the authentication outcome as a single Result at JCE tag 1, which both readFrom and
 * writeTo treat as mandatory.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AuthRsp extends JceStruct implements Cloneable {

	public AuthRsp() {
	}

	public AuthRsp(Result result) {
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
		return "FileCloud.AuthRsp";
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
		// False means no separator follows, since result is the only field.
		_ds.displaySimple(result, false);
	}

	public boolean equals(Object o) {
		if (!(o instanceof AuthRsp)) {
			return false;
		}
		AuthRsp t = (AuthRsp) o;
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
		// Decoding fails if tag 1 is absent; this differs from AppUpdateRsp, where the Result sits
		// at tag 0 and is optional.
		this.result = (Result) _is.read(cache_result, 1, true);
	}

	public void writeTo(JceOutputStream _os) {
		// No null check here, matching the required read, so result is expected to be set before
		// encoding.
		_os.write(result, 1);
	}

	static Result cache_result;

	public Result result = null;

	static {
		// Created once when the class loads, so every readFrom call shares the same template.
		cache_result = new Result();
	}
}
