/*
 * Response struct with a Result under tag 1 and a startTime long under tag 2. Both are written
 * unconditionally and both are required by readFrom. equals compares the two fields, and display
 * prints them under their wire names, result and start_time.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SpeedRsp extends JceStruct implements Cloneable
{
	/**
	 * Type sample that readFrom passes to JceInputStream.read so that tag 1 decodes as a Result.
	 */
	static Result defaultResult = new Result();

	public Result result = null;
	/**
	 * Stays 0 until it is set through the constructor, setStartTime or readFrom.
	 */
	public long startTime = 0L;

	public SpeedRsp()
	{
	}

	public SpeedRsp(Result result, long startTime)
	{
		this.result = result;
		this.startTime = startTime;
	}

	public String getClassName()
	{
		return "FileCloud.SpeedRsp";
	}

	public String getFullClassName()
	{
		return "FileCloud.SpeedRsp";
	}

	public void setResult(Result result)
	{
		this.result = result;
	}

	public Result getResult()
	{
		return result;
	}

	public void setStartTime(long startTime)
	{
		this.startTime = startTime;
	}

	public long getStartTime()
	{
		return startTime;
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(result, "result");
		_ds.display(startTime, "start_time");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Every field but the last passes true; startTime, the final one, passes false.
		_ds.displaySimple(result, true);
		_ds.displaySimple(startTime, false);
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof SpeedRsp))
		{
			return false;
		}
		SpeedRsp t = (SpeedRsp) o;
		return (JceUtil.equals(result, t.result)) && (JceUtil.equals(startTime, t.startTime));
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
		_os.write(startTime, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		result = (Result) _is.read(defaultResult, 1, true);
		startTime = _is.read(startTime, 2, true);
	}

}
