/*
 * Request struct that pairs an AuthInfo with a path string and an operation string, encoded as
 * tags 1, 2 and 3. readFrom treats all three tags as required. writeTo writes each field with no
 * null check, and auth starts out null.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OpenAuthReq extends JceStruct implements Cloneable
{
	/**
	 * Only readFrom uses this, as the type sample passed to JceInputStream.read so that tag 1
	 * decodes as an AuthInfo.
	 */
	static AuthInfo defaultAuth = new AuthInfo();

	public AuthInfo auth = null;
	public String path = "";
	public String operation = "";

	public OpenAuthReq()
	{
	}

	public OpenAuthReq(AuthInfo auth, String path, String operation)
	{
		this.auth = auth;
		this.path = path;
		this.operation = operation;
	}

	public String getClassName()
	{
		return "FileCloud.OpenAuthReq";
	}

	public String getFullClassName()
	{
		return "FileCloud.OpenAuthReq";
	}

	public void setAuth(AuthInfo auth)
	{
		this.auth = auth;
	}

	public AuthInfo getAuth()
	{
		return auth;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public String getPath()
	{
		return path;
	}

	public void setOperation(String operation)
	{
		this.operation = operation;
	}

	public String getOperation()
	{
		return operation;
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(auth, "auth");
		_ds.display(path, "path");
		_ds.display(operation, "operation");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Only the last field passes false to displaySimple; keep that pattern when fields are
		// added or reordered.
		_ds.displaySimple(auth, true);
		_ds.displaySimple(path, true);
		_ds.displaySimple(operation, false);
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof OpenAuthReq))
		{
			return false;
		}
		OpenAuthReq t = (OpenAuthReq) o;
		return (JceUtil.equals(auth, t.auth)) && (JceUtil.equals(path, t.path)) && (JceUtil.equals(operation, t.operation));
	}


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

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // 不可能
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(auth, 1);
		_os.write(path, 2);
		_os.write(operation, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		// The cast is needed because read returns Object; the tag numbers here must match those in
		// writeTo.
		auth = (AuthInfo) _is.read(defaultAuth, 1, true);
		path = _is.readString(2, true);
		operation = _is.readString(3, true);
	}

}
