package filecloud;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Stands for the directory information struct of the cloud SDK's FileCloud protocol, which
 * FileDirStatRsp carries under tag 1 and which the tree does not hold. No file names its fields,
 * so it carries none: it is written and read as an empty struct.
 */
public final class DirInfo extends JceStruct {
    public void writeTo(JceOutputStream os) {
    }

    public void readFrom(JceInputStream is) {
    }
}
