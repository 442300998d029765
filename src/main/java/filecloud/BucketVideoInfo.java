/*
 * Carries a bucket's video settings as a JCE struct: a notify flag and URL, a list of integer
 * video formats, a watermark flag and a WaterMark. writeTo emits these under tags 1 to 5 in field
 * order, and readFrom reads the same tags back, each as optional. The static prototypes set in the
 * static block tell the reader which types to build for the list and the nested struct. display
 * and displaySimple render the same fields as text, and equals compares them one by one.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BucketVideoInfo extends JceStruct implements Cloneable {

	/**
	 * Prototype passed to readFrom so the stream decodes tag 5 as a WaterMark. It is shared by
	 * every instance and set once in the static block.
	 */
	static WaterMark defaultWaterMark;

	/**
	 * Prototype for tag 3. Its single Integer element tells the reader that the list holds
	 * integers.
	 */
	static ArrayList<Integer> defaultVideoFormats;

	public BucketVideoInfo() {
	}

	public boolean needNotify = false;

	public String notifyUrl = "";

	/**
	 * Null by default, and writeTo then leaves tag 3 out. The constructor and setter keep the
	 * caller's list reference, so later edits to that list show up here.
	 */
	public ArrayList<Integer> videoFormats = null;

	public boolean needWatermark = false;

	public WaterMark waterMark = null;

	public BucketVideoInfo(boolean needNotify, String notifyUrl,
			ArrayList<Integer> videoFormats, boolean needWatermark,
			WaterMark waterMark) {
		this.needNotify = needNotify;
		this.notifyUrl = notifyUrl;
		this.videoFormats = videoFormats;
		this.needWatermark = needWatermark;
		this.waterMark = waterMark;
	}

	public String getTypeName() {
		return "FileCloud.BucketVideoInfo";
	}

	public String getStructName() {
		return "FileCloud.BucketVideoInfo";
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
	 * Labels use the snake_case wire names rather than the Java field names.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.display(this.needNotify, "need_notify");
		_os.display(this.notifyUrl, "notify_url");
		_os.display(this.videoFormats, "video_formats");
		_os.display(this.needWatermark, "need_watermark");
		_os.display(this.waterMark, "water_mark");
	}

	/**
	 * The flag is true on every field but the last one, so a separator follows each value except
	 * the final one.
	 */
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.displaySimple(this.needNotify, true);
		_os.displaySimple(this.notifyUrl, true);
		_os.displaySimple(this.videoFormats, true);
		_os.displaySimple(this.needWatermark, true);
		_os.displaySimple(this.waterMark, false);
	}

	/**
	 * instanceof makes a null or foreign argument return false before any field is compared.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof BucketVideoInfo)) {
			return false;
		}
		BucketVideoInfo other = (BucketVideoInfo) o;
		return (JceUtil.equals(this.needNotify, other.needNotify))
				&& (JceUtil.equals(this.notifyUrl, other.notifyUrl))
				&& (JceUtil.equals(this.videoFormats, other.videoFormats))
				&& (JceUtil.equals(this.needWatermark, other.needWatermark))
				&& (JceUtil.equals(this.waterMark, other.waterMark));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	public boolean isNeedNotify() {
		return needNotify;
	}

	public void setNeedNotify(boolean needNotify) {
		this.needNotify = needNotify;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public ArrayList<Integer> getVideoFormats() {
		return videoFormats;
	}

	public void setVideoFormats(ArrayList<Integer> videoFormats) {
		this.videoFormats = videoFormats;
	}

	public boolean isNeedWatermark() {
		return needWatermark;
	}

	public void setNeedWatermark(boolean needWatermark) {
		this.needWatermark = needWatermark;
	}

	public WaterMark getWaterMark() {
		return waterMark;
	}

	public void setWaterMark(WaterMark waterMark) {
		this.waterMark = waterMark;
	}

	/**
	 * Each read uses the tag writeTo wrote and the false flag, which marks the tag as optional.
	 * For the two booleans, the current field value is passed in as the fallback when the tag is
	 * absent.
	 */
	public void readFrom(JceInputStream _is) {
		this.needNotify = _is.read(this.needNotify, 1, false);
		this.notifyUrl = _is.readString(2, false);
		// Unchecked cast: the stream hands back an Object built after the prototype list.
		this.videoFormats = (ArrayList<Integer>) _is.read(
				BucketVideoInfo.defaultVideoFormats, 3, false);
		this.needWatermark = _is.read(this.needWatermark, 4, false);
		this.waterMark = (WaterMark) _is.read(
				BucketVideoInfo.defaultWaterMark, 5, false);
	}

	/**
	 * Tags 1 and 4 are always written. The string, list and struct are written only when non-null,
	 * so a null field just drops its tag from the output.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.needNotify, 1);
		if (null != this.notifyUrl) {
			_os.write(this.notifyUrl, 2);
		}
		if (null != this.videoFormats) {
			_os.write(this.videoFormats, 3);
		}
		_os.write(this.needWatermark, 4);
		if (null != this.waterMark) {
			_os.write(this.waterMark, 5);
		}
	}

	static {
		// One element is enough, since the reader only needs the element type from the prototype.
		BucketVideoInfo.defaultVideoFormats = new ArrayList<Integer>();
		BucketVideoInfo.defaultVideoFormats.add(0);

		BucketVideoInfo.defaultWaterMark = new WaterMark();
	}
}
