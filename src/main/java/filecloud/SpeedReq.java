/*
 * Request struct carrying an AuthInfo, a startTime long and a byte array under tags 1, 2 and 3.
 * auth and startTime are required on read. data is optional both ways: writeTo skips it when null,
 * and readFrom accepts its absence. The static defaults serve readFrom only as type samples.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SpeedReq extends JceStruct implements Cloneable
{
	static AuthInfo defaultAuth = new AuthInfo();
	/**
	 * Filled in by the static block. readFrom uses it as the type sample that tells the reader to
	 * decode tag 3 as a byte array.
	 */
	static byte[] defaultData;

	static
	{
		defaultData = new byte[1];
		defaultData[0] = (byte) 0;
	}

	public AuthInfo auth = null;
	public long startTime = 0L;
	public byte[] data = null;

	public SpeedReq()
	{
	}

	public SpeedReq(AuthInfo auth, long startTime, byte[] data)
	{
		this.auth = auth;
		this.startTime = startTime;
		this.data = data;
	}

	public String getClassName()
	{
		return "FileCloud.SpeedReq";
	}

	public String getFullClassName()
	{
		return "FileCloud.SpeedReq";
	}

	public void setAuth(AuthInfo auth)
	{
		this.auth = auth;
	}

	public AuthInfo getAuth()
	{
		return auth;
	}

	public void setStartTime(long startTime)
	{
		this.startTime = startTime;
	}

	public long getStartTime()
	{
		return startTime;
	}

	public void setData(byte[] data)
	{
		this.data = data;
	}

	public byte[] getData()
	{
		return data;
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(auth, "auth");
		_ds.display(startTime, "start_time");
		_ds.display(data, "data");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(auth, true);
		_ds.displaySimple(startTime, true);
		_ds.displaySimple(data, false);
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof SpeedReq))
		{
			return false;
		}
		SpeedReq t = (SpeedReq) o;
		return (JceUtil.equals(auth, t.auth)) && (JceUtil.equals(startTime, t.startTime)) && (JceUtil.equals(data, t.data));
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
		_os.write(startTime, 2);
		// Null data is left out of the message rather than written, which matches the optional
		// read of tag 3.
		if (this.data != null)
		{
			_os.write(data, 3);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		auth = (AuthInfo) _is.read(defaultAuth, 1, true);
		// Passing startTime selects the long overload of read; tag 2 is required here.
		startTime = _is.read(startTime, 2, true);
		data = (byte[]) _is.read(defaultData, 3, false);
	}

}
