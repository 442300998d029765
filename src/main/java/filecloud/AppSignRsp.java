/*
 * Carries a FileCloud signing response over JCE: a Result at tag 1 and an optional AuthInfo at tag
 * 2. writeTo and readFrom must agree on these tags, and the display methods and equals walk the
 * same two fields in the same order.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppSignRsp extends JceStruct implements Cloneable {

	public AppSignRsp() {
	}

	public AppSignRsp(Result result, AuthInfo auth) {
		this.result = result;
		this.auth = auth;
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
		return "FileCloud.AppSignRsp";
	}

	public String fullClassName() {
		return className();
	}


	public void setResult(Result result) {
		this.result = result;
	}

	public void setAuth(AuthInfo auth) {
		this.auth = auth;
	}

	public Result getResult() {
		return result;
	}

	public AuthInfo getAuth() {
		return auth;
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.display(result, "result");
		_ds.display(auth, "auth");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		// The flag is true for every field but the last, so a separator appears only between the
		// two values.
		_ds.displaySimple(result, true);
		_ds.displaySimple(auth, false);
	}

	public boolean equals(Object o) {
		if (!(o instanceof AppSignRsp)) {
			return false;
		}
		AppSignRsp t = (AppSignRsp) o;
		return (
			JceUtil.equals(result, t.result) &&
			JceUtil.equals(auth, t.auth)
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
		// Tag 1 is required, so decoding fails if the stream lacks a Result, while tag 2 may be
		// absent; the static cache objects tell the decoder which struct types to build.
		this.result = (Result) _is.read(cache_result, 1, true);
		this.auth = (AuthInfo) _is.read(cache_auth, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(result, 1);
		// Auth is optional on the wire, so a null field is left out rather than written.
		if (null != this.auth) {
			_os.write(auth, 2);
		}
	}

	static Result cache_result;
	static AuthInfo cache_auth;

	public Result result = null;
	public AuthInfo auth = null;

	static {
		cache_result = new Result();
		cache_auth = new AuthInfo();
	}
}
