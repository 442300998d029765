/*
 * Carries a file-marking request: identity, url, operation type, bucket, file id and a recover
 * value. It serializes them to a JCE stream under tags 1 to 6 in field order. readFrom mirrors
 * writeTo tag for tag, requiring auth and url and treating the other four tags as optional. equals
 * compares all six fields, and both display methods render them in that same order.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 *文件标记完成
 */
public final class FileForbitReq extends JceStruct implements Cloneable {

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

	/**
	 *文件标记
	 */
	public int recover = 0;

	public FileForbitReq(){
	}

	public FileForbitReq(
		AuthInfo auth,
		String url,
		int type,
		String bucket,
		String fileid,
		int recover)
	{
		this.auth = auth;
		this.url = url;
		this.type = type;
		this.bucket = bucket;
		this.fileid = fileid;
		this.recover = recover;
	}

	public String className()
	{
		return "FileCloud.FileForbitReq";
	}

	public String fullClassName()
	{
		return "FileCloud.FileForbitReq";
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

	public void setRecover(int recover){
		this.recover = recover;
	}
	public int getRecover(){
		return this.recover;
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
		// auth and url are written without a null check, and readFrom requires tags 1 and 2, so
		// both must be set before writing.
		_os.write(auth, 1);
		_os.write(url, 2);
		_os.write(type, 3);
		// A null string is skipped rather than written, leaving tag 4 absent; readFrom accepts
		// that because it reads bucket as optional.
		if (null != bucket) {
			_os.write(bucket, 4);
		}
		if (null != fileid) {
			_os.write(fileid, 5);
		}
		_os.write(recover, 6);
	}

	/**
	 * A sample AuthInfo passed to the stream so it knows which struct type to decode tag 1 into.
	 */
	static AuthInfo authTemplate = new AuthInfo();
	static int defaultCount = 0;
	public void readFrom(JceInputStream _is)
	 {
		this.auth = (AuthInfo)_is.read(authTemplate, 1, true);
		this.url = _is.readString(2, true);
		// Passing the current value as the default means an absent tag 3 leaves type unchanged,
		// which is 0 on a freshly constructed instance; recover at tag 6 works the same way.
		this.type = _is.read(this.type, 3, false);
		this.bucket = _is.readString(4, false);
		this.fileid = _is.readString(5, false);
		this.recover = _is.read(this.recover, 6, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(auth, "auth");
		_ds.display(url, "url");
		_ds.display(type, "type");
		_ds.display(bucket, "bucket");
		_ds.display(fileid, "fileid");
		_ds.display(recover, "recover");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Each true flag adds a separator after its value, and the last field passes false so the
		// output ends without one.
		_ds.displaySimple(auth, true);
		_ds.displaySimple(url, true);
		_ds.displaySimple(type, true);
		_ds.displaySimple(bucket, true);
		_ds.displaySimple(fileid, true);
		_ds.displaySimple(recover, false);
	}

	public boolean equals(Object _o)
	{
		// Because the class is final, this instanceof check admits only FileForbitReq objects.
		if (!(_o instanceof FileForbitReq)) {
			return false;
		}
		FileForbitReq t = (FileForbitReq) _o;
		return (
			JceUtil.equals(auth, t.auth)
			 && JceUtil.equals(url, t.url)
			 && JceUtil.equals(type, t.type)
			 && JceUtil.equals(bucket, t.bucket)
			 && JceUtil.equals(fileid, t.fileid)
			 && JceUtil.equals(recover, t.recover)
		);
	}

	public int hashCode()
	{
		// Each call prints a stack trace and returns 0, so all instances share one hash code.
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

}
