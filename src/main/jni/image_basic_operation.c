/* kits/ImageBasicOperation: stateless pixel operations on ImagePackages. */
#include "kits_common.h"

#include <math.h>
#include <stdlib.h>

#define F(name) JNICALL Java_com_garvenor_imageprocessingkit_kits_ImageBasicOperation_##name
#define EACH(m) for (int i = 0; i < (m).w * (m).h; i++)

static int channel(int k) {
    return k < 0 ? 0 : k > 3 ? 3 : k;
}

static uint8_t clamp255(int v) {
    return (uint8_t)(v < 0 ? 0 : v > 255 ? 255 : v);
}

JNIEXPORT jobject F(getRgbaImageWithSourceJNI)(JNIEnv *env, jclass c, jobject src) {
    Img m = img_get(env, src);
    EACH(m) m.p[i] |= 0xFF000000u;
    return img_ret(env, &m);
}

JNIEXPORT jobject F(getMaskImageWithSourceJNI)(JNIEnv *env, jclass c, jobject src) {
    Img m = img_get(env, src);
    EACH(m) m.p[i] = GREY(CH(m.p[i], 3));
    return img_ret(env, &m);
}

JNIEXPORT jobject F(readMaskkchannelWithIndexJNI)(JNIEnv *env, jclass c, jobject mask, jint index) {
    Img m = img_get(env, mask);
    int k = channel(index);
    EACH(m) m.p[i] = GREY(CH(m.p[i], k));
    return img_ret(env, &m);
}

JNIEXPORT jobject F(alphaImageWithIndexJNI)(JNIEnv *env, jclass c, jobject mask, jint index) {
    return F(readMaskkchannelWithIndexJNI)(env, c, mask, index);
}

JNIEXPORT jobject F(writeMaskchannelWithIndexJNI)(JNIEnv *env, jclass c, jobject mask, jobject alpha, jint index) {
    Img m = img_get(env, mask);
    Img a = img_get_sized(env, alpha, m.w, m.h);
    int k = channel(index);
    EACH(m) m.p[i] = (m.p[i] & ~(255u << (8 * k))) | CH(a.p[i], 0) << (8 * k);
    img_free(&a);
    return img_ret(env, &m);
}

JNIEXPORT jobject F(combineRgbAndAlphaJNI)(JNIEnv *env, jclass c, jobject rgb, jobject alpha) {
    Img m = img_get(env, rgb);
    Img a = img_get_sized(env, alpha, m.w, m.h);
    EACH(m) m.p[i] = WITH_ALPHA(m.p[i], CH(a.p[i], 0));
    img_free(&a);
    return img_ret(env, &m);
}

/* A := min(ch0, ch1, ch2) of the mask, so a grey alpha image also works as a mask. */
JNIEXPORT jobject F(combineRgbAndMaskJNI)(JNIEnv *env, jclass c, jobject rgb, jobject mask) {
    Img m = img_get(env, rgb);
    Img a = img_get_sized(env, mask, m.w, m.h);
    EACH(m) {
        uint32_t v = CH(a.p[i], 0);
        if (CH(a.p[i], 1) < v) v = CH(a.p[i], 1);
        if (CH(a.p[i], 2) < v) v = CH(a.p[i], 2);
        m.p[i] = WITH_ALPHA(m.p[i], v);
    }
    img_free(&a);
    return img_ret(env, &m);
}

JNIEXPORT jobject F(combineTwoAlphasJNI)(JNIEnv *env, jclass c, jobject first, jobject second) {
    Img m = img_get(env, first);
    Img b = img_get_sized(env, second, m.w, m.h);
    EACH(m) m.p[i] = GREY(CH(m.p[i], 0) < CH(b.p[i], 0) ? CH(m.p[i], 0) : CH(b.p[i], 0));
    img_free(&b);
    return img_ret(env, &m);
}

JNIEXPORT jobject F(addFirstAlphaBlackToSecondJNI)(JNIEnv *env, jclass c, jobject first, jobject second) {
    Img m = img_get(env, second);
    Img a = img_get_sized(env, first, m.w, m.h);
    EACH(m) if (CH(a.p[i], 0) == 0) m.p[i] = GREY(0);
    img_free(&a);
    return img_ret(env, &m);
}

JNIEXPORT jobject F(sampleImageSizeJNI)(JNIEnv *env, jclass c, jint w, jint h, jint sample) {
    if (sample < 1) sample = 1;
    jclass cls = (*env)->FindClass(env, KIT_CLASS("util/IntSize"));
    if (!cls) return NULL;
    return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(II)V"), w / sample, h / sample);
}

