package com.solsatra.android.GAND.GloftLG2P.ML;

import android.media.MediaPlayer;

final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer mp) {
		// The native stop notice goes before the state write, both for currentIndex.
		GLMediaPlayer.nativeSetStopOnMusic(GLMediaPlayer.currentIndex);
		GLMediaPlayer.bigStates[GLMediaPlayer.currentIndex] = 9;
	}
}
