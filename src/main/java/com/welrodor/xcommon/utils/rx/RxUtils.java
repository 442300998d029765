package com.welrodor.xcommon.utils.rx;

import g.bg;
import g.i.h;

public class RxUtils {
    public RxUtils() {
    }

    public static <T> bg<T> applyIoMainSchedulers(bg.f_2<T> observer) {
        return bg.a(observer).d(h.e()).a(g.a.b.a_2.a());
    }
}
