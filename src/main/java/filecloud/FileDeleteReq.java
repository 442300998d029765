/*
 * Holds a delete request's fields (auth, url, type, bucket, fileId) and converts them to and from
 * the JCE tagged binary form and to text. readFrom and writeTo use the same tags, 1 to 5, in field
 * order. On read, auth and url are required and type, bucket and fileId are optional. The static
 * authCache is a shared AuthInfo instance handed to the stream so it knows which struct type to
 * build for tag 1.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final  class FileDeleteReq extends JceStruct implements Cloneable
{
	/**
	 * Template passed to JceInputStream.read when decoding tag 1; it is set once in the static
	 * block below.
	 */
	static AuthInfo  authCache;
	static int  typeDefault;

	public AuthInfo  auth = null;
	public String  url = "";
	public int  type = 0;
	public String  bucket = "";
	public String  fileId = "";

	public FileDeleteReq()
	{
	}

	public FileDeleteReq( AuthInfo  auth,  String  url,  int  type,  String  bucket,  String  fileId)
	{
		this.auth = auth;
		this.url = url;
		this.type = type;
		this.bucket = bucket;
		this.fileId = fileId;
	}

	public  String getClassName()
	{
		return "FileCloud.FileDeleteReq";
	}

	public void  setType( int  type)
	{
		this.type = type;
	}

	public void  setAuth( AuthInfo  auth)
	{
		this.auth = auth;
	}

	public void  setUrl( String  url)
	{
		this.url = url;
	}

	public  String getJceClassName()
	{
		return "FileCloud.FileDeleteReq";
	}

	public void  setBucket( String  bucket)
	{
		this.bucket = bucket;
	}

	public  AuthInfo getAuth()
	{
		return this.auth;
	}

	public void  setFileId( String  fileId)
	{
		this.fileId = fileId;
	}


	/**
	 * Returns the copy made by super.clone(); the catch only satisfies the checked exception,
	 * since the class implements Cloneable.
	 */
	public  Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	public  String getUrl()
	{
		return this.url;
	}

	public void display(StringBuilder sb, int level)
	{
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.display(auth, "auth");
		_os.display(url, "url");
		_os.display(type, "type");
		_os.display(bucket, "bucket");
		_os.display(fileId, "fileid");
	}

	public void displaySimple(StringBuilder sb, int level)
	{
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.displaySimple(auth, true);
		_os.displaySimple(url, true);
		_os.displaySimple(type, true);
		_os.displaySimple(bucket, true);
		_os.displaySimple(fileId, false);
	}

	public  int getType()
	{
		return this.type;
	}

	public boolean equals(Object o)
	{
		if(null == o) return false;

		FileDeleteReq t = (FileDeleteReq) o;
		return (JceUtil.equals(auth, t.auth) && JceUtil.equals(url, t.url) && JceUtil.equals(type, t.type) && JceUtil.equals(bucket, t.bucket) && JceUtil.equals(fileId, t.fileId));
	}

	public  String getBucket()
	{
		return this.bucket;
	}

	public  String getFileId()
	{
		return this.fileId;
	}

	/**
	 * Returns 0 for every instance, after printing the stack trace of an exception it throws and
	 * catches itself, so equal requests always share a hash code.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	static
	{
		authCache = new AuthInfo();
		typeDefault = 0;
	}

	public void readFrom(JceInputStream _is)
	{
		// The true flag marks tag 1 as required; authCache only supplies the type to decode.
		this.auth = (AuthInfo) _is.read(authCache, 1, true);
		this.url = _is.readString(2, true);
		// Optional tag: the current field value is passed as the fallback, so a fresh object read
		// from a stream without tag 3 keeps type at 0.
		this.type = _is.read(this.type, 3, false);
		this.bucket = _is.readString(4, false);
		this.fileId = _is.readString(5, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		// Tags must match readFrom; url is always written, while bucket and fileId are skipped
		// when null so their optional tags are simply absent.
		_os.write(this.auth, 1);
		_os.write(this.url, 2);
		_os.write(this.type, 3);
		if (null != this.bucket)
		{
			_os.write(this.bucket, 4);
		}
		if (null != this.fileId)
		{
			_os.write(this.fileId, 5);
		}
	}
}
