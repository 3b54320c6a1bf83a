/*
 * Tracks one playback of a sound from GLMediaPlayer's installer sound pool, chosen by index into
 * installerSoundIds, with its stream id and a playing or idle state.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

class SoundStream {

	public static final int STATE_PLAYING = 1;
	public static final int STATE_IDLE = 0;
	public static final int STATE_STOPPED = 2;

	int state;
	int streamId;
	int soundIndex;

	public SoundStream(int p_soundIndex) {
		soundIndex = p_soundIndex;
		state = STATE_IDLE;
	}

	public int play(float p_volume) {
		streamId = GLMediaPlayer.installerSoundPool.play(
				GLMediaPlayer.installerSoundIds[soundIndex], p_volume,
				p_volume, 0, 0, 1.0f);
		// SoundPool returns 0 when play fails; that is mapped to -1 and the state is left
		// unchanged.
		if (streamId == 0) {
			streamId = -1;
		} else {
			state = STATE_PLAYING;
		}

		return streamId;
	}

	public void stop() {
		if (state == STATE_PLAYING) {
			GLMediaPlayer.installerSoundPool.stop(streamId);
		}
		state = STATE_IDLE;
	}

}
