/*
 * Pairs an int ret with a text msg as a JCE struct reported as FileCloud.stResult, with ret at
 * required tag 1 and msg at optional tag 2. writeTo drops msg when it is null and readFrom accepts
 * its absence, so a result holding only ret still decodes.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Result extends JceStruct implements Cloneable {

    public int ret;
    public String msg;

    /**
     * msg starts as an empty string, so a default Result writes both tags.
     */
    public Result() {
        this.ret = 0;
        this.msg = "";
    }

    public Result(int ret, String msg) {
        this.ret = 0;
        this.msg = "";
        this.ret = ret;
        this.msg = msg;
    }

    public String getClassName() {
        return "FileCloud.stResult";
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFullClassName() {
        return "FileCloud.stResult";
    }

    public int getRet() {
        return ret;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public String getMsg() {
        return msg;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(ret, "ret");
        _os.display(msg, "msg");
    }

    /**
     * Writes ret and then msg, with a separator between them and none after msg.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.displaySimple(ret, true);
        _os.displaySimple(msg, false);
    }

    /**
     * Returns false for null; otherwise casts to Result and compares ret and msg with
     * JceUtil.equals.
     */
    public boolean equals(Object obj) {
        boolean bFlag = false;
        if (obj != null) {
            Result other = (Result) obj;
            bFlag = (JceUtil.equals(ret, other.ret)) && (JceUtil.equals(msg, other.msg));
        }
        return bFlag;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * ret must be present; msg is optional, which pairs with the null check in writeTo.
     */
    public void readFrom(JceInputStream _is) {
        ret = _is.read(ret, 1, true);
        msg = _is.readString(2, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(ret, 1);
        if (null != msg) {
            _os.write(msg, 2);
        }
    }
}
