#include "kits_common.h"

#include <math.h>
#include <stdlib.h>
#include <string.h>

Img img_new(int w, int h) {
    Img m;
    m.w = w < 1 ? 1 : w;
    m.h = h < 1 ? 1 : h;
    m.p = calloc((size_t)m.w * m.h, sizeof(uint32_t));
    return m;
}

void img_free(Img *m) {
    free(m->p);
    m->p = NULL;
}

static void read_ints(JNIEnv *env, jintArray a, uint32_t *dst, int n) {
    int len = a ? (*env)->GetArrayLength(env, a) : 0;
    if (len > n) len = n;
    if (len > 0) (*env)->GetIntArrayRegion(env, a, 0, len, (jint *)dst);
}

Img img_get(JNIEnv *env, jobject pkg) {
    if (!pkg) return img_new(1, 1);
    jclass cls = (*env)->GetObjectClass(env, pkg);
    int w = (*env)->GetIntField(env, pkg, (*env)->GetFieldID(env, cls, "mWidth", "I"));
    int h = (*env)->GetIntField(env, pkg, (*env)->GetFieldID(env, cls, "mHeight", "I"));
    jintArray data = (*env)->GetObjectField(env, pkg, (*env)->GetFieldID(env, cls, "mData", "[I"));
    Img m = img_new(w, h);
    if (w > 0 && h > 0) read_ints(env, data, m.p, w * h);
    (*env)->DeleteLocalRef(env, data);
    (*env)->DeleteLocalRef(env, cls);
    return m;
}

Img img_get_sized(JNIEnv *env, jobject pkg, int w, int h) {
    Img m = img_get(env, pkg);
    if (m.w == w && m.h == h) return m;
    Img r = img_resized(&m, w, h);
    img_free(&m);
    return r;
}

