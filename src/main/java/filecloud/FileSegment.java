/*
 * Describes one slice of a file, with an id, an offset, a length and an optional checksum, as a
 * JCE struct encoded under tags 1 to 4. Unlike the other structs here it has no display, equals or
 * clone methods.
 */
package filecloud;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FileSegment extends JceStruct {

    public String segmentId;
    public long offset;
    public long length;
    public String checksum;

    public FileSegment() {
        this.segmentId = "";
        this.offset = 0L;
        this.length = 0L;
        this.checksum = "";
    }

    public FileSegment(String segmentId, long offset, long length, String checksum) {
        this.segmentId = "";
        this.offset = 0L;
        this.length = 0L;
        this.checksum = "";
        this.segmentId = segmentId;
        this.offset = offset;
        this.length = length;
        this.checksum = checksum;
    }

    /**
     * Tags 1 to 3 are required; checksum at tag 4 is optional and is written only when non-null,
     * so a segment sent without a checksum still decodes.
     */
    public void readFrom(JceInputStream _is) {
        segmentId = _is.readString(1, true);
        offset = _is.read(offset, 2, true);
        length = _is.read(length, 3, true);
        checksum = _is.readString(4, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(segmentId, 1);
        _os.write(offset, 2);
        _os.write(length, 3);
        if (null != checksum) {
            _os.write(checksum, 4);
        }
    }
}
