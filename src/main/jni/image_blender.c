/* oldkits/ImageBlender: a blend layer placed over a base, blended in one of 17 modes. */
#include "kits_common.h"

#include <math.h>
#include <pthread.h>
#include <stdlib.h>

#define F(name) JNICALL Java_com_garvenor_imageprocessingkit_oldkits_ImageBlender_##name

/*
 * One session shared by all instances and guarded by a mutex (UI and BlendRunnable).
 * The blend is placed on the base as BlendView shows it: scaled, rotated by -degree (BlendView
 * keeps the negated finger angle), centre at base centre + translate (base pixels). The
 * blend-alpha mask (255 at init) multiplies the blend's own alpha.
 * Scale is kept in 0.01..100 and translate within one base size, and the getters return the
 * values kept.
 */
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static Img base, blend;
static uint8_t *blend_alpha;
static float scale = 1, degree;
static int tx, ty, mode;

static uint32_t layer_pixel(int i) {
    return WITH_ALPHA(blend.p[i], CH(blend.p[i], 3) * blend_alpha[i] / 255);
}

static Place placement(void) {
    return place_make(blend.w, blend.h, base.w, base.h, scale, -degree, (float)tx, (float)ty);
}

JNIEXPORT void F(initBaseNative)(JNIEnv *env, jclass c, jobject img) {
    Img m = img_get(env, img);
    pthread_mutex_lock(&lock);
    img_free(&base);
    base = m;
    pthread_mutex_unlock(&lock);
}

