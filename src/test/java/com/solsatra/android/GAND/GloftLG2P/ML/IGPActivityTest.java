/*
 * Robolectric tests of IGPActivity, opened from a running LGOLF2 with a language extra. They check
 * the page URL built from game, language, device and screen values, and the loading dialog shown
 * between page start and finish. They also check how the WebViewClient routes links, and that both
 * the exit link and the back key start LGOLF2, finish the screen and clear IGPActivity.active.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.WebViewClient;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IGPActivityTest {

	private LGOLF2 game;

	@Before
	public void startGame() {
		game = RunningGame.start().get();
	}

	/** The engine opens the screen with the game's language. */
	private IGPActivity open(int language) {
		Intent intent = new Intent(game, IGPActivity.class).putExtra("language", language);
		return Robolectric.buildActivity(IGPActivity.class, intent).setup().get();
	}

	@Test
	public void pageUrlIsBuiltFromGameDeviceAndScreenWithLoadingText() {
		// Language 2 is expected to give the FR code and a French loading text.
		open(2);

		String expected = "http://ads.example/redir/android/index.php?from=LG2P&lg=FR"
				+ "&udid=STUDIO_EMU_001&d=" + Build.MANUFACTURER + "_" + Build.MODEL
				+ "&f=" + Build.VERSION.RELEASE + "&ver=3.0.7&country="
				+ Locale.getDefault().getCountry() + "&height=" + IGPActivity.screenHeight
				+ "&type=";
		// Spaces are removed from the whole expected URL, so device names with spaces appear
		// without them.
		assertEquals(expected.replace(" ", ""), shadowOf(IGPActivity.webView).getLastLoadedUrl());
		assertTrue(IGPActivity.active);

		// The client's callbacks are called directly to show and then hide the loading dialog.
		client().onPageStarted(IGPActivity.webView, expected, null);
		ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		assertEquals("Chargement...", shadowOf(spinner).getMessage());
		client().onPageFinished(IGPActivity.webView, expected);
		assertFalse(spinner.isShowing());
	}

	@Test
	public void outOfRangeLanguageFallsBackToFirst() {
		open(8);
		// Language 8 is out of range and falls back to the first code, EN.
		assertTrue(shadowOf(IGPActivity.webView).getLastLoadedUrl().contains("&lg=EN&"));
	}

	@Test
	public void linksAreHandedOffLoadedInPlaceOrReturnToGame() {
		IGPActivity igp = open(0);
		String redirect = "http://ingameads.example/redir/?from=LG2P&game=GOLF";

		// A redirect link returns true and is handed to a VIEW intent rather than loaded here.
		assertTrue(client().shouldOverrideUrlLoading(IGPActivity.webView, redirect));
		assertView(redirect, shadowOf(igp).getNextStartedActivity());
		// The vnd.youtube scheme is handed off the same way.
		client().shouldOverrideUrlLoading(IGPActivity.webView, "vnd.youtube:trailer");
		assertView("vnd.youtube:trailer", shadowOf(igp).getNextStartedActivity());
		// Any other link loads in place and starts no activity.
		client().shouldOverrideUrlLoading(IGPActivity.webView, "http://ads.example/more");
		assertEquals("http://ads.example/more", shadowOf(IGPActivity.webView).getLastLoadedUrl());
		assertNull(shadowOf(igp).getNextStartedActivity());

		// A link under backUrl returns to the game.
		client().shouldOverrideUrlLoading(IGPActivity.webView, IGPActivity.backUrl + "/exit");
		assertReturnedToGame(igp);
	}

	@Test
	public void backReturnsToGame() {
		IGPActivity igp = open(0);
		// The back key's release alone is enough to return to the game.
		igp.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertReturnedToGame(igp);
	}

	private static WebViewClient client() {
		return shadowOf(IGPActivity.webView).getWebViewClient();
	}

	private static void assertView(String url, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	private static void assertReturnedToGame(IGPActivity igp) {
		// The game is the next activity started, and the screen finishes and clears its active
		// flag.
		assertEquals(LGOLF2.class.getName(),
				shadowOf(igp).getNextStartedActivity().getComponent().getClassName());
		assertTrue(igp.isFinishing());
		assertFalse(IGPActivity.active);
	}
}
