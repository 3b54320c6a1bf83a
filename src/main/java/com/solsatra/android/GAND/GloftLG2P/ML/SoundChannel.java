/*
 * Wraps one SoundPool stream for a sound index and keeps an expected end time beside it. play sets
 * endTime from GLMediaPlayer.soundDurations; pause saves the time left, and resume adds it back to
 * the current time. stop, setPitch and setVolume reach the pool only while state is not 0.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

/**
 * One channel of a sound effect in GLMediaPlayer.soundPool. state is 1 while playing, 2 while
 * paused and 0 when idle; endTime is when the sound being played ends, in milliseconds.
 */
class SoundChannel {

	int state;
	long endTime;
	int streamId;
	int soundIndex;
	private long remainingTime;

	public SoundChannel(int p_soundIndex) {
		soundIndex = p_soundIndex;
		state = 0;
	}

	public int play(float p_volume) {
		streamId = GLMediaPlayer.soundPool.play(
				GLMediaPlayer.loadedSoundIds[soundIndex], p_volume,
				p_volume, 0, 0, 1.0f);
		// SoundPool.play returns 0 on failure: the state is left unchanged.
		if (streamId == 0) {
			streamId = -1;
		} else {
			state = 1;
			// Example: a 300 ms sound started at wall time 1000 gets endTime 1300.
			endTime = System.currentTimeMillis() + GLMediaPlayer.soundDurations[soundIndex];
		}

		return streamId;
	}

	public void stop() {
		if (state != 0) {
			GLMediaPlayer.soundPool.stop(streamId);
		}
		state = 0;
	}

	public void pause() {
		if (state == 1) {
			GLMediaPlayer.soundPool.pause(streamId);
			// Paused at 1100 with endTime 1300, this saves 200 ms; resumed at 5000, endTime
			// becomes 5200.
			remainingTime = endTime - System.currentTimeMillis();
			state = 2;
		}
	}

	public void resume() {
		if (state == 2) {
			GLMediaPlayer.soundPool.resume(streamId);
			endTime = System.currentTimeMillis() + remainingTime;
			state = 1;
		}
	}

	public void setPitch(float p_pitch) {
		if (state != 0) {
			GLMediaPlayer.soundPool.setRate(streamId, p_pitch);
		}
	}

	public void setVolume(float p_volume) {
		if (state != 0) {
			GLMediaPlayer.soundPool.setVolume(streamId, p_volume, p_volume);
		}
	}
}
