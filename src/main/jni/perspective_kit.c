/* kits/PerspectiveKit: a homography taking the whole image onto a quad. */
#include "kits_common.h"

#include <pthread.h>

#define F(name) JNICALL Java_com_garvenor_imageprocessingkit_kits_PerspectiveKit_##name

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static Img stored;

/* Each corner arrives as the inward offset from its own image corner, in fractions of w and h. */
static void corner(JNIEnv *env, jobject pt, int right, int bottom, int w, int h, float *q) {
    float x = 0, y = 0;
    if (pt) {
        jclass cls = (*env)->GetObjectClass(env, pt);
        x = (*env)->GetFloatField(env, pt, (*env)->GetFieldID(env, cls, "x", "F"));
        y = (*env)->GetFloatField(env, pt, (*env)->GetFieldID(env, cls, "y", "F"));
        (*env)->DeleteLocalRef(env, cls);
    }
    q[0] = right ? w - x * w : x * w;
    q[1] = bottom ? h - y * h : y * h;
}

/*
 * Output has the source's size: the source rectangle is mapped onto the quad q = TL, TR, BR, BL
 * (x,y pairs, pixel-edge coordinates), sampled bilinearly, transparent outside the quad.
 */
static Img warp(const Img *s, const float *q) {
    Img m = img_new(s->w, s->h);
    /* unit square to quad (Heckbert), H = [a b c; d e f; g h 1] */
    double x0 = q[0], y0 = q[1], x1 = q[2], y1 = q[3], x2 = q[4], y2 = q[5], x3 = q[6], y3 = q[7];
    double sx = x0 - x1 + x2 - x3, sy = y0 - y1 + y2 - y3, g = 0, hh = 0;
    double det = (x1 - x2) * (y3 - y2) - (x3 - x2) * (y1 - y2);
    if ((sx != 0 || sy != 0) && det != 0) {
        g = (sx * (y3 - y2) - (x3 - x2) * sy) / det;
        hh = ((x1 - x2) * sy - sx * (y1 - y2)) / det;
    }
    double a = x1 - x0 + g * x1, b = x3 - x0 + hh * x3, c = x0;
    double d = y1 - y0 + g * y1, e = y3 - y0 + hh * y3, f = y0;
    /* adjugate of H, enough for the inverse up to scale */
    double A[9] = {e - f * hh, c * hh - b, b * f - c * e,
                   f * g - d, a - c * g, c * d - a * f,
                   d * hh - e * g, b * g - a * hh, a * e - b * d};
    double sgn = a * e - b * d + b * f * g + c * d * hh - c * e * g - a * f * hh < 0 ? -1 : 1;
    for (int y = 0; y < m.h; y++)
        for (int x = 0; x < m.w; x++) {
            double X = x + 0.5, Y = y + 0.5;
            double u = A[0] * X + A[1] * Y + A[2], v = A[3] * X + A[4] * Y + A[5], t = A[6] * X + A[7] * Y + A[8];
            if (t * sgn <= 0) continue;
            m.p[y * m.w + x] = img_sample(s, (float)(u / t * s->w - 0.5), (float)(v / t * s->h - 0.5));
        }
    return m;
}

JNIEXPORT void F(jniInitKit)(JNIEnv *env, jclass c, jobject image) {
    Img m = img_get(env, image);
    pthread_mutex_lock(&lock);
    img_free(&stored);
    stored = m;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(jniReleaseKit)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    img_free(&stored);
    stored.w = stored.h = 0;
    pthread_mutex_unlock(&lock);
}

/* Arguments in the declared order: TL, TR, RB, LB. */
JNIEXPORT jobject F(jinPerspectiveDrawingWithCorners)(JNIEnv *env, jclass c, jobject lt, jobject rt, jobject rb, jobject lb) {
    Img m;
    pthread_mutex_lock(&lock);
    if (stored.p) {
        float q[8];
        corner(env, lt, 0, 0, stored.w, stored.h, q);
        corner(env, rt, 1, 0, stored.w, stored.h, q + 2);
        corner(env, rb, 1, 1, stored.w, stored.h, q + 4);
        corner(env, lb, 0, 1, stored.w, stored.h, q + 6);
        m = warp(&stored, q);
    } else {
        m = img_new(1, 1);
    }
    pthread_mutex_unlock(&lock);
    return img_ret(env, &m);
}

/* The only caller (PerspectiveActivity.applyPerspective) passes TL, TR, BL, BR, so arguments 3
 * and 4 are read as bottom-left and bottom-right. */
JNIEXPORT jobject F(jniPerspectiveOnce)(JNIEnv *env, jclass c, jobject image, jobject lt, jobject rt, jobject bl, jobject br) {
    Img s = img_get(env, image);
    float q[8];
    corner(env, lt, 0, 0, s.w, s.h, q);
    corner(env, rt, 1, 0, s.w, s.h, q + 2);
    corner(env, br, 1, 1, s.w, s.h, q + 4);
    corner(env, bl, 0, 1, s.w, s.h, q + 6);
    Img m = warp(&s, q);
    img_free(&s);
    return img_ret(env, &m);
}
