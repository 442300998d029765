/*
 * Holds a session as a sid string plus a long process_ip and an int process_port at JCE tags 1 to
 * 3. The wire name returned by className is FileCloud.stSession, which differs from the Java class
 * name.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Session extends JceStruct implements Cloneable {

	public Session() {
	}

	public Session(String sid, long process_ip, int process_port) {
		this.sid = sid;
		this.process_ip = process_ip;
		this.process_port = process_port;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;//never invoke this.
		}
		return o;
	}

	public String className() {
		return "FileCloud.stSession";
	}

	public String fullClassName() {
		return className();
	}


	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setProcessIp(long process_ip) {
		this.process_ip = process_ip;
	}

	public void setProcessPort(int process_port) {
		this.process_port = process_port;
	}

	public String getSid() {
		return sid;
	}

	public long getProcessIp() {
		return process_ip;
	}

	public int getProcessPort() {
		return process_port;
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.display(sid, "sid");
		_ds.display(process_ip, "process_ip");
		_ds.display(process_port, "process_port");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.displaySimple(sid, true);
		_ds.displaySimple(process_ip, true);
		_ds.displaySimple(process_port, false);
	}

	public boolean equals(Object o) {
		if (!(o instanceof Session)) {
			return false;
		}
		Session t = (Session) o;
		// Field-by-field comparison through JceUtil.equals; the long and int fields compare by
		// value, so sessions with the same sid but a different port are unequal.
		return (
			JceUtil.equals(sid, t.sid) &&
			JceUtil.equals(process_ip, t.process_ip) &&
			JceUtil.equals(process_port, t.process_port)
		);
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public void readFrom(JceInputStream _is) {
		// Only sid at tag 1 is required; if tag 2 or 3 is absent the current value is kept, which
		// is 0 on a freshly built Session.
		this.sid = _is.readString(1, true);
		this.process_ip = _is.read(process_ip, 2, false);
		this.process_port = _is.read(process_port, 3, false);
	}

	public void writeTo(JceOutputStream _os) {
		// All three fields are written unconditionally, so even the optional ones always appear on
		// the wire, as 0 when unset.
		_os.write(sid, 1);
		_os.write(process_ip, 2);
		_os.write(process_port, 3);
	}

	public String sid = "";
	public long process_ip = 0;
	public int process_port = 0;

}
