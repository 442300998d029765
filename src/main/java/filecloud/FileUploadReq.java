/*
 * Holds one chunk of an upload (a session string, an offset, a data byte array, a checkSum string
 * and a trailingData long) and serializes it under tags 1 to 5 through writeTo and readFrom. When
 * reading, tags 1 to 3 are required and tags 4 and 5 are optional. writeTo skips only checkSum
 * when it is null. The static one-byte array tells readFrom to decode tag 3 as a byte array.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileUploadReq extends JceStruct implements Cloneable {
    public String session;
    public long offset;
    public byte[] data;
    public String checkSum;
    public long trailingData;
    /**
     * Passed to the tag 3 read only as a type hint so the stream decodes a byte array, and the
     * cast result is stored in data.
     */
    static byte[] cache_data = new byte[1];

    public FileUploadReq() {
        this.session = "";
        this.offset = 0;
        this.data = null;
        this.checkSum = "";
        this.trailingData = 0;
    }

    /**
     * The data array is stored by reference, so later changes to the caller's array show up in
     * what writeTo sends.
     */
    public FileUploadReq(String session, long offset, byte[] data, String checkSum, long trailingData) {
        this.session = "";
        this.offset = 0;
        this.data = null;
        this.checkSum = "";
        this.trailingData = 0;
        this.session = session;
        this.offset = offset;
        this.data = data;
        this.checkSum = checkSum;
        this.trailingData = trailingData;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.session, 1);
        _os.write(this.offset, 2);
        // data and trailingData are written every time. Only checkSum is left out of the stream
        // when it is null.
        _os.write(this.data, 3);
        if (this.checkSum != null) {
            _os.write(this.checkSum, 4);
        }
        _os.write(this.trailingData, 5);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.session = _is.readString(1, true);
        // session, offset and data are read with the required flag set.
        this.offset = _is.read(this.offset, 2, true);
        this.data = (byte[]) _is.read(cache_data, 3, true);
        this.checkSum = _is.readString(4, false);
        // trailingData is optional and keeps its current value when tag 5 is missing, so a freshly
        // built object reads it as 0.
        this.trailingData = _is.read(this.trailingData, 5, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.session, "session");
        _ds.display(this.offset, "offset");
        _ds.display(this.data, "data");
        // The text labels are snake_case (check_sum, trailing_data) rather than the Java field
        // names.
        _ds.display(this.checkSum, "check_sum");
        _ds.display(this.trailingData, "trailing_data");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.session, true);
        _ds.displaySimple(this.offset, true);
        _ds.displaySimple(this.data, true);
        _ds.displaySimple(this.checkSum, true);
        _ds.displaySimple(this.trailingData, false);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FileUploadReq)) {
            return false;
        }

        FileUploadReq that = (FileUploadReq) o;
        return JceUtil.equals(this.session, that.session) && JceUtil.equals(this.offset, that.offset)
                && JceUtil.equals(this.data, that.data) && JceUtil.equals(this.checkSum, that.checkSum)
                && JceUtil.equals(this.trailingData, that.trailingData);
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
        return "FileCloud.FileUploadReq";
    }

    public String getFullClassName() {
        return "FileCloud.FileUploadReq";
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

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getCheckSum() {
        return this.checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public long getTrailingData() {
        return this.trailingData;
    }

    public void setTrailingData(long trailingData) {
        this.trailingData = trailingData;
    }

    static {
        // Fills the one-element prototype array when the class loads, before readFrom can pass it
        // to the stream.
        cache_data[0] = 0;
    }
}
