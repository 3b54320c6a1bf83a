/*
 * Clears GLiveMain.dialogShowing when the interact dialog is cancelled, so the interact button can
 * open a new one.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.content.DialogInterface;

class GLiveCancelListener implements DialogInterface.OnCancelListener {
	final InteractTouchListener owner;

	GLiveCancelListener(InteractTouchListener p_owner) {
		owner = p_owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		GLiveMain.dialogShowing = false;
	}
}
