/*
 * Holds an authentication request carrying a single AuthInfo at JCE tag 1, a tag treated as
 * required in both directions.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AuthReq extends JceStruct implements Cloneable {

	public AuthReq() {
	}

	public AuthReq(AuthInfo auth) {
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
		return "FileCloud.AuthReq";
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
		if (!(o instanceof AuthReq)) {
			return false;
		}
		AuthReq t = (AuthReq) o;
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
		// The required flag makes decoding fail when tag 1 is missing, unlike AppStatReq, which
		// reads the same kind of field as optional at tag 0.
		this.auth = (AuthInfo) _is.read(cache_auth, 1, true);
	}

	public void writeTo(JceOutputStream _os) {
		// Written unconditionally to match the required read, so auth is expected to be set before
		// encoding.
		_os.write(auth, 1);
	}

	/**
	 * Static template instance telling readFrom which struct type to decode into.
	 */
	static AuthInfo cache_auth;

	public AuthInfo auth = null;

	static {
		cache_auth = new AuthInfo();
	}
}
