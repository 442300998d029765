/*
 * Holds the full description of one bucket as a JCE struct. It contains a name, a business
 * attribute, ctime and mtime values, an eauth value, access and source URLs, referer and block
 * lists, CNAMEs, a path, a bucket type, video settings and reserved string attributes. It repeats
 * most of BucketCreateReq's fields and adds the times and URLs found in BucketCreateRsp. writeTo
 * emits fields under tags 1 to 15 in declaration order, and readFrom reads the same tags, using
 * static templates for the list, map and nested struct shapes. Every tag is optional on decode.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class BucketInfo extends JceStruct implements Cloneable
{

	/**
	 * Defaults to empty, so an unset name is still encoded under tag 1.
	 */
	public String name = "";

	public void setEauth(int eauth) {
		this.eauth = eauth;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setVideoInfo(BucketVideoInfo videoInfo) {
		this.videoInfo = videoInfo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRefers(ArrayList<String> refers) {
		this.refers = refers;
	}

	public void setReservedAttrs(Map<String, String> reservedAttrs) {
		this.reservedAttrs = reservedAttrs;
	}

	public void setBucketType(int bucketType) {
		this.bucketType = bucketType;
	}

	public void setMtime(long mtime) {
		this.mtime = mtime;
	}

	public void setBizAttr(String bizAttr) {
		this.bizAttr = bizAttr;
	}

	public void setCnames(ArrayList<String> cnames) {
		this.cnames = cnames;
	}

	public String getName() {
		return name;
	}

	public void setBlackrefers(ArrayList<String> blackrefers) {
		this.blackrefers = blackrefers;
	}

	public void setAccessUrl(String accessUrl) {
		this.accessUrl = accessUrl;
	}

	public String getBizAttr() {
		return bizAttr;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public long getCtime() {
		return ctime;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public long getMtime() {
		return mtime;
	}

	public void setInnerSourceUrl(String innerSourceUrl) {
		this.innerSourceUrl = innerSourceUrl;
	}

	public int getEauth() {
		return eauth;
	}

	public String getAccessUrl() {
		return accessUrl;
	}

	public ArrayList<String> getRefers() {
		return refers;
	}

	public ArrayList<String> getCnames() {
		return cnames;
	}

	public String getPath() {
		return path;
	}

	public int getBucketType() {
		return bucketType;
	}

	public BucketVideoInfo getVideoInfo() {
		return videoInfo;
	}

	public Map<String, String> getReservedAttrs() {
		return reservedAttrs;
	}

	public ArrayList<String> getBlackrefers() {
		return blackrefers;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public String getInnerSourceUrl() {
		return innerSourceUrl;
	}

	public String bizAttr = "";

	public long ctime = 0L;

	public long mtime = 0L;

	public int eauth = 0;

	public String accessUrl = "";

	/**
	 * The lists, map and videoInfo start as null; until assigned, writeTo emits no tags 7, 8, 11,
	 * 12 or 13.
	 */
	public ArrayList<String> refers = null;

	public ArrayList<String> cnames = null;

	public String path = "";

	public int bucketType = 0;

	public BucketVideoInfo videoInfo = null;

	public Map<String, String> reservedAttrs = null;

	public ArrayList<String> blackrefers = null;

	public String sourceUrl = "";

	public String innerSourceUrl = "";

	public BucketInfo()
	{
	}

	/**
	 * The fifteen parameters follow the tag order 1 to 15. Lists and the map are kept by
	 * reference, so the caller and this object share them.
	 */
	public BucketInfo(String name, String bizAttr, long ctime, long mtime, int eauth, String accessUrl, ArrayList<String> refers, ArrayList<String> cnames,
			String path, int bucketType, BucketVideoInfo videoInfo, Map<String, String> reservedAttrs, ArrayList<String> blackrefers, String sourceUrl, String innerSourceUrl)
	{
		this.name = name;
		this.bizAttr = bizAttr;
		this.ctime = ctime;
		this.mtime = mtime;
		this.eauth = eauth;
		this.accessUrl = accessUrl;
		this.refers = refers;
		this.cnames = cnames;
		this.path = path;
		this.bucketType = bucketType;
		this.videoInfo = videoInfo;
		this.reservedAttrs = reservedAttrs;
		this.blackrefers = blackrefers;
		this.sourceUrl = sourceUrl;
		this.innerSourceUrl = innerSourceUrl;
	}

	public String typeName()
	{
		return "FileCloud.BucketInfo";
	}

	public String qualifiedTypeName()
	{
		return typeName();
	}

	/**
	 * Delegates to super.clone. The catch exists only because the checked exception must be
	 * handled, since this class implements Cloneable.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	/**
	 * Fields are rendered in tag order under snake_case labels. Note that videoInfo appears as
	 * video_info, whereas BucketCreateReq uses bucket_video_info for the same kind of value.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.name, "name");
		_ds.display(this.bizAttr, "biz_attr");
		_ds.display(this.ctime, "ctime");
		_ds.display(this.mtime, "mtime");
		_ds.display(this.eauth, "eauth");
		_ds.display(this.accessUrl, "access_url");
		_ds.display(this.refers, "refers");
		_ds.display(this.cnames, "cnames");
		_ds.display(this.path, "path");
		_ds.display(this.bucketType, "bucket_type");
		_ds.display(this.videoInfo, "video_info");
		_ds.display(this.reservedAttrs, "reserved_attrs");
		_ds.display(this.blackrefers, "blackrefers");
		_ds.display(this.sourceUrl, "source_url");
		_ds.display(this.innerSourceUrl, "inner_source_url");
	}

	/**
	 * True after each value except innerSourceUrl, the last one, so no trailing separator is
	 * written.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.name, true);
		_ds.displaySimple(this.bizAttr, true);
		_ds.displaySimple(this.ctime, true);
		_ds.displaySimple(this.mtime, true);
		_ds.displaySimple(this.eauth, true);
		_ds.displaySimple(this.accessUrl, true);
		_ds.displaySimple(this.refers, true);
		_ds.displaySimple(this.cnames, true);
		_ds.displaySimple(this.path, true);
		_ds.displaySimple(this.bucketType, true);
		_ds.displaySimple(this.videoInfo, true);
		_ds.displaySimple(this.reservedAttrs, true);
		_ds.displaySimple(this.blackrefers, true);
		_ds.displaySimple(this.sourceUrl, true);
		_ds.displaySimple(this.innerSourceUrl, false);
	}

	/**
	 * Fifteen fields are compared with JceUtil.equals. The first mismatch short-circuits to false,
	 * as does any argument that is not a BucketInfo.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof BucketInfo))
			return false;
		BucketInfo t = (BucketInfo) o;
		return (JceUtil.equals(this.name, t.name) && JceUtil.equals(this.bizAttr, t.bizAttr) && JceUtil.equals(this.ctime, t.ctime)
				&& JceUtil.equals(this.mtime, t.mtime) && JceUtil.equals(this.eauth, t.eauth) && JceUtil.equals(this.accessUrl, t.accessUrl)
				&& JceUtil.equals(this.refers, t.refers) && JceUtil.equals(this.cnames, t.cnames) && JceUtil.equals(this.path, t.path)
				&& JceUtil.equals(this.bucketType, t.bucketType) && JceUtil.equals(this.videoInfo, t.videoInfo) && JceUtil.equals(this.reservedAttrs, t.reservedAttrs)
				&& JceUtil.equals(this.blackrefers, t.blackrefers) && JceUtil.equals(this.sourceUrl, t.sourceUrl) && JceUtil.equals(this.innerSourceUrl, t.innerSourceUrl));
	}

	/**
	 * Prints a stack trace of a locally thrown exception on every call and returns 0 for every
	 * instance.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	static int intTemplate;
	static
	{
		intTemplate = 0;
	}

	/**
	 * The empty-string element gives the decoder the String element type for the referer list at
	 * tag 7, which erased generics cannot supply.
	 */
	static ArrayList<String> stringListTemplate;
	static
	{
		stringListTemplate = new ArrayList<String>();
		stringListTemplate.add("");
	}

	static ArrayList<String> stringListTemplate2;
	static
	{
		stringListTemplate2 = new ArrayList<String>();
		stringListTemplate2.add("");
	}

	static int intTemplate2;
	static
	{
		intTemplate2 = 0;
	}

	/**
	 * Type sample for the nested video settings read from tag 11.
	 */
	static BucketVideoInfo videoInfoTemplate;
	static
	{
		videoInfoTemplate = new BucketVideoInfo();
	}

	/**
	 * The sample entry fixes both key and value as String for the map at tag 12.
	 */
	static Map<String, String> attrsTemplate;
	static
	{
		attrsTemplate = new HashMap<String, String>();
		attrsTemplate.put("", "");
	}

	static ArrayList<String> blackrefersTemplate;
	static
	{
		blackrefersTemplate = new ArrayList<String>();
		blackrefersTemplate.add("");
	}

	/**
	 * Tags run 1 to 15 with no gaps and must match writeTo one-for-one. Primitive fields pass
	 * their current value to select the long or int read overload. Collection fields are cast from
	 * Object because read is typed only by the template.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.name = _is.readString(1, false);
		this.bizAttr = _is.readString(2, false);
		this.ctime = _is.read(this.ctime, 3, false);
		this.mtime = _is.read(this.mtime, 4, false);
		this.eauth = _is.read(this.eauth, 5, false);
		this.accessUrl = _is.readString(6, false);
		this.refers = (ArrayList<String>) _is.read(stringListTemplate, 7, false);
		this.cnames = (ArrayList<String>) _is.read(stringListTemplate2, 8, false);
		this.path = _is.readString(9, false);
		this.bucketType = _is.read(this.bucketType, 10, false);
		this.videoInfo = (BucketVideoInfo) _is.read(videoInfoTemplate, 11, false);
		this.reservedAttrs = (Map<String, String>) _is.read(attrsTemplate, 12, false);
		this.blackrefers = (ArrayList<String>) _is.read(blackrefersTemplate, 13, false);
		this.sourceUrl = _is.readString(14, false);
		this.innerSourceUrl = _is.readString(15, false);
	}

	/**
	 * Strings, lists, the map and videoInfo are written only when non-null. ctime, mtime, eauth
	 * and bucketType are primitives and are always written, so zeros are sent explicitly.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.name)
		{
			_os.write(this.name, 1);
		}
		if (null != this.bizAttr)
		{
			_os.write(this.bizAttr, 2);
		}
		_os.write(this.ctime, 3);
		_os.write(this.mtime, 4);
		_os.write(this.eauth, 5);
		if (null != this.accessUrl)
		{
			_os.write(this.accessUrl, 6);
		}
		if (null != this.refers)
		{
			_os.write(this.refers, 7);
		}
		if (null != this.cnames)
		{
			_os.write(this.cnames, 8);
		}
		if (null != this.path)
		{
			_os.write(this.path, 9);
		}
		_os.write(this.bucketType, 10);
		if (null != this.videoInfo)
		{
			_os.write(this.videoInfo, 11);
		}
		if (null != this.reservedAttrs)
		{
			_os.write(this.reservedAttrs, 12);
		}
		if (null != this.blackrefers)
		{
			_os.write(this.blackrefers, 13);
		}
		if (null != this.sourceUrl)
		{
			_os.write(this.sourceUrl, 14);
		}
		if (null != this.innerSourceUrl)
		{
			_os.write(this.innerSourceUrl, 15);
		}
	}

}
