/*
 * Carries the reply to a commit request: a required Result under tag 1 and an optional
 * string-to-string status map under tag 2. writeTo omits the map when it is null, and readFrom
 * reads tag 2 as optional. As a result, encoding and decoding agree on a reply that has only a
 * result. The static templates are created once, when the class loads, and give the decoder the
 * result type and the map's key and value types.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class FileCommitRsp extends JceStruct
    implements Cloneable
{

    public FileCommitRsp()
    {
        result = null;
        status = null;
    }

    /**
     * The map is stored by reference and may be null, in which case writeTo leaves tag 2 out.
     */
    public FileCommitRsp(Result result, Map<String, String> status)
    {
        this.result = null;
        this.status = null;
        this.result = result;
        this.status = status;
    }

    public String className()
    {
        return "FileCloud.FileCommitRsp";
    }

    public String fullClassName()
    {
        return "FileCloud.FileCommitRsp";
    }

    public void setResult(Result result)
    {
        this.result = result;
    }

    public Result getResult()
    {
        return result;
    }

    public void setStatus(Map<String, String> status)
    {
        this.status = status;
    }

    public Map<String, String> getStatus()
    {
        return status;
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(result, "result");
        _ds.display(status, "status");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(result, true);
        _ds.displaySimple(status, false);
    }

    public boolean equals(Object _o)
    {
        if(!(_o instanceof FileCommitRsp))
            return false;
        FileCommitRsp _t = (FileCommitRsp)_o;
        // Two responses are equal only when both results and both maps match under JceUtil.equals;
        // a non-FileCommitRsp argument, including null, gives false.
        return JceUtil.equals(result, _t.result) && JceUtil.equals(status, _t.status);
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
        _os.write(result, 1);
        if(status != null)
            _os.write(status, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        result = (Result)_is.read(resultTemplate, 1, true);
        // Fields are matched by tag. The result is required, while a missing tag 2 is tolerated,
        // mirroring the conditional write in writeTo.
        status = (Map)_is.read(statusTemplate, 2, false);
    }

    static Result resultTemplate;
    static Map<String, String> statusTemplate;
    public Result result;
    public Map<String, String> status;

    static 
    {
        resultTemplate = new Result();
        statusTemplate = new HashMap<>();
        statusTemplate.put("", "");
    }
}
