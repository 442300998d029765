/*
 * Carries eight environment fields (source, refer, qua, device, net, operators, sdkVersion,
 * osVersion) as a JCE struct that writeTo encodes and readFrom decodes under numeric tags 1 to 8.
 * The tag numbers and required flags in readFrom mirror the null checks in writeTo, so the two
 * methods must change together. display and displaySimple render the same fields as text, and
 * equals compares all eight.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class EnvironmentInfo extends JceStruct implements Cloneable {

    static int initCountA = 0;
    static int initCountB = 0;
    public int source;
    public String refer;
    public String qua;
    public String device;
    public int net;
    public String operators;
    public String sdkVersion;
    public String osVersion;

    /**
     * Starts every string as empty rather than null, so writeTo, which writes tags 1 to 6 without
     * a null check, can encode a freshly built instance.
     */
    public EnvironmentInfo() {
        this.source = 0;
        this.refer = "";
        this.qua = "";
        this.device = "";
        this.net = 0;
        this.operators = "";
        this.sdkVersion = "";
        this.osVersion = "";
    }

    /**
     * Fields are first reset to defaults and then overwritten with the arguments, so a null
     * argument is stored as null, not as an empty string.
     */
    public EnvironmentInfo(int source, String refer, String qua, String device, int net, String operators, String sdkVersion, String osVersion) {
        this.source = 0;
        this.refer = "";
        this.qua = "";
        this.device = "";
        this.net = 0;
        this.operators = "";
        this.sdkVersion = "";
        this.osVersion = "";
        this.source = source;
        this.refer = refer;
        this.qua = qua;
        this.device = device;
        this.net = net;
        this.operators = operators;
        this.sdkVersion = sdkVersion;
        this.osVersion = osVersion;
    }

    /**
     * Reports FileCloud.stEnvironment rather than the Java class name; getFullClassName returns
     * the same string.
     */
    public String getClassName() {
        return "FileCloud.stEnvironment";
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public String getFullClassName() {
        return "FileCloud.stEnvironment";
    }

    public void setNet(int net) {
        this.net = net;
    }

    public void setQua(String qua) {
        this.qua = qua;
    }

    public int getSource() {
        return source;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * Object.clone makes a shallow copy; every field here is a primitive or an immutable string,
     * so the copy shares nothing that can change. The catch is not expected to run because the
     * class implements Cloneable.
     */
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

    public String getRefer() {
        return refer;
    }

    public void setOperators(String operators) {
        this.operators = operators;
    }

    /**
     * Writes each field with a label at the given indentation level, in tag order; sdkVersion and
     * osVersion are labelled sdk_version and os_version.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(source, "source");
        _os.display(refer, "refer");
        _os.display(qua, "qua");
        _os.display(device, "device");
        _os.display(net, "net");
        _os.display(operators, "operators");
        _os.display(sdkVersion, "sdk_version");
        _os.display(osVersion, "os_version");
    }

    /**
     * Writes values only, in tag order; true appends a separator after each value and the final
     * false leaves none after osVersion.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.displaySimple(source, true);
        _os.displaySimple(refer, true);
        _os.displaySimple(qua, true);
        _os.displaySimple(device, true);
        _os.displaySimple(net, true);
        _os.displaySimple(operators, true);
        _os.displaySimple(sdkVersion, true);
        _os.displaySimple(osVersion, false);
    }

    public String getQua() {
        return qua;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * Returns false for null; any other argument is cast to EnvironmentInfo and compared field by
     * field with JceUtil.equals, so instances agreeing on all eight fields are equal.
     */
    public boolean equals(Object obj) {
        boolean bFlag = false;
        if (obj != null) {
            EnvironmentInfo other = (EnvironmentInfo) obj;
            bFlag = (JceUtil.equals(source, other.source)) && (JceUtil.equals(refer, other.refer)) && (JceUtil.equals(qua, other.qua)) && (JceUtil.equals(device, other.device)) && (JceUtil.equals(net, other.net)) && (JceUtil.equals(operators, other.operators)) && (JceUtil.equals(sdkVersion, other.sdkVersion)) && (JceUtil.equals(osVersion, other.osVersion));
        }
        return bFlag;
    }

    public String getDevice() {
        return device;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public int getNet() {
        return net;
    }

    public String getOperators() {
        return operators;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    /**
     * Tags 1 to 6 are required and tags 7 and 8 are optional, matching writeTo, which always emits
     * 1 to 6 and skips 7 or 8 when null; a stream that lacks tag 7 or 8 therefore still decodes.
     */
    public void readFrom(JceInputStream _is) {
        source = _is.read(source, 1, true);
        refer = _is.readString(2, true);
        qua = _is.readString(3, true);
        device = _is.readString(4, true);
        net = _is.read(net, 5, true);
        operators = _is.readString(6, true);
        sdkVersion = _is.readString(7, false);
        osVersion = _is.readString(8, false);
    }

    /**
     * Tag numbers and order must stay identical to readFrom; tags 1 to 6 have no null check, so
     * those fields need non-null values before writing.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(source, 1);
        _os.write(refer, 2);
        _os.write(qua, 3);
        _os.write(device, 4);
        _os.write(net, 5);
        _os.write(operators, 6);
        // A null sdkVersion is left out of the stream rather than written, and readFrom accepts
        // the missing tag because it reads tag 7 as optional.
        if (null != sdkVersion) {
            _os.write(sdkVersion, 7);
        }
        if (null != osVersion) {
            _os.write(osVersion, 8);
        }
    }
}
