/*
 * Carries the reply to a cancel request: a Result struct under tag 1 and an optional map from
 * string keys to integer codes under tag 2. writeTo always emits the result, but it emits the map
 * only when the map is non-null. readFrom mirrors this by reading tag 2 as optional, so a reply
 * without a status map still decodes. Static templates supply the types the decoder needs.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class FileCancelRsp extends JceStruct
    implements Cloneable
{

    public FileCancelRsp()
    {
        result = null;
        status = null;
    }

    /**
     * The map is kept by reference, so the caller and this response share the same instance.
     */
    public FileCancelRsp(Result result, Map<String, Integer> status)
    {
        this.result = null;
        this.status = null;
        this.result = result;
        this.status = status;
    }

    public String className()
    {
        return "FileCloud.FileCancelRsp";
    }

    public String fullClassName()
    {
        return "FileCloud.FileCancelRsp";
    }

    public void setResult(Result result)
    {
        this.result = result;
    }

    public Result getResult()
    {
        return result;
    }

    public void setStatus(Map<String, Integer> status)
    {
        this.status = status;
    }

    public Map<String, Integer> getStatus()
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
        if(!(_o instanceof FileCancelRsp))
            return false;
        FileCancelRsp _t = (FileCancelRsp)_o;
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
        // A null map leaves tag 2 out of the encoding entirely; for example, a response that holds
        // only a Result encodes just tag 1.
        if(status != null)
            _os.write(status, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        result = (Result)_is.read(resultTemplate, 1, true);
        // Tag 2 is read as optional to match the conditional write, so a peer that omitted the map
        // does not cause a decode error.
        status = (Map)_is.read(statusTemplate, 2, false);
    }

    static Result resultTemplate;
    static Map<String, Integer> statusTemplate;
    public Result result;
    public Map<String, Integer> status;

    static 
    {
        resultTemplate = new Result();
        // The placeholder entry pairs an empty-string key with an Integer 0, which tells the
        // decoder the map's key and value types.
        statusTemplate = new HashMap<>();
        statusTemplate.put("", Integer.valueOf(0));
    }
}
