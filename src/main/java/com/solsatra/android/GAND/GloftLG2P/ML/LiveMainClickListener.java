/*
 * Each click makes the owner open page 3 with GLiveMain's current pageUrl, pageTitle and pageArgs.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.view.View;

class LiveMainClickListener implements View.OnClickListener {
	final GLiveMain owner;

	LiveMainClickListener(GLiveMain p_owner) {
		owner = p_owner;

	}

	@Override
	public void onClick(View view) {
		owner.openPage(3, GLiveMain.pageUrl, GLiveMain.pageTitle, GLiveMain.pageArgs);
	}
}
