/*
 * Stand-in for the game's native engine library (liblgolf2.so), which is not part of this project.
 * It implements every native method that the Java half declares, reports the sound counts of the
 * sounds the project ships (res/raw/installer_000..002), prints one line through System.out for
 * each lifecycle call it gets, and draws nothing. It does not run the game.
 */
#include <jni.h>
#include <stdio.h>

#define PKG(name) Java_com_solsatra_android_GAND_GloftLG2P_ML_##name

/* Sounds shipped as raw resources, and channels kept per sound. */
#define TOTAL_SOUNDS 3
#define INSTANCES_PER_SOUND 3

static void say(JNIEnv *env, const char *line) {
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, system, outField);
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println",
			"(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT jint JNICALL PKG(GLMediaPlayer_nativeGetTotalSounds)(JNIEnv *env, jclass cls) {
	return TOTAL_SOUNDS;
}

JNIEXPORT jint JNICALL PKG(GLMediaPlayer_nativeGetTotalSoundsOfSameInstance)(JNIEnv *env, jclass cls) {
	return INSTANCES_PER_SOUND;
}

JNIEXPORT void JNICALL PKG(GLMediaPlayer_nativeInit)(JNIEnv *env, jclass cls) {
	say(env, "engine: sound init");
}

JNIEXPORT void JNICALL PKG(GLMediaPlayer_nativeSetStopOnMusic)(JNIEnv *env, jclass cls, jint index) {
	char line[64];
	snprintf(line, sizeof line, "engine: music %d stopped", index);
	say(env, line);
}

JNIEXPORT void JNICALL PKG(GLResLoader_nativeInit)(JNIEnv *env, jclass cls) {
	say(env, "engine: resource loader init");
}

JNIEXPORT void JNICALL PKG(GameGLSurfaceView_nativePause)(JNIEnv *env, jobject view) {
	say(env, "engine: pause");
}

JNIEXPORT void JNICALL PKG(GameGLSurfaceView_nativeResume)(JNIEnv *env, jobject view) {
	say(env, "engine: resume");
}

JNIEXPORT void JNICALL PKG(GameRenderer_nativeDestroy)(JNIEnv *env, jobject renderer) {
	say(env, "engine: destroy");
}

JNIEXPORT void JNICALL PKG(GameRenderer_nativeGetJNIEnv)(JNIEnv *env, jobject renderer) {
}

JNIEXPORT void JNICALL PKG(GameRenderer_nativeInit)(JNIEnv *env, jclass cls, jint fromX, jint fromY,
		jint width, jint height, jstring language) {
	char line[128];
	const char *lang = (*env)->GetStringUTFChars(env, language, NULL);
	snprintf(line, sizeof line, "engine: init %dx%d from %d,%d language %s", width, height, fromX,
			fromY, lang);
	(*env)->ReleaseStringUTFChars(env, language, lang);
	say(env, line);
}

JNIEXPORT void JNICALL PKG(GameRenderer_nativeRender)(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL PKG(GameRenderer_nativeResize)(JNIEnv *env, jclass cls, jint width, jint height) {
	char line[64];
	snprintf(line, sizeof line, "engine: resize %dx%d", width, height);
	say(env, line);
}

JNIEXPORT void JNICALL PKG(LGOLF2_nativeInit)(JNIEnv *env, jclass cls) {
	say(env, "engine: game init");
}
