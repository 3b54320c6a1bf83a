package com.solsatra.android.GAND.GloftLG2P.ML;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Interact menu of a friend with a pending request: items 0 and 1 compare scores as
 * GLiveItemClickListener does, item 2 asks whether to accept or decline the request.
 */
class FriendMenuClickListener implements DialogInterface.OnClickListener {
	final InteractTouchListener owner;

	FriendMenuClickListener(InteractTouchListener p_owner) {
		owner = p_owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		// This also clears dialogShowing for every item.
		new GLiveItemClickListener(owner).onClick(dialog, item);
		if (item == 2) {
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.liveMain.activityContext);
			builder.setTitle(GLiveMain.friendName);
			builder.setItems(GLiveMain.requestAnswers[GLiveMain.languageIndex],
					new FriendRequestDialogListener(this));
			builder.create().show();
		}
	}
}