JNIEXPORT jobject F(resizeImageJNI)(JNIEnv *env, jclass c, jobject src, jint w, jint h) {
    Img m = img_get_sized(env, src, w, h);
    return img_ret(env, &m);
}

JNIEXPORT jobject F(flipImageUpDownJNI)(JNIEnv *env, jclass c, jobject src) {
    Img m = img_get(env, src);
    for (int y = 0; y < m.h / 2; y++)
        for (int x = 0; x < m.w; x++) {
            uint32_t *a = &m.p[y * m.w + x], *b = &m.p[(m.h - 1 - y) * m.w + x], t = *a;
            *a = *b;
            *b = t;
        }
    return img_ret(env, &m);
}

JNIEXPORT jobject F(flipImageLeftRightJNI)(JNIEnv *env, jclass c, jobject src) {
    Img m = img_get(env, src);
    for (int y = 0; y < m.h; y++)
        for (int x = 0; x < m.w / 2; x++) {
            uint32_t *a = &m.p[y * m.w + x], *b = &m.p[y * m.w + m.w - 1 - x], t = *a;
            *a = *b;
            *b = t;
        }
    return img_ret(env, &m);
}

/* Degrees about the centre, clockwise on screen; same size, transparent where nothing lands. */
JNIEXPORT jobject F(rotateImageWithAngleJNI)(JNIEnv *env, jclass c, jobject src, jdouble angle) {
    Img s = img_get(env, src);
    Img m = img_new(s.w, s.h);
    Place pl = place_make(s.w, s.h, s.w, s.h, 1, (float)angle, s.w / 2.0f - s.w / 2, s.h / 2.0f - s.h / 2);
    float fx, fy;
    for (int y = 0; y < m.h; y++)
        for (int x = 0; x < m.w; x++) {
            place_inv(&pl, x, y, &fx, &fy);
            m.p[y * m.w + x] = img_sample(&s, fx, fy);
        }
    img_free(&s);
    return img_ret(env, &m);
}

/* The rectangle is clipped to the image; nothing left gives a 1x1 transparent image. */
JNIEXPORT jobject F(cropImageWithRectJNI)(JNIEnv *env, jclass c, jobject src, jint x, jint y, jint w, jint h) {
    Img s = img_get(env, src);
    int x0 = x < 0 ? 0 : x, y0 = y < 0 ? 0 : y;
    int x1 = x + w > s.w ? s.w : x + w, y1 = y + h > s.h ? s.h : y + h;
    Img m = img_new(x1 - x0, y1 - y0);
    if (x1 > x0 && y1 > y0)
        for (int j = 0; j < m.h; j++)
            for (int i = 0; i < m.w; i++) m.p[j * m.w + i] = s.p[(y0 + j) * s.w + x0 + i];
    img_free(&s);
    return img_ret(env, &m);
}

JNIEXPORT jobject F(getAlphaFromRgbaJNI)(JNIEnv *env, jclass c, jobject src) {
    return F(getMaskImageWithSourceJNI)(env, c, src);
}

JNIEXPORT jobject F(getMosaicWithImageJNI)(JNIEnv *env, jclass c, jint w, jint h) {
    Img m = img_new(w, h);
    mosaic_fill(&m);
    return img_ret(env, &m);
}

JNIEXPORT jobject F(binaryzationInChannelJNI)(JNIEnv *env, jclass c, jobject src, jint ch, jint th) {
    Img m = img_get(env, src);
    int k = channel(ch);
    EACH(m) m.p[i] = GREY((int)CH(m.p[i], k) > th ? 255 : 0);
    return img_ret(env, &m);
}

JNIEXPORT jobject F(binaryzationJNI)(JNIEnv *env, jclass c, jobject src, jint th) {
    return F(binaryzationInChannelJNI)(env, c, src, 0, th);
}

/* Callers pass (width, height, c0, c1, c2, c3): a solid image with channel k = ck. */
JNIEXPORT jobject F(getMonoImageJNI)(JNIEnv *env, jclass c, jint w, jint h, jint c0, jint c1, jint c2, jint c3) {
    Img m = img_new(w, h);
    uint32_t p = ARGB(clamp255(c3), clamp255(c2), clamp255(c1), clamp255(c0));
    EACH(m) m.p[i] = p;
    return img_ret(env, &m);
}

JNIEXPORT jobject F(combineRgbaWithAlphaParaJNI)(JNIEnv *env, jclass c, jobject src, jobject mask, jint type) {
    Img m = img_get(env, src);
    Img a = img_get_sized(env, mask, m.w, m.h);
    int k = channel(type);
    EACH(m) if (CH(a.p[i], k) < CH(m.p[i], 3)) m.p[i] = WITH_ALPHA(m.p[i], CH(a.p[i], k));
    img_free(&a);
    return img_ret(env, &m);
}

