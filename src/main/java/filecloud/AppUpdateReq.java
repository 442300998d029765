/*
 * Holds an app update request: an optional AuthInfo at JCE tag 0 and an optional list of
 * AppKeyPair at tag 1. writeTo omits either field when null and readFrom reads both as optional,
 * so the two directions stay symmetric.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AppUpdateReq extends JceStruct implements Cloneable {

	public AppUpdateReq() {
	}

	public AppUpdateReq(AuthInfo auth, ArrayList<AppKeyPair> keys) {
		this.auth = auth;
		this.keys = keys;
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
		return "FileCloud.AppUpdateReq";
	}

	public String fullClassName() {
		return className();
	}


	public void setAuth(AuthInfo auth) {
		this.auth = auth;
	}

	public void setKeys(ArrayList<AppKeyPair> keys) {
		this.keys = keys;
	}

	public AuthInfo getAuth() {
		return auth;
	}

	public ArrayList<AppKeyPair> getKeys() {
		return keys;
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.display(auth, "auth");
		_ds.display(keys, "keys");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		// True after auth and false after keys puts a separator only between the two values.
		_ds.displaySimple(auth, true);
		_ds.displaySimple(keys, false);
	}

	public boolean equals(Object o) {
		if (!(o instanceof AppUpdateReq)) {
			return false;
		}
		AppUpdateReq t = (AppUpdateReq) o;
		return (
			JceUtil.equals(auth, t.auth) &&
			JceUtil.equals(keys, t.keys)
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
		this.auth = (AuthInfo) _is.read(cache_auth, 0, false);
		// Unchecked cast of the decoded list; the static sample list supplies its element type,
		// since generics are erased at runtime.
		this.keys = (ArrayList<AppKeyPair>) _is.read(cache_keys, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.auth) {
			_os.write(auth, 0);
		}
		if (null != this.keys) {
			_os.write(keys, 1);
		}
	}

	static AuthInfo cache_auth;
	static ArrayList<AppKeyPair> cache_keys;

	public AuthInfo auth = null;
	public ArrayList<AppKeyPair> keys = null;

	static {
		cache_auth = new AuthInfo();
		// The template list needs one default AppKeyPair so the decoder has a concrete element
		// type to work from; readFrom uses it only as a pattern.
		cache_keys = new ArrayList<AppKeyPair>();
		AppKeyPair tmp = new AppKeyPair();
		cache_keys.add(tmp);
	}
}
