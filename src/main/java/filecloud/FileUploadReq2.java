/*
 * Pairs a bizAttr string with an optional VideoFileInfo as a JCE struct reported as
 * FileCloud.stFileUploadReq. writeTo emits bizAttr at tag 1 and the nested struct at tag 2 only
 * when it is set. readFrom decodes tag 2 using a shared static VideoFileInfo as the type template.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileUploadReq2 extends JceStruct implements Cloneable {
	/**
	 * Created once in the static initializer and passed to readFrom's decoder only to give the
	 * nested struct type for tag 2.
	 */
	static VideoFileInfo defaultVideoFileInfo;
	public String bizAttr;
	public VideoFileInfo videoFileInfo;

	public FileUploadReq2() {
		bizAttr = "";
		videoFileInfo = null;
	}

	public FileUploadReq2(String bizAttr, VideoFileInfo videoFileInfo) {
		this.bizAttr = "";
		this.videoFileInfo = null;
		this.bizAttr = bizAttr;
		this.videoFileInfo = videoFileInfo;
	}

	public String getClassName() {
		return "FileCloud.stFileUploadReq";
	}

	public void setVideoFileInfo(VideoFileInfo videoFileInfo) {
		this.videoFileInfo = videoFileInfo;
	}

	public void setBizAttr(String bizAttr) {
		this.bizAttr = bizAttr;
	}

	public String getFullClassName() {
		return "FileCloud.stFileUploadReq";
	}

	public String getBizAttr() {
		return bizAttr;
	}

	/**
	 * Shallow copy: the clone and the original share the same VideoFileInfo object, so a change
	 * made to it through one is seen by the other.
	 */
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	public VideoFileInfo getVideoFileInfo() {
		return videoFileInfo;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.display(bizAttr, "biz_attr");
		_os.display(videoFileInfo, "video_file_info");
	}

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.displaySimple(bizAttr, true);
        _os.displaySimple(videoFileInfo, false);
    }


	public boolean equals(Object obj) {
		boolean bFlag = false;
		if (obj != null) {
			FileUploadReq2 other = (FileUploadReq2) obj;
			bFlag = (JceUtil.equals(bizAttr, other.bizAttr))
					&& (JceUtil.equals(videoFileInfo, other.videoFileInfo));
		}
		return bFlag;
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * bizAttr at tag 1 is required; tag 2 is optional, matching writeTo, which skips it when
	 * videoFileInfo is null.
	 */
	public void readFrom(JceInputStream _is) {
		bizAttr = _is.readString(1, true);
		videoFileInfo = (VideoFileInfo) _is.read(defaultVideoFileInfo, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(bizAttr, 1);
		if (null != videoFileInfo) {
			_os.write(videoFileInfo, 2);
		}
	}

	static {
		defaultVideoFileInfo = new VideoFileInfo();
	}
}
