/*
 * Robolectric tests of the GLive screen, driven as a user would drive it: touch events on the two
 * image buttons, clicks on the header and on dialog items, and setFriend called on the object the
 * WebView exposes as "GLive", as the page would call it. Results are read from the last URL loaded
 * by the main WebView or the compare view, from button backgrounds and from the dialogs
 * Robolectric records.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GLiveMainTest {

	private static final String LIVE = "http://livewebapp.example/glive/";
	private static final CharSequence[] COMPARE = { "Compare scores", "Compare scores online" };

	private GLiveMain live;

	/** The engine opens the screen as it opens IGP. */
	@Before
	public void open() {
		// Language 5 is out of range and falls back to row 0; creation loads the home page.
		Intent intent = new Intent().putExtra("language", 5);
		live = Robolectric.buildActivity(GLiveMain.class, intent).setup().get();
		assertEquals(LIVE + "home/", lastUrl());
	}

	/** The page hands in the player it shows. */
	private void page(String id, String name, String friend, String request, String invitation) {
		((GLiveMain) shadowOf(GLiveMain.mainWebView).getJavascriptInterface("GLive"))
				.setFriend(id, name, friend, request, invitation);
	}

	@Test
	public void addFriendLoadsAddFriendsPageOnReleaseInside() {
		// ACTION_DOWN swaps in the pressed drawable.
		touch(GLiveMain.addFriendButton, MotionEvent.ACTION_DOWN, 10);
		assertEquals(R.drawable.add_on, background(GLiveMain.addFriendButton));
		// Coordinates are relative to the button, so x=500 lies outside its 80-pixel width and the
		// release loads nothing.
		touch(GLiveMain.addFriendButton, MotionEvent.ACTION_UP, 500);
		assertEquals(LIVE + "home/", lastUrl());
		// A release at x=10, inside the button, restores the normal drawable and opens the
		// add-friends page.
		touch(GLiveMain.addFriendButton, MotionEvent.ACTION_UP, 10);
		assertEquals(R.drawable.add, background(GLiveMain.addFriendButton));
		assertEquals(LIVE + "friends/add-friends/", lastUrl());

		// The header click takes the main view back to the home page.
		GLiveMain.headerView.performClick();
		assertEquals(LIVE + "home/", lastUrl());
	}

	@Test
	public void interactMenuOffersEachStatusItsItemsAndEveryItemClosesIt() {
		AlertDialog previous = null;
		// Rows are friend, request and invitation statuses: both friend and request, friend only,
		// invitation only, none.
		for (String[] status : new String[][] { { "1", "1", "0" }, { "1", "0", "0" },
				{ "0", "0", "1" }, { "0", "0", "0" } }) {
			page("7", "Bo", status[0], status[1], status[2]);
			AlertDialog menu = openMenu();
			// Every item click is expected to close the menu, so each touch builds a new dialog.
			assertNotSame(previous, menu);
			assertArrayEquals(status[1].equals("1") ? GLiveMain.requestMenuItems[0] : COMPARE,
					shadowOf(menu).getItems());
			// Item 1 loads the compare page for the player shown, id 7, in the main WebView.
			shadowOf(menu).clickOnItem(1);
			assertEquals(LIVE + "games/compare/uid/7", lastUrl());
			previous = menu;
		}
	}

	@Test
	public void compareOpensFullScreenViewWithFriendsScores() {
		page("42", "Ann", "0", "0", "0");
		// Item 0 replaces the main WebView with the compare view in mainLayout.
		shadowOf(openMenu()).clickOnItem(0);

		assertSame(GLiveMain.mainLayout, GLiveMain.compareView.getParent());
		assertNull(GLiveMain.mainWebView.getParent());
		assertEquals("Ann", GLiveMain.compareView.nameView.getText().toString());
		assertEquals(LIVE + "games/compare/uid/42",
				shadowOf(GLiveMain.compareView.scoresView).getLastLoadedUrl());
		AbsoluteLayout.LayoutParams place =
				(AbsoluteLayout.LayoutParams) GLiveMain.compareView.scoresView.getLayoutParams();
		// The scores view is expected to sit 8 pixels in and 40 down, under the name.
		assertEquals(8, place.x);
		assertEquals(40, place.y);
	}

	@Test
	public void requestIsAnsweredForTheFriendShown() {
		page("42", "Ann", "1", "1", "0");
		// Item 0 of the answers accepts (ending 1), and item 1 declines (ending 0); the id is that
		// of the latest setFriend call, 42 and then 43.
		answer(0);
		assertEquals(LIVE + "friends/answer-request/uid/42/accept/1", lastUrl());
		page("43", "Cy", "1", "1", "0");
		answer(1);
		assertEquals(LIVE + "friends/answer-request/uid/43/accept/0", lastUrl());
	}

	@Test
	public void cancelledMenuOpensAgain() {
		AlertDialog first = openMenu();
		// While the menu is showing, a second touch opens no new dialog.
		assertSame(first, openMenu());
		cancel(first);
		assertNotSame(first, openMenu());
	}

	private void answer(int item) {
		// Item 2 opens the answers dialog, the newest one recorded.
		shadowOf(openMenu()).clickOnItem(2);
		AlertDialog answers = ShadowAlertDialog.getLatestAlertDialog();
		// The language fell back to 0, so row 0 of requestAnswers is shown.
		assertArrayEquals(GLiveMain.requestAnswers[0], shadowOf(answers).getItems());
		shadowOf(answers).clickOnItem(item);
	}

	private static void cancel(AlertDialog menu) {
		menu.cancel();
		// Idling runs the posted cancel handling, which lets the next touch build a fresh menu.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog openMenu() {
		touch(GLiveMain.interactButton, MotionEvent.ACTION_DOWN, 10);
		touch(GLiveMain.interactButton, MotionEvent.ACTION_UP, 10);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void touch(View button, int action, float x) {
		// Down and event times are 0, y is 10 and there are no meta keys; x is in the button's own
		// coordinates.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
	}

	private static int background(View button) {
		// Identifies the background by the drawable resource id it was created from.
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	private static String lastUrl() {
		return shadowOf(GLiveMain.mainWebView).getLastLoadedUrl();
	}
}
