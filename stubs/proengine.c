/* Stand-in for the native engine library proengine: only the two calls that MainActivity
 * makes, answered with this stand-in's own values (the README gives the password). */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_solraRa_dragonZWarriors_MainActivity_getPassword(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "stand-in-obb");
}

JNIEXPORT jstring JNICALL Java_com_solraRa_dragonZWarriors_MainActivity_classGame(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "proengine.GameActivity");
}
