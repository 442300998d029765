/*
 * Describes the calling client for JCE encoding: tags 1 to 9 hold its name, version code,
 * platform, channel and several device strings. Only platform and channel are required when read,
 * and unlike its siblings it has no display, equals or clone methods.
 */
package filecloud;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ClientInfo extends JceStruct {

	public ClientInfo() {
	}

	public ClientInfo(String name, int versionCode, int platform, int channel, String imei, String mac, String model, String osVersion, String extra) {
		this.name = name;
		this.versionCode = versionCode;
		this.platform = platform;
		this.channel = channel;
		this.imei = imei;
		this.mac = mac;
		this.model = model;
		this.osVersion = osVersion;
		this.extra = extra;
	}

	public void readFrom(JceInputStream _is) {
		this.name = _is.readString(1, false);
		this.versionCode = _is.read(versionCode, 2, false);
		// Tags 3 and 4 are required, so a stream lacking platform or channel fails to decode; the
		// int reads pass the current value as the fallback for an absent optional tag.
		this.platform = _is.read(platform, 3, true);
		this.channel = _is.read(channel, 4, true);
		this.imei = _is.readString(5, false);
		this.mac = _is.readString(6, false);
		this.model = _is.readString(7, false);
		this.osVersion = _is.readString(8, false);
		this.extra = _is.readString(9, false);
	}

	public void writeTo(JceOutputStream _os) {
		// Strings default to empty rather than null, so they are written unless a caller sets them
		// to null.
		if (null != this.name) {
			_os.write(name, 1);
		}
		_os.write(versionCode, 2);
		_os.write(platform, 3);
		_os.write(channel, 4);
		if (null != this.imei) {
			_os.write(imei, 5);
		}
		if (null != this.mac) {
			_os.write(mac, 6);
		}
		if (null != this.model) {
			_os.write(model, 7);
		}
		if (null != this.osVersion) {
			_os.write(osVersion, 8);
		}
		if (null != this.extra) {
			_os.write(extra, 9);
		}
	}

	static int index = 0;

	public String name = "";

	public int versionCode = 0;

	public int platform = 0;

	public int channel = 0;

	public String imei = "";

	public String mac = "";

	public String model = "";

	public String osVersion = "";

	public String extra = "";

}
