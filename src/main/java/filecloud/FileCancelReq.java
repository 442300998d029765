/*
 * Carries a cancel request made of an AuthInfo struct and a list of session strings, encoded as a
 * JCE struct with tag 1 for the auth info and tag 2 for the list. readFrom decodes both fields as
 * required, using the static templates to tell the stream which types to build. writeTo emits the
 * fields under the same tags. equals and the display methods work over the same two fields.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class FileCancelReq extends JceStruct
    implements Cloneable
{

    public FileCancelReq()
    {
        auth = null;
        session = null;
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show up
     * in this request.
     */
    public FileCancelReq(AuthInfo auth, ArrayList<String> session)
    {
        this.auth = null;
        this.session = null;
        this.auth = auth;
        this.session = session;
    }

    public String className()
    {
        return "FileCloud.FileCancelReq";
    }

    public String fullClassName()
    {
        return "FileCloud.FileCancelReq";
    }

    public void setAuth(AuthInfo auth)
    {
        this.auth = auth;
    }

    public AuthInfo getAuth()
    {
        return auth;
    }

    public void setSession(ArrayList<String> session)
    {
        this.session = session;
    }

    public ArrayList<String> getSession()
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
        _ds.displaySimple(auth, true);
        _ds.displaySimple(session, false);
    }

    public boolean equals(Object _o)
    {
        if(!(_o instanceof FileCancelReq))
            return false;
        FileCancelReq _t = (FileCancelReq)_o;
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
        // Each decoded object is cast back to its template's type, and the tag numbers here must
        // match those in writeTo or a round trip would swap or lose fields.
        auth = (AuthInfo)_is.read(authTemplate, 1, true);
        session = (ArrayList)_is.read(sessionTemplate, 2, true);
    }

    static AuthInfo authTemplate;
    static ArrayList<String> sessionTemplate;
    public AuthInfo auth;
    public ArrayList<String> session;

    /**
     * The templates are built once, when the class loads. The single empty-string element shows
     * the decoder that the list holds strings.
     */
    static 
    {
        authTemplate = new AuthInfo();
        sessionTemplate = new ArrayList<>();
        sessionTemplate.add("");
    }
}
