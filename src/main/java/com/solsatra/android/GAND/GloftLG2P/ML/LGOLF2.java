/*
 * Game activity: it loads the native library when the class is initialised, keeps static
 * references to itself for engine callbacks, and shows a full-screen GameGLSurfaceView that
 * follows the activity's pause, resume and destroy. Engine requests to change the screen timeout
 * become empty messages on two handlers built in onCreate, so onCreate must have run before the
 * engine calls disableScreenTimeout or enableScreenTimeout.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * The game screen. The engine library draws into the GameGLSurfaceView and calls back into the
 * static methods here from its own thread.
 */
public class LGOLF2 extends Activity {

	static {
		// Runs once, on first class initialisation, so the library is linked before any native
		// method here is called; if it cannot be loaded, initialisation fails with
		// UnsatisfiedLinkError.
		System.loadLibrary("lgolf2");
	}

	public static Activity ac;
	public static LGOLF2 instance;
	public static boolean ignoreFocusEvents = false;
	public static boolean showIntroVideo = true;

	private static ScreenTimeoutDisableHandler screenTimeoutDisableHandler;
	private static ScreenTimeoutEnableHandler screenTimeoutEnableHandler;

	private GameGLSurfaceView mGLView;

	static native void nativeInit();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ac = this;
		instance = this;
		// The handlers are made here so that the engine's requests run on the UI thread.
		screenTimeoutDisableHandler = new ScreenTimeoutDisableHandler();
		screenTimeoutEnableHandler = new ScreenTimeoutEnableHandler();

		// Must come before setContentView; called after it, it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mGLView = new GameGLSurfaceView(this);
		setContentView(mGLView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
	}

	@Override
	protected void onDestroy() {
		mGLView.destroy();
		GLResLoader.destroy();
		super.onDestroy();
	}

	/** Called by the engine from its own thread. */
	static void disableScreenTimeout() {
		screenTimeoutDisableHandler.sendEmptyMessage(0);
	}

	/** Called by the engine from its own thread. */
	static void enableScreenTimeout() {
		screenTimeoutEnableHandler.sendEmptyMessage(0);
	}

	static void disableScreenTimeoutOnUiThread() {
		instance.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	static void enableScreenTimeoutOnUiThread() {
		instance.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	static void sendAppToBackground() {
		// Opening the home screen moves the game to the background without finishing it; ac must
		// be a live activity, because no new-task flag is set.
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		ac.startActivity(startMain);
	}
}
