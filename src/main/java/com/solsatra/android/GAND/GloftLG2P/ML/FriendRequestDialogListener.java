package com.solsatra.android.GAND.GloftLG2P.ML;

import android.content.DialogInterface;

class FriendRequestDialogListener implements DialogInterface.OnClickListener {
	final FriendMenuClickListener owner;

	FriendRequestDialogListener(FriendMenuClickListener p_owner) {
		owner = p_owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {

		// Item 0 appends "1" and item 1 appends "0". replace writes back to friendRequestUrl, so
		// later clicks find no FRIEND_ID left to replace.
		if (item == 0) {
			GLiveMain.friendRequestUrl = GLiveMain.friendRequestUrl.replace("FRIEND_ID",
					GLiveMain.friendId);
			GLiveMain.mainWebView.loadUrl(GLiveMain.friendRequestUrl + "1");
		}
		if (item == 1) {
			GLiveMain.friendRequestUrl = GLiveMain.friendRequestUrl.replace("FRIEND_ID",
					GLiveMain.friendId);
			GLiveMain.mainWebView.loadUrl(GLiveMain.friendRequestUrl + "0");
		}

	}
}
