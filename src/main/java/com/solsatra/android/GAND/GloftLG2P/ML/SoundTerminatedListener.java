package com.solsatra.android.GAND.GloftLG2P.ML;

import android.media.MediaPlayer;

final class SoundTerminatedListener implements MediaPlayer.OnCompletionListener {
	private final int index;

	SoundTerminatedListener(int index) {
		this.index = index;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Sets bigStates at the index the listener was attached for; mp is ignored.
		GLMediaPlayer.bigStates[index] = GLMediaPlayer.STATE_COMPLETED;
		GLDebug.debugMessage(GLDebug.LEVEL_0, "onCompletion", "Sound: "
				+ index + " has terminated correctly");
	}
}
