/*
 * Checks that JCE structs survive a round trip: each is written to a JceOutputStream, its bytes
 * are read into a fresh empty instance, and the copy is compared with the original, including the
 * indented text that display produces.
 */
package filecloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class JceStructTest {
    /**
     * Fills and returns the empty instance passed in rather than making one, so the caller picks
     * the concrete class that readFrom decodes into.
     */
    private static <T extends JceStruct> T writeAndRead(JceStruct struct, T empty) {
        JceOutputStream out = new JceOutputStream();
        struct.writeTo(out);
        empty.readFrom(new JceInputStream(out.toByteArray()));
        return empty;
    }

    @Test
    public void aStructWrittenAndReadBackIsEqualAndDisplaysItsFields() {
        BucketVideoInfo video = new BucketVideoInfo(true, "http://127.0.0.1/notify",
                new ArrayList<>(Arrays.asList(1, 300, 70000)), false, new WaterMark());
        BucketInfo bucket = new BucketInfo("template-bucket", "", 1700000000123L, -5, 1, "",
                new ArrayList<>(Collections.singletonList("a.example")), new ArrayList<>(), "/template/",
                2, video, new HashMap<>(Collections.singletonMap("k", "v")), null,
                String.join("", Collections.nCopies(40, "source/")), "inner");

        BucketInfo read = writeAndRead(bucket, new BucketInfo());
        assertEquals(bucket, read);
        assertEquals(Arrays.asList(1, 300, 70000), read.videoInfo.videoFormats);
        assertEquals(null, read.blackrefers);

        StringBuilder shown = new StringBuilder();
        read.display(shown, 0);
        // The first three fields each take one "name: value" line at level 0, and an empty string
        // leaves nothing after the colon.
        assertTrue(shown.toString(), shown.toString().startsWith("name: template-bucket\nbiz_attr: \nctime: 1700000000123\n"));
        // A nested struct opens a brace and lists its own fields one tab deeper.
        assertTrue(shown.toString(), shown.toString().contains("video_info: {\n\tneed_notify: true\n"));
        // A map is shown as its size, then its entries one tab deeper inside braces.
        assertTrue(shown.toString(), shown.toString().contains("reserved_attrs: 1, {\n\tk: v\n}\n"));

        // assertArrayEquals compares the bytes one by one, since array equals only compares
        // identity.
        FileUploadReq upload = new FileUploadReq("session", 4096, new byte[]{1, -2, 3}, "sum", 0);
        assertArrayEquals(upload.data, writeAndRead(upload, new FileUploadReq()).data);
    }
}
