/*
 * Robolectric shadow of SoundPool that writes each pause, resume, stop and setRate call as a line
 * such as "rate 3 1.5" into one static list, so tests can check the sound calls in order.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.media.SoundPool;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** Records the stream calls that Robolectric's SoundPool leaves silent (robolectric.properties). */
@Implements(SoundPool.class)
public class RecordingSoundPool extends ShadowSoundPool {

	/**
	 * Shared by every pool and never cleared here; copy-on-write, so other threads may add while a
	 * test reads.
	 */
	static final List<String> calls = new CopyOnWriteArrayList<>();

	@Implementation
	protected void pause(int streamId) {
		calls.add("pause " + streamId);
	}

	@Implementation
	protected void resume(int streamId) {
		calls.add("resume " + streamId);
	}

	@Implementation
	protected void stop(int streamId) {
		calls.add("stop " + streamId);
	}

	@Implementation
	protected void setRate(int streamId, float rate) {
		calls.add("rate " + streamId + " " + rate);
	}
}
