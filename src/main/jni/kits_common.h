/*
 * Shared helpers of libImageProcessingKits: ImagePackage and int[] transfer, sampling, resizing,
 * placement, the separable blend modes and the brush disc.
 * Pixels are 0xAARRGGBB, not premultiplied, row-major with stride = width (Bitmap.getPixels).
 * Mask channel k is (p >> 8k) & 255: 0 = B, 1 = G, 2 = R, 3 = A. An alpha image is opaque grey
 * and is read from channel 0.
 */
#ifndef KITS_COMMON_H
#define KITS_COMMON_H

#include <jni.h>
#include <stdint.h>

#define KIT_CLASS(name) "com/garvenor/imageprocessingkit/" name

#define CH(p, k) (((p) >> (8 * (k))) & 255u)
#define ARGB(a, r, g, b) (((uint32_t)(a) << 24) | ((uint32_t)(r) << 16) | ((uint32_t)(g) << 8) | (uint32_t)(b))
#define GREY(v) (0xFF000000u | (uint32_t)(v) * 0x010101u)
#define WITH_ALPHA(p, a) (((p) & 0xFFFFFFu) | ((uint32_t)(a) << 24))

typedef struct {
    int w, h;
    uint32_t *p;
} Img;

/* A new transparent image; sizes below 1 become 1. */
Img img_new(int w, int h);
void img_free(Img *m);
/* A copy of an ImagePackage's pixels; a null package gives a 1x1 transparent image. */
Img img_get(JNIEnv *env, jobject pkg);
/* Same, resized to w x h when its size differs. */
Img img_get_sized(JNIEnv *env, jobject pkg, int w, int h);
/* Wraps m in a new ImagePackage through its (II)V constructor and frees m. */
jobject img_ret(JNIEnv *env, Img *m);
/* w x h pixels of an int[]; missing entries are 0. */
Img arr_get(JNIEnv *env, jintArray a, int w, int h);
/* A new int[] holding m's pixels; frees m. */
jintArray arr_ret(JNIEnv *env, Img *m);

/* Bilinear sample at (x,y), pixel centres at integers, colours weighted by alpha; 0 outside. */
uint32_t img_sample(const Img *m, float x, float y);
/* Bilinear resize into a new image (a plain copy at the same size). */
Img img_resized(const Img *m, int w, int h);
/* Every channel of a moved toward b by t/255. */
uint32_t mix(uint32_t a, uint32_t b, int t);
/* Grey luminance of p. */
int luma(uint32_t p);
/* Checkerboard of 16 px cells, white and light grey. */
void mosaic_fill(Img *m);
/* Alpha values of channel k. */
uint8_t *img_channel(const Img *m, int k);

/*
 * Placement of a fore image of fw x fh on a back image of bw x bh: scaled by scale, rotated by
 * deg (clockwise on screen, as android.graphics.Matrix), centre at the back centre + (tx,ty).
 */
typedef struct {
    float c, s, scale, fcx, fcy, bcx, bcy, tx, ty;
} Place;
Place place_make(int fw, int fh, int bw, int bh, float scale, float deg, float tx, float ty);
/* Fore pixel (x,y) to the sampling point on the back image. */
void place_fwd(const Place *pl, int x, int y, float *bx, float *by);
/* Back pixel (x,y) to the sampling point on the fore image. */
void place_inv(const Place *pl, int x, int y, float *fx, float *fy);

/* Blend mode codes 0..16: normal, darken, lighten, multiply, colorBurn, linearBurn, screen,
 * colorDodge, linearDodge, overlay, softLight, hardLight, vividLight, linearLight, pinLight,
 * difference, exclusion. Result: the blend's RGB blended over base (weighted by base alpha),
 * with the blend's alpha. */
uint32_t blend_pixel(int mode, uint32_t base, uint32_t blend);

/* Disc of radius r at (cx,cy) with a one-pixel soft rim. raise: a = max(a, v), else
 * a = min(a, 255 - v), v = 255 * strength inside. Repeating a stamp changes nothing. */
void stamp_disc(uint8_t *a, int w, int h, int cx, int cy, int r, float strength, int raise);

#endif
