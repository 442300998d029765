/*
 * Carries a bucket-creation request as a JCE struct. It holds an AuthInfo, a path, a business
 * attribute, an eauth value, referer and block lists, CNAMEs, a bucket type, video settings and a
 * string map of reserved attributes. writeTo emits these under tags 0 to 9 in declaration order,
 * and readFrom reads the same tags back. The static template objects tell the decoder which
 * struct, list or map shape to build. Every tag is read as optional, so a missing field does not
 * abort decoding.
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

public final class BucketCreateReq extends JceStruct implements Cloneable
{

	/**
	 * Null by default, so writeTo leaves out tag 0 until an AuthInfo is set.
	 */
	public AuthInfo auth = null;

	public void setEauth(int eauth) {
		this.eauth = eauth;
	}

	public void setAuth(AuthInfo auth) {
		this.auth = auth;
	}

	public void setBucketVideoInfo(BucketVideoInfo bucketVideoInfo) {
		this.bucketVideoInfo = bucketVideoInfo;
	}

	public void setPath(String path) {
		this.path = path;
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

	public void setBizAttr(String bizAttr) {
		this.bizAttr = bizAttr;
	}

	public void setCnames(ArrayList<String> cnames) {
		this.cnames = cnames;
	}

	public AuthInfo getAuth() {
		return auth;
	}

	public void setBlackrefers(ArrayList<String> blackrefers) {
		this.blackrefers = blackrefers;
	}

	public String getPath() {
		return path;
	}

	public String getBizAttr() {
		return bizAttr;
	}

	public int getEauth() {
		return eauth;
	}

	public ArrayList<String> getRefers() {
		return refers;
	}

	public ArrayList<String> getCnames() {
		return cnames;
	}

	public int getBucketType() {
		return bucketType;
	}

	public BucketVideoInfo getBucketVideoInfo() {
		return bucketVideoInfo;
	}

	public Map<String, String> getReservedAttrs() {
		return reservedAttrs;
	}

	public ArrayList<String> getBlackrefers() {
		return blackrefers;
	}

	public String path = "";

	public String bizAttr = "";

	public int eauth = 0;

	/**
	 * The collection and struct fields start as null rather than empty, so an untouched request
	 * sends none of tags 4, 5, 7, 8 or 9.
	 */
	public ArrayList<String> refers = null;

	public ArrayList<String> cnames = null;

	public int bucketType = 0;

	public BucketVideoInfo bucketVideoInfo = null;

	public Map<String, String> reservedAttrs = null;

	public ArrayList<String> blackrefers = null;

	public BucketCreateReq()
	{
	}

	/**
	 * Parameter order follows the tag order 0 to 9. Lists and maps are stored by reference, so
	 * later changes by the caller show through in this request.
	 */
	public BucketCreateReq(AuthInfo auth, String path, String bizAttr, int eauth, ArrayList<String> refers, ArrayList<String> cnames, int bucketType,
			BucketVideoInfo bucketVideoInfo, Map<String, String> reservedAttrs, ArrayList<String> blackrefers)
	{
		this.auth = auth;
		this.path = path;
		this.bizAttr = bizAttr;
		this.eauth = eauth;
		this.refers = refers;
		this.cnames = cnames;
		this.bucketType = bucketType;
		this.bucketVideoInfo = bucketVideoInfo;
		this.reservedAttrs = reservedAttrs;
		this.blackrefers = blackrefers;
	}

	public String typeName()
	{
		return "FileCloud.BucketCreateReq";
	}

	public String qualifiedTypeName()
	{
		return typeName();
	}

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
	 * Rendered in tag order with snake_case labels; nested structs, lists and the map are handed
	 * to JceDisplayer as whole values.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.auth, "auth");
		_ds.display(this.path, "path");
		_ds.display(this.bizAttr, "biz_attr");
		_ds.display(this.eauth, "eauth");
		_ds.display(this.refers, "refers");
		_ds.display(this.cnames, "cnames");
		_ds.display(this.bucketType, "bucket_type");
		_ds.display(this.bucketVideoInfo, "bucket_video_info");
		_ds.display(this.reservedAttrs, "reserved_attrs");
		_ds.display(this.blackrefers, "blackrefers");
	}

	/**
	 * Every field but the last passes true, which places a separator between values and none after
	 * blackrefers.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.auth, true);
		_ds.displaySimple(this.path, true);
		_ds.displaySimple(this.bizAttr, true);
		_ds.displaySimple(this.eauth, true);
		_ds.displaySimple(this.refers, true);
		_ds.displaySimple(this.cnames, true);
		_ds.displaySimple(this.bucketType, true);
		_ds.displaySimple(this.bucketVideoInfo, true);
		_ds.displaySimple(this.reservedAttrs, true);
		_ds.displaySimple(this.blackrefers, false);
	}

	/**
	 * Compares all ten fields with JceUtil.equals, including the nested AuthInfo, BucketVideoInfo,
	 * lists and map; a non-BucketCreateReq argument gives false.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof BucketCreateReq))
			return false;
		BucketCreateReq t = (BucketCreateReq) o;
		return (JceUtil.equals(this.auth, t.auth) && JceUtil.equals(this.path, t.path) && JceUtil.equals(this.bizAttr, t.bizAttr)
				&& JceUtil.equals(this.eauth, t.eauth) && JceUtil.equals(this.refers, t.refers) && JceUtil.equals(this.cnames, t.cnames)
				&& JceUtil.equals(this.bucketType, t.bucketType) && JceUtil.equals(this.bucketVideoInfo, t.bucketVideoInfo)
				&& JceUtil.equals(this.reservedAttrs, t.reservedAttrs) && JceUtil.equals(this.blackrefers, t.blackrefers));
	}

	/**
	 * Prints a stack trace on every call and returns 0, so all requests share one hash code.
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

	/**
	 * Passed to the stream's read call as a type sample, so the decoder knows tag 0 holds an
	 * AuthInfo struct; the result is cast back to AuthInfo.
	 */
	static AuthInfo authTemplate;
	static
	{
		authTemplate = new AuthInfo();
	}

	static int intTemplate;
	static
	{
		intTemplate = 0;
	}

	/**
	 * The single empty-string element gives the decoder a sample element type. Java generics are
	 * erased at runtime, so the list's declared type alone cannot tell it the elements are
	 * strings.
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
	 * Type sample that lets readFrom decode tag 7 as a BucketVideoInfo struct.
	 */
	static BucketVideoInfo videoInfoTemplate;
	static
	{
		videoInfoTemplate = new BucketVideoInfo();
	}

	/**
	 * The one "" to "" entry supplies sample key and value types, so tag 8 decodes as a map of
	 * strings to strings.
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
	 * The read calls return Object typed after the template, hence the unchecked casts. Each tag
	 * here must stay aligned with writeTo, or fields would land in the wrong members.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.auth = (AuthInfo) _is.read(authTemplate, 0, false);
		this.path = _is.readString(1, false);
		this.bizAttr = _is.readString(2, false);
		this.eauth = _is.read(this.eauth, 3, false);
		this.refers = (ArrayList<String>) _is.read(stringListTemplate, 4, false);
		this.cnames = (ArrayList<String>) _is.read(stringListTemplate2, 5, false);
		this.bucketType = _is.read(this.bucketType, 6, false);
		this.bucketVideoInfo = (BucketVideoInfo) _is.read(videoInfoTemplate, 7, false);
		this.reservedAttrs = (Map<String, String>) _is.read(attrsTemplate, 8, false);
		this.blackrefers = (ArrayList<String>) _is.read(blackrefersTemplate, 9, false);
	}

	/**
	 * Reference fields are written only when non-null. eauth and bucketType are ints and always go
	 * out, so a value of 0 is sent rather than omitted.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.auth)
		{
			_os.write(this.auth, 0);
		}
		if (null != this.path)
		{
			_os.write(this.path, 1);
		}
		if (null != this.bizAttr)
		{
			_os.write(this.bizAttr, 2);
		}
		_os.write(this.eauth, 3);
		if (null != this.refers)
		{
			_os.write(this.refers, 4);
		}
		if (null != this.cnames)
		{
			_os.write(this.cnames, 5);
		}
		_os.write(this.bucketType, 6);
		if (null != this.bucketVideoInfo)
		{
			_os.write(this.bucketVideoInfo, 7);
		}
		if (null != this.reservedAttrs)
		{
			_os.write(this.reservedAttrs, 8);
		}
		if (null != this.blackrefers)
		{
			_os.write(this.blackrefers, 9);
		}
	}

}
