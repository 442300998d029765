/*
 * Represents a file-creation request as a JCE struct: credentials, a target path, a SHA string, a
 * size, a business attribute, overwrite and auto-finish flags, a client IP and optional video file
 * details. Its tags run from 0 to 8 in field order, whereas BucketVideoInfo, DirCreateReq and
 * DirListReq start at 1. Every tag is optional on both sides: writeTo skips any null reference
 * field, and readFrom reads each tag with the optional flag. Static AuthInfo and VideoFileInfo
 * prototypes tell the reader which structs to build for tags 0 and 8.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FTNFileCreateReq extends JceStruct implements Cloneable {

	/**
	 * Prototype for decoding tag 0, set once in the static block.
	 */
	static AuthInfo defaultAuth;

	/**
	 * Prototype for decoding tag 8, set once in the static block.
	 */
	static VideoFileInfo defaultVideoFileInfo;

	public FTNFileCreateReq() {
	}

	/**
	 * Null by default. Unlike DirCreateReq and DirListReq, writeTo checks it, so a null auth
	 * simply omits tag 0.
	 */
	public AuthInfo auth = null;

	public String path = "";

	public String sha = "";

	/**
	 * Written on tag 3 as a long, always present in the output, and 0 by default.
	 */
	public long fileSizes = 0L;

	public String bizAttr = "";

	/**
	 * Defaults to true, unlike the same flag in DirCreateReq, which defaults to false. A fresh
	 * object therefore writes true on tag 5 unless it is set otherwise.
	 */
	public boolean toOverWrite = true;

	/**
	 * Also true by default. Because readFrom falls back to the current value, a message without
	 * tag 6 leaves it true on a new instance.
	 */
	public boolean autoFinish = true;

	public String clientIp = "";

	/**
	 * Null by default, so tag 8 is left out of the output unless it is set.
	 */
	public VideoFileInfo videoFileInfo = null;

	public FTNFileCreateReq(AuthInfo auth, String path, String sha,
			long fileSizes, String bizAttr, boolean toOverWrite,
			boolean autoFinish, String clientIp, VideoFileInfo videoFileInfo) {
		this.auth = auth;
		this.path = path;
		this.sha = sha;
		this.fileSizes = fileSizes;
		this.bizAttr = bizAttr;
		this.toOverWrite = toOverWrite;
		this.autoFinish = autoFinish;
		this.clientIp = clientIp;
		this.videoFileInfo = videoFileInfo;
	}

	public String getTypeName() {
		return "FileCloud.FTNFileCreateReq";
	}

	public String getStructName() {
		return "FileCloud.FTNFileCreateReq";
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

	public void display(StringBuilder sb, int level) {
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.display(this.auth, "auth");
		_os.display(this.path, "path");
		_os.display(this.sha, "sha");
		_os.display(this.fileSizes, "file_sizes");
		_os.display(this.bizAttr, "biz_attr");
		_os.display(this.toOverWrite, "to_over_write");
		_os.display(this.autoFinish, "auto_finish");
		_os.display(this.clientIp, "client_ip");
		_os.display(this.videoFileInfo, "video_file_info");
	}

	/**
	 * Each field passes true except videoFileInfo, the last one, which ends the output without a
	 * separator.
	 */
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.displaySimple(this.auth, true);
		_os.displaySimple(this.path, true);
		_os.displaySimple(this.sha, true);
		_os.displaySimple(this.fileSizes, true);
		_os.displaySimple(this.bizAttr, true);
		_os.displaySimple(this.toOverWrite, true);
		_os.displaySimple(this.autoFinish, true);
		_os.displaySimple(this.clientIp, true);
		_os.displaySimple(this.videoFileInfo, false);
	}

	/**
	 * Nine fields are compared in tag order. A null or non-matching argument fails the instanceof
	 * test and returns false.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof FTNFileCreateReq)) {
			return false;
		}
		FTNFileCreateReq other = (FTNFileCreateReq) o;
		return (JceUtil.equals(this.auth, other.auth))
				&& (JceUtil.equals(this.path, other.path))
				&& (JceUtil.equals(this.sha, other.sha))
				&& (JceUtil.equals(this.fileSizes, other.fileSizes))
				&& (JceUtil.equals(this.bizAttr, other.bizAttr))
				&& (JceUtil.equals(this.toOverWrite, other.toOverWrite))
				&& (JceUtil.equals(this.autoFinish, other.autoFinish))
				&& (JceUtil.equals(this.clientIp, other.clientIp))
				&& (JceUtil.equals(this.videoFileInfo, other.videoFileInfo));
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

	public String getSha() {
		return sha;
	}

	public void setSha(String sha) {
		this.sha = sha;
	}

	public long getFileSizes() {
		return fileSizes;
	}

	public void setFileSizes(long fileSizes) {
		this.fileSizes = fileSizes;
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

	public boolean isAutoFinish() {
		return autoFinish;
	}

	public void setAutoFinish(boolean autoFinish) {
		this.autoFinish = autoFinish;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public VideoFileInfo getVideoFileInfo() {
		return videoFileInfo;
	}

	public void setVideoFileInfo(VideoFileInfo videoFileInfo) {
		this.videoFileInfo = videoFileInfo;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Every read is optional. The long and the two booleans fall back to the field's current
		// value. For example, a new instance that decodes a message carrying only tags 0 to 4
		// keeps toOverWrite and autoFinish at true.
		this.auth = (AuthInfo) _is.read(FTNFileCreateReq.defaultAuth, 0, false);
		this.path = _is.readString(1, false);
		this.sha = _is.readString(2, false);
		this.fileSizes = _is.read(this.fileSizes, 3, false);
		this.bizAttr = _is.readString(4, false);
		this.toOverWrite = _is.read(this.toOverWrite, 5, false);
		this.autoFinish = _is.read(this.autoFinish, 6, false);
		this.clientIp = _is.readString(7, false);
		this.videoFileInfo = (VideoFileInfo) _is.read(
				FTNFileCreateReq.defaultVideoFileInfo, 8, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Only the primitives on tags 3, 5 and 6 are written unconditionally. Each reference field
		// is checked for null first, so an object whose references are all null still produces
		// exactly those three tags.
		if (null != this.auth) {
			_os.write(this.auth, 0);
		}
		if (null != this.path) {
			_os.write(this.path, 1);
		}
		if (null != this.sha) {
			_os.write(this.sha, 2);
		}
		_os.write(this.fileSizes, 3);
		if (null != this.bizAttr) {
			_os.write(this.bizAttr, 4);
		}
		_os.write(this.toOverWrite, 5);
		_os.write(this.autoFinish, 6);
		if (null != this.clientIp) {
			_os.write(this.clientIp, 7);
		}
		if (null != this.videoFileInfo) {
			_os.write(this.videoFileInfo, 8);
		}
	}

	static {
		FTNFileCreateReq.defaultAuth = new AuthInfo();

		// Empty VideoFileInfo used only as the type template when reading tag 8.
		FTNFileCreateReq.defaultVideoFileInfo = new VideoFileInfo();
	}
}
