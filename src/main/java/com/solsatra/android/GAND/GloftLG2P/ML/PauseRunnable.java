/*
 * Keeps the GameGLSurfaceView it was built for and calls that view's nativePause on whichever
 * thread runs it.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

/**
 * Queued on the GL thread when the game pauses; pauses the engine there.
 */
class PauseRunnable implements Runnable {
	final GameGLSurfaceView owner;

	PauseRunnable(GameGLSurfaceView p_owner) {
		owner = p_owner;
	}

	@Override
	public void run() {
		owner.nativePause();
	}
}
