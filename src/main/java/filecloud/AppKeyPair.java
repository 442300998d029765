/*
 * Holds an identifier string and a key string as a two-field JCE struct. writeTo and readFrom must
 * stay in step: both use tag 1 for secretId and tag 2 for secretKey, and decoding replaces
 * whatever the instance held. display and equals work over the same two fields.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppKeyPair extends JceStruct
    implements Cloneable
{

    public AppKeyPair()
    {
        secretId = "";
        secretKey = "";
    }

    /**
     * Both fields end up holding the arguments as given, so passing null leaves a null field
     * rather than the empty string that the no-argument constructor sets.
     */
    public AppKeyPair(String secretId, String secretKey)
    {
        this.secretId = "";
        this.secretKey = "";
        this.secretId = secretId;
        this.secretKey = secretKey;
    }

    public String className()
    {
        return "FileCloud.AppKeyPair";
    }

    public String fullClassName()
    {
        return "FileCloud.AppKeyPair";
    }

    public void setSecretId(String secretId)
    {
        this.secretId = secretId;
    }

    public String getSecretId()
    {
        return secretId;
    }

    public void setSecretKey(String secretKey)
    {
        this.secretKey = secretKey;
    }

    public String getSecretKey()
    {
        return secretKey;
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(secretId, "secretId");
        _ds.display(secretKey, "secretKey");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true for every field except the last, so a separator is written between the
        // fields and not after the final one.
        _ds.displaySimple(secretId, true);
        _ds.displaySimple(secretKey, false);
    }

    public boolean equals(Object _o)
    {
        if(!(_o instanceof AppKeyPair))
            return false;
        AppKeyPair _t = (AppKeyPair)_o;
        // A null or non-AppKeyPair argument fails the instanceof check and yields false before any
        // field is compared.
        return JceUtil.equals(secretId, _t.secretId) && JceUtil.equals(secretKey, _t.secretKey);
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
        _os.write(secretId, 1);
        _os.write(secretKey, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        // Both strings are read as required, so a stream that lacks tag 1 or tag 2 is treated as a
        // decode error instead of keeping the defaults.
        secretId = _is.readString(1, true);
        secretKey = _is.readString(2, true);
    }

    public String secretId;
    public String secretKey;
}
