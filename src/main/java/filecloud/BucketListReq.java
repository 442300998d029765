/*
 * Describes a bucket listing request as a JCE struct. It holds an AuthInfo, a start path, a count,
 * an order flag and a content string. writeTo emits them under tags 1 to 5, and readFrom reads the
 * same tags. Tags 1 to 3 are flagged required on read, while the order flag and content are
 * optional.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BucketListReq extends JceStruct implements Cloneable
{

	/**
	 * Null by default; unlike the other request types, writeTo writes this field without a null
	 * check.
	 */
	public AuthInfo auth = null;

	public void setNum(long num) {
		this.num = num;
	}

	public void setAuth(AuthInfo auth) {
		this.auth = auth;
	}

	public void setStartpath(String startpath) {
		this.startpath = startpath;
	}

	public void setOrder(boolean order) {
		this.order = order;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public AuthInfo getAuth() {
		return auth;
	}

	public String getStartpath() {
		return startpath;
	}

	public long getNum() {
		return num;
	}

	public boolean getOrder() {
		return order;
	}

	public String getContent() {
		return content;
	}

	/**
	 * The string fields default to empty, so a request built with the no-argument constructor
	 * still has a value for the required startpath tag.
	 */
	public String startpath = "";

	public long num = 0L;

	public boolean order = false;

	public String content = "";

	public BucketListReq()
	{
	}

	public BucketListReq(AuthInfo auth, String startpath, long num, boolean order, String content)
	{
		this.auth = auth;
		this.startpath = startpath;
		this.num = num;
		this.order = order;
		this.content = content;
	}

	public String typeName()
	{
		return "FileCloud.BucketListReq";
	}

	public String qualifiedTypeName()
	{
		return typeName();
	}

	/**
	 * Obtained from super.clone; the class implements Cloneable, so the catch only satisfies the
	 * checked exception.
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

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.auth, "auth");
		_ds.display(this.startpath, "startpath");
		_ds.display(this.num, "num");
		_ds.display(this.order, "order");
		_ds.display(this.content, "content");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.auth, true);
		_ds.displaySimple(this.startpath, true);
		_ds.displaySimple(this.num, true);
		_ds.displaySimple(this.order, true);
		_ds.displaySimple(this.content, false);
	}

	/**
	 * Compares auth, startpath, num, order and content through JceUtil.equals; a non-BucketListReq
	 * argument gives false.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof BucketListReq))
			return false;
		BucketListReq t = (BucketListReq) o;
		return (JceUtil.equals(this.auth, t.auth) && JceUtil.equals(this.startpath, t.startpath) && JceUtil.equals(this.num, t.num)
				&& JceUtil.equals(this.order, t.order) && JceUtil.equals(this.content, t.content));
	}

	/**
	 * Returns 0 for every instance after printing a stack trace on each call.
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

	static AuthInfo authTemplate;
	static
	{
		authTemplate = new AuthInfo();
	}

	/**
	 * The true flag on tags 1 to 3 marks auth, startpath and num as required, so input lacking any
	 * of them is refused rather than defaulted. Tags 4 and 5 may be absent.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.auth = (AuthInfo) _is.read(authTemplate, 1, true);
		this.startpath = _is.readString(2, true);
		this.num = _is.read(this.num, 3, true);
		this.order = _is.read(this.order, 4, false);
		this.content = _is.readString(5, false);
	}

	/**
	 * auth, startpath, num and order are written unconditionally, matching the required reads on
	 * the other side; only content is guarded against null.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.auth, 1);
		_os.write(this.startpath, 2);
		_os.write(this.num, 3);
		_os.write(this.order, 4);
		if (null != this.content)
		{
			_os.write(this.content, 5);
		}
	}

}
