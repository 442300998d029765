/* kits/FaceMarkKits */
#include "kits_common.h"

#include <pthread.h>
#include <stdlib.h>
#include <string.h>

#define F(name) JNICALL Java_com_garvenor_imageprocessingkit_kits_FaceMarkKits_##name

/*
 * Stand-in for the face landmark SDK, which needs a landmark model: it finds no face.
 * init/release keep or clear the paths; detect keeps a copy of the image; the result and RGBA
 * result are that copy, the alpha result is black at its size, the face box is (0,0,0,0) and the
 * key points are null. Before detect the images are 1x1 transparent.
 */
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char *model_path, *regist_code;
static Img image;

static char *copy_string(JNIEnv *env, jstring s) {
    if (!s) return NULL;
    const char *u = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = u ? strdup(u) : NULL;
    if (u) (*env)->ReleaseStringUTFChars(env, s, u);
    return r;
}

JNIEXPORT void F(initKitsJNI)(JNIEnv *env, jclass c, jstring modelPath, jstring appRegistCode) {
    char *m = copy_string(env, modelPath), *r = copy_string(env, appRegistCode);
    pthread_mutex_lock(&lock);
    free(model_path);
    free(regist_code);
    model_path = m;
    regist_code = r;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(releaseKitsJNI)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    free(model_path);
    free(regist_code);
    model_path = regist_code = NULL;
    img_free(&image);
    image.w = image.h = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void F(detectFaceJNI)(JNIEnv *env, jclass c, jobject bitmap, jobject uvmap) {
    Img m = img_get(env, bitmap);
    pthread_mutex_lock(&lock);
    img_free(&image);
    image = m;
    pthread_mutex_unlock(&lock);
}

static jobject result(JNIEnv *env, int alpha) {
    pthread_mutex_lock(&lock);
    Img m = img_new(image.w, image.h);
    if (image.p)
        for (int i = 0; i < m.w * m.h; i++) m.p[i] = alpha ? GREY(0) : image.p[i];
    pthread_mutex_unlock(&lock);
    return img_ret(env, &m);
}

JNIEXPORT jobject F(getResultJNI)(JNIEnv *env, jclass c) {
    return result(env, 0);
}

JNIEXPORT jobject F(getResultRgbaJNI)(JNIEnv *env, jclass c) {
    return result(env, 0);
}

JNIEXPORT jobject F(getResultAlphaJNI)(JNIEnv *env, jclass c) {
    return result(env, 1);
}

JNIEXPORT jobject F(getResultFaceBoxJNI)(JNIEnv *env, jclass c) {
    jclass cls = (*env)->FindClass(env, KIT_CLASS("util/IntRect"));
    if (!cls) return NULL;
    return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(IIII)V"), 0, 0, 0, 0);
}

JNIEXPORT jintArray F(getResultFaceKeyPointJNI)(JNIEnv *env, jclass c) {
    return NULL;
}