JNIEXPORT jobject F(combineImagesWithAlphaImageJNI)(JNIEnv *env, jclass c, jobject fore, jobject back, jobject alpha) {
    Img m = img_get(env, fore);
    Img b = img_get_sized(env, back, m.w, m.h);
    Img a = img_get_sized(env, alpha, m.w, m.h);
    EACH(m) m.p[i] = mix(b.p[i], m.p[i], CH(a.p[i], 0));
    img_free(&a);
    img_free(&b);
    return img_ret(env, &m);
}

/* Sticker-sized: each sticker pixel takes the background under it when the sticker is placed
 * (scale, degree, translate) as TJUtil.redrawForeImageOnBackImage places it. */
JNIEXPORT jobject F(backCastingForeWithParametersJNI)(JNIEnv *env, jclass c, jobject background, jobject sticker,
                                                       jfloat scale, jfloat degree, jfloat tx, jfloat ty) {
    Img b = img_get(env, background);
    Img s = img_get(env, sticker);
    Img m = img_new(s.w, s.h);
    Place pl = place_make(s.w, s.h, b.w, b.h, scale, degree, tx, ty);
    float bx, by;
    for (int y = 0; y < m.h; y++)
        for (int x = 0; x < m.w; x++) {
            place_fwd(&pl, x, y, &bx, &by);
            m.p[y * m.w + x] = img_sample(&b, bx, by);
        }
    img_free(&b);
    img_free(&s);
    return img_ret(env, &m);
}

/* 1 when any pixel is not opaque, else 0. */
JNIEXPORT jint F(imageTypeJNI)(JNIEnv *env, jclass c, jobject src) {
    Img m = img_get(env, src);
    int t = 0;
    EACH(m) if (CH(m.p[i], 3) < 255) t = 1;
    img_free(&m);
    return t;
}

JNIEXPORT jobject F(blackWhiteJNI)(JNIEnv *env, jclass c, jobject src) {
    return F(binaryzationInChannelJNI)(env, c, src, 0, 127);
}

JNIEXPORT jobject F(reverseAlphaImageJNI)(JNIEnv *env, jclass c, jobject src) {
    Img m = img_get(env, src);
    EACH(m) m.p[i] = GREY(255 - CH(m.p[i], 0));
    return img_ret(env, &m);
}

/* Centred on a transparent max(w,h) square. */
JNIEXPORT jobject F(getSquareImageJNI)(JNIEnv *env, jclass c, jobject src) {
    Img s = img_get(env, src);
    int n = s.w > s.h ? s.w : s.h, ox = (n - s.w) / 2, oy = (n - s.h) / 2;
    Img m = img_new(n, n);
    for (int y = 0; y < s.h; y++)
        for (int x = 0; x < s.w; x++) m.p[(y + oy) * n + x + ox] = s.p[y * s.w + x];
    img_free(&s);
    return img_ret(env, &m);
}

JNIEXPORT jobject F(bwFilterJNI)(JNIEnv *env, jclass c, jobject src, jint th) {
    return F(binaryzationInChannelJNI)(env, c, src, 0, th - 1);
}

JNIEXPORT jobject F(inverseMaskChannelJNI)(JNIEnv *env, jclass c, jobject mask, jint index) {
    Img m = img_get(env, mask);
    int k = channel(index);
    EACH(m) m.p[i] ^= 255u << (8 * k);
    return img_ret(env, &m);
}

JNIEXPORT jobject F(getGrayImageJNI)(JNIEnv *env, jclass c, jobject src) {
    Img m = img_get(env, src);
    EACH(m) m.p[i] = WITH_ALPHA(GREY(luma(m.p[i])), CH(m.p[i], 3));
    return img_ret(env, &m);
}

static jboolean all_rgb(JNIEnv *env, jobject src, uint32_t rgb) {
    Img m = img_get(env, src);
    jboolean r = JNI_TRUE;
    EACH(m) if ((m.p[i] & 0xFFFFFFu) != rgb) r = JNI_FALSE;
    img_free(&m);
    return r;
}

JNIEXPORT jboolean F(isBlackImageJNI)(JNIEnv *env, jclass c, jobject src) {
    return all_rgb(env, src, 0);
}

JNIEXPORT jboolean F(isWhiteImageJNI)(JNIEnv *env, jclass c, jobject src) {
    return all_rgb(env, src, 0xFFFFFFu);
}
