/* kits/MagicBrush: the brush session of the magic-brush screens. */
#include "kits_common.h"

#include <pthread.h>
#include <stdlib.h>

#define F(name) JNICALL Java_com_garvenor_imageprocessingkit_kits_MagicBrush_##name

/*
 * One session guarded by a mutex (paint thread, UI and the 60 ms refresh Timer share it).
 * Images: the RGBA crop and the matte alpha, both at the size of the matte given to init.
 * Settings live apart from the images, since they are set before init.
 * Clear flag true = pen (raises the matte alpha), false = eraser.
 */
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int radius = 20;
static float intensity = 1;
static int pen = 1;
static int cover = 1;
static Img rgba;
static uint8_t *matte;

static void release(void) {
    img_free(&rgba);
    free(matte);
    matte = NULL;
}

/* fore = source crop and back = eraser image are not needed here; alpha = RGBA crop,
 * matte = current alpha crop (channel 0), brushMode = pen radius. */
JNIEXPORT void F(initBrushJNI)(JNIEnv *env, jclass c, jobject fore, jobject back, jobject alpha, jobject matteImg, jint brushMode) {
    Img m = img_get(env, matteImg);
    Img a = img_get_sized(env, alpha, m.w, m.h);
    pthread_mutex_lock(&lock);
    release();
    rgba = a;
    matte = img_channel(&m, 0);
    if (brushMode > 0) radius = brushMode;
    pthread_mutex_unlock(&lock);
    img_free(&m);
}

/* The Java side sends (y, x). */
JNIEXPORT void F(paintingJNI)(JNIEnv *env, jclass c, jint row, jint col) {
    pthread_mutex_lock(&lock);
    stamp_disc(matte, rgba.w, rgba.h, col, row, radius, intensity, pen);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(setRadiusJNI)(JNIEnv *env, jclass c, jint r) {
    pthread_mutex_lock(&lock);
    radius = r;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(setClearFlagJNI)(JNIEnv *env, jclass c, jboolean flag) {
    pthread_mutex_lock(&lock);
    pen = flag ? 1 : 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jboolean F(getClearFlagJNI)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    jboolean r = pen ? JNI_TRUE : JNI_FALSE;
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

JNIEXPORT void F(setMatteTypeJNI)(JNIEnv *env, jclass c, jboolean isMask) {
    pthread_mutex_lock(&lock);
    cover = isMask ? 1 : 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jboolean F(getMatteTypeJNI)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    jboolean r = cover ? JNI_TRUE : JNI_FALSE;
    pthread_mutex_unlock(&lock);
    return r;
}

/* Cover: opaque red with A = matte (shown at 0.5 over the crop); otherwise the RGBA crop with
 * A = matte. 1x1 transparent before init. */
JNIEXPORT jobject F(getMatteImageJNI)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    Img m = img_new(rgba.w, rgba.h);
    if (matte)
        for (int i = 0; i < m.w * m.h; i++) m.p[i] = WITH_ALPHA(cover ? 0xFF0000u : rgba.p[i], matte[i]);
    pthread_mutex_unlock(&lock);
    return img_ret(env, &m);
}

JNIEXPORT jobject F(getMatteAlphaJNI)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    Img m = img_new(rgba.w, rgba.h);
    for (int i = 0; i < m.w * m.h; i++) m.p[i] = GREY(matte ? matte[i] : 0);
    pthread_mutex_unlock(&lock);
    return img_ret(env, &m);
}

JNIEXPORT void F(setMatteAlphaJNI)(JNIEnv *env, jclass c, jobject alpha) {
    Img a = img_get(env, alpha);
    pthread_mutex_lock(&lock);
    if (matte) {
        Img r = img_resized(&a, rgba.w, rgba.h);
        for (int i = 0; i < r.w * r.h; i++) matte[i] = (uint8_t)CH(r.p[i], 0);
        img_free(&r);
    }
    pthread_mutex_unlock(&lock);
    img_free(&a);
}

JNIEXPORT void F(brushReleaseJNI)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    release();
    pthread_mutex_unlock(&lock);
}
