/*
 * Holds the credential fields (appid, sign, text, token and a noNeedAuth flag) as a JCE struct
 * that OpenAuthReq and SpeedReq embed. writeTo and readFrom map each field to a fixed numeric tag:
 * 1, 3, 4, 5 and 6, with no field on tag 2. The two methods must keep the same tag for each field,
 * or encoded data will not decode back. display and displaySimple render the same fields into a
 * StringBuilder, and equals compares all five.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AuthInfo extends JceStruct implements Cloneable
{
	/**
	 * Written under tag 1 with no null check and required on read, so a decoded instance must
	 * carry it.
	 */
	public String appid = "";
	public String sign = "";
	public String text = "";
	public String token = "";
	public boolean noNeedAuth = false;

	public AuthInfo()
	{
	}

	public AuthInfo(String appid, String sign, String text, String token, boolean noNeedAuth)
	{
		this.appid = appid;
		this.sign = sign;
		this.text = text;
		this.token = token;
		this.noNeedAuth = noNeedAuth;
	}

	public String getClassName()
	{
		return "FileCloud.stAuth";
	}

	public String getFullClassName()
	{
		return "FileCloud.stAuth";
	}

	public void setAppid(String appid)
	{
		this.appid = appid;
	}

	public String getAppid()
	{
		return appid;
	}

	public void setSign(String sign)
	{
		this.sign = sign;
	}

	public String getSign()
	{
		return sign;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public String getToken()
	{
		return token;
	}

	public void setNoNeedAuth(boolean noNeedAuth)
	{
		this.noNeedAuth = noNeedAuth;
	}

	public boolean isNoNeedAuth()
	{
		return noNeedAuth;
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(appid, "appid");
		_ds.display(sign, "sign");
		_ds.display(text, "text");
		_ds.display(token, "token");
		// The labels are the wire field names, which differ from the Java names; for example,
		// noNeedAuth prints as no_need_auth.
		_ds.display(noNeedAuth, "no_need_auth");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is true for every field except the final one. A field added at the end must
		// take false, and the previous last field must switch to true.
		_ds.displaySimple(appid, true);
		_ds.displaySimple(sign, true);
		_ds.displaySimple(text, true);
		_ds.displaySimple(token, true);
		_ds.displaySimple(noNeedAuth, false);
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof AuthInfo))
		{
			return false;
		}
		AuthInfo t = (AuthInfo) o;
		return (JceUtil.equals(appid, t.appid)) && (JceUtil.equals(sign, t.sign)) && (JceUtil.equals(text, t.text)) && (JceUtil.equals(token, t.token)) && (JceUtil.equals(noNeedAuth, t.noNeedAuth));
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
		_os.write(appid, 1);
		// sign, text and token are each written only when non-null, and readFrom reads tags 3 to 5
		// as optional, so a message that omits them still decodes.
		if (this.sign != null)
		{
			_os.write(sign, 3);
		}
		if (this.text != null)
		{
			_os.write(text, 4);
		}
		if (this.token != null)
		{
			_os.write(token, 5);
		}
		_os.write(noNeedAuth, 6);
	}

	public void readFrom(JceInputStream _is)
	{
		appid = _is.readString(1, true);
		sign = _is.readString(3, false);
		text = _is.readString(4, false);
		token = _is.readString(5, false);
		noNeedAuth = _is.read(noNeedAuth, 6, false);
	}

}
