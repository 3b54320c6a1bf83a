/*
 * Adds a second dialog for item 2, titled with GLiveMain.friendName and listing the current
 * language's requestAnswers row; clicks in it go to a FriendRequestDialogListener that holds this
 * listener.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Interact menu of a friend with a pending request: items 0 and 1 compare scores as
 * GLiveItemClickListener's do, item 2 asks whether to accept or decline the request.
 */
class RequestMenuClickListener extends GLiveItemClickListener {

	RequestMenuClickListener(InteractTouchListener p_owner) {
		super(p_owner);
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		// This also clears dialogShowing for every item.
		super.onClick(dialog, item);
		if (item == 2) {
			// The dialog needs an activity context, which is reached through the owning
			// InteractTouchListener's liveMain.
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.liveMain.activityContext);
			builder.setTitle(GLiveMain.friendName);
			builder.setItems(GLiveMain.requestAnswers[GLiveMain.languageIndex],
					new FriendRequestDialogListener(this));
			builder.create().show();
		}
	}
}
