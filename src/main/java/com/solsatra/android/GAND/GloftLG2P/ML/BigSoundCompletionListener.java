/*
 * Completion callback for one slot of GLMediaPlayer's big sounds; the index is fixed at
 * construction, so each slot needs its own listener, and mp is never read.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.media.MediaPlayer;

final class BigSoundCompletionListener implements MediaPlayer.OnCompletionListener {
	private final int index;

	BigSoundCompletionListener(int index) {
		this.index = index;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The native stop notice goes before the state write, both for the attached index.
		GLMediaPlayer.nativeSetStopOnMusic(index);
		GLMediaPlayer.bigStates[index] = GLMediaPlayer.STATE_COMPLETED;
	}
}
