package com.qq.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands for the JCE codec's reader (not served): reads what JceOutputStream wrote. Fields are
 * looked for in tag order; fields of other tags are skipped, and a missing field gives back the
 * number passed in (null for anything else), or fails when it is required. Maps, lists and structs are
 * read after the sample they are passed: the map's one entry, the list's first element, the struct
 * whose class is made anew.
 */
public class JceInputStream {
    private final ByteBuffer in;

    public JceInputStream(byte[] data) {
        in = ByteBuffer.wrap(data);
    }

    public String readString(int tag, boolean required) {
        return (String) read((Object) null, tag, required);
    }

    public boolean read(boolean value, int tag, boolean required) {
        return read(value ? 1 : 0, tag, required) != 0;
    }

    public int read(int value, int tag, boolean required) {
        // A value encoded as a long and read here as an int is cut to its low 32 bits; the JCE
        // library's reader throws a type-mismatch error for it instead.
        return (int) read((long) value, tag, required);
    }

    public long read(long value, int tag, boolean required) {
        // Any decoded number, a float or double included, is accepted for an int or long field
        // here; the JCE library's reader throws a type-mismatch error for those types.
        return ((Number) read((Object) value, tag, required)).longValue();
    }

    public Object read(Object sample, int tag, boolean required) {
        int type = seek(tag);
        if (type >= 0) {
            return value(type, sample);
        }
        if (required) {
            // The JCE library throws its own JceDecodeException for a missing required field,
            // where this stub throws IllegalStateException.
            throw new IllegalStateException("JCE field " + tag + " is required but missing");
        }
        return sample instanceof Number ? sample : null;
    }

    private Object value(int type, Object sample) {
        switch (type) {
            case JceStruct.ZERO:
            case JceStruct.INT1:
            case JceStruct.INT2:
            case JceStruct.INT4:
            case JceStruct.INT8:
                long v = type == JceStruct.ZERO ? 0 : type == JceStruct.INT1 ? in.get()
                        : type == JceStruct.INT2 ? in.getShort() : type == JceStruct.INT4 ? in.getInt() : in.getLong();
                return sample instanceof Integer ? (Object) (int) v : sample instanceof Boolean ? (Object) (v != 0) : v;
            case JceStruct.FLOAT:
                return in.getFloat();
            case JceStruct.DOUBLE:
                return in.getDouble();
            case JceStruct.STRING1:
            case JceStruct.STRING4:
                byte[] bytes = new byte[type == JceStruct.STRING1 ? in.get() & 0xFF : in.getInt()];
                in.get(bytes);
                return new String(bytes, StandardCharsets.UTF_8);
            case JceStruct.SIMPLE_LIST:
                head();
                byte[] data = new byte[read(0, 0, true)];
                in.get(data);
                return data;
            case JceStruct.MAP:
                Map.Entry<?, ?> entry = ((Map<?, ?>) sample).entrySet().iterator().next();
                Map<Object, Object> map = new HashMap<>();
                for (int n = read(0, 0, true); n > 0; n--) {
                    map.put(read(entry.getKey(), 0, true), read(entry.getValue(), 1, true));
                }
                return map;
            case JceStruct.LIST:
                Object element = ((List<?>) sample).get(0);
                List<Object> list = new ArrayList<>();
                for (int n = read(0, 0, true); n > 0; n--) {
                    list.add(read(element, 0, true));
                }
                return list;
            case JceStruct.STRUCT_BEGIN:
                JceStruct struct;
                try {
                    struct = (JceStruct) sample.getClass().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                struct.readFrom(this);
                skipToStructEnd();
                return struct;
            default:
                throw new IllegalStateException("JCE type " + type + " is unknown");
        }
    }

    /** Moves to the field of this tag and gives its type, or -1 (moving nowhere) when it is absent. */
    private int seek(int tag) {
        while (in.hasRemaining()) {
            int start = in.position(), head = head(), type = head & 15;
            if (type == JceStruct.STRUCT_END || head >> 4 > tag) {
                in.position(start);
                break;
            }
            if (head >> 4 == tag) {
                return type;
            }
            skip(type);
        }
        return -1;
    }

    private int head() {
        int b = in.get() & 0xFF, tag = b >> 4;
        return (tag == 15 ? in.get() & 0xFF : tag) << 4 | b & 15;
    }

    private void skip(int type) {
        if (type == JceStruct.STRUCT_BEGIN) {
            skipToStructEnd();
        } else if (type == JceStruct.MAP || type == JceStruct.LIST) {
            for (int n = read(0, 0, true) * (type == JceStruct.MAP ? 2 : 1); n > 0; n--) {
                skip(head() & 15);
            }
        } else {
            value(type, null);
        }
    }

    private void skipToStructEnd() {
        for (int type; (type = head() & 15) != JceStruct.STRUCT_END; ) {
            skip(type);
        }
    }
}
