/*
 * Wraps a FileSegment with an upload id, a file size, a slice index and a slice count as a JCE
 * struct. All five tags are always written and all are required on read. The nested segment is
 * decoded against a FileSegment template created on first use.
 */
package filecloud;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SegmentUploadReq extends JceStruct {

    static FileSegment defaultSegment;
    public FileSegment segment;
    public String uploadId;
    public long fileSize;
    public long sliceIndex;
    public long sliceCount;

    public SegmentUploadReq() {
        this.segment = null;
        this.uploadId = "";
        this.fileSize = 0L;
        this.sliceIndex = 0L;
        this.sliceCount = 0L;
    }

    public SegmentUploadReq(FileSegment segment, String uploadId, long fileSize, long sliceIndex, long sliceCount) {
        this.segment = null;
        this.uploadId = "";
        this.fileSize = 0L;
        this.sliceIndex = 0L;
        this.sliceCount = 0L;

        this.segment = segment;
        this.uploadId = uploadId;
        this.fileSize = fileSize;
        this.sliceIndex = sliceIndex;
        this.sliceCount = sliceCount;
    }

    /**
     * The template is built on the first readFrom call rather than in a static initializer; it
     * only tells the reader which struct type to decode at tag 1.
     */
    public void readFrom(JceInputStream _is) {
        if (null == defaultSegment) {
            defaultSegment = new FileSegment();
        }

        segment = (FileSegment) _is.read(defaultSegment, 1, true);
        uploadId = _is.readString(2, true);
        fileSize = _is.read(fileSize, 3, true);
        sliceIndex = _is.read(sliceIndex, 4, true);
        sliceCount = _is.read(sliceCount, 5, true);
    }

    /**
     * segment is written with no null check and both constructors set it to null, so it needs to
     * be assigned before encoding, because readFrom treats tag 1 as required.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(segment, 1);
        _os.write(uploadId, 2);
        _os.write(fileSize, 3);
        _os.write(sliceIndex, 4);
        _os.write(sliceCount, 5);
    }

}
