/*
 * Returns the outcome of a video upload as four strings at JCE tags 1 to 4: a url and fileid, plus
 * a cover url and cover fileid. The first two are required on both read and write and the cover
 * pair is optional, while className gives the wire name FileCloud.stVideoUploadRsp.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VideoUploadRsp extends JceStruct implements Cloneable {

	public VideoUploadRsp() {
	}

	public VideoUploadRsp(String url, String fileid, String cover_url, String cover_fileid) {
		this.url = url;
		this.fileid = fileid;
		this.cover_url = cover_url;
		this.cover_fileid = cover_fileid;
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
		return "FileCloud.stVideoUploadRsp";
	}

	public String fullClassName() {
		return className();
	}


	public void setUrl(String url) {
		this.url = url;
	}

	public void setFileId(String fileid) {
		this.fileid = fileid;
	}

	public void setCoverUrl(String cover_url) {
		this.cover_url = cover_url;
	}

	public void setCoverFileId(String cover_fileid) {
		this.cover_fileid = cover_fileid;
	}

	public String getUrl() {
		return url;
	}

	public String getFileId() {
		return fileid;
	}

	public String getCoverUrl() {
		return cover_url;
	}

	public String getCoverFileId() {
		return cover_fileid;
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.display(url, "url");
		_ds.display(fileid, "fileid");
		_ds.display(cover_url, "cover_url");
		_ds.display(cover_fileid, "cover_fileid");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.displaySimple(url, true);
		_ds.displaySimple(fileid, true);
		_ds.displaySimple(cover_url, true);
		_ds.displaySimple(cover_fileid, false);
	}

	public boolean equals(Object o) {
		if (!(o instanceof VideoUploadRsp)) {
			return false;
		}
		VideoUploadRsp t = (VideoUploadRsp) o;
		// All four strings are compared through JceUtil.equals, so two responses differing only in
		// a cover field are unequal.
		return (
			JceUtil.equals(url, t.url) &&
			JceUtil.equals(fileid, t.fileid) &&
			JceUtil.equals(cover_url, t.cover_url) &&
			JceUtil.equals(cover_fileid, t.cover_fileid)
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
		// Tags 1 and 2 are required, so a response lacking url or fileid fails to decode rather
		// than yielding empty strings.
		this.url = _is.readString(1, true);
		this.fileid = _is.readString(2, true);
		this.cover_url = _is.readString(3, false);
		this.cover_fileid = _is.readString(4, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(url, 1);
		_os.write(fileid, 2);
		// The cover fields are left out only when null; their default is an empty string, which is
		// still written at tags 3 and 4.
		if (null != this.cover_url) {
			_os.write(cover_url, 3);
		}
		if (null != this.cover_fileid) {
			_os.write(cover_fileid, 4);
		}
	}

	public String url = "";
	public String fileid = "";
	/**
	 * Every default is an empty string, so a freshly built response encodes all four tags.
	 */
	public String cover_url = "";
	public String cover_fileid = "";

}
