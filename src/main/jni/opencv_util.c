/* oldkits/OpencvUtil: stateless operations on int[] pixel buffers. */
#include "kits_common.h"

#define F(name) JNICALL Java_com_garvenor_imageprocessingkit_oldkits_OpencvUtil_##name

JNIEXPORT jintArray F(getGrayImageFromColorImage)(JNIEnv *env, jclass c, jint w, jint h, jintArray buf) {
    Img m = arr_get(env, buf, w, h);
    for (int i = 0; i < m.w * m.h; i++) m.p[i] = WITH_ALPHA(GREY(luma(m.p[i])), CH(m.p[i], 3));
    return arr_ret(env, &m);
}

/* fw x fh: the fore's RGB with A = fore.A x back.A, back.A sampled where the fore pixel lands
 * when the fore is scaled, rotated by rotationDeg about its centre and centred at the back
 * centre + (offsetX, offsetY) back pixels, as MagicMatteView places its painting layer. */
JNIEXPORT jintArray F(castingBackAlphaToForeAlpha)(JNIEnv *env, jclass c, jintArray fore, jint fw, jint fh, jintArray back,
                                                  jint bw, jint bh, jfloat rotationDeg, jfloat scale, jint offsetX, jint offsetY) {
    Img m = arr_get(env, fore, fw, fh);
    Img b = arr_get(env, back, bw, bh);
    Place pl = place_make(m.w, m.h, b.w, b.h, scale, rotationDeg, (float)offsetX, (float)offsetY);
    float bx, by;
    for (int y = 0; y < m.h; y++)
        for (int x = 0; x < m.w; x++) {
            uint32_t *p = &m.p[y * m.w + x];
            place_fwd(&pl, x, y, &bx, &by);
            *p = WITH_ALPHA(*p, (CH(*p, 3) * CH(img_sample(&b, bx, by), 3) + 127) / 255);
        }
    img_free(&b);
    return arr_ret(env, &m);
}

JNIEXPORT jintArray F(getAlphaImageFromBitmapNative)(JNIEnv *env, jclass c, jintArray buf, jint w, jint h) {
    Img m = arr_get(env, buf, w, h);
    for (int i = 0; i < m.w * m.h; i++) m.p[i] = GREY(CH(m.p[i], 3));
    return arr_ret(env, &m);
}

JNIEXPORT jintArray F(getReverseAlphaImageFromBitmapNative)(JNIEnv *env, jclass c, jintArray buf, jint w, jint h) {
    Img m = arr_get(env, buf, w, h);
    for (int i = 0; i < m.w * m.h; i++) m.p[i] = GREY(255 - CH(m.p[i], 3));
    return arr_ret(env, &m);
}

/* multiply = 0: A := alpha; 1: A := rgb.A x alpha / 255. The alpha image is resized to rgb. */
static jintArray with_alpha_image(JNIEnv *env, jintArray rgb, jint w, jint h, jintArray alpha, jint aw, jint ah, int multiply) {
    Img m = arr_get(env, rgb, w, h);
    Img a = arr_get(env, alpha, aw, ah);
    Img r = img_resized(&a, m.w, m.h);
    for (int i = 0; i < m.w * m.h; i++) {
        uint32_t v = CH(r.p[i], 0);
        m.p[i] = WITH_ALPHA(m.p[i], multiply ? (CH(m.p[i], 3) * v + 127) / 255 : v);
    }
    img_free(&a);
    img_free(&r);
    return arr_ret(env, &m);
}

JNIEXPORT jintArray F(combineRGBImageAndAlphaImageToOneImage)(JNIEnv *env, jclass c, jintArray rgb, jint w, jint h, jintArray alpha,
                                                              jint aw, jint ah) {
    return with_alpha_image(env, rgb, w, h, alpha, aw, ah, 0);
}

JNIEXPORT jintArray F(combineAlphaMatToRGBMatAlpha)(JNIEnv *env, jclass c, jintArray rgb, jint w, jint h, jintArray alpha, jint aw,
                                                    jint ah) {
    return with_alpha_image(env, rgb, w, h, alpha, aw, ah, 1);
}
