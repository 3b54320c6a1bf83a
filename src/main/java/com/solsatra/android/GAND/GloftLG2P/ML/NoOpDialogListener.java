/*
 * Dialog click listener that ignores every click, leaving any dismissal to the dialog's own
 * behaviour.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	final CompareDialogHost owner;

	NoOpDialogListener(CompareDialogHost p_owner) {
		owner = p_owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {

	}
}
