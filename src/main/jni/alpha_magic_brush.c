/* oldkits/AlphaMagicBrush: the eraser/restore brush of the mask screens, with a 5-step undo. */
#include "kits_common.h"

#include <pthread.h>
#include <stdlib.h>
#include <string.h>

#define F(name) JNICALL Java_com_garvenor_imageprocessingkit_oldkits_AlphaMagicBrush_##name
#define UNDO_STEPS 5

/*
 * One session guarded by a mutex (UI, paint executor and the matte Timer share it).
 * shown = the layer as shown (foreBuff), alpha = the alpha being edited, pushed = the alpha at
 * the last push. The display matte is shown's RGB with A = alpha. Flag 1 = eraser (alpha to 0),
 * 0 = restore (alpha to 255).
 */
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int radius = 10, eraser;
static Img shown;
static uint8_t *alpha, *pushed, *steps[UNDO_STEPS];
static int depth;

static void release(void) {
    img_free(&shown);
    free(alpha);
    free(pushed);
    alpha = pushed = NULL;
    while (depth > 0) free(steps[--depth]);
}

static jintArray display(JNIEnv *env) {
    Img m = img_new(shown.w, shown.h);
    if (alpha)
        for (int i = 0; i < m.w * m.h; i++) m.p[i] = WITH_ALPHA(shown.p[i], alpha[i]);
    return arr_ret(env, &m);
}

/* foreBuff (the fore image handed on: a blend, or the original colour) is shown; the alpha starts
 * from alphaBuff's channel 0, or from maskBuff's own alpha without one. */
static jintArray init(JNIEnv *env, jint w, jint h, jintArray maskBuff, jintArray foreBuff, jintArray alphaBuff, jint r) {
    Img m = arr_get(env, maskBuff, w, h);
    Img a = alphaBuff ? arr_get(env, alphaBuff, w, h) : m;
    pthread_mutex_lock(&lock);
    release();
    shown = arr_get(env, foreBuff, w, h);
    alpha = img_channel(&a, alphaBuff ? 0 : 3);
    pushed = malloc((size_t)m.w * m.h);
    memcpy(pushed, alpha, (size_t)m.w * m.h);
    if (r > 0) radius = r;
    jintArray res = display(env);
    pthread_mutex_unlock(&lock);
    if (alphaBuff) img_free(&a);
    img_free(&m);
    return res;
}

JNIEXPORT jintArray F(initAlphaMagicBrushNativeOne)(JNIEnv *env, jclass c, jint w, jint h, jintArray maskBuff, jintArray foreBuff, jint r) {
    return init(env, w, h, maskBuff, foreBuff, NULL, r);
}

JNIEXPORT jintArray F(initAlphaMagicBrushNativeTwo)(JNIEnv *env, jclass c, jint w, jint h, jintArray maskBuff, jintArray foreBuff,
                                                    jintArray alphaBuff, jint r) {
    return init(env, w, h, maskBuff, foreBuff, alphaBuff, r);
}

JNIEXPORT void F(releaseAlphaMagicBrushNative)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    release();
    pthread_mutex_unlock(&lock);
}

/* Callers send (y, x). */
JNIEXPORT void F(paintingAlphaNative)(JNIEnv *env, jclass c, jint row, jint col) {
    pthread_mutex_lock(&lock);
    stamp_disc(alpha, shown.w, shown.h, col, row, radius, 1, !eraser);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(setRadiusNative)(JNIEnv *env, jclass c, jint r) {
    pthread_mutex_lock(&lock);
    radius = r;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(setClearBrushFlagNative)(JNIEnv *env, jclass c, jint value) {
    pthread_mutex_lock(&lock);
    eraser = value == 1;
    pthread_mutex_unlock(&lock);
}

/* Keeps the last UNDO_STEPS states; the oldest is dropped. */
JNIEXPORT void F(pushCurrentMatInBufferNative)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    if (alpha) {
        size_t n = (size_t)shown.w * shown.h;
        if (depth == UNDO_STEPS) {
            free(steps[0]);
            memmove(steps, steps + 1, sizeof(steps[0]) * (UNDO_STEPS - 1));
            depth--;
        }
        steps[depth] = malloc(n);
        memcpy(steps[depth++], alpha, n);
        memcpy(pushed, alpha, n);
    }
    pthread_mutex_unlock(&lock);
}

/* Null when there is nothing left to undo. */
JNIEXPORT jintArray F(undoNative)(JNIEnv *env, jclass c) {
    jintArray res = NULL;
    pthread_mutex_lock(&lock);
    if (alpha && depth > 0) {
        free(alpha);
        alpha = steps[--depth];
        res = display(env);
    }
    pthread_mutex_unlock(&lock);
    return res;
}

JNIEXPORT jintArray F(getMatteMatNative)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    jintArray res = display(env);
    pthread_mutex_unlock(&lock);
    return res;
}

/* changed = 0: the alpha image; 1: how much each pixel changed since the last push. */
static jintArray alpha_image(JNIEnv *env, int changed) {
    pthread_mutex_lock(&lock);
    Img m = img_new(shown.w, shown.h);
    for (int i = 0; i < m.w * m.h; i++)
        m.p[i] = GREY(!alpha ? 0 : !changed ? alpha[i] : abs(alpha[i] - pushed[i]));
    pthread_mutex_unlock(&lock);
    return arr_ret(env, &m);
}

JNIEXPORT jintArray F(getMatteAlphaMatNative)(JNIEnv *env, jclass c) {
    return alpha_image(env, 0);
}

JNIEXPORT jintArray F(getChangingAlphaMatNative)(JNIEnv *env, jclass c) {
    return alpha_image(env, 1);
}
