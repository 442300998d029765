/*
 * Holds the reply to an upload chunk: a nested Result, a session string, offset and size longs, an
 * int finish and a bizRsp byte array. writeTo puts these under tags 1 to 6 and readFrom reads the
 * same tags, with only the Result at tag 1 required. Two static prototypes, one Result and one
 * byte array, tell readFrom which types to decode for tags 1 and 6. Text output, pairwise
 * equality, and getters and setters cover the same six fields.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileUploadRsp extends JceStruct implements Cloneable {
    public Result result;
    public String session;
    public long offset;
    public long size;
    public int finish;
    public byte[] bizRsp;
    /**
     * Prototype instances used only as type hints for the struct read at tag 1 and the byte-array
     * read at tag 6. They are shared by every instance of the class.
     */
    static Result cache_result = new Result();
    static byte[] cache_bizRsp = new byte[1];

    /**
     * result and bizRsp start as null, so an object built with this constructor has neither until
     * they are set or read.
     */
    public FileUploadRsp() {
        this.result = null;
        this.session = "";
        this.offset = 0;
        this.size = 0;
        this.finish = 0;
        this.bizRsp = null;
    }

    public FileUploadRsp(Result result, String session, long offset, long size, int finish, byte[] bizRsp) {
        this.result = null;
        this.session = "";
        this.offset = 0;
        this.size = 0;
        this.finish = 0;
        this.bizRsp = null;
        this.result = result;
        this.session = session;
        this.offset = offset;
        this.size = size;
        this.finish = finish;
        this.bizRsp = bizRsp;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.result, "result");
        _ds.display(this.session, "session");
        _ds.display(this.offset, "offset");
        _ds.display(this.size, "size");
        _ds.display(this.finish, "finish");
        _ds.display(this.bizRsp, "biz_rsp");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.result, true);
        _ds.displaySimple(this.session, true);
        _ds.displaySimple(this.offset, true);
        _ds.displaySimple(this.size, true);
        _ds.displaySimple(this.finish, true);
        _ds.displaySimple(this.bizRsp, false);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FileUploadRsp)) {
            return false;
        }

        FileUploadRsp that = (FileUploadRsp) o;
        // Equality also requires the nested Result to match under JceUtil.equals, along with the
        // five other fields.
        return JceUtil.equals(this.result, that.result) && JceUtil.equals(this.session, that.session)
                && JceUtil.equals(this.offset, that.offset) && JceUtil.equals(this.size, that.size)
                && JceUtil.equals(this.finish, that.finish) && JceUtil.equals(this.bizRsp, that.bizRsp);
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
        return "FileCloud.FileUploadRsp";
    }

    public String getFullClassName() {
        return "FileCloud.FileUploadRsp";
    }

    public Result getResult() {
        return this.result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getSession() {
        return this.session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public long getOffset() {
        return this.offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getFinish() {
        return this.finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public byte[] getBizRsp() {
        return this.bizRsp;
    }

    public void setBizRsp(byte[] bizRsp) {
        this.bizRsp = bizRsp;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.result, 1);
        // session and bizRsp are left out of the stream when they are null. The result and the
        // three numbers are written every time.
        if (this.session != null) {
            _os.write(this.session, 2);
        }

        _os.write(this.offset, 3);
        _os.write(this.size, 4);
        _os.write(this.finish, 5);
        if (this.bizRsp != null) {
            _os.write(this.bizRsp, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Only tag 1 must be present. Its value is decoded using the static Result as the type and
        // is then cast back.
        this.result = (Result) _is.read(cache_result, 1, true);
        this.session = _is.readString(2, false);
        // When tags 3 to 5 are missing, the current offset, size and finish are kept, so a freshly
        // built object reads them as 0.
        this.offset = _is.read(this.offset, 3, false);
        this.size = _is.read(this.size, 4, false);
        this.finish = _is.read(this.finish, 5, false);
        this.bizRsp = (byte[]) _is.read(cache_bizRsp, 6, false);
    }

    static {
        // Runs when the class loads, after both static prototypes above have been created.
        cache_bizRsp[0] = 0;
    }
}
