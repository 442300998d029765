/*
 * Builds a handshake request from nested AuthInfo and EnvironmentInfo structs, an int flag, four
 * strings and an int type. writeTo writes these under tags 1 to 8 and readFrom reads them back.
 * Tags 1 to 3 are required on read and tags 4 to 8 are optional, which matches writeTo omitting
 * each of the four strings when it is null. Static AuthInfo and EnvironmentInfo prototypes tell
 * readFrom which struct types to decode at tags 1 and 2. display, displaySimple and equals go
 * through all eight fields in tag order.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class HandShakeReq extends JceStruct implements Cloneable {
    public AuthInfo auth;
    public EnvironmentInfo env;
    public int flag;
    public String downloadUrl;
    public String lastUpdate;
    public String clientIp;
    public int type;
    public String downloadDomain;
    /**
     * Type prototypes for the struct reads at tags 1 and 2, shared across every instance.
     */
    static AuthInfo cache_auth = new AuthInfo();
    static EnvironmentInfo cache_env = new EnvironmentInfo();
    static int cache_flag = 0;
    static int cache_type = 0;

    /**
     * auth and env start as null, while the strings start empty and the ints start at 0.
     */
    public HandShakeReq() {
        this.auth = null;
        this.env = null;
        this.flag = 0;
        this.downloadUrl = "";
        this.lastUpdate = "";
        this.clientIp = "";
        this.type = 0;
        this.downloadDomain = "";
    }

    /**
     * Arguments are stored as given, and nested structs are stored by reference, so changing the
     * passed AuthInfo or EnvironmentInfo later changes what this request writes.
     */
    public HandShakeReq(AuthInfo auth, EnvironmentInfo env, int flag, String downloadUrl, String lastUpdate,
            String clientIp, int type, String downloadDomain) {
        this.auth = null;
        this.env = null;
        this.flag = 0;
        this.downloadUrl = "";
        this.lastUpdate = "";
        this.clientIp = "";
        this.type = 0;
        this.downloadDomain = "";
        this.auth = auth;
        this.env = env;
        this.flag = flag;
        this.downloadUrl = downloadUrl;
        this.lastUpdate = lastUpdate;
        this.clientIp = clientIp;
        this.type = type;
        this.downloadDomain = downloadDomain;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.auth, "auth");
        _ds.display(this.env, "env");
        _ds.display(this.flag, "flag");
        _ds.display(this.downloadUrl, "download_url");
        _ds.display(this.lastUpdate, "last_update");
        // The text label clientip has no underscore, while the other multi-word labels use
        // snake_case, such as download_url.
        _ds.display(this.clientIp, "clientip");
        _ds.display(this.type, "type");
        _ds.display(this.downloadDomain, "download_domain");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.auth, true);
        _ds.displaySimple(this.env, true);
        _ds.displaySimple(this.flag, true);
        _ds.displaySimple(this.downloadUrl, true);
        _ds.displaySimple(this.lastUpdate, true);
        _ds.displaySimple(this.clientIp, true);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.downloadDomain, false);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HandShakeReq)) {
            return false;
        }

        HandShakeReq that = (HandShakeReq) o;
        // Equality also compares the nested auth and env structs, so two requests with different
        // auth values are unequal even when every other field matches.
        return JceUtil.equals(this.auth, that.auth) && JceUtil.equals(this.env, that.env)
                && JceUtil.equals(this.flag, that.flag) && JceUtil.equals(this.downloadUrl, that.downloadUrl)
                && JceUtil.equals(this.lastUpdate, that.lastUpdate) && JceUtil.equals(this.clientIp, that.clientIp)
                && JceUtil.equals(this.type, that.type) && JceUtil.equals(this.downloadDomain, that.downloadDomain);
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
        return "FileCloud.HandShakeReq";
    }

    public String getFullClassName() {
        return "FileCloud.HandShakeReq";
    }

    public AuthInfo getAuth() {
        return this.auth;
    }

    public void setAuth(AuthInfo auth) {
        this.auth = auth;
    }

    public EnvironmentInfo getEnv() {
        return this.env;
    }

    public void setEnv(EnvironmentInfo env) {
        this.env = env;
    }

    public int getFlag() {
        return this.flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getLastUpdate() {
        return this.lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getClientIp() {
        return this.clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDownloadDomain() {
        return this.downloadDomain;
    }

    public void setDownloadDomain(String downloadDomain) {
        this.downloadDomain = downloadDomain;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // auth, env, flag and type are written every time. Each of the four strings is skipped
        // when it is null, which leaves its tag missing from the stream.
        _os.write(this.auth, 1);
        _os.write(this.env, 2);
        _os.write(this.flag, 3);
        if (this.downloadUrl != null) {
            _os.write(this.downloadUrl, 4);
        }

        if (this.lastUpdate != null) {
            _os.write(this.lastUpdate, 5);
        }

        if (this.clientIp != null) {
            _os.write(this.clientIp, 6);
        }

        _os.write(this.type, 7);
        if (this.downloadDomain != null) {
            _os.write(this.downloadDomain, 8);
        }

    }

    @Override
    public void readFrom(JceInputStream _is) {
        // auth and env are decoded using the static prototypes as type hints and are then cast
        // back to their classes.
        this.auth = (AuthInfo) _is.read(cache_auth, 1, true);
        this.env = (EnvironmentInfo) _is.read(cache_env, 2, true);
        // flag is required at tag 3, and the current value passed in serves only to select the int
        // read.
        this.flag = _is.read(this.flag, 3, true);
        this.downloadUrl = _is.readString(4, false);
        this.lastUpdate = _is.readString(5, false);
        this.clientIp = _is.readString(6, false);
        // When tag 7 is missing, type keeps its current value, for example 0 after the default
        // constructor.
        this.type = _is.read(this.type, 7, false);
        this.downloadDomain = _is.readString(8, false);
    }
}
