/*
 * Struct holding a picture URL string and two long positions, posX and posY, under tags 0, 1 and
 * 2. writeTo skips picUrl when it is null but always writes both positions. readFrom treats all
 * three tags as optional.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WaterMark extends JceStruct implements Cloneable
{
	/**
	 * Defaults to the empty string, so a fresh instance still writes tag 0.
	 */
	public String picUrl = "";
	/**
	 * Both positions start at 0 and stay 0 until set; equals compares them by value together with
	 * picUrl.
	 */
	public long posX = 0L;
	public long posY = 0L;

	public WaterMark()
	{
	}

	public WaterMark(String picUrl, long posX, long posY)
	{
		this.picUrl = picUrl;
		this.posX = posX;
		this.posY = posY;
	}

	public String getClassName()
	{
		return "FileCloud.WaterMark";
	}

	public String getFullClassName()
	{
		return "FileCloud.WaterMark";
	}

	public void setPicUrl(String picUrl)
	{
		this.picUrl = picUrl;
	}

	public String getPicUrl()
	{
		return picUrl;
	}

	public void setPosX(long posX)
	{
		this.posX = posX;
	}

	public long getPosX()
	{
		return posX;
	}

	public void setPosY(long posY)
	{
		this.posY = posY;
	}

	public long getPosY()
	{
		return posY;
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(picUrl, "pic_url");
		_ds.display(posX, "pos_x");
		_ds.display(posY, "pos_y");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(picUrl, true);
		_ds.displaySimple(posX, true);
		_ds.displaySimple(posY, false);
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof WaterMark))
		{
			return false;
		}
		WaterMark t = (WaterMark) o;
		return (JceUtil.equals(picUrl, t.picUrl)) && (JceUtil.equals(posX, t.posX)) && (JceUtil.equals(posY, t.posY));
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
		if (this.picUrl != null)
		{
			_os.write(picUrl, 0);
		}
		_os.write(posX, 1);
		_os.write(posY, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		picUrl = _is.readString(0, false);
		// Each read passes the field's current value and an optional flag for its own tag. The
		// tags here must stay 0, 1 and 2 to match writeTo.
		posX = _is.read(posX, 1, false);
		posY = _is.read(posY, 2, false);
	}

}
