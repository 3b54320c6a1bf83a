/*
 * Gives the interact button a pressed image and, on a release inside it, opens a dialog whose list
 * depends on the shown player's friend, request and invitation statuses. Each option array is
 * indexed first by GLiveMain.languageIndex, and each list gets its own click listener built with
 * this object. GLiveMain.dialogShowing keeps a second dialog from opening until a choice or a
 * cancel clears it.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

class InteractTouchListener implements View.OnTouchListener {
	final GLiveMain liveMain;
	/**
	 * The outer index is the language and the inner array holds that language's dialog items; the
	 * builder passes the clicked item's index to the listener.
	 */
	final CharSequence[][] requestOptions;
	final CharSequence[][] secondOptions;
	final CharSequence[][] friendOptions;
	final CharSequence[][] invitationOptions;
	final CharSequence[][] playerOptions;

	InteractTouchListener(GLiveMain p_liveMain, CharSequence[][] requestOptions,
			CharSequence[][] secondOptions, CharSequence[][] friendOptions,
			CharSequence[][] invitationOptions, CharSequence[][] playerOptions) {
		liveMain = p_liveMain;
		this.requestOptions = requestOptions;
		this.secondOptions = secondOptions;
		this.friendOptions = friendOptions;
		this.invitationOptions = invitationOptions;
		this.playerOptions = playerOptions;

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		boolean returnval = false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundResource(R.drawable.interact_new_on);
			returnval = true;
			break;

		case MotionEvent.ACTION_UP:
			// The idle image is restored on every release, inside or outside, before deciding
			// whether to act.
			v.setBackgroundResource(R.drawable.interact_new);
			if (x < 0 || x > v.getWidth() || y < 0 || y > v.getHeight()) {

			} else {
				// Only one interact dialog at a time: the flag is set here and cleared by
				// GLiveCancelListener on cancel or by GLiveItemClickListener on a choice.
				if (GLiveMain.dialogShowing == false) {
					GLiveMain.dialogShowing = true;
					AlertDialog.Builder builder = new AlertDialog.Builder(
							liveMain.activityContext);
					builder.setTitle(GLiveMain.interactTitles[GLiveMain.languageIndex]);

					// Statuses count only when equal to "1". friendStatus is checked before
					// invitationStatus, and non-friends without an invitation get playerOptions.
					if (GLiveMain.friendStatus.compareTo("1") == 0) {
						if (GLiveMain.requestStatus.compareTo("1") == 0) {
							builder.setItems(requestOptions[GLiveMain.languageIndex],
									new RequestMenuClickListener(this));

						} else {
							builder.setItems(friendOptions[GLiveMain.languageIndex],
									new FriendMenuClickListener(this));

						}
					} else if (GLiveMain.invitationStatus.compareTo("1") == 0) {
						builder.setItems(invitationOptions[GLiveMain.languageIndex],
								new InvitationMenuClickListener(this));

					} else {
						builder.setItems(playerOptions[GLiveMain.languageIndex],
								new GLiveItemClickListener(this));

					}
					builder.setOnCancelListener(new GLiveCancelListener(this));
					GLiveMain.interactDialog = builder.create();
					GLiveMain.interactDialog.show();
				}
			}
			returnval = true;
			break;

		case MotionEvent.ACTION_MOVE:
			// Dragging off the button drops the highlight and dragging back restores it; for
			// example, x = width + 1 shows the idle image.
			if (x < 0 || x > v.getWidth() || y < 0 || y > v.getHeight()) {
				// the touch is out of the button borders
				v.setBackgroundResource(R.drawable.interact_new);
			} else {
				v.setBackgroundResource(R.drawable.interact_new_on);
			}
			returnval = true;
			break;
		}
		return returnval;
	}
}
