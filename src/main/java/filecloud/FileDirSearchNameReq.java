/*
 * Holds a name search request (auth, startPath, num, content and order) and converts it to and
 * from the JCE tagged binary form and to text. Tags 1 to 5 line up between readFrom and writeTo in
 * field order. On read, auth, startPath and num are required, while content and order are
 * optional. authCache is the shared AuthInfo instance handed to the stream when decoding tag 1.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final  class FileDirSearchNameReq extends JceStruct implements Cloneable
{
	static AuthInfo  authCache;

	public AuthInfo  auth = null;
	public String  startPath = "";
	public long  num = 0;
	public String  content = "";
	public int  order = 0;

	public FileDirSearchNameReq()
	{
	}

	public FileDirSearchNameReq( AuthInfo  auth,  String  startPath,  long  num,  String  content,  int  order)
	{
		this.auth = auth;
		this.startPath = startPath;
		this.num = num;
		this.content = content;
		this.order = order;
	}

	public  String getClassName()
	{
		return "FileCloud.FileDirSearchNameReq";
	}

	public void  setOrder( int  order)
	{
		this.order = order;
	}

	public void  setNum( long  num)
	{
		this.num = num;
	}

	public void  setAuth( AuthInfo  auth)
	{
		this.auth = auth;
	}

	public void  setStartPath( String  startPath)
	{
		this.startPath = startPath;
	}

	public  String getJceClassName()
	{
		return "FileCloud.FileDirSearchNameReq";
	}

	public void  setContent( String  content)
	{
		this.content = content;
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

	public  String getStartPath()
	{
		return this.startPath;
	}

	/**
	 * Labels are written in lower case, such as startpath, so text output does not match the field
	 * names exactly.
	 */
	public void display(StringBuilder sb, int level)
	{
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.display(auth, "auth");
		_os.display(startPath, "startpath");
		_os.display(num, "num");
		_os.display(content, "content");
		_os.display(order, "order");
	}

	/**
	 * The boolean is false only for the last field, order, and true for the rest.
	 */
	public void displaySimple(StringBuilder sb, int level)
	{
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.displaySimple(auth, true);
		_os.displaySimple(startPath, true);
		_os.displaySimple(num, true);
		_os.displaySimple(content, true);
		_os.displaySimple(order, false);
	}

	public  long getNum()
	{
		return this.num;
	}

	public boolean equals(Object o)
	{
		if(null == o) return false;

		FileDirSearchNameReq t = (FileDirSearchNameReq) o;
		return (JceUtil.equals(auth, t.auth) && JceUtil.equals(startPath, t.startPath) && JceUtil.equals(num, t.num) && JceUtil.equals(content, t.content) && JceUtil.equals(order, t.order));
	}

	public  String getContent()
	{
		return this.content;
	}

	public  int getOrder()
	{
		return this.order;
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
	}

	public void readFrom(JceInputStream _is)
	{
		this.auth = (AuthInfo) _is.read(authCache, 1, true);
		this.startPath = _is.readString(2, true);
		// Required tag 3; the current value of num is passed so the long overload is chosen.
		this.num = _is.read(this.num, 3, true);
		this.content = _is.readString(4, false);
		// Optional tag 5: order keeps its current value, 0 on a new object, when the tag is
		// absent.
		this.order = _is.read(this.order, 5, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.auth, 1);
		_os.write(this.startPath, 2);
		_os.write(this.num, 3);
		// Only content is null-checked; order is a primitive and always written, so tag 5 is
		// always present in output even though readFrom treats it as optional.
		if (null != this.content)
		{
			_os.write(this.content, 4);
		}
		_os.write(this.order, 5);
	}
}
