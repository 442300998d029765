/*
 * Response struct holding a single Result under tag 1, which readFrom requires; display, equals
 * and both codec methods cover that one field.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OpenAuthRsp extends JceStruct implements Cloneable
{
	/**
	 * Type sample passed to JceInputStream.read in readFrom so that tag 1 decodes as a Result.
	 */
	static Result defaultResult = new Result();

	/**
	 * Null until it is set or decoded; writeTo writes it with no null check.
	 */
	public Result result = null;

	public OpenAuthRsp()
	{
	}

	public OpenAuthRsp(Result result)
	{
		this.result = result;
	}

	public String getClassName()
	{
		return "FileCloud.OpenAuthRsp";
	}

	public String getFullClassName()
	{
		return "FileCloud.OpenAuthRsp";
	}

	public void setResult(Result result)
	{
		this.result = result;
	}

	public Result getResult()
	{
		return result;
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(result, "result");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(result, false);
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof OpenAuthRsp))
		{
			return false;
		}
		OpenAuthRsp t = (OpenAuthRsp) o;
		return (JceUtil.equals(result, t.result));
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
		_os.write(result, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// The cast is needed because read returns Object.
		result = (Result) _is.read(defaultResult, 1, true);
	}

}
