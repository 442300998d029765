package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/**
 * Stands for the JCE codec's writer (not served): writes values under their tags into a byte
 * array. Numbers take the fewest bytes that hold them (none for zero), booleans are 0 or 1,
 * strings are UTF-8 with a 1- or 4-byte length, maps and lists start with their size under tag 0
 * (map keys under tag 0, values under tag 1, list elements under tag 0), byte arrays are a simple
 * list and structs are framed by STRUCT_BEGIN and STRUCT_END.
 */
public class JceOutputStream {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    public void write(Object value, int tag) {
        if (value instanceof String) {
            byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
            boolean small = bytes.length <= 255;
            head(small ? JceStruct.STRING1 : JceStruct.STRING4, tag);
            number(bytes.length, small ? 1 : 4);
            out.write(bytes, 0, bytes.length);
        } else if (value instanceof Boolean) {
            write((Boolean) value ? 1 : 0, tag);
        } else if (value instanceof Number) {
            long v = ((Number) value).longValue();
            int size = v == 0 ? 0 : v == (byte) v ? 1 : v == (short) v ? 2 : v == (int) v ? 4 : 8;
            head(size == 0 ? JceStruct.ZERO : size == 1 ? JceStruct.INT1 : size == 2 ? JceStruct.INT2
                    : size == 4 ? JceStruct.INT4 : JceStruct.INT8, tag);
            number(v, size);
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            head(JceStruct.SIMPLE_LIST, tag);
            head(JceStruct.INT1, 0);
            write(bytes.length, 0);
            out.write(bytes, 0, bytes.length);
        } else if (value instanceof Map) {
            head(JceStruct.MAP, tag);
            write(((Map<?, ?>) value).size(), 0);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                write(entry.getKey(), 0);
                write(entry.getValue(), 1);
            }
        } else if (value instanceof Collection) {
            head(JceStruct.LIST, tag);
            write(((Collection<?>) value).size(), 0);
            for (Object element : (Collection<?>) value) {
                write(element, 0);
            }
        } else if (value instanceof JceStruct) {
            head(JceStruct.STRUCT_BEGIN, tag);
            ((JceStruct) value).writeTo(this);
            head(JceStruct.STRUCT_END, 0);
        } else {
            throw new IllegalArgumentException("JCE cannot write " + value + " under tag " + tag);
        }
    }

    private void head(int type, int tag) {
        if (tag < 15) {
            out.write(tag << 4 | type);
        } else {
            out.write(0xF0 | type);
            out.write(tag);
        }
    }

    private void number(long value, int size) {
        for (int shift = 8 * (size - 1); shift >= 0; shift -= 8) {
            out.write((int) (value >> shift));
        }
    }
}
