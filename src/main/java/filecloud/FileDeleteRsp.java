/*
 * Holds the reply to a delete request, a single Result encoded under tag 1 and decoded as
 * required, with text output through JceDisplayer. resultCache is the shared Result instance
 * handed to the stream for decoding.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final  class FileDeleteRsp extends JceStruct implements Cloneable
{
	static Result  resultCache;

	public Result  result = null;

	public FileDeleteRsp()
	{
	}

	public FileDeleteRsp( Result  result)
	{
		this.result = result;
	}

	public  String getClassName()
	{
		return "FileCloud.FileDeleteRsp";
	}

	public void  setResult( Result  result)
	{
		this.result = result;
	}

	public  String getJceClassName()
	{
		return "FileCloud.FileDeleteRsp";
	}

	public  Result getResult()
	{
		return this.result;
	}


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

	public void display(StringBuilder sb, int level)
	{
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.display(result, "result");
	}

	public void displaySimple(StringBuilder sb, int level)
	{
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.displaySimple(result, false);
	}

	public boolean equals(Object o)
	{
		if(null == o) return false;

		FileDeleteRsp t = (FileDeleteRsp) o;
		return (JceUtil.equals(result, t.result));
	}

	/**
	 * Returns 0 for every instance after printing the stack trace of a self-thrown exception, so
	 * equal replies always share a hash code.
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
		resultCache = new Result();
	}

	public void readFrom(JceInputStream _is)
	{
		// Tag 1 is required; resultCache only tells the stream which struct type to decode.
		this.result = (Result) _is.read(resultCache, 1, true);
	}

	public void writeTo(JceOutputStream _os)
	{
		// Uses the same tag 1 that readFrom expects.
		_os.write(this.result, 1);
	}
}
