/*
 * Holds a stat reply, a Result plus an optional DirInfo, and converts it to and from the JCE
 * tagged form and to text. Its tags start at 0 rather than 1: result is tag 0 and required, and
 * info is tag 1 and optional. resultCache and infoCache are shared instances handed to the stream
 * so it knows which struct type to build.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final  class FileDirStatRsp extends JceStruct implements Cloneable
{
	static Result  resultCache;
	static DirInfo  infoCache;

	public Result  result = null;
	public DirInfo  info = null;

	public FileDirStatRsp()
	{
	}

	public FileDirStatRsp( Result  result,  DirInfo  info)
	{
		this.result = result;
		this.info = info;
	}

	public  String getClassName()
	{
		return "FileCloud.FileDirStatRsp";
	}

	public void  setInfo( DirInfo  info)
	{
		this.info = info;
	}

	public void  setResult( Result  result)
	{
		this.result = result;
	}

	public  String getJceClassName()
	{
		return "FileCloud.FileDirStatRsp";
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

	public  DirInfo getInfo()
	{
		return this.info;
	}

	public void display(StringBuilder sb, int level)
	{
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.display(result, "result");
		_os.display(info, "info");
	}

	public void displaySimple(StringBuilder sb, int level)
	{
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.displaySimple(result, true);
		_os.displaySimple(info, false);
	}

	public boolean equals(Object o)
	{
		if(null == o) return false;

		FileDirStatRsp t = (FileDirStatRsp) o;
		return (JceUtil.equals(result, t.result) && JceUtil.equals(info, t.info));
	}

	/**
	 * Returns 0 for every instance after printing a self-thrown exception's stack trace, so equal
	 * replies always share a hash code.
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
		infoCache = new DirInfo();
	}

	public void readFrom(JceInputStream _is)
	{
		// Tag 0 must be present, while tag 1 may be missing.
		this.result = (Result) _is.read(resultCache, 0, true);
		this.info = (DirInfo) _is.read(infoCache, 1, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.result, 0);
		// info is skipped when null, which readFrom accepts because tag 1 is optional there.
		if (null != this.info)
		{
			_os.write(this.info, 1);
		}
	}
}
