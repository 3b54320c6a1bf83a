/*
 * Completion callback for one installer-music player: it sets STATE_COMPLETED in
 * GLMediaPlayer.installerMusicStates at the index fixed at construction and, unlike the big-sound
 * listener, makes no native call.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.media.MediaPlayer;

final class InstallerMusicCompletionListener implements MediaPlayer.OnCompletionListener {
	private final int index;

	InstallerMusicCompletionListener(int index) {
		this.index = index;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Marks the slot the listener was attached for; mp itself is not used.
		GLMediaPlayer.installerMusicStates[index] = GLMediaPlayer.STATE_COMPLETED;
	}
}
