/*
 * A black AbsoluteLayout with a white name TextView and a WebView, both anchored at the top-left
 * corner, so the WebView covers the name and fills the parent until GLiveMain.showFriendScores
 * moves and shrinks it by the compare offsets.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

/**
 * GLive's full-screen compare view: the friend's name at the top and the compare page below.
 * GLiveMain.showFriendScores fills it.
 */
class CompareDialogHost extends AbsoluteLayout {
	final TextView nameView;
	final WebView scoresView;

	CompareDialogHost(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
		nameView = new TextView(context);
		nameView.setTextColor(Color.WHITE);
		addView(nameView, new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 0, 0));
		scoresView = new WebView(context);
		// A plain WebViewClient keeps links followed from the compare page inside this WebView
		// instead of handing them to another app.
		scoresView.setWebViewClient(new WebViewClient());
		addView(scoresView, new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 0, 0));
	}
}
