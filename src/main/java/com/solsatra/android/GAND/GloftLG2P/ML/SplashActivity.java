package com.solsatra.android.GAND.GloftLG2P.ML;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The pause is posted, not slept, so the main thread keeps drawing and taking input.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent i = new Intent(SplashActivity.this, LGOLF2.class);
				startActivity(i);
				// Finishing after starting LGOLF2 keeps Back from returning to this splash screen.
				finish();
			}
		}, 5000);
	}

}
