package com.qq.taf.jce;

import java.io.Serializable;

/**
 * Stands for the base struct of the JCE (TAF) codec of Tencent's cloud SDK (not served). A struct
 * writes its fields to a JceOutputStream and reads them back from a JceInputStream, each under its
 * tag. On the wire every field is a head, (tag << 4) | type (tags from 15 on take a second byte),
 * then its value; the types are the constants below.
 */
public abstract class JceStruct implements Serializable {
    static final int INT1 = 0, INT2 = 1, INT4 = 2, INT8 = 3, FLOAT = 4, DOUBLE = 5, STRING1 = 6,
            STRING4 = 7, MAP = 8, LIST = 9, STRUCT_BEGIN = 10, STRUCT_END = 11, ZERO = 12,
            SIMPLE_LIST = 13;

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    public void display(StringBuilder sb, int level) {
    }

    public void displaySimple(StringBuilder sb, int level) {
    }
}
