package com.qq.taf.jce;

import java.util.Collection;
import java.util.Map;

/**
 * Stands for the JCE codec's displayer (not served): appends a struct's fields to a StringBuilder,
 * either one "name: value" line each, indented by level tabs (structs, maps and lists nested one
 * level deeper), or on one line, values separated by "|".
 */
public class JceDisplayer {
    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    public void display(Object value, String name) {
        indent(level);
        if (name != null) {
            sb.append(name).append(": ");
        }
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        if (value instanceof JceStruct) {
            sb.append("{\n");
            ((JceStruct) value).display(sb, level + 1);
            indent(level);
            sb.append("}\n");
        } else if (value instanceof Map) {
            sb.append(((Map<?, ?>) value).size()).append(", {\n");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                inner.display(entry.getValue(), String.valueOf(entry.getKey()));
            }
            indent(level);
            sb.append("}\n");
        } else if (value instanceof Collection) {
            sb.append(((Collection<?>) value).size()).append(", [\n");
            for (Object element : (Collection<?>) value) {
                inner.display(element, null);
            }
            indent(level);
            sb.append("]\n");
        } else {
            simple(value);
            sb.append('\n');
        }
    }

    public void displaySimple(Object value, boolean hasNext) {
        simple(value);
        if (hasNext) {
            sb.append('|');
        }
    }

    private void simple(Object value) {
        if (value instanceof JceStruct) {
            sb.append('{');
            ((JceStruct) value).displaySimple(sb, level + 1);
            sb.append('}');
        } else if (value instanceof Map) {
            sb.append('{');
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                simple(entry.getKey());
                sb.append('=');
                simple(entry.getValue());
                sb.append(',');
            }
            sb.append('}');
        } else if (value instanceof Collection) {
            sb.append('[');
            for (Object element : (Collection<?>) value) {
                simple(element);
                sb.append(',');
            }
            sb.append(']');
        } else if (value instanceof byte[]) {
            for (byte b : (byte[]) value) {
                sb.append(String.format("%02x", b));
            }
        } else {
            sb.append(value);
        }
    }

    private void indent(int tabs) {
        for (int i = 0; i < tabs; i++) {
            sb.append('\t');
        }
    }
}