/* The float is the blend's starting scale relative to the base (TJUtil.calculateRelativeScale). */
JNIEXPORT void F(initBlendNative)(JNIEnv *env, jclass c, jobject img, jfloat startScale) {
    Img m = img_get(env, img);
    pthread_mutex_lock(&lock);
    img_free(&blend);
    free(blend_alpha);
    blend = m;
    blend_alpha = malloc((size_t)m.w * m.h);
    for (int i = 0; i < m.w * m.h; i++) blend_alpha[i] = 255;
    scale = startScale > 0 ? fminf(startScale, 100) : 1;
    degree = 0;
    tx = ty = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(releaseParameterNative)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    img_free(&base);
    img_free(&blend);
    free(blend_alpha);
    blend_alpha = NULL;
    base.w = base.h = blend.w = blend.h = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(blenderScaleNative)(JNIEnv *env, jclass c, jfloat s) {
    pthread_mutex_lock(&lock);
    if (s > 0) scale = fminf(fmaxf(s, 0.01f), 100);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jfloat F(getBlenderScaleNative)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    float r = scale;
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT void F(blenderRotateNative)(JNIEnv *env, jclass c, jfloat deg) {
    pthread_mutex_lock(&lock);
    if (isfinite(deg)) degree = fmodf(deg, 360);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(blenderTranslateNative)(JNIEnv *env, jclass c, jint x, jint y) {
    pthread_mutex_lock(&lock);
    tx = base.p && abs(x) > base.w ? (x < 0 ? -base.w : base.w) : x;
    ty = base.p && abs(y) > base.h ? (y < 0 ? -base.h : base.h) : y;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jint F(getBlenderTranslateXNative)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    int r = tx;
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT jint F(getBlenderTranslateYNative)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    int r = ty;
    pthread_mutex_unlock(&lock);
    return r;
}

/* what: 0 = blended RGBA, 1 = RGB with A = 255, 2 = alpha image. Blend-sized: each blend pixel
 * is blended with the base under it. */
static jobject result(JNIEnv *env, int what) {
    pthread_mutex_lock(&lock);
    Img m = img_new(blend.w, blend.h);
    if (blend.p && base.p) {
        Place pl = placement();
        float bx, by;
        for (int y = 0; y < m.h; y++)
            for (int x = 0; x < m.w; x++) {
                int i = y * m.w + x;
                place_fwd(&pl, x, y, &bx, &by);
                uint32_t p = blend_pixel(mode, img_sample(&base, bx, by), layer_pixel(i));
                m.p[i] = what == 0 ? p : what == 1 ? p | 0xFF000000u : GREY(CH(p, 3));
            }
    }
    pthread_mutex_unlock(&lock);
    return img_ret(env, &m);
}

JNIEXPORT jobject F(getBlendResultImageNative)(JNIEnv *env, jclass c) {
    return result(env, 0);
}

JNIEXPORT jobject F(getBlendResultRGBImageNative)(JNIEnv *env, jclass c) {
    return result(env, 1);
}

JNIEXPORT jobject F(getBlendResultAplhaImageNative)(JNIEnv *env, jclass c) {
    return result(env, 2);
}

/* Base-sized preview layer: the placed blend blended with the base beneath, A = the blend's
 * alpha there, transparent where the blend does not reach. */
JNIEXPORT jobject F(getShowImageNative)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    Img m = img_new(base.w, base.h);
    if (blend.p && base.p) {
        Img layer = img_new(blend.w, blend.h);
        for (int i = 0; i < layer.w * layer.h; i++) layer.p[i] = layer_pixel(i);
        Place pl = placement();
        float fx, fy;
        for (int y = 0; y < m.h; y++)
            for (int x = 0; x < m.w; x++) {
                place_inv(&pl, x, y, &fx, &fy);
                uint32_t p = img_sample(&layer, fx, fy);
                if (p >> 24) m.p[y * m.w + x] = blend_pixel(mode, base.p[y * m.w + x], p);
            }
        img_free(&layer);
    }
    pthread_mutex_unlock(&lock);
    return img_ret(env, &m);
}

JNIEXPORT jobject F(getBlendAlphaImageNative)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    Img m = img_new(blend.w, blend.h);
    for (int i = 0; i < m.w * m.h; i++) m.p[i] = GREY(blend_alpha ? blend_alpha[i] : 0);
    pthread_mutex_unlock(&lock);
    return img_ret(env, &m);
}

/* The mask takes channel 0 of the given alpha image, resized to the blend. */
static void set_blend_alpha(JNIEnv *env, jobject img) {
    Img a = img_get(env, img);
    pthread_mutex_lock(&lock);
    if (blend_alpha) {
        Img r = img_resized(&a, blend.w, blend.h);
        for (int i = 0; i < r.w * r.h; i++) blend_alpha[i] = (uint8_t)CH(r.p[i], 0);
        img_free(&r);
    }
    pthread_mutex_unlock(&lock);
    img_free(&a);
}

JNIEXPORT void F(changingBlendAlphaNative)(JNIEnv *env, jclass c, jobject img) {
    set_blend_alpha(env, img);
}

JNIEXPORT void F(copyBlendAlpha)(JNIEnv *env, jclass c, jobject img) {
    set_blend_alpha(env, img);
}

/* Stateless: base resized to the blend, then blended; type = BlendView.setBlendMode's 0..16. */
JNIEXPORT jobject F(getHQBlend)(JNIEnv *env, jclass c, jobject baseImg, jobject blendImg, jint type) {
    Img m = img_get(env, blendImg);
    Img b = img_get_sized(env, baseImg, m.w, m.h);
    for (int i = 0; i < m.w * m.h; i++) m.p[i] = blend_pixel(type, b.p[i], m.p[i]);
    img_free(&b);
    return img_ret(env, &m);
}

static void set_mode(int m) {
    pthread_mutex_lock(&lock);
    mode = m;
    pthread_mutex_unlock(&lock);
}

#define MODE(name, code) \
    JNIEXPORT void F(name)(JNIEnv *env, jclass c) { set_mode(code); }
MODE(normalNative, 0)
MODE(darkenNative, 1)
MODE(lightenNative, 2)
MODE(mltiplyNative, 3)
MODE(colorBurnNative, 4)
MODE(linerBurnNative, 5)
MODE(screenNative, 6)
MODE(colorDodgeNative, 7)
MODE(linearDodgeNative, 8)
MODE(overlayNative, 9)
MODE(softLightNative, 10)
MODE(hardLightNative, 11)
MODE(vivdLightNative, 12)
MODE(linearLightNative, 13)
MODE(pinLightNative, 14)
MODE(differenceNative, 15)
MODE(exclusionNative, 16)
