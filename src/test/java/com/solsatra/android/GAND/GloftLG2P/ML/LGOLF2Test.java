/*
 * Robolectric tests that drive the launcher and the game screen and check the results through
 * shadows: started intents, window flags, and the engine lines that RunningGame collects with
 * their thread. The launcher test walks from the splash to LGOLF2 by advancing the main looper's
 * clock. The other tests start the game through RunningGame.start, which clears those lines, so
 * each test sees only its own.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LGOLF2Test {

	@Test
	public void launcherHandsOverToGameScreen() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// The pause does not hold up the main thread: the splash is up, the hand-over comes later.
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		// Advances the main looper's clock by five seconds, which runs the hand-over the splash
		// posted with a delay; until then no activity has been started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(LGOLF2.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		LGOLF2 game = Robolectric.buildActivity(LGOLF2.class, next).setup().get();
		assertTrue(RunningGame.view(game) instanceof GameGLSurfaceView);
	}

	@Test
	public void focusedGamePausesEngineOnGlThreadAndResumes() throws Exception {
		ActivityController<LGOLF2> controller = RunningGame.start();
		assertTrue(RunningGame.engineLines.contains("main engine: resume"));
		RunningGame.engineLines.clear();

		controller.pause();
		// GLSurfaceView runs queued events in order on its GL thread, so once this latch falls the
		// pause that controller.pause sent there has already run and its line is recorded.
		CountDownLatch done = new CountDownLatch(1);
		RunningGame.view(controller.get()).queueEvent(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals(1, RunningGame.engineLines.size());
		assertTrue(RunningGame.engineLines.get(0).matches("GLThread \\d+ engine: pause"));

		controller.resume();
		// Resume is printed on the main thread inside controller.resume, so its line is already at
		// index 1 and the test does not wait.
		assertEquals("main engine: resume", RunningGame.engineLines.get(1));
	}

	@Test
	public void engineScreenTimeoutRequestsSetAndClearKeepScreenOn() throws Exception {
		LGOLF2 game = RunningGame.start().get();

		engineThread(LGOLF2::disableScreenTimeout);
		assertTrue(keepsScreenOn(game));
		engineThread(LGOLF2::enableScreenTimeout);
		assertTrue(!keepsScreenOn(game));
	}

	@Test
	public void sendAppToBackgroundShowsHomeScreen() {
		LGOLF2 game = RunningGame.start().get();

		LGOLF2.sendAppToBackground();

		Intent home = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	/**
	 * Runs the call on a fresh thread, as the engine would, and waits for it. It then drains the
	 * main looper so that any work the call posted there has run before the caller checks.
	 */
	private static void engineThread(Runnable call) throws InterruptedException {
		Thread engine = new Thread(call);
		engine.start();
		engine.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean keepsScreenOn(LGOLF2 game) {
		return (game.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}
}
