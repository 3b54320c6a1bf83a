package com.solsatra.android.GAND.GloftLG2P.ML;

import android.media.MediaPlayer;

final class MusicStopOnCompletionListener implements MediaPlayer.OnCompletionListener {
	private final int index;

	MusicStopOnCompletionListener(int index) {
		this.index = index;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		GLMediaPlayer.nativeSetStopOnMusic(index);
		// The index is the one the listener was attached for, not the one loaded last.
		GLMediaPlayer.musicStates[index] = GLMediaPlayer.STATE_COMPLETED;
	}
}
