package com.solsatra.android.GAND.GloftLG2P.ML;

import android.os.Handler;
import android.os.Message;

/**
 * Forwards every message to LGOLF2.enableScreenTimeoutOnUiThread on this handler's looper thread.
 */
final class ScreenTimeoutEnableHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		LGOLF2.enableScreenTimeoutOnUiThread();
	}
}
