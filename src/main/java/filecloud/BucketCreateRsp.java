/*
 * Carries the reply to a bucket creation as a JCE struct. It holds a Result plus a ctime value, an
 * access URL, the path and two source URLs. writeTo emits the fields under tags 0 to 5, and
 * readFrom decodes the same tags, using a static Result sample to build the nested struct. Every
 * tag is read as optional.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BucketCreateRsp extends JceStruct implements Cloneable
{

	/**
	 * Null until set or decoded, in which case writeTo omits tag 0 entirely.
	 */
	public Result result = null;

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public void setAccessUrl(String accessUrl) {
		this.accessUrl = accessUrl;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Result getResult() {
		return result;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public long getCtime() {
		return ctime;
	}

	public void setInnerSourceUrl(String innerSourceUrl) {
		this.innerSourceUrl = innerSourceUrl;
	}

	public String getAccessUrl() {
		return accessUrl;
	}

	public String getPath() {
		return path;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public String getInnerSourceUrl() {
		return innerSourceUrl;
	}

	public long ctime = 0L;

	public String accessUrl = "";

	public String path = "";

	public String sourceUrl = "";

	public String innerSourceUrl = "";

	public BucketCreateRsp()
	{
	}

	/**
	 * Values are stored as passed; a null string or result here simply drops that tag on encode.
	 */
	public BucketCreateRsp(Result result, long ctime, String accessUrl, String path, String sourceUrl, String innerSourceUrl)
	{
		this.result = result;
		this.ctime = ctime;
		this.accessUrl = accessUrl;
		this.path = path;
		this.sourceUrl = sourceUrl;
		this.innerSourceUrl = innerSourceUrl;
	}

	public String typeName()
	{
		return "FileCloud.BucketCreateRsp";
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
	 * Labels such as access_url and inner_source_url follow the schema's snake_case names, not the
	 * Java field names.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.result, "result");
		_ds.display(this.ctime, "ctime");
		_ds.display(this.accessUrl, "access_url");
		_ds.display(this.path, "path");
		_ds.display(this.sourceUrl, "source_url");
		_ds.display(this.innerSourceUrl, "inner_source_url");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.result, true);
		_ds.displaySimple(this.ctime, true);
		_ds.displaySimple(this.accessUrl, true);
		_ds.displaySimple(this.path, true);
		_ds.displaySimple(this.sourceUrl, true);
		_ds.displaySimple(this.innerSourceUrl, false);
	}

	/**
	 * All six fields, including the nested Result, must match through JceUtil.equals for two
	 * responses to be equal.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof BucketCreateRsp))
			return false;
		BucketCreateRsp t = (BucketCreateRsp) o;
		return (JceUtil.equals(this.result, t.result) && JceUtil.equals(this.ctime, t.ctime) && JceUtil.equals(this.accessUrl, t.accessUrl)
				&& JceUtil.equals(this.path, t.path) && JceUtil.equals(this.sourceUrl, t.sourceUrl) && JceUtil.equals(this.innerSourceUrl, t.innerSourceUrl));
	}

	/**
	 * Always returns 0 after printing a stack trace, so every response hashes alike.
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
	 * Type sample telling the decoder that tag 0 holds a Result struct.
	 */
	static Result resultTemplate;
	static
	{
		resultTemplate = new Result();
	}

	/**
	 * Tags 0 to 5 are read in the same order writeTo writes them. ctime is passed in to pick the
	 * long overload, and the strings come from readString.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.result = (Result) _is.read(resultTemplate, 0, false);
		this.ctime = _is.read(this.ctime, 1, false);
		this.accessUrl = _is.readString(2, false);
		this.path = _is.readString(3, false);
		this.sourceUrl = _is.readString(4, false);
		this.innerSourceUrl = _is.readString(5, false);
	}

	/**
	 * Null references are skipped, while ctime is a long and is written even when 0.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.result)
		{
			_os.write(this.result, 0);
		}
		_os.write(this.ctime, 1);
		if (null != this.accessUrl)
		{
			_os.write(this.accessUrl, 2);
		}
		if (null != this.path)
		{
			_os.write(this.path, 3);
		}
		if (null != this.sourceUrl)
		{
			_os.write(this.sourceUrl, 4);
		}
		if (null != this.innerSourceUrl)
		{
			_os.write(this.innerSourceUrl, 5);
		}
	}

}
