package com.solsatra.android.GAND.GloftLG2P.ML;

import android.content.DialogInterface;

class FriendRequestDialogListener implements DialogInterface.OnClickListener {
	final RequestMenuClickListener owner;

	FriendRequestDialogListener(RequestMenuClickListener p_owner) {
		owner = p_owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {

		// Item 0 appends "1" and item 1 appends "0", for the friend shown now. friendRequestUrl
		// keeps its FRIEND_ID for later answers.
		if (item == 0) {
			GLiveMain.mainWebView.loadUrl(GLiveMain.friendRequestUrl.replace("FRIEND_ID",
					GLiveMain.friendId) + "1");
		}
		if (item == 1) {
			GLiveMain.mainWebView.loadUrl(GLiveMain.friendRequestUrl.replace("FRIEND_ID",
					GLiveMain.friendId) + "0");
		}

	}
}
