package com.solsatra.android.GAND.GloftLG2P.ML;

import android.media.MediaPlayer;

final class SoundTerminatedListener implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Sets bigStates at currentIndex as read at completion; mp is ignored.
		GLMediaPlayer.bigStates[GLMediaPlayer.currentIndex] = 9;
		GLDebug.debugMessage(0, "onCompletion", "Sound: "
				+ GLMediaPlayer.currentIndex + " has terminated correctly");
	}
}
