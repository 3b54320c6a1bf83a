package com.solsatra.android.GAND.GloftLG2P.ML;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

/**
 * Opens the interact menu when a touch is released inside the button. The options and their
 * handler depend on the friend, request and invitation status strings.
 */
class InteractTouchListener implements View.OnTouchListener {
	final GLiveMain liveMain;
	/**
	 * Each array is indexed first by GLiveMain.languageIndex, giving one language's item labels.
	 */
	final CharSequence[][] firstOptions;
	final CharSequence[][] secondOptions;
	final CharSequence[][] thirdOptions;
	final CharSequence[][] fourthOptions;
	final CharSequence[][] fifthOptions;

	InteractTouchListener(GLiveMain p_liveMain, CharSequence[][] firstOptions,
			CharSequence[][] secondOptions, CharSequence[][] thirdOptions,
			CharSequence[][] fourthOptions, CharSequence[][] fifthOptions) {
		liveMain = p_liveMain;
		this.firstOptions = firstOptions;
		this.secondOptions = secondOptions;
		this.thirdOptions = thirdOptions;
		this.fourthOptions = fourthOptions;
		this.fifthOptions = fifthOptions;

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
			v.setBackgroundResource(R.drawable.interact_new);
			// The normal image is restored on every UP, inside the bounds or not.
			if (x < 0 || x > v.getWidth() || y < 0 || y > v.getHeight()) {

			} else {
				// dialogShowing blocks a second dialog. GLiveCancelListener clears it, and so does
				// GLiveItemClickListener on any item.
				if (GLiveMain.dialogShowing == false) {
					GLiveMain.dialogShowing = true;
					AlertDialog.Builder builder = new AlertDialog.Builder(
							liveMain.activityContext);
					builder.setTitle(GLiveMain.interactTitles[GLiveMain.languageIndex]);

					// Statuses count only when equal to "1". friendStatus is checked before
					// invitationStatus, and non-friends without an invitation get fifthOptions.
					if (GLiveMain.friendStatus.compareTo("1") == 0) {
						if (GLiveMain.requestStatus.compareTo("1") == 0) {
							builder.setItems(firstOptions[GLiveMain.languageIndex],
									new FriendMenuClickListener(this));

						} else {
							builder.setItems(thirdOptions[GLiveMain.languageIndex],
									new FriendMenuAltClickListener(this));

						}
					} else if (GLiveMain.invitationStatus.compareTo("1") == 0) {
						builder.setItems(fourthOptions[GLiveMain.languageIndex],
								new FriendMenuThirdClickListener(this));

					} else {
						builder.setItems(fifthOptions[GLiveMain.languageIndex],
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
