/* kits/GarveNorMatEngine: scribble matting, cancel hooks and the display helpers. */
#include "kits_common.h"

#include <stdatomic.h>

#define F(name) JNICALL Java_com_garvenor_imageprocessingkit_kits_GarveNorMatEngine_##name

/*
 * Stand-in for the two matting algorithms (ZImgMatFirst, ZImgMatSecond), which need a real
 * matting model: alpha is 255 under the white fore scribbles (cf), 0 under the white back
 * scribbles (cb), and every other pixel takes the label of the nearer mean scribble colour (RGB);
 * the result is intersected with the cut-out's own alpha. Both entries run this same labelling,
 * each with its own cancel flag, which is polled once a row; a cancelled run returns what it has.
 */
static atomic_int cancelled[2];

static jobject scribble_mat(JNIEnv *env, jobject co, jobject cb, jobject cf, int which) {
    atomic_store(&cancelled[which], 0);
    Img o = img_get(env, co);
    Img b = img_get_sized(env, cb, o.w, o.h);
    Img f = img_get_sized(env, cf, o.w, o.h);
    Img m = img_new(o.w, o.h);
    int n = o.w * o.h;
    double sum[2][3] = {{0}}, cnt[2] = {0};
    for (int i = 0; i < n; i++) {
        int lab = CH(f.p[i], 0) > 127 ? 0 : CH(b.p[i], 0) > 127 ? 1 : -1;
        if (lab < 0) continue;
        cnt[lab]++;
        for (int k = 0; k < 3; k++) sum[lab][k] += CH(o.p[i], k);
    }
    for (int l = 0; l < 2; l++)
        for (int k = 0; k < 3; k++) sum[l][k] /= cnt[l] > 0 ? cnt[l] : 1;
    for (int y = 0; y < o.h && !atomic_load(&cancelled[which]); y++)
        for (int x = 0; x < o.w; x++) {
            int i = y * o.w + x, v;
            if (CH(f.p[i], 0) > 127) v = 255;
            else if (CH(b.p[i], 0) > 127 || cnt[0] == 0) v = 0;
            else if (cnt[1] == 0) v = 255;
            else {
                double d[2] = {0, 0};
                for (int l = 0; l < 2; l++)
                    for (int k = 0; k < 3; k++) d[l] += (CH(o.p[i], k) - sum[l][k]) * (CH(o.p[i], k) - sum[l][k]);
                v = d[0] <= d[1] ? 255 : 0;
            }
            if ((int)CH(o.p[i], 3) < v) v = CH(o.p[i], 3);
            m.p[i] = GREY(v);
        }
    img_free(&o);
    img_free(&b);
    img_free(&f);
    return img_ret(env, &m);
}

JNIEXPORT jobject F(ZImgMatFirst)(JNIEnv *env, jclass c, jobject co, jobject cb, jobject cf, jstring tmp) {
    return scribble_mat(env, co, cb, cf, 0);
}

JNIEXPORT jobject F(ZImgMatSecond)(JNIEnv *env, jclass c, jobject co, jobject cb, jobject cf, jstring tmp) {
    return scribble_mat(env, co, cb, cf, 1);
}

JNIEXPORT jint F(changeStaFirStMat)(JNIEnv *env, jclass c) {
    atomic_store(&cancelled[0], 1);
    return 0;
}

JNIEXPORT jint F(chageeStaSceOrMat)(JNIEnv *env, jclass c) {
    atomic_store(&cancelled[1], 1);
    return 0;
}

/* The "red image": red where the alpha removes, A = 255 - v. */
JNIEXPORT jobject F(imgMatGetShow)(JNIEnv *env, jclass c, jobject alpha) {
    Img m = img_get(env, alpha);
    for (int i = 0; i < m.w * m.h; i++) m.p[i] = ARGB(255 - CH(m.p[i], 0), 255, 0, 0);
    return img_ret(env, &m);
}

/* The cut-out with A = alpha, composited over the checkerboard. */
JNIEXPORT jobject F(imgMatMosaic)(JNIEnv *env, jclass c, jobject cutout, jobject alpha) {
    Img m = img_get(env, cutout);
    Img a = img_get_sized(env, alpha, m.w, m.h);
    Img bg = img_new(m.w, m.h);
    mosaic_fill(&bg);
    for (int i = 0; i < m.w * m.h; i++) m.p[i] = mix(bg.p[i], m.p[i] | 0xFF000000u, CH(a.p[i], 0));
    img_free(&a);
    img_free(&bg);
    return img_ret(env, &m);
}

JNIEXPORT jobject F(imgMatPNG)(JNIEnv *env, jclass c, jobject co, jobject alpha) {
    Img m = img_get(env, co);
    Img a = img_get_sized(env, alpha, m.w, m.h);
    for (int i = 0; i < m.w * m.h; i++) m.p[i] = WITH_ALPHA(m.p[i], CH(a.p[i], 0));
    img_free(&a);
    return img_ret(env, &m);
}

JNIEXPORT jobject F(resizeImageMat)(JNIEnv *env, jclass c, jobject src, jint w, jint h) {
    Img m = img_get_sized(env, src, w, h);
    return img_ret(env, &m);
}
