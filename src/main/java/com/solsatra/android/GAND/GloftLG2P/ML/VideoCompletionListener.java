/*
 * When the intro video ends, starts LGOLF2, sets MyVideoView.leavingGame so focus loss does not
 * end the process, finishes the owner and clears GLMediaPlayer.movieEnabled.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.content.Intent;
import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final MyVideoView owner;

	VideoCompletionListener(MyVideoView p_owner) {
		owner = p_owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// jump to the main activity
		Intent i = new Intent(owner, LGOLF2.class);
		owner.startActivity(i);
		MyVideoView.leavingGame = true;
		owner.finish();
		GLMediaPlayer.movieEnabled = false;

	}
}
