/*
 * Holds a stat request for a path (auth, path and a type value) and converts it to and from the
 * JCE tagged binary form under tags 1 to 3, and to text. On read, auth and path are required and
 * type is optional. authCache is the shared AuthInfo instance handed to the stream for decoding
 * tag 1.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final  class FileDirStatReq extends JceStruct implements Cloneable
{
	static AuthInfo  authCache;
	static int  typeDefault;

	public AuthInfo  auth = null;
	public String  path = "";
	/**
	 * A new request starts with type 1, not 0, and readFrom keeps that value when the stream lacks
	 * tag 3.
	 */
	public int  type = 1;

	public FileDirStatReq()
	{
	}

	public FileDirStatReq( AuthInfo  auth,  String  path,  int  type)
	{
		this.auth = auth;
		this.path = path;
		this.type = type;
	}

	public  String getClassName()
	{
		return "FileCloud.FileDirStatReq";
	}

	public void  setType( int  type)
	{
		this.type = type;
	}

	public void  setAuth( AuthInfo  auth)
	{
		this.auth = auth;
	}

	public void  setPath( String  path)
	{
		this.path = path;
	}

	public  String getJceClassName()
	{
		return "FileCloud.FileDirStatReq";
	}

	public  AuthInfo getAuth()
	{
		return this.auth;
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

	public  String getPath()
	{
		return this.path;
	}

	public void display(StringBuilder sb, int level)
	{
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.display(auth, "auth");
		_os.display(path, "path");
		_os.display(type, "type");
	}

	public void displaySimple(StringBuilder sb, int level)
	{
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.displaySimple(auth, true);
		_os.displaySimple(path, true);
		_os.displaySimple(type, false);
	}

	public  int getType()
	{
		return this.type;
	}

	public boolean equals(Object o)
	{
		if(null == o) return false;

		FileDirStatReq t = (FileDirStatReq) o;
		return (JceUtil.equals(auth, t.auth) && JceUtil.equals(path, t.path) && JceUtil.equals(type, t.type));
	}

	/**
	 * Returns 0 for every instance after printing a self-thrown exception's stack trace, so equal
	 * requests always share a hash code.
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
		this.auth = (AuthInfo) _is.read(authCache, 1, true);
		this.path = _is.readString(2, true);
		// The current type is the fallback, so reading into a fresh object without tag 3 yields 1.
		this.type = _is.read(this.type, 3, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		// All three fields are written with no null check, under the tags readFrom expects.
		_os.write(this.auth, 1);
		_os.write(this.path, 2);
		_os.write(this.type, 3);
	}
}
