/*
 * Handles a choice in the interact dialog's player list. Item 0 swaps the header, both buttons and
 * the web view for the full-screen compare view and shows the current friend's scores. Item 1
 * loads that friend's compare page in the web view.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.AbsoluteLayout;

class GLiveItemClickListener implements DialogInterface.OnClickListener {
	final InteractTouchListener owner;

	GLiveItemClickListener(InteractTouchListener p_owner) {
		owner = p_owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		// The flag is cleared first, so any choice, including an index other than 0 or 1, lets the
		// interact button open a dialog again.
		GLiveMain.dialogShowing = false;
		Log.d("GLIVE", "\nItem cliced 5:" + item);
		if (item == 0) {
			GLiveMain.mainLayout
					.removeView(GLiveMain.headerView);
			GLiveMain.mainLayout
					.removeView(GLiveMain.addFriendButton);
			GLiveMain.mainLayout
					.removeView(GLiveMain.interactButton);
			GLiveMain.mainLayout
					.removeView(GLiveMain.mainWebView);

			GLiveMain.compareTopOffset = 40;
			GLiveMain.compareLeftOffset = 8;

			// History restarts with exactly one entry, the current friend, so historyCount ends at
			// 1 and index historyCount - 1 below reads that entry.
			GLiveMain.historyCount = 0;
			GLiveMain.historyNames[GLiveMain.historyCount] = GLiveMain.friendName;
			GLiveMain.historyIds[GLiveMain.historyCount] = GLiveMain.friendId;
			GLiveMain.historyCount++;

			AbsoluteLayout.LayoutParams absParamsHome = new AbsoluteLayout.LayoutParams(
					GLiveMain.screenWidth,
					GLiveMain.screenHeight, 0, 0);
			GLiveMain.compareView
					.clearFocus();
			GLiveMain.mainLayout
					.addView(GLiveMain.compareView,
							absParamsHome);
			GLiveMain.compareView
					.requestFocus();
			owner.liveMain.showFriendScores(GLiveMain.historyNames[GLiveMain.historyCount - 1]);

		}

		if (item == 1) {
			GLiveMain.mainWebView.loadUrl("http://livewebapp.example/glive/games/compare/uid/"
					+ GLiveMain.friendId);
		}
	}
}
