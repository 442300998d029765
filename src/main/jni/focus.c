/* oldkits/Focus: "smart focus", a brushed in-focus mask with an effect applied outside it. */
#include "kits_common.h"

#include <math.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

#define F(name) JNICALL Java_com_garvenor_imageprocessingkit_oldkits_Focus_##name
#define UNDO_STEPS 5

/*
 * One session guarded by a mutex, at the film size given to initParameter.
 * film = the clear image; mask = the brushed in-focus area (starts from the fore image's alpha;
 * pen raises it, flag 1 = eraser lowers it); rate = per-pixel effect strength (255 = full).
 * Two effect layers: 0 = contrast and luminance, 1 = blur or block mosaic; reverse*Mask picks the
 * layer the strokes show on and *ChangeMask rebuilds it from the film. The shown image is the
 * film moved toward the chosen layer by (255 - mask) * rate / 255.
 * Contrast and luminance are in -1..1 (v' = (v - 127.5)(1 + contrast) + 127.5 + 255 luminance);
 * blur is a box radius in pixels.
 */
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int radius = 10, eraser, layer;
static float contrast, luminance, blur;
static Img film, fx[2];
static uint8_t *mask, *rate, *steps[UNDO_STEPS];
static int depth;

static void release(void) {
    img_free(&film);
    img_free(&fx[0]);
    img_free(&fx[1]);
    free(mask);
    free(rate);
    mask = rate = NULL;
    while (depth > 0) free(steps[--depth]);
}

static Img film_copy(void) {
    return img_resized(&film, film.w, film.h);
}

static Img shown(float flow) {
    Img m = img_new(film.w, film.h);
    if (mask)
        for (int i = 0; i < m.w * m.h; i++)
            m.p[i] = mix(film.p[i], fx[layer].p[i], (int)((255 - mask[i]) * rate[i] / 255 * flow + 0.5f));
    return m;
}

static jintArray shown_array(JNIEnv *env, float flow) {
    pthread_mutex_lock(&lock);
    Img m = shown(flow);
    pthread_mutex_unlock(&lock);
    return arr_ret(env, &m);
}

JNIEXPORT jintArray F(initParameter)(JNIEnv *env, jclass c, jint w, jint h, jintArray image, jintArray fore, jint r) {
    Img f = arr_get(env, image, w, h);
    Img g = arr_get(env, fore, w, h);
    pthread_mutex_lock(&lock);
    release();
    film = f;
    fx[0] = film_copy();
    fx[1] = film_copy();
    mask = img_channel(&g, 3);
    rate = malloc((size_t)f.w * f.h);
    memset(rate, 255, (size_t)f.w * f.h);
    if (r > 0) radius = r;
    pthread_mutex_unlock(&lock);
    img_free(&g);
    return shown_array(env, 1);
}

/* A new film, resized to the session size; both effect layers restart from it. */
JNIEXPORT void F(resetFilm)(JNIEnv *env, jclass c, jint w, jint h, jintArray image) {
    Img f = arr_get(env, image, w, h);
    pthread_mutex_lock(&lock);
    if (mask) {
        Img r = img_resized(&f, film.w, film.h);
        img_free(&film);
        film = r;
        for (int k = 0; k < 2; k++) {
            img_free(&fx[k]);
            fx[k] = film_copy();
        }
    }
    pthread_mutex_unlock(&lock);
    img_free(&f);
}

JNIEXPORT void F(resetAdjustMat)(JNIEnv *env, jclass c, jint w, jint h, jintArray rateBuff) {
    Img r = arr_get(env, rateBuff, w, h);
    pthread_mutex_lock(&lock);
    if (mask) {
        Img s = img_resized(&r, film.w, film.h);
        for (int i = 0; i < s.w * s.h; i++) rate[i] = (uint8_t)CH(s.p[i], 0);
        img_free(&s);
    }
    pthread_mutex_unlock(&lock);
    img_free(&r);
}

/* The mask becomes the cover's channel 0; returns the shown image at the cover's size. */
JNIEXPORT jintArray F(resetMaskColorChannels)(JNIEnv *env, jclass c, jint w, jint h, jintArray cover) {
    Img cv = arr_get(env, cover, w, h), res;
    pthread_mutex_lock(&lock);
    if (mask) {
        Img s = img_resized(&cv, film.w, film.h);
        for (int i = 0; i < s.w * s.h; i++) mask[i] = (uint8_t)CH(s.p[i], 0);
        img_free(&s);
        s = shown(1);
        res = img_resized(&s, cv.w, cv.h);
        img_free(&s);
    } else {
        res = img_new(cv.w, cv.h);
    }
    pthread_mutex_unlock(&lock);
    img_free(&cv);
    return arr_ret(env, &res);
}

/* The shown image with the effect strength scaled by flowRate. */
JNIEXPORT jintArray F(resetMaskcolorChannelsUsingBlendNative)(JNIEnv *env, jclass c, jfloat flowRate) {
    return shown_array(env, fminf(fmaxf(flowRate, 0), 1));
}

