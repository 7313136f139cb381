/*
 * Stand-in for the native BufferUtils library that MainActivity loads with
 * System.loadLibrary("BufferUtils"): the JNI side of com.ralbero.platform.util.BufferUtils.
 * Both copyJni overloads copy numBytes bytes from the array (from srcOffset, counted in
 * elements) into the direct buffer (from dstOffset, counted in bytes).
 */
#include <jni.h>
#include <string.h>

static void copy(JNIEnv *env, jarray src, jint srcOffset, jint elemSize, jobject dst,
		jint dstOffset, jint numBytes) {
	unsigned char *out = (unsigned char *) (*env)->GetDirectBufferAddress(env, dst);
	if (out == NULL || numBytes <= 0) {
		return;
	}
	unsigned char *in = (unsigned char *) (*env)->GetPrimitiveArrayCritical(env, src, NULL);
	if (in == NULL) {
		return;
	}
	memcpy(out + dstOffset, in + (size_t) srcOffset * elemSize, (size_t) numBytes);
	(*env)->ReleasePrimitiveArrayCritical(env, src, in, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_com_ralbero_platform_util_BufferUtils_copyJni___3FILjava_nio_Buffer_2II(
		JNIEnv *env, jclass cls, jfloatArray src, jint srcOffset, jobject dst, jint dstOffset,
		jint numBytes) {
	copy(env, src, srcOffset, 4, dst, dstOffset, numBytes);
}

JNIEXPORT void JNICALL Java_com_ralbero_platform_util_BufferUtils_copyJni___3SILjava_nio_Buffer_2II(
		JNIEnv *env, jclass cls, jshortArray src, jint srcOffset, jobject dst, jint dstOffset,
		jint numBytes) {
	copy(env, src, srcOffset, 2, dst, dstOffset, numBytes);
}
