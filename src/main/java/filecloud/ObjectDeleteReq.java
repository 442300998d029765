/*
 * Describes a delete request with an AuthInfo struct, a path string and an int type, serialized
 * under tags 1, 2 and 3. writeTo writes all three unconditionally, and readFrom requires the first
 * two while tag 3 is optional. Both constructors start type at 1, which becomes the value kept
 * when tag 3 is missing on a default-built object.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ObjectDeleteReq extends JceStruct implements Cloneable {
    public AuthInfo auth;
    public String path;
    public int type;
    static AuthInfo cache_auth = new AuthInfo();
    static int cache_type = 0;

    public ObjectDeleteReq() {
        this.auth = null;
        this.path = "";
        // type starts at 1 here rather than 0, and readFrom passes this value back as the fallback
        // for tag 3.
        this.type = 1;
    }

    public ObjectDeleteReq(AuthInfo auth, String path, int type) {
        this.auth = null;
        this.path = "";
        // Defaults are set first and then overwritten by the arguments, so the type argument
        // replaces the 1.
        this.type = 1;
        this.auth = auth;
        this.path = path;
        this.type = type;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.auth, "auth");
        _ds.display(this.path, "path");
        _ds.display(this.type, "type");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.auth, true);
        _ds.displaySimple(this.path, true);
        _ds.displaySimple(this.type, false);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObjectDeleteReq)) {
            return false;
        }

        ObjectDeleteReq that = (ObjectDeleteReq) o;
        return JceUtil.equals(this.auth, that.auth) && JceUtil.equals(this.path, that.path)
                && JceUtil.equals(this.type, that.type);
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
        return "FileCloud.ObjectDeleteReq";
    }

    public String getFullClassName() {
        return "FileCloud.ObjectDeleteReq";
    }

    public AuthInfo getAuth() {
        return this.auth;
    }

    public void setAuth(AuthInfo auth) {
        this.auth = auth;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // No field here is skipped when null, unlike the optional strings in the other request
        // structs.
        _os.write(this.auth, 1);
        _os.write(this.path, 2);
        _os.write(this.type, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.auth = (AuthInfo) _is.read(cache_auth, 1, true);
        this.path = _is.readString(2, true);
        // Worked case: a new ObjectDeleteReq that reads a stream containing only tags 1 and 2 ends
        // with type 1, because the field's current value is returned when tag 3 is missing.
        this.type = _is.read(this.type, 3, false);
    }
}