JNIEXPORT void F(setRadiusNative)(JNIEnv *env, jclass c, jint r) {
    pthread_mutex_lock(&lock);
    radius = r;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(setClearBrushFlag)(JNIEnv *env, jclass c, jint flag) {
    pthread_mutex_lock(&lock);
    eraser = flag == 1;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(brushBuffNative)(JNIEnv *env, jclass c, jint x, jint y) {
    pthread_mutex_lock(&lock);
    stamp_disc(mask, film.w, film.h, x, y, radius, 1, !eraser);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jintArray F(brushNative)(JNIEnv *env, jclass c, jint x, jint y) {
    F(brushBuffNative)(env, c, x, y);
    return shown_array(env, 1);
}

JNIEXPORT void F(saveCurrentOperationNative)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    if (mask) {
        size_t n = (size_t)film.w * film.h;
        if (depth == UNDO_STEPS) {
            free(steps[0]);
            memmove(steps, steps + 1, sizeof(steps[0]) * (UNDO_STEPS - 1));
            depth--;
        }
        steps[depth] = malloc(n);
        memcpy(steps[depth++], mask, n);
    }
    pthread_mutex_unlock(&lock);
}

/* Null when there is nothing left to undo. */
JNIEXPORT jintArray F(undoNative)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    int ok = mask && depth > 0;
    if (ok) {
        free(mask);
        mask = steps[--depth];
    }
    pthread_mutex_unlock(&lock);
    return ok ? shown_array(env, 1) : NULL;
}

JNIEXPORT jintArray F(getClearImageNative)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    Img m = film_copy();
    pthread_mutex_unlock(&lock);
    return arr_ret(env, &m);
}

JNIEXPORT jintArray F(getMaskNative)(JNIEnv *env, jclass c) {
    return shown_array(env, 1);
}

/* Blocks of blur pixels (8 when blur < 2) into the blur layer. */
JNIEXPORT void F(resetMosaicNative)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    if (mask) {
        int b = blur >= 2 ? (int)blur : 8;
        for (int y = 0; y < film.h; y++)
            for (int x = 0; x < film.w; x++) {
                int cx = x / b * b + b / 2, cy = y / b * b + b / 2;
                fx[1].p[y * film.w + x] = film.p[(cy < film.h ? cy : film.h - 1) * film.w + (cx < film.w ? cx : film.w - 1)];
            }
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(test)(JNIEnv *env, jclass c) {
    /* declared by the Java side for testing; nothing to do */
}

JNIEXPORT void F(imageAdjustSetContrastNative)(JNIEnv *env, jclass c, jfloat v) {
    pthread_mutex_lock(&lock);
    contrast = v;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(imageAdjustSetLuminanceNative)(JNIEnv *env, jclass c, jfloat v) {
    pthread_mutex_lock(&lock);
    luminance = v;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(imageAdjustSetBlurNative)(JNIEnv *env, jclass c, jfloat v) {
    pthread_mutex_lock(&lock);
    blur = v;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(contrastAndLuminanceChangeMask)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    if (mask)
        for (int i = 0; i < film.w * film.h; i++) {
            uint32_t p = film.p[i], q = p & 0xFF000000u;
            for (int k = 0; k < 3; k++) {
                float v = (CH(p, k) - 127.5f) * (1 + contrast) + 127.5f + 255 * luminance;
                q |= (uint32_t)(fminf(fmaxf(v, 0), 255) + 0.5f) << (8 * k);
            }
            fx[0].p[i] = q;
        }
    pthread_mutex_unlock(&lock);
}

/* Box blur of radius blur, rows then columns, all four channels. */
JNIEXPORT void F(blurChangeMask)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    if (mask) {
        int r = blur > 0 ? (int)blur : 0, w = film.w, h = film.h;
        Img t = film_copy();
        for (int pass = 0; pass < 2; pass++) {
            const Img *src = pass ? &t : &film;
            Img *dst = pass ? &fx[1] : &t;
            int n = pass ? h : w, lines = pass ? w : h;
            for (int l = 0; l < lines; l++)
                for (int j = 0; j < n; j++) {
                    int sum[4] = {0, 0, 0, 0}, cnt = 0;
                    for (int q = j - r < 0 ? 0 : j - r; q <= j + r && q < n; q++, cnt++) {
                        uint32_t p = pass ? src->p[q * w + l] : src->p[l * w + q];
                        for (int k = 0; k < 4; k++) sum[k] += CH(p, k);
                    }
                    dst->p[pass ? j * w + l : l * w + j] =
                        ARGB((sum[3] + cnt / 2) / cnt, (sum[2] + cnt / 2) / cnt, (sum[1] + cnt / 2) / cnt, (sum[0] + cnt / 2) / cnt);
                }
        }
        img_free(&t);
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(reverseFlurMaskNative)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    layer = 1;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(reverseContrastMaskNative)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    layer = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(releaseParameterNative)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    release();
    pthread_mutex_unlock(&lock);
}
