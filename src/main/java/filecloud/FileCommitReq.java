/*
 * Carries a commit request made of an AuthInfo struct and a string-to-string session map, encoded
 * as a JCE struct under tags 1 and 2. Both fields are written and read back as required, with the
 * static templates telling the decoder which types to build. equals and the display methods cover
 * the same two fields. Adding a field therefore means changing each of these methods together with
 * writeTo and readFrom.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class FileCommitReq extends JceStruct
    implements Cloneable
{

    public FileCommitReq()
    {
        auth = null;
        session = null;
    }

    /**
     * The arguments are assigned as given, so the map is shared with the caller rather than
     * copied.
     */
    public FileCommitReq(AuthInfo auth, Map<String, String> session)
    {
        this.auth = null;
        this.session = null;
        this.auth = auth;
        this.session = session;
    }

    public String className()
    {
        return "FileCloud.FileCommitReq";
    }

    public String fullClassName()
    {
        return "FileCloud.FileCommitReq";
    }

    public void setAuth(AuthInfo auth)
    {
        this.auth = auth;
    }

    public AuthInfo getAuth()
    {
        return auth;
    }

    public void setSession(Map<String, String> session)
    {
        this.session = session;
    }

    public Map<String, String> getSession()
    {
        return session;
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(auth, "auth");
        _ds.display(session, "session");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true on the auth field and false on the last field, so exactly one separator
        // appears, between the two fields.
        _ds.displaySimple(auth, true);
        _ds.displaySimple(session, false);
    }

    public boolean equals(Object _o)
    {
        if(!(_o instanceof FileCommitReq))
            return false;
        FileCommitReq _t = (FileCommitReq)_o;
        return JceUtil.equals(auth, _t.auth) && JceUtil.equals(session, _t.session);
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException cnse)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(auth, 1);
        _os.write(session, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        auth = (AuthInfo)_is.read(authTemplate, 1, true);
        // Both reads are required, so a commit request that lacks either tag is rejected during
        // decoding instead of leaving a field null.
        session = (Map)_is.read(sessionTemplate, 2, true);
    }

    static AuthInfo authTemplate;
    static Map<String, String> sessionTemplate;
    public AuthInfo auth;
    public Map<String, String> session;

    static 
    {
        authTemplate = new AuthInfo();
        sessionTemplate = new HashMap<>();
        // One empty-string key with an empty-string value is enough for the decoder to infer the
        // map's String-to-String types.
        sessionTemplate.put("", "");
    }
}
