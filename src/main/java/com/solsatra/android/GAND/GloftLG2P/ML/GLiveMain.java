/*
 * Builds the GLive screen by hand in an AbsoluteLayout: a 40-pixel header, two 80-by-40 image
 * buttons at its right end, and a JavaScript-enabled WebView below it, and then loads the home
 * page. Nearly all state is static, so the touch and menu listeners, the compare view and the
 * page's setFriend callback share it through the class, and each onCreate replaces it. openPage is
 * the one path here that changes the main page and the header. showFriendScores fills
 * CompareDialogHost from the compare offsets and the newest history id, so both must be set before
 * it runs.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * The GLive social screen: a header, the add-friend and interact buttons, and the live web app.
 * The page shows one player and hands that player's id, name and statuses in through setFriend.
 */
public class GLiveMain extends Activity {

	/**
	 * Base of every page URL built here: the home, compare and answer-request pages.
	 */
	static final String LIVE_URL = "http://livewebapp.example/glive/";

	static WebView mainWebView;
	static AbsoluteLayout mainLayout;
	static TextView headerView;
	static ImageButton addFriendButton;
	static ImageButton interactButton;
	static CompareDialogHost compareView;
	static AlertDialog interactDialog;
	static boolean dialogShowing = false;

	// The player the page shows. Statuses count only when equal to "1".
	static String friendId = "";
	static String friendName = "";
	static String friendStatus = "0";
	static String requestStatus = "0";
	static String invitationStatus = "0";
	/**
	 * Answer-request page template, with the FRIEND_ID token where the player's id goes.
	 */
	static String friendRequestUrl = LIVE_URL + "friends/answer-request/uid/FRIEND_ID/accept/";

	/**
	 * showFriendScores reads historyIds[historyCount - 1], so at least one id must have been
	 * recorded before it is called.
	 */
	static String[] historyNames = new String[10];
	static String[] historyIds = new String[10];
	static int historyCount = 0;
	/**
	 * showFriendScores places scoresView at (left, top) and shrinks it by the same amounts, so the
	 * view still reaches the bottom-right corner.
	 */
	static int compareTopOffset = 0;
	static int compareLeftOffset = 0;
	/**
	 * Defaults that hold only until onCreate reads the real display size.
	 */
	static int screenWidth = 480;
	static int screenHeight = 800;

	static String pageUrl;
	static String pageTitle;
	static String pageArgs;

	// One row of labels per language; languageIndex picks the row.
	static int languageIndex = 0;
	static CharSequence[] interactTitles = { "Interact" };
	static CharSequence[][] requestMenuItems = { { "Compare scores", "Compare scores online",
			"Answer friend request" } };
	static CharSequence[][] compareMenuItems = { { "Compare scores", "Compare scores online" } };
	static CharSequence[][] requestAnswers = { { "Accept", "Decline" } };

	Context activityContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		// The launching intent must carry extras; a missing "language" key reads as 0.
		int lang = getIntent().getExtras().getInt("language");
		// Only one language row exists, so any value but 0 (the test passes 5) falls back to 0;
		// the range check uses interactTitles alone, so every label table needs at least as many
		// rows.
		if (lang < 0 || lang >= interactTitles.length) lang = 0;
		languageIndex = lang;

		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		mainLayout = new AbsoluteLayout(this);
		headerView = new TextView(this);
		headerView.setBackgroundColor(Color.rgb(0x21, 0x21, 0x21));
		headerView.setTextColor(Color.WHITE);
		headerView.setGravity(Gravity.CENTER_VERTICAL);
		headerView.setOnClickListener(new LiveMainClickListener(this));
		// The header spans the full width and is 40 pixels tall; the buttons and the WebView are
		// placed against this height.
		mainLayout.addView(headerView, new AbsoluteLayout.LayoutParams(screenWidth, 40, 0, 0));

		addFriendButton = new ImageButton(this);
		addFriendButton.setBackgroundResource(R.drawable.add);
		addFriendButton.setOnTouchListener(new AddFriendTouchListener(this));
		// The two 80-pixel buttons sit flush right: on a 480-pixel-wide screen, add-friend starts
		// at x=320 and interact at x=400.
		mainLayout.addView(addFriendButton, new AbsoluteLayout.LayoutParams(80, 40,
				screenWidth - 160, 0));

		interactButton = new ImageButton(this);
		interactButton.setBackgroundResource(R.drawable.interact_new);
		// requestMenuItems fills the first menu slot and compareMenuItems the other four;
		// GLiveMainTest expects the request items only while requestStatus is "1".
		interactButton.setOnTouchListener(new InteractTouchListener(this, requestMenuItems,
				compareMenuItems, compareMenuItems, compareMenuItems, compareMenuItems));
		mainLayout.addView(interactButton, new AbsoluteLayout.LayoutParams(80, 40,
				screenWidth - 80, 0));

		mainWebView = new WebView(this);
		mainWebView.getSettings().setJavaScriptEnabled(true);
		mainWebView.setWebViewClient(new WebViewClient());
		// Page scripts reach setFriend under the name "GLive".
		mainWebView.addJavascriptInterface(this, "GLive");
		// Fills the space under the header: on an 800-pixel-tall screen, 760 pixels starting at
		// y=40.
		mainLayout.addView(mainWebView, new AbsoluteLayout.LayoutParams(screenWidth,
				screenHeight - 40, 0, 40));

		compareView = new CompareDialogHost(this);
		// The flag is static and may still hold a value from an earlier instance, so it is reset
		// here.
		dialogShowing = false;
		setContentView(mainLayout);
		openPage(0, LIVE_URL + "home/", "GLive", "");
	}

	/**
	 * Stores url, title and args in the static page fields, shows the title in the header and
	 * loads url and args joined as plain strings, so args must carry its own separators.
	 */
	void openPage(int origin, String url, String title, String args) {
		pageUrl = url;
		pageTitle = title;
		pageArgs = args;
		headerView.setText(title);
		mainWebView.loadUrl(url + args);
		mainWebView.requestFocus();
	}

	/** Fills the compare view that GLiveItemClickListener has put in place. */
	void showFriendScores(String name) {
		compareView.nameView.setText(name);
		// Example: on a 480x800 screen with left 8 and top 40, scoresView becomes 472x760 at (8,
		// 40).
		compareView.updateViewLayout(compareView.scoresView, new AbsoluteLayout.LayoutParams(
				screenWidth - compareLeftOffset, screenHeight - compareTopOffset,
				compareLeftOffset, compareTopOffset));
		compareView.scoresView.loadUrl(LIVE_URL + "games/compare/uid/"
				+ historyIds[historyCount - 1]);
	}

	/** Called by the page with the player it shows. */
	@JavascriptInterface
	public void setFriend(String id, String name, String friend, String request,
			String invitation) {
		// Called from page script on the WebView's JavaScript thread, not the UI thread; it only
		// stores the strings, which the interact menu and its listeners read later.
		friendId = id;
		friendName = name;
		friendStatus = friend;
		requestStatus = request;
		invitationStatus = invitation;
	}
}
