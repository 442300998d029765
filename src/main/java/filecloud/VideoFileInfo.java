/*
 * Struct describing a title, a description, an isCheck flag and a map of extra string attributes,
 * numbered from tag 0 rather than 1. Every tag is optional on read. writeTo leaves out each
 * reference field that is null, so a message may carry any subset of them; isCheck is the only
 * field that is always written. The static map serves only as the type sample for decoding tag 3.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class VideoFileInfo extends JceStruct implements Cloneable
{
	/**
	 * Holds one String-to-String entry so that JceInputStream.read has a sample key and value from
	 * which to learn the map's element types.
	 */
	static Map<String, String> defaultReserveAttr;

	static
	{
		defaultReserveAttr = new HashMap<String, String>();
		defaultReserveAttr.put("", "");
	}

	public String title = "";
	public String desc = "";
	public boolean isCheck = false;
	/**
	 * Starts null, unlike the string fields, so a fresh instance writes no tag 3 at all.
	 */
	public Map<String, String> reserveAttr = null;

	public VideoFileInfo()
	{
	}

	public VideoFileInfo(String title, String desc, boolean isCheck, Map<String, String> reserveAttr)
	{
		this.title = title;
		this.desc = desc;
		this.isCheck = isCheck;
		this.reserveAttr = reserveAttr;
	}

	public String getClassName()
	{
		return "FileCloud.VideoFileInfo";
	}

	public String getFullClassName()
	{
		return "FileCloud.VideoFileInfo";
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getTitle()
	{
		return title;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	public String getDesc()
	{
		return desc;
	}

	public void setIsCheck(boolean isCheck)
	{
		this.isCheck = isCheck;
	}

	public boolean isCheck()
	{
		return isCheck;
	}

	public void setReserveAttr(Map<String, String> reserveAttr)
	{
		this.reserveAttr = reserveAttr;
	}

	public Map<String, String> getReserveAttr()
	{
		return reserveAttr;
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(title, "title");
		_ds.display(desc, "desc");
		_ds.display(isCheck, "is_check");
		_ds.display(reserveAttr, "reserve_attr");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(title, true);
		_ds.displaySimple(desc, true);
		_ds.displaySimple(isCheck, true);
		_ds.displaySimple(reserveAttr, false);
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof VideoFileInfo))
		{
			return false;
		}
		VideoFileInfo t = (VideoFileInfo) o;
		return (JceUtil.equals(title, t.title)) && (JceUtil.equals(desc, t.desc)) && (JceUtil.equals(isCheck, t.isCheck)) && (JceUtil.equals(reserveAttr, t.reserveAttr));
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
		if (this.title != null)
		{
			_os.write(title, 0);
		}
		if (this.desc != null)
		{
			_os.write(desc, 1);
		}
		_os.write(isCheck, 2);
		// Only a non-null map is written; an empty map still goes out as tag 3.
		if (this.reserveAttr != null)
		{
			_os.write(reserveAttr, 3);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		title = _is.readString(0, false);
		desc = _is.readString(1, false);
		isCheck = _is.read(isCheck, 2, false);
		// The cast is unchecked: the decoded map's key and value types follow the sample map, not
		// the declared generic type.
		reserveAttr = (Map<String, String>) _is.read(defaultReserveAttr, 3, false);
	}

}
