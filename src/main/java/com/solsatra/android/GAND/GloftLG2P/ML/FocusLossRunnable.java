/*
 * Inherits run from PauseRunnable unchanged, so running it calls the owner's nativePause.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

/**
 * Queued on the GL thread when the game loses window focus; pauses the engine as PauseRunnable
 * does.
 */
final class FocusLossRunnable extends PauseRunnable {
	FocusLossRunnable(GameGLSurfaceView p_owner) {
		super(p_owner);
	}
}
