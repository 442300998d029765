/*
 * Holds the request for app statistics as a single AuthInfo at JCE tag 0; writing omits a null
 * auth, and readFrom treats tag 0 as optional to match.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppStatReq extends JceStruct implements Cloneable {

	public AppStatReq() {
	}

	public AppStatReq(AuthInfo auth) {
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
		return "FileCloud.AppStatReq";
	}

	public String fullClassName() {
		return className();
	}


	public void setAuth(AuthInfo auth) {
		this.auth = auth;
	}

	public AuthInfo getAuth() {
		return auth;
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.display(auth, "auth");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.displaySimple(auth, false);
	}

	public boolean equals(Object o) {
		if (!(o instanceof AppStatReq)) {
			return false;
		}
		AppStatReq t = (AppStatReq) o;
		return (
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
		// Reading tag 0 as optional mirrors writeTo, which skips the field when auth is null;
		// cache_auth tells the decoder which struct type to build.
		this.auth = (AuthInfo) _is.read(cache_auth, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.auth) {
			_os.write(auth, 0);
		}
	}

	/**
	 * Shared template instance, built once in the static block and used in this class only to tell
	 * readFrom the type to decode.
	 */
	static AuthInfo cache_auth;

	public AuthInfo auth = null;

	static {
		cache_auth = new AuthInfo();
	}
}
