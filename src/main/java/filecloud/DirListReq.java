/*
 * Describes a directory-listing request as a JCE struct: credentials, a start position given as a
 * path, how many entries to list, and pattern, order and content parameters. writeTo emits tags 1
 * to 6 in field order, and readFrom decodes the same tags. The first three tags are required and
 * the last three are optional. The static AuthInfo prototype lets the reader build the nested
 * struct for tag 1.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 列目录请求
 *
 */
public final class DirListReq extends JceStruct implements Cloneable {

	/**
	 * Prototype handed to readFrom for tag 1, assigned once in the static block.
	 */
	static AuthInfo defaultAuth;

	static int defaultPattern;

	public DirListReq() {
	}

	/**
	 * 权限结构
	 */
	public AuthInfo auth = null;

	/**
	 * 目录enum起始位置
	 */
	public String startpath = "";

	/**
	 * 要列多少项
	 */
	public long num = 0L;

	/**
	 * Carried on tag 4. It is 0 on a fresh object and keeps its current value when the tag is
	 * missing on read.
	 */
	public int pattern = 0;

	/**
	 * Carried on tag 5 and false by default. writeTo always writes it.
	 */
	public boolean order = false;

	/**
	 * The only field writeTo checks for null. A null content drops tag 6 from the output.
	 */
	public String content = "";

	/**
	 * Stores each argument as given, including a null auth or startpath, which writeTo still
	 * writes without a check.
	 */
	public DirListReq(AuthInfo auth, String startpath, long num, int pattern,
			boolean order, String content) {
		this.auth = auth;
		this.startpath = startpath;
		this.num = num;
		this.pattern = pattern;
		this.order = order;
		this.content = content;
	}

	public String getTypeName() {
		return "FileCloud.DirListReq";
	}

	public String getStructName() {
		return "FileCloud.DirListReq";
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.display(this.auth, "auth");
		_os.display(this.startpath, "startpath");
		_os.display(this.num, "num");
		_os.display(this.pattern, "pattern");
		_os.display(this.order, "order");
		_os.display(this.content, "content");
	}

	/**
	 * Every field passes true except content, the last one, so no separator follows the final
	 * value.
	 */
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.displaySimple(this.auth, true);
		_os.displaySimple(this.startpath, true);
		_os.displaySimple(this.num, true);
		_os.displaySimple(this.pattern, true);
		_os.displaySimple(this.order, true);
		_os.displaySimple(this.content, false);
	}

	/**
	 * Fields are compared in tag order with JceUtil.equals. A non-DirListReq argument, including
	 * null, returns false at once.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof DirListReq)) {
			return false;
		}
		DirListReq other = (DirListReq) o;
		return (JceUtil.equals(this.auth, other.auth))
				&& (JceUtil.equals(this.startpath, other.startpath))
				&& (JceUtil.equals(this.num, other.num))
				&& (JceUtil.equals(this.pattern, other.pattern))
				&& (JceUtil.equals(this.order, other.order))
				&& (JceUtil.equals(this.content, other.content));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	/**
	 * 权限结构
	 */
	public AuthInfo getAuth() {
		return auth;
	}

	public void setAuth(final AuthInfo auth) {
		this.auth = auth;
	}

	/**
	 * 目录enum起始位置
	 */
	public String getStartpath() {
		return startpath;
	}

	public void setStartpath(final String startpath) {
		this.startpath = startpath;
	}

	/**
	 * 要列多少项
	 */
	public long getNum() {
		return num;
	}

	public void setNum(final long num) {
		this.num = num;
	}

	public int getPattern() {
		return pattern;
	}

	public void setPattern(final int pattern) {
		this.pattern = pattern;
	}

	public boolean isOrder() {
		return order;
	}

	public void setOrder(final boolean order) {
		this.order = order;
	}

	public String getContent() {
		return content;
	}

	public void setContent(final String content) {
		this.content = content;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Required tags 1 to 3 match the three fields writeTo always emits. For num, pattern and
		// order, the current value is passed as the fallback, which only comes into play for the
		// optional tags 4 and 5.
		this.auth = (AuthInfo) _is.read(DirListReq.defaultAuth, 1, true);
		this.startpath = _is.readString(2, true);
		this.num = _is.read(this.num, 3, true);
		this.pattern = _is.read(this.pattern, 4, false);
		this.order = _is.read(this.order, 5, false);
		this.content = _is.readString(6, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Every field except content is written even when it is zero or false. For example, num 0
		// still produces tag 3, so a reader's required check on tag 3 is satisfied.
		_os.write(this.auth, 1);
		_os.write(this.startpath, 2);
		_os.write(this.num, 3);
		_os.write(this.pattern, 4);
		_os.write(this.order, 5);
		if (null != this.content) {
			_os.write(this.content, 6);
		}
	}

	static {
		DirListReq.defaultAuth = new AuthInfo();

		DirListReq.defaultPattern = 0;
	}
}
