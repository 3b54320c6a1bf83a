package com.solsatra.android.GAND.GloftLG2P.ML;

import android.media.MediaPlayer;

final class MusicStopOnCompletionListener implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer mp) {
		GLMediaPlayer.nativeSetStopOnMusic(GLMediaPlayer.currentIndex);
		// The index is read from currentIndex when playback ends, not when the listener was
		// attached.
		GLMediaPlayer.musicStates[GLMediaPlayer.currentIndex] = 9;
	}
}
