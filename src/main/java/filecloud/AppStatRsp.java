/*
 * Carries the app statistics response: a Result, a list of AppKeyPair entries and the long values
 * ctime and mtime at JCE tags 0 to 3. All four tags are optional when read; writeTo leaves out the
 * two object fields when null but always writes both longs, so they reach the wire as 0 when
 * unset.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AppStatRsp extends JceStruct implements Cloneable {

	public AppStatRsp() {
	}

	public AppStatRsp(Result result, ArrayList<AppKeyPair> keys, long ctime, long mtime) {
		this.result = result;
		this.keys = keys;
		this.ctime = ctime;
		this.mtime = mtime;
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
		return "FileCloud.AppStatRsp";
	}

	public String fullClassName() {
		return className();
	}


	public void setResult(Result result) {
		this.result = result;
	}

	public void setKeys(ArrayList<AppKeyPair> keys) {
		this.keys = keys;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setMtime(long mtime) {
		this.mtime = mtime;
	}

	public Result getResult() {
		return result;
	}

	public ArrayList<AppKeyPair> getKeys() {
		return keys;
	}

	public long getCtime() {
		return ctime;
	}

	public long getMtime() {
		return mtime;
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.display(result, "result");
		_ds.display(keys, "keys");
		_ds.display(ctime, "ctime");
		_ds.display(mtime, "mtime");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.displaySimple(result, true);
		// Every field but the last passes true, so a separator falls between values and none
		// follows mtime.
		_ds.displaySimple(keys, true);
		_ds.displaySimple(ctime, true);
		_ds.displaySimple(mtime, false);
	}

	public boolean equals(Object o) {
		if (!(o instanceof AppStatRsp)) {
			return false;
		}
		AppStatRsp t = (AppStatRsp) o;
		return (
			JceUtil.equals(result, t.result) &&
			JceUtil.equals(keys, t.keys) &&
			JceUtil.equals(ctime, t.ctime) &&
			JceUtil.equals(mtime, t.mtime)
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
		this.result = (Result) _is.read(cache_result, 0, false);
		// The cast is unchecked because erasure hides the element type at runtime; cache_keys
		// holds one sample AppKeyPair so the decoder knows what each element is.
		this.keys = (ArrayList<AppKeyPair>) _is.read(cache_keys, 1, false);
		// The current field value is passed as the fallback, so if tag 2 is missing ctime keeps
		// what it held, which is 0 on a fresh object; mtime below works the same way.
		this.ctime = _is.read(ctime, 2, false);
		this.mtime = _is.read(mtime, 3, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.result) {
			_os.write(result, 0);
		}
		if (null != this.keys) {
			_os.write(keys, 1);
		}
		_os.write(ctime, 2);
		_os.write(mtime, 3);
	}

	static Result cache_result;
	static ArrayList<AppKeyPair> cache_keys;

	public Result result = null;
	public ArrayList<AppKeyPair> keys = null;
	public long ctime = 0;
	public long mtime = 0;

	static {
		cache_result = new Result();
		cache_keys = new ArrayList<AppKeyPair>();
		// An empty list would give the decoder no element to learn the type from, so one default
		// AppKeyPair is added.
		AppKeyPair tmp = new AppKeyPair();
		cache_keys.add(tmp);
	}
}
