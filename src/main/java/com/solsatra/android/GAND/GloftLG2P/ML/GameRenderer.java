/*
 * Drives native rendering for the GL surface: each frame calls nativeRender and each surface size
 * change calls nativeResize, while onSurfaceCreated runs the start-up in a fixed order. The static
 * mContext set by the constructor is read by GLResLoader and cast to Activity here.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.Display;

import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GameRenderer implements GLSurfaceView.Renderer {

	public static final int SURFACE_LIMIT = 33;
	public static final boolean FLAG_ENABLED = false;
	public static Context mContext = null;
	private native void nativeDestroy();

	private native void nativeGetJNIEnv();

	private static native void nativeInit(int fromX, int fromY, int width, int height, String language);

	private static native void nativeRender();

	private static native void nativeResize(int width, int height);

	public static final int FRAME_LIMIT = 30;

	public GameRenderer(Context context) {
		mContext = context;
	}

	public void surfaceDestroyed(GL10 gl) {
		GLDebug.WARN("GameRenderer", "surfaceDestroyed");
		nativeDestroy();
	}

	/**
	 * Clears mContext before the native teardown, so GLResLoader name lookups fail after this
	 * until a new GameRenderer is built.
	 */
	public void destroy() {
		mContext = null;
		nativeDestroy();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		nativeRender();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		GLDebug.WARN("GameRenderer", "onSurfaceChanged w:" + w + ", h:" + h);
		nativeResize(w, h);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GLDebug.WARN("GameRenderer", "onSurfaceCreated");
	    // mContext must be an Activity or this cast throws; the size sent to nativeInit is the
	    // full display size, not the surface size.
	    final Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
		final int w = display.getWidth();
		final int h = display.getHeight();
		GLDebug.INFO("Screen: ", "W: " + w + ", H:" + h);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// GLResLoader.init needs mContext, which the constructor has already set, and it runs
		// before LGOLF2.nativeInit and nativeInit.
		nativeGetJNIEnv();
		GLResLoader.init();
		GLMediaPlayer.init();

		LGOLF2.nativeInit();

        // The language code Locale reports for the default locale, such as "en", is passed as it
        // is.
        final String language =  Locale.getDefault().getLanguage();

		GLDebug.INFO("Language:", "Lenguage : " + language);
		nativeInit(0, 1, w, h, language);
	}
}
