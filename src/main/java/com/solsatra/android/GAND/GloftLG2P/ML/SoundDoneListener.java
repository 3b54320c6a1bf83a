package com.solsatra.android.GAND.GloftLG2P.ML;

import android.media.MediaPlayer;

final class SoundDoneListener implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Marks the slot at currentIndex as read now; mp, the player that actually finished, is
		// not used.
		GLMediaPlayer.installerMusicStates[GLMediaPlayer.currentIndex] = 9;
	}
}
