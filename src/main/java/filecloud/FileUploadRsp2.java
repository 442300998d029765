/*
 * Carries upload response values (url, fileId, previewUrl, sourceUrl, innerSourceUrl and a map of
 * custom headers) as a JCE struct with tags 1 to 6, reported as FileCloud.stFileUploadRsp. Every
 * tag is optional: writeTo skips any null field and readFrom reads all six tags as optional, so a
 * response with only some fields set still decodes. display and displaySimple render the same
 * fields as text, and equals compares all six.
 */
package filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class FileUploadRsp2 extends JceStruct implements Cloneable {
	/**
	 * Holds one entry mapping an empty-string key to an empty-string value, so the reader can take
	 * the map's key and value types from it when decoding tag 6. It is shared by every instance
	 * and should keep that entry.
	 */
	static Map<String, String> DEFAULT_HEADERS = new HashMap<String, String>();

	static {
		DEFAULT_HEADERS.put("", "");
	}

	public String url;
	public String fileId;
	public String previewUrl;
	public String sourceUrl;
	public String innerSourceUrl;
	public Map<String, String> customHeaders;

	/**
	 * Strings start empty but customHeaders starts null, so a new instance writes tags 1 to 5 and
	 * leaves tag 6 out.
	 */
	public FileUploadRsp2() {
		url = "";
		fileId = "";
		previewUrl = "";
		sourceUrl = "";
		innerSourceUrl = "";
		customHeaders = null;
	}

	public FileUploadRsp2(String url, String fileId, String previewUrl,	String sourceUrl, String innerSourceUrl, Map<String, String> customHeaders) {
		this.url = "";
		this.fileId = "";
		this.previewUrl = "";
		this.sourceUrl = "";
		this.innerSourceUrl = "";
		this.customHeaders = null;
		this.url = url;
		this.fileId = fileId;
		this.previewUrl = previewUrl;
		this.sourceUrl = sourceUrl;
		this.innerSourceUrl = innerSourceUrl;
		this.customHeaders = customHeaders;
	}

	public String getClassName() {
		return "FileCloud.stFileUploadRsp";
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setCustomHeaders(Map<String, String> customHeaders) {
		this.customHeaders = customHeaders;
	}

	public String getFullClassName() {
		return "FileCloud.stFileUploadRsp";
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getUrl() {
		return url;
	}

	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

	public String getFileId() {
		return fileId;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public String getPreviewUrl() {
		return previewUrl;
	}

	public void setInnerSourceUrl(String innerSourceUrl) {
		this.innerSourceUrl = innerSourceUrl;
	}

	/**
	 * Shallow copy: the clone shares the same customHeaders map, so putting an entry into it
	 * through one instance changes what the other sees.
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

	public String getSourceUrl() {
		return sourceUrl;
	}

	/**
	 * Labels use names such as fileid and preview_url rather than the Java field names.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.display(url, "url");
		_os.display(fileId, "fileid");
		_os.display(previewUrl, "preview_url");
		_os.display(sourceUrl, "source_url");
		_os.display(innerSourceUrl, "inner_source_url");
		_os.display(customHeaders, "custom_headers");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.displaySimple(url, true);
		_os.displaySimple(fileId, true);
		_os.displaySimple(previewUrl, true);
		_os.displaySimple(sourceUrl, true);
		_os.displaySimple(innerSourceUrl, true);
		_os.displaySimple(customHeaders, false);
	}

	public String getInnerSourceUrl() {
		return innerSourceUrl;
	}

	public boolean equals(Object obj) {
		boolean bFlag = false;
		if (obj != null) {
			FileUploadRsp2 other = (FileUploadRsp2) obj;
			bFlag = (JceUtil.equals(url, other.url))
					&& (JceUtil.equals(fileId, other.fileId))
					&& (JceUtil.equals(previewUrl, other.previewUrl))
					&& (JceUtil.equals(sourceUrl, other.sourceUrl))
					&& (JceUtil.equals(innerSourceUrl, other.innerSourceUrl))
					&& (JceUtil.equals(customHeaders, other.customHeaders));
		}
		return bFlag;
	}

	public Map<String, String> getCustomHeaders() {
		return customHeaders;
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * All six tags are optional, so fields missing from the stream do not stop decoding; the map
	 * at tag 6 is decoded with DEFAULT_HEADERS as its template and cast to a raw Map.
	 */
	public void readFrom(JceInputStream _is) {
		url = _is.readString(1, false);
		fileId = _is.readString(2, false);
		previewUrl = _is.readString(3, false);
		sourceUrl = _is.readString(4, false);
		innerSourceUrl = _is.readString(5, false);

		customHeaders = (Map) _is.read(DEFAULT_HEADERS, 6, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (null != url) {
			_os.write(url, 1);
		}
		if (null != fileId) {
			_os.write(fileId, 2);
		}
		if (null != previewUrl) {
			_os.write(previewUrl, 3);
		}
		if (null != sourceUrl) {
			_os.write(sourceUrl, 4);
		}
		if (null != innerSourceUrl) {
			_os.write(innerSourceUrl, 5);
		}

		if (null != customHeaders) {
			_os.write(customHeaders, 6);
		}
	}
}
