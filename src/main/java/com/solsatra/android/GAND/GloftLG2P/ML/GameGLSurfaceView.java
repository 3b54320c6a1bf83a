/*
 * Hosts the game's GL surface: the constructor builds a GameRenderer, which also stores the
 * context in GameRenderer.mContext, and installs it as the renderer. Pause and focus loss reach
 * native code as runnables queued onto the GL thread, while resume and focus gain call
 * nativeResume directly; LGOLF2.ignoreFocusEvents blocks the pause and focus paths, and resume
 * depends only on window focus.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.content.Context;
import android.opengl.GLSurfaceView;

class GameGLSurfaceView extends GLSurfaceView {

	private boolean resumed;

	GameRenderer renderer;

	final native void nativePause();

	private native void nativeResume();

	private boolean suspended;

	public GameGLSurfaceView(Context context) {
		super(context);
		renderer = new GameRenderer(context);
		setRenderer(renderer);
	}

	public void destroy() {
		renderer.destroy();
		renderer = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		GLDebug.WARN("SUSPEND VIEW", "App pausing ");
		if (!LGOLF2.ignoreFocusEvents
				&& LGOLF2.instance.hasWindowFocus()) {
			queueEvent(new PauseRunnable(
					this));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		GLDebug.WARN("RESUME VIEW", "App resuming ");
		if (LGOLF2.instance.hasWindowFocus())
			nativeResume();
	}

	@Override
	public void onSizeChanged(int cx, int cy, int ocx, int ocy) {
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (LGOLF2.ignoreFocusEvents)
			return;

		if (hasWindowFocus) {
			GLDebug.WARN("RESUME VIEW", "Focus " + hasWindowFocus);
			nativeResume();
		} else {
			GLDebug.WARN("SUSPEND VIEW", "Focus " + hasWindowFocus);
			queueEvent(new FocusLossRunnable(
					this));
		}
	}
}
