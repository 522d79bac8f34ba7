/* The decode table that HomeActivity copies into Decoder. */
#include <jni.h>

static const jint decode_factor[] = {7, 3, 11, 5, 2, 13, 17, 19};

JNIEXPORT jint JNICALL
Java_com_aries_software_dmv_HomeActivity_getDecodeFactorSizeJNI(JNIEnv *env, jobject thiz) {
    return sizeof(decode_factor) / sizeof(decode_factor[0]);
}

JNIEXPORT jint JNICALL
Java_com_aries_software_dmv_HomeActivity_getTblValueJNI(JNIEnv *env, jobject thiz, jint index) {
    return decode_factor[index];
}
