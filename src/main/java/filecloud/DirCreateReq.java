/*
 * Holds a directory-creation request as a JCE struct: credentials, a target path, a business
 * attribute string and an overwrite flag. writeTo puts the fields under tags 1 to 4, and readFrom
 * reads the same tags back. Tags 1 and 2 are required and the other two are optional. The static
 * AuthInfo prototype tells the reader which struct to build for tag 1.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DirCreateReq extends JceStruct implements Cloneable {

	/**
	 * Shared prototype for decoding tag 1. Only the static block assigns it.
	 */
	static AuthInfo defaultAuth;

	public DirCreateReq() {
	}

	/**
	 * Null by default. writeTo passes it to the stream with no null check, unlike bizAttr, so it
	 * should be set before encoding.
	 */
	public AuthInfo auth = null;

	public String path = "";

	public String bizAttr = "";

	/**
	 * False on a fresh object, and kept at its current value when readFrom finds no tag 4.
	 */
	public boolean toOverWrite = false;

	public DirCreateReq(AuthInfo auth, String path, String bizAttr,
			boolean toOverWrite) {
		this.auth = auth;
		this.path = path;
		this.bizAttr = bizAttr;
		this.toOverWrite = toOverWrite;
	}

	public String getTypeName() {
		return "FileCloud.DirCreateReq";
	}

	public String getStructName() {
		return "FileCloud.DirCreateReq";
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	/**
	 * Labels are the snake_case wire names, not the Java field names.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.display(this.auth, "auth");
		_os.display(this.path, "path");
		_os.display(this.bizAttr, "biz_attr");
		_os.display(this.toOverWrite, "to_over_write");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.displaySimple(this.auth, true);
		_os.displaySimple(this.path, true);
		_os.displaySimple(this.bizAttr, true);
		_os.displaySimple(this.toOverWrite, false);
	}

	/**
	 * A null argument fails the instanceof test and returns false. Otherwise the fields are
	 * compared in tag order, stopping at the first mismatch.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof DirCreateReq)) {
			return false;
		}
		DirCreateReq other = (DirCreateReq) o;
		return (JceUtil.equals(this.auth, other.auth))
				&& (JceUtil.equals(this.path, other.path))
				&& (JceUtil.equals(this.bizAttr, other.bizAttr))
				&& (JceUtil.equals(this.toOverWrite, other.toOverWrite));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	public AuthInfo getAuth() {
		return auth;
	}

	public void setAuth(AuthInfo auth) {
		this.auth = auth;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getBizAttr() {
		return bizAttr;
	}

	public void setBizAttr(String bizAttr) {
		this.bizAttr = bizAttr;
	}

	public boolean isToOverWrite() {
		return toOverWrite;
	}

	public void setToOverWrite(boolean toOverWrite) {
		this.toOverWrite = toOverWrite;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Tags 1 and 2 are read with the required flag, matching writeTo, which always emits them.
		// bizAttr and toOverWrite may be absent.
		this.auth = (AuthInfo) _is.read(DirCreateReq.defaultAuth, 1, true);
		this.path = _is.readString(2, true);
		this.bizAttr = _is.readString(3, false);
		this.toOverWrite = _is.read(this.toOverWrite, 4, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// auth, path and toOverWrite are written unconditionally. Only bizAttr is skipped when
		// null, which leaves tag 3 out.
		_os.write(this.auth, 1);
		_os.write(this.path, 2);
		if (null != this.bizAttr) {
			_os.write(this.bizAttr, 3);
		}
		_os.write(this.toOverWrite, 4);
	}

	static {
		DirCreateReq.defaultAuth = new AuthInfo();
	}
}
