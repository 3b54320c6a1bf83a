/*
 * Drives an IGPActivity web view. A spinner dialog shows from page start until page finish. Each
 * link is routed by prefix to an external viewer, back to the game, to a YouTube intent, or is
 * loaded in the same view.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class IgpWebViewClient extends WebViewClient {
	final IGPActivity owner;
	/**
	 * Non-null only while a page is loading: onPageStarted creates it and onPageFinished dismisses
	 * and clears it, so overlapping starts reuse one dialog.
	 */
	ProgressDialog progressDialog = null;

	IgpWebViewClient(IGPActivity p_owner) {
		owner = p_owner;
	}

	public void openUrl(String url) {
		// A null or empty URL does nothing. A failure to start the viewer, such as no app handling
		// the URI, is printed and swallowed.
		if (url != null && url.length() > 0) {
			try {
				Intent viewIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				owner.startActivity(viewIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Log.d("IGP HTML", "***************onPageFinished***********");
		Log.d("IGP HTML", "***************URL:" + url + " *********");

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		Log.d("IGP HTML", "***************onPageStarted***********");
		Log.d("IGP HTML", "***************URL:" + url + " *********");

		if (progressDialog == null) {
			progressDialog = new ProgressDialog(owner);

			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// IGPActivity.currentLanguage must be a valid index into loadingTexts.
			progressDialog.setMessage(IGPActivity.loadingTexts[IGPActivity.currentLanguage]);
			progressDialog.show();
		}

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.d("IGP HTML", "***************shouldOverrideUrlLoading***********");
		Log.d("IGP HTML", "***************URL:" + url + " *********");
		// Prefixes are checked in this order, so a URL matching more than one goes to the first
		// matching branch. Returning true means the web view never loads a link on its own.
		if (url.startsWith("http://ingameads.example/redir/?from")) {
			openUrl(url);
		} else if (url.startsWith(IGPActivity.backUrl)) {
			owner.returnToGame();
		} else if (url.startsWith("vnd.youtube:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			owner.startActivity(intent);
		} else {
			view.loadUrl(url);
		}
		return true;
	}

}
