package com.solsatra.android.GAND.GloftLG2P.ML;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Thread.currentThread();
			Thread.sleep(5000);
		  } catch (Exception e) {
		  };
		  Intent i = new Intent(this, LGOLF2.class);
		  startActivity(i);
		  // Finishing after starting LGOLF2 keeps Back from returning to this splash screen.
		  finish();
	}

}
