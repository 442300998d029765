/*
 * Holds one cross-origin rule as a JCE struct: an origin, allowed methods, a credentials flag,
 * allowed and exposed headers and a max age. writeTo and readFrom pair each field with the same
 * numeric tag, 1 through 6. A rule written by one side is therefore restored into the same fields
 * by the other. display and displaySimple render the same six fields as text. The getters and
 * setters read or replace the public fields directly, with no checks.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BucketCorsRule extends JceStruct implements Cloneable
{

	/**
	 * The string fields default to empty rather than null, so a freshly built rule still emits
	 * tags 1, 2, 4 and 5 from writeTo.
	 */
	public String origin = "";

	public void setMaxAge(long maxAge) {
		this.maxAge = maxAge;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public void setCredentials(boolean credentials) {
		this.credentials = credentials;
	}

	public void setMethods(String methods) {
		this.methods = methods;
	}

	public String getOrigin() {
		return origin;
	}

	public void setAllowHeaders(String allowHeaders) {
		this.allowHeaders = allowHeaders;
	}

	public String getMethods() {
		return methods;
	}

	public void setExposeHeaders(String exposeHeaders) {
		this.exposeHeaders = exposeHeaders;
	}

	public boolean getCredentials() {
		return credentials;
	}

	public String getAllowHeaders() {
		return allowHeaders;
	}

	public String getExposeHeaders() {
		return exposeHeaders;
	}

	public long getMaxAge() {
		return maxAge;
	}

	public String methods = "";

	public boolean credentials = false;

	public String allowHeaders = "";

	public String exposeHeaders = "";

	public long maxAge = 0L;

	public BucketCorsRule()
	{
	}

	/**
	 * Arguments are stored as given, with no copying or validation; passing null for a string
	 * means writeTo will omit that field's tag.
	 */
	public BucketCorsRule(String origin, String methods, boolean credentials, String allowHeaders, String exposeHeaders, long maxAge)
	{
		this.origin = origin;
		this.methods = methods;
		this.credentials = credentials;
		this.allowHeaders = allowHeaders;
		this.exposeHeaders = exposeHeaders;
		this.maxAge = maxAge;
	}

	public String typeName()
	{
		return "FileCloud.BucketCorsRule";
	}

	public String qualifiedTypeName()
	{
		return typeName();
	}

	/**
	 * super.clone is called on a class that implements Cloneable, so the catch is only there to
	 * satisfy the checked exception.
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
	 * Labels use snake_case names such as allow_headers rather than the Java field names, so log
	 * output follows the wire schema's naming.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.origin, "origin");
		_ds.display(this.methods, "methods");
		_ds.display(this.credentials, "credentials");
		_ds.display(this.allowHeaders, "allow_headers");
		_ds.display(this.exposeHeaders, "expose_headers");
		_ds.display(this.maxAge, "max_age");
	}

	/**
	 * The boolean is true for every field except the last, so a separator appears between values
	 * but not after max age.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.origin, true);
		_ds.displaySimple(this.methods, true);
		_ds.displaySimple(this.credentials, true);
		_ds.displaySimple(this.allowHeaders, true);
		_ds.displaySimple(this.exposeHeaders, true);
		_ds.displaySimple(this.maxAge, false);
	}

	/**
	 * Two rules are equal only when all six fields match through JceUtil.equals; any object that
	 * is not a BucketCorsRule, including null, gives false.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof BucketCorsRule))
			return false;
		BucketCorsRule t = (BucketCorsRule) o;
		return (JceUtil.equals(this.origin, t.origin) && JceUtil.equals(this.methods, t.methods) && JceUtil.equals(this.credentials, t.credentials)
				&& JceUtil.equals(this.allowHeaders, t.allowHeaders) && JceUtil.equals(this.exposeHeaders, t.exposeHeaders) && JceUtil.equals(this.maxAge, t.maxAge));
	}

	/**
	 * Each call builds and catches an exception only to print its stack trace, then returns 0, so
	 * every instance has the same hash code.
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
	 * Each field is read from the tag writeTo uses for it. Every tag is flagged optional (false),
	 * so an absent field does not make the read fail. The current primitive values are passed in
	 * to select the boolean and long read overloads.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.origin = _is.readString(1, false);
		this.methods = _is.readString(2, false);
		this.credentials = _is.read(this.credentials, 3, false);
		this.allowHeaders = _is.readString(4, false);
		this.exposeHeaders = _is.readString(5, false);
		this.maxAge = _is.read(this.maxAge, 6, false);
	}

	/**
	 * Null strings are skipped so their tags are simply absent. credentials and maxAge are
	 * primitives and are always written, so false and 0 are sent explicitly.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.origin)
		{
			_os.write(this.origin, 1);
		}
		if (null != this.methods)
		{
			_os.write(this.methods, 2);
		}
		_os.write(this.credentials, 3);
		if (null != this.allowHeaders)
		{
			_os.write(this.allowHeaders, 4);
		}
		if (null != this.exposeHeaders)
		{
			_os.write(this.exposeHeaders, 5);
		}
		_os.write(this.maxAge, 6);
	}

}
