/*
 * Wraps one Result struct and moves it to and from the JCE stream at tag 1. readFrom requires that
 * tag and decodes it using the static Result prototype as its type hint. The display, equality and
 * accessor methods all deal with that single field.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ObjectDeleteRsp extends JceStruct implements Cloneable {
    public Result result;
    /**
     * Shared prototype passed to the tag 1 read so the stream knows to decode a Result.
     */
    static Result cache_result = new Result();

    /**
     * result stays null until it is set or read.
     */
    public ObjectDeleteRsp() {
        this.result = null;
    }

    public ObjectDeleteRsp(Result result) {
        this.result = null;
        this.result = result;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.result, "result");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.result, false);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObjectDeleteRsp)) {
            return false;
        }

        ObjectDeleteRsp that = (ObjectDeleteRsp) o;
        // Two instances are equal exactly when their Result fields match under JceUtil.equals.
        return JceUtil.equals(this.result, that.result);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false; // This should never happen!
        }
        return o;
    }

    public String getClassName() {
        return "FileCloud.ObjectDeleteRsp";
    }

    public String getFullClassName() {
        return "FileCloud.ObjectDeleteRsp";
    }

    public Result getResult() {
        return this.result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // result is written without a null check and is the only tag this struct emits.
        _os.write(this.result, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.result = (Result) _is.read(cache_result, 1, true);
    }
}
