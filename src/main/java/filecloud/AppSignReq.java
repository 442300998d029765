/*
 * Carries an appId, secretId, expired, fileId and bucket, and moves them to and from the JCE
 * tagged binary stream. writeTo and readFrom must agree on the tag number for each field, and both
 * use tags 1, 2, 3, 4 and 6. display and displaySimple render the same fields as text, and equals
 * compares them pair by pair. The getters and setters give direct access to the public fields.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppSignReq extends JceStruct implements Cloneable {
    public String appId;
    public String secretId;
    public long expired;
    public String fileId;
    public String bucket;

    public AppSignReq() {
        this.appId = "";
        this.secretId = "";
        this.expired = 0;
        this.fileId = "";
        this.bucket = "";
    }

    /**
     * Fields take the arguments exactly as passed, so a null string is stored as null and later
     * makes writeTo skip fileId or bucket.
     */
    public AppSignReq(String appId, String secretId, long expired, String fileId, String bucket) {
        this.appId = "";
        this.secretId = "";
        this.expired = 0;
        this.fileId = "";
        this.bucket = "";
        this.appId = appId;
        this.secretId = secretId;
        this.expired = expired;
        this.fileId = fileId;
        this.bucket = bucket;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The labels are snake_case names such as secret_id rather than the Java field names, so
        // text dumps show those names.
        _ds.display(this.appId, "appid");
        _ds.display(this.secretId, "secret_id");
        _ds.display(this.expired, "expired");
        _ds.display(this.fileId, "fileid");
        _ds.display(this.bucket, "bucket");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The boolean is true for every field except the last, which is how the displayer decides
        // which fields are followed by a separator.
        _ds.displaySimple(this.appId, true);
        _ds.displaySimple(this.secretId, true);
        _ds.displaySimple(this.expired, true);
        _ds.displaySimple(this.fileId, true);
        _ds.displaySimple(this.bucket, false);
    }

    @Override
    public boolean equals(Object o) {
        // A null argument also fails the instanceof test, so equals(null) returns false. Otherwise
        // all five fields must match.
        if (!(o instanceof AppSignReq)) {
            return false;
        }

        AppSignReq that = (AppSignReq) o;
        return JceUtil.equals(this.appId, that.appId) && JceUtil.equals(this.secretId, that.secretId)
                && JceUtil.equals(this.expired, that.expired) && JceUtil.equals(this.fileId, that.fileId)
                && JceUtil.equals(this.bucket, that.bucket);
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
        // The returned name uses the FileCloud namespace rather than the Java package filecloud,
        // and getFullClassName returns the same string.
        return "FileCloud.AppSignReq";
    }

    public String getFullClassName() {
        return "FileCloud.AppSignReq";
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSecretId() {
        return this.secretId;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public long getExpired() {
        return this.expired;
    }

    public void setExpired(long expired) {
        this.expired = expired;
    }

    public String getFileId() {
        return this.fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getBucket() {
        return this.bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.appId, 1);
        _os.write(this.secretId, 2);
        _os.write(this.expired, 3);
        // fileId and bucket are written only when they are non-null, so their tags may be missing
        // from the stream. readFrom treats tags 4 and 6 as optional to match.
        if (this.fileId != null) {
            _os.write(this.fileId, 4);
        }

        // tag 5 is not used by this struct
        if (this.bucket != null) {
            _os.write(this.bucket, 6);
        }

    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags 1 and 2 are read with the required flag set, while tags 3, 4 and 6 are optional.
        this.appId = _is.readString(1, true);
        this.secretId = _is.readString(2, true);
        // The current expired value is passed in and is kept when tag 3 is missing, for example 0
        // on an object built with the default constructor.
        this.expired = _is.read(this.expired, 3, false);
        this.fileId = _is.readString(4, false);
        this.bucket = _is.readString(6, false);
    }
}
