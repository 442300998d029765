/*
 * Describes a video upload request: a title, an optional description and a long cover_frame at JCE
 * tags 1 to 3, with className reporting the wire name FileCloud.stVideoUploadReq.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VideoUploadReq extends JceStruct implements Cloneable {

	public VideoUploadReq() {
	}

	public VideoUploadReq(String title, String desc, long cover_frame) {
		this.title = title;
		this.desc = desc;
		this.cover_frame = cover_frame;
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
		return "FileCloud.stVideoUploadReq";
	}

	public String fullClassName() {
		return className();
	}


	public void setTitle(String title) {
		this.title = title;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setCoverFrame(long cover_frame) {
		this.cover_frame = cover_frame;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public long getCoverFrame() {
		return cover_frame;
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.display(title, "title");
		_ds.display(desc, "desc");
		_ds.display(cover_frame, "cover_frame");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		// Title and desc pass true, so separators sit between the three values and none trails
		// cover_frame.
		_ds.displaySimple(title, true);
		_ds.displaySimple(desc, true);
		_ds.displaySimple(cover_frame, false);
	}

	public boolean equals(Object o) {
		if (!(o instanceof VideoUploadReq)) {
			return false;
		}
		VideoUploadReq t = (VideoUploadReq) o;
		return (
			JceUtil.equals(title, t.title) &&
			JceUtil.equals(desc, t.desc) &&
			JceUtil.equals(cover_frame, t.cover_frame)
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
		// Title is required, so a stream without tag 1 fails to decode; desc may be missing, and
		// an absent tag 3 leaves cover_frame at its current value.
		this.title = _is.readString(1, true);
		this.desc = _is.readString(2, false);
		this.cover_frame = _is.read(cover_frame, 3, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(title, 1);
		// Only desc is guarded because it is the one optional object field; title is written to
		// match the required read, and cover_frame is a primitive that is always written.
		if (null != this.desc) {
			_os.write(desc, 2);
		}
		_os.write(cover_frame, 3);
	}

	public String title = "";
	public String desc = "";
	public long cover_frame = 0;

}
