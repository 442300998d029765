/*
 * Stores a tag, a width and a height as three long values in a JCE struct reported as
 * FileCloud.stPicInfo, encoded under tags 1 to 3. All three tags are always written and required
 * on read. Besides getters and setters it offers labelled and compact text rendering, field-wise
 * equals and a shallow clone.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PicInfo extends JceStruct implements Cloneable {

    public long tag;
    public long width;
    public long height;

    /**
     * Relies on Java's default of 0 for the three longs, giving the same starting state the other
     * constructor sets before it assigns its arguments.
     */
    public PicInfo() {

    }

    public PicInfo(long tag, long width, long height) {
        this.tag = 0L;
        this.width = 0L;
        this.height = 0L;
        this.tag = tag;
        this.width = width;
        this.height = height;
    }

    public String getClassName() {
        return "FileCloud.stPicInfo";
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public String getFullClassName() {
        return "FileCloud.stPicInfo";
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getTag() {
        return tag;
    }

    public void setHeight(long height) {
        this.height = height;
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

    public long getWidth() {
        return width;
    }

    /**
     * Each value is written with its field name at the given level; displaySimple below writes the
     * bare values with separators and none after height.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(tag, "tag");
        _os.display(width, "width");
        _os.display(height, "height");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.displaySimple(tag, true);
        _os.displaySimple(width, true);
        _os.displaySimple(height, false);
    }

    public long getHeight() {
        return height;
    }

    /**
     * Returns false for null; otherwise the argument is cast to PicInfo and is equal only when
     * tag, width and height all match.
     */
    public boolean equals(Object obj) {
        boolean bFlag = false;
        if (obj != null) {
            PicInfo other = (PicInfo) obj;
            bFlag = (JceUtil.equals(tag, other.tag)) && (JceUtil.equals(width, other.width)) && (JceUtil.equals(height, other.height));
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
     * All three tags are required and writeTo always emits all three, so a PicInfo encoded by
     * writeTo decodes back to the same values.
     */
    public void readFrom(JceInputStream _is) {
        tag = _is.read(tag, 1, true);
        width = _is.read(width, 2, true);
        height = _is.read(height, 3, true);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(tag, 1);
        _os.write(width, 2);
        _os.write(height, 3);
    }
}
