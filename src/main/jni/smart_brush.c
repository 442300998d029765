/* kits/SmartBrush: a brush that paints fore and back marks and derives the alpha from them. */
#include "kits_common.h"

#include <pthread.h>
#include <stdlib.h>
#include <string.h>

#define F(name) JNICALL Java_com_garvenor_imageprocessingkit_kits_SmartBrush_##name

/*
 * One session guarded by a mutex. The marks hold the strokes since the last snapshot
 * (currentAlphaToLast); the alpha is the snapshot raised to the fore marks and lowered under the
 * back marks. Spreading the marks' labels to unmarked pixels would need a real matting
 * algorithm and is not done.
 */
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int radius = 20, paint_fore = 1;
static float intensity = 1;
static Img fore, back;
static uint8_t *alpha, *last, *fore_mark, *back_mark;

static void release(void) {
    img_free(&fore);
    img_free(&back);
    free(alpha);
    free(last);
    free(fore_mark);
    free(back_mark);
    alpha = last = fore_mark = back_mark = NULL;
}

static void derive_alpha(void) {
    for (int i = 0; i < fore.w * fore.h; i++) {
        int v = last[i] > fore_mark[i] ? last[i] : fore_mark[i];
        alpha[i] = (uint8_t)(v < 255 - back_mark[i] ? v : 255 - back_mark[i]);
    }
}

static jobject grey_of(JNIEnv *env, const uint8_t *a) {
    Img m = img_new(fore.w, fore.h);
    for (int i = 0; i < m.w * m.h; i++) m.p[i] = GREY(a ? a[i] : 0);
    return img_ret(env, &m);
}

/* fore = colour image, back = what the matte display shows under the cut, alpha = starting
 * alpha (channel 0), matte = starting fore marks (white strokes), brushPattern = radius. */
JNIEXPORT void F(initBrush)(JNIEnv *env, jclass c, jobject foreImg, jobject backImg, jobject alphaImg, jobject matteImg, jint brushPattern) {
    Img f = img_get(env, foreImg);
    Img b = img_get_sized(env, backImg, f.w, f.h);
    Img a = img_get_sized(env, alphaImg, f.w, f.h);
    Img m = img_get_sized(env, matteImg, f.w, f.h);
    pthread_mutex_lock(&lock);
    release();
    fore = f;
    back = b;
    last = img_channel(&a, 0);
    fore_mark = img_channel(&m, 0);
    back_mark = calloc((size_t)f.w * f.h, 1);
    alpha = malloc((size_t)f.w * f.h);
    derive_alpha();
    if (brushPattern > 0) radius = brushPattern;
    pthread_mutex_unlock(&lock);
    img_free(&a);
    img_free(&m);
}

/* The Java side sends (y, x). A stroke also clears the other mark under it. */
JNIEXPORT void F(paintingJNI)(JNIEnv *env, jclass c, jint row, jint col) {
    pthread_mutex_lock(&lock);
    if (alpha) {
        stamp_disc(paint_fore ? fore_mark : back_mark, fore.w, fore.h, col, row, radius, intensity, 1);
        stamp_disc(paint_fore ? back_mark : fore_mark, fore.w, fore.h, col, row, radius, 1, 0);
        derive_alpha();
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(radiusJNI)(JNIEnv *env, jclass c, jint r) {
    pthread_mutex_lock(&lock);
    radius = r;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(brushFlagJNI)(JNIEnv *env, jclass c, jboolean isForeground) {
    pthread_mutex_lock(&lock);
    paint_fore = isForeground ? 1 : 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(currentAlphaToLastJNI)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    if (alpha) {
        size_t n = (size_t)fore.w * fore.h;
        memcpy(last, alpha, n);
        memset(fore_mark, 0, n);
        memset(back_mark, 0, n);
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jobject F(currentAlphaImageJNI)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    jobject r = grey_of(env, alpha);
    pthread_mutex_unlock(&lock);
    return r;
}

/* Replaces the alpha and the snapshot, and clears the marks. */
JNIEXPORT void F(setCurrentAlphaImage)(JNIEnv *env, jclass c, jobject alphaImg) {
    Img a = img_get(env, alphaImg);
    pthread_mutex_lock(&lock);
    if (alpha) {
        Img r = img_resized(&a, fore.w, fore.h);
        for (int i = 0; i < r.w * r.h; i++) last[i] = (uint8_t)CH(r.p[i], 0);
        memset(fore_mark, 0, (size_t)r.w * r.h);
        memset(back_mark, 0, (size_t)r.w * r.h);
        derive_alpha();
        img_free(&r);
    }
    pthread_mutex_unlock(&lock);
    img_free(&a);
}

/* kind 0: fore over back by alpha (opaque); 1: fore with A = alpha; 2: red with A = 255 - alpha. */
static jobject compose(JNIEnv *env, int kind) {
    pthread_mutex_lock(&lock);
    Img m = img_new(fore.w, fore.h);
    if (alpha)
        for (int i = 0; i < m.w * m.h; i++)
            m.p[i] = kind == 0 ? mix(back.p[i] | 0xFF000000u, fore.p[i] | 0xFF000000u, alpha[i])
                   : kind == 1 ? WITH_ALPHA(fore.p[i], alpha[i])
                   : ARGB(255 - alpha[i], 255, 0, 0);
    pthread_mutex_unlock(&lock);
    return img_ret(env, &m);
}

JNIEXPORT jobject F(matteImageJNI)(JNIEnv *env, jclass c) {
    return compose(env, 0);
}

JNIEXPORT jobject F(retainImageJNI)(JNIEnv *env, jclass c) {
    return compose(env, 1);
}

JNIEXPORT jobject F(coverImageJNI)(JNIEnv *env, jclass c) {
    return compose(env, 2);
}

JNIEXPORT jobject F(foreMarkImageJNI)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    jobject r = grey_of(env, fore_mark);
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT jobject F(backMarkImageJNI)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    jobject r = grey_of(env, back_mark);
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT void F(setBrushIntensityJNI)(JNIEnv *env, jclass c, jfloat v) {
    pthread_mutex_lock(&lock);
    intensity = v;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jfloat F(getBrushIntensityJNI)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    float r = intensity;
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT void F(releaseParametersJNI)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    release();
    pthread_mutex_unlock(&lock);
}