jobject img_ret(JNIEnv *env, Img *m) {
    jclass cls = (*env)->FindClass(env, KIT_CLASS("util/ImagePackage"));
    jobject obj = cls ? (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(II)V"), m->w, m->h) : NULL;
    if (obj) {
        jintArray data = (*env)->GetObjectField(env, obj, (*env)->GetFieldID(env, cls, "mData", "[I"));
        (*env)->SetIntArrayRegion(env, data, 0, m->w * m->h, (const jint *)m->p);
        (*env)->DeleteLocalRef(env, data);
    }
    img_free(m);
    return obj;
}

Img arr_get(JNIEnv *env, jintArray a, int w, int h) {
    Img m = img_new(w, h);
    if (w > 0 && h > 0) read_ints(env, a, m.p, w * h);
    return m;
}

jintArray arr_ret(JNIEnv *env, Img *m) {
    jintArray a = (*env)->NewIntArray(env, m->w * m->h);
    if (a) (*env)->SetIntArrayRegion(env, a, 0, m->w * m->h, (const jint *)m->p);
    img_free(m);
    return a;
}

uint32_t img_sample(const Img *m, float x, float y) {
    if (!(x >= -0.5f && y >= -0.5f && x <= m->w - 0.5f && y <= m->h - 0.5f)) return 0;
    x = fminf(fmaxf(x, 0), m->w - 1);
    y = fminf(fmaxf(y, 0), m->h - 1);
    int x0 = (int)x, y0 = (int)y;
    int x1 = x0 + 1 < m->w ? x0 + 1 : x0, y1 = y0 + 1 < m->h ? y0 + 1 : y0;
    float fx = x - x0, fy = y - y0;
    uint32_t q[4] = {m->p[y0 * m->w + x0], m->p[y0 * m->w + x1], m->p[y1 * m->w + x0], m->p[y1 * m->w + x1]};
    float wt[4] = {(1 - fx) * (1 - fy), fx * (1 - fy), (1 - fx) * fy, fx * fy};
    float a = 0, c[3] = {0, 0, 0}, wsum = 0;
    for (int i = 0; i < 4; i++) {
        float wa = wt[i] * CH(q[i], 3);
        a += wa;
        for (int k = 0; k < 3; k++) c[k] += wa * CH(q[i], k);
    }
    if (a <= 0) {
        /* fully transparent neighbourhood: keep the plain colour average */
        for (int i = 0; i < 4; i++)
            for (int k = 0; k < 3; k++) c[k] += wt[i] * CH(q[i], k);
        wsum = 1;
    } else {
        wsum = a;
    }
    return ARGB((int)(a + 0.5f), (int)(c[2] / wsum + 0.5f), (int)(c[1] / wsum + 0.5f), (int)(c[0] / wsum + 0.5f));
}

Img img_resized(const Img *m, int w, int h) {
    Img r = img_new(w, h);
    if (r.w == m->w && r.h == m->h) {
        memcpy(r.p, m->p, (size_t)r.w * r.h * sizeof(uint32_t));
        return r;
    }
    float sx = (float)m->w / r.w, sy = (float)m->h / r.h;
    for (int y = 0; y < r.h; y++)
        for (int x = 0; x < r.w; x++)
            r.p[y * r.w + x] = img_sample(m, (x + 0.5f) * sx - 0.5f, (y + 0.5f) * sy - 0.5f);
    return r;
}

uint32_t mix(uint32_t a, uint32_t b, int t) {
    uint32_t r = 0;
    for (int k = 0; k < 4; k++) {
        int ca = CH(a, k), cb = CH(b, k);
        r |= (uint32_t)(ca + ((cb - ca) * t + (cb > ca ? 127 : -127)) / 255) << (8 * k);
    }
    return r;
}

int luma(uint32_t p) {
    return (int)(0.299f * CH(p, 2) + 0.587f * CH(p, 1) + 0.114f * CH(p, 0) + 0.5f);
}

void mosaic_fill(Img *m) {
    for (int y = 0; y < m->h; y++)
        for (int x = 0; x < m->w; x++)
            m->p[y * m->w + x] = ((x / 16 + y / 16) & 1) ? 0xFFCCCCCCu : 0xFFFFFFFFu;
}

uint8_t *img_channel(const Img *m, int k) {
    uint8_t *a = malloc((size_t)m->w * m->h);
    for (int i = 0; i < m->w * m->h; i++) a[i] = (uint8_t)CH(m->p[i], k);
    return a;
}

Place place_make(int fw, int fh, int bw, int bh, float scale, float deg, float tx, float ty) {
    Place pl;
    float rad = deg * (float)M_PI / 180.0f;
    pl.c = cosf(rad);
    pl.s = sinf(rad);
    pl.scale = scale > 0 ? scale : 1;
    pl.fcx = fw / 2.0f;
    pl.fcy = fh / 2.0f;
    pl.bcx = (float)(bw / 2); /* integer half, as TJUtil.redrawForeImageOnBackImage */
    pl.bcy = (float)(bh / 2);
    pl.tx = tx;
    pl.ty = ty;
    return pl;
}

void place_fwd(const Place *pl, int x, int y, float *bx, float *by) {
    float u = (x + 0.5f - pl->fcx) * pl->scale, v = (y + 0.5f - pl->fcy) * pl->scale;
    *bx = u * pl->c - v * pl->s + pl->bcx + pl->tx - 0.5f;
    *by = u * pl->s + v * pl->c + pl->bcy + pl->ty - 0.5f;
}

void place_inv(const Place *pl, int x, int y, float *fx, float *fy) {
    float u = x + 0.5f - pl->bcx - pl->tx, v = y + 0.5f - pl->bcy - pl->ty;
    *fx = (u * pl->c + v * pl->s) / pl->scale + pl->fcx - 0.5f;
    *fy = (-u * pl->s + v * pl->c) / pl->scale + pl->fcy - 0.5f;
}

/* Standard separable blend of base a with blend b, both in 0..1. */
static float blend_channel(int mode, float a, float b) {
    switch (mode) {
    case 1: return fminf(a, b);
    case 2: return fmaxf(a, b);
    case 3: return a * b;
    case 4: return b <= 0 ? (a >= 1 ? 1 : 0) : 1 - fminf(1, (1 - a) / b);
    case 5: return fmaxf(0, a + b - 1);
    case 6: return a + b - a * b;
    case 7: return b >= 1 ? (a <= 0 ? 0 : 1) : fminf(1, a / (1 - b));
    case 8: return fminf(1, a + b);
    case 9: return blend_channel(11, b, a);
    case 10: {
        float d = a <= 0.25f ? ((16 * a - 12) * a + 4) * a : sqrtf(a);
        return b <= 0.5f ? a - (1 - 2 * b) * a * (1 - a) : a + (2 * b - 1) * (d - a);
    }
    case 11: return b <= 0.5f ? 2 * a * b : 1 - 2 * (1 - a) * (1 - b);
    case 12: return b <= 0.5f ? blend_channel(4, a, 2 * b) : blend_channel(7, a, 2 * b - 1);
    case 13: return fminf(1, fmaxf(0, a + 2 * b - 1));
    case 14: return b <= 0.5f ? fminf(a, 2 * b) : fmaxf(a, 2 * b - 1);
    case 15: return fabsf(a - b);
    case 16: return a + b - 2 * a * b;
    default: return b;
    }
}

uint32_t blend_pixel(int mode, uint32_t base, uint32_t blend) {
    float ab = CH(base, 3) / 255.0f;
    uint32_t r = blend & 0xFF000000u;
    for (int k = 0; k < 3; k++) {
        float a = CH(base, k) / 255.0f, b = CH(blend, k) / 255.0f;
        float v = b + (blend_channel(mode, a, b) - b) * ab;
        r |= (uint32_t)(fminf(fmaxf(v, 0), 1) * 255 + 0.5f) << (8 * k);
    }
    return r;
}

void stamp_disc(uint8_t *a, int w, int h, int cx, int cy, int r, float strength, int raise) {
    if (!a) return;
    if (r < 1) r = 1;
    strength = fminf(fmaxf(strength, 0), 1);
    for (int y = cy - r < 0 ? 0 : cy - r; y <= cy + r && y < h; y++)
        for (int x = cx - r < 0 ? 0 : cx - r; x <= cx + r && x < w; x++) {
            float e = r + 0.5f - sqrtf((float)((x - cx) * (x - cx) + (y - cy) * (y - cy)));
            if (e <= 0) continue;
            int v = (int)(255 * strength * fminf(e, 1) + 0.5f);
            uint8_t *q = &a[y * w + x];
            if (raise) {
                if (*q < v) *q = (uint8_t)v;
            } else if (*q > 255 - v) {
                *q = (uint8_t)(255 - v);
            }
        }
}
