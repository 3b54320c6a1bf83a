/*
 * Robolectric tests for the intro video activity. The running game asks GLMediaPlayer to load the
 * movie, and the test builds the MyVideoView it started. The tests check playback, the skip button
 * and the hand-over back to LGOLF2. Static state shared with other tests is set before each test
 * and restored after.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyVideoViewTest {

	private LGOLF2 game;

	@Before
	public void startGame() {
		game = RunningGame.start().get();
		GLMediaPlayer.moviePosition = 0;
		// The field is static, so the value stays set for later tests in the same JVM.
		ReflectionHelpers.setStaticField(MyVideoView.class, "mHideControls", true);
	}

	@After
	public void showIntroAgain() {
		// showIntroVideo is static, so the test that turns it off would otherwise leave later
		// tests without an intro.
		LGOLF2.showIntroVideo = true;
	}

	/** The engine opens the intro; the device gives it focus. */
	private MyVideoView openIntro() {
		GLMediaPlayer.loadMovie();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(MyVideoView.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MyVideoView.class, intent).setup().windowFocusChanged(true).get();
	}

	@Test
	public void focusedIntroPlaysAndTouchesPastThresholdToggleSkip() {
		MyVideoView intro = openIntro();
		VideoView video = intro.findViewById(R.id.surface_view);
		ShadowVideoView shadow = shadowOf(video);
		assertEquals("/sdcard/studio/games/lgolf2/intro.mp4", shadow.getVideoPath());
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
		assertTrue(GLMediaPlayer.movieEnabled);
		View skip = intro.findViewById(R.id.skip);

		// A touch at 6000 ms leaves the skip button hidden, one at 7000 ms shows it, and the next
		// touch hides it again. The threshold is therefore expected above 6000 ms and no later
		// than 7000 ms.
		video.seekTo(6000);
		touch(intro);
		assertEquals(View.GONE, skip.getVisibility());
		video.seekTo(7000);
		touch(intro);
		assertEquals(View.VISIBLE, skip.getVisibility());
		touch(intro);
		assertEquals(View.GONE, skip.getVisibility());
	}

	@Test
	public void skipOpensGame() {
		MyVideoView intro = openIntro();
		intro.findViewById(R.id.skip).performClick();
		assertHandedOverToGame(intro);
	}

	@Test
	public void completionOpensGame() {
		MyVideoView intro = openIntro();
		VideoView video = intro.findViewById(R.id.surface_view);
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertHandedOverToGame(intro);
	}

	@Test
	public void introTurnedOffHandsOverAtOnce() {
		LGOLF2.showIntroVideo = false;
		GLMediaPlayer.loadMovie();
		Intent intent = shadowOf(game).getNextStartedActivity();
		// Only create is called: with the intro off, the hand-over is expected before the activity
		// is resumed or focused.
		MyVideoView intro = Robolectric.buildActivity(MyVideoView.class, intent).create().get();
		assertHandedOverToGame(intro);
	}

	private static void assertHandedOverToGame(MyVideoView intro) {
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(LGOLF2.class.getName(), next.getComponent().getClassName());
		assertTrue(intro.isFinishing());
		assertTrue(MyVideoView.leavingGame);
		assertFalse(GLMediaPlayer.movieEnabled);
	}

	private static void touch(MyVideoView intro) {
		intro.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
	}
}
