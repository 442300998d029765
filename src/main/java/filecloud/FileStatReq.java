/*
 * Carries a file-status query: identity, url, operation type, bucket and file id. It serializes
 * them to a JCE stream under tags 1 to 5 in field order. readFrom mirrors writeTo, requiring auth
 * and url and treating type, bucket and fileid as optional. equals compares all five fields, and
 * the display methods list them in the same order.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 *文件状态查询
 */
public final class FileStatReq extends JceStruct implements Cloneable {

	/**
	*请求身份
	*/
	public AuthInfo auth = null;

	/**
	 *请求url地址
	 */
	public String url = "";

	/**
	 *请求操作
	 */
	public int type = 0;

	/**
	 *存储块
	 */
	public String bucket = "";

	/**
	 *文件标识
	 */
	public String fileid = "";

	public FileStatReq(){
	}

	public FileStatReq(
		AuthInfo auth,
		String url,
		int type,
		String bucket,
		String fileid)
	{
		this.auth = auth;
		this.url = url;
		this.type = type;
		this.bucket = bucket;
		this.fileid = fileid;
	}

	public String className()
	{
		return "FileCloud.FileStatReq";
	}

	public String fullClassName()
	{
		return "FileCloud.FileStatReq";
	}

	public void setAuth(AuthInfo auth){
		this.auth = auth;
	}
	public AuthInfo getAuth(){
		return this.auth;
	}

	public void setUrl(String url){
		this.url = url;
	}
	public String getUrl(){
		return this.url;
	}

	public void setType(int type){
		this.type = type;
	}
	public int getType(){
		return this.type;
	}

	public void setBucket(String bucket){
		this.bucket = bucket;
	}
	public String getBucket(){
		return this.bucket;
	}

	public void setFileid(String fileid){
		this.fileid = fileid;
	}
	public String getFileid(){
		return this.fileid;
	}

	public Object clone()
	{
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// auth and url are written unconditionally and are required by readFrom, so both need
		// values before serializing.
		_os.write(auth, 1);
		_os.write(url, 2);
		_os.write(type, 3);
		// Null bucket or fileid values are left out of the stream, and readFrom reads tags 4 and 5
		// as optional to match.
		if (null != bucket) {
			_os.write(bucket, 4);
		}
		if (null != fileid) {
			_os.write(fileid, 5);
		}
	}

	/**
	 * A sample AuthInfo that tells the stream which struct type to decode tag 1 into.
	 */
	static AuthInfo authTemplate = new AuthInfo();
	static int defaultCount = 0;
	public void readFrom(JceInputStream _is)
	 {
		this.auth = (AuthInfo)_is.read(authTemplate, 1, true);
		this.url = _is.readString(2, true);
		// The current type is the fallback, so a stream without tag 3 leaves it at 0 on a new
		// instance.
		this.type = _is.read(this.type, 3, false);
		this.bucket = _is.readString(4, false);
		this.fileid = _is.readString(5, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(auth, "auth");
		_ds.display(url, "url");
		_ds.display(type, "type");
		_ds.display(bucket, "bucket");
		_ds.display(fileid, "fileid");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Each true flag puts a separator after its value, and the final false leaves none after
		// fileid.
		_ds.displaySimple(auth, true);
		_ds.displaySimple(url, true);
		_ds.displaySimple(type, true);
		_ds.displaySimple(bucket, true);
		_ds.displaySimple(fileid, false);
	}

	public boolean equals(Object _o)
	{
		// The class is final, so only FileStatReq instances pass this check.
		if (!(_o instanceof FileStatReq)) {
			return false;
		}
		FileStatReq t = (FileStatReq) _o;
		return (
			JceUtil.equals(auth, t.auth)
			 && JceUtil.equals(url, t.url)
			 && JceUtil.equals(type, t.type)
			 && JceUtil.equals(bucket, t.bucket)
			 && JceUtil.equals(fileid, t.fileid)
		);
	}

	public int hashCode()
	{
		// Prints a stack trace each time and returns 0 for every instance.
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

}
