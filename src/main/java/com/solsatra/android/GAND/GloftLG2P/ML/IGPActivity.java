/*
 * Full-screen portrait activity that shows a promotion page in a WebView and returns to LGOLF2
 * when Back is released. onCreate reads the display size and the language index from the intent
 * extras and builds the layout and the WebView; openIgp then fills the placeholders of
 * adUrlTemplate with device, locale and build values and loads the result. The layout, the WebView
 * and the screen size are static and shared by every instance. If LGOLF2.instance is null, the
 * activity skips all setup and goes straight back to the game.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.Locale;

public class IGPActivity extends Activity {

	/**
	 * True from the end of onCreate until returnToGame runs.
	 */
	public static boolean active = false;

	public static String adUrlTemplate = "http://ads.example/redir/android/index.php?from=GAME_CODE" +
											"&lg=LANGUAGE" +
											"&udid=UDIDPHONE" +
											"&d=DEVICE_ANDROID" +
											"&f=FIRMWARE_ANDROID" +
											"&ver=GAME_VERSION" +
											"&country=COUNTRY_DETECTED" +
											"&height=DEVICE_HEIGHT" +
											"&type=CARRIER";

	/**
	 * Holds the last URL built by openIgp.
	 */
	public static String adUrl = "";
	private Display display;

	public static String backUrl = "http://signal-back.com";

	public static WebView webView;
	public static RelativeLayout layout;

	/**
	 * Entries line up by index with languageCodes.
	 */
	public static String loadingTexts[] =  {
		"Loading...",
		"L\u00e4dt...",
		"Chargement...",
		"Caricamento in corso...",
		"Cargando...",
		"\u30ed\u30fc\u30c7\u30a3\u30f3\u30b0...",
		"\ubd88\ub7ec\uc624\ub294 \uc911...",
		"\u8f7d\u5165\u4e2d\u2026\u2026"
	};

	public static String languageCodes[] = {
		"EN",
		"DE",
		"FR",
		"IT",
		"SP",
		"JP",
		"KR",
		"CN"
	};

	/**
	 * Defaults used until onCreate reads the real display size; screenHeight is also written into
	 * the URL.
	 */
	static int screenWidth = 480;
	static int screenHeight = 800;

	public static int currentLanguage = 0;

	/**
	 * lang indexes languageCodes, so it must be 0 to 7, and onCreate clamps it before calling
	 * here. Each placeholder word is swapped with String.replace, which changes every occurrence
	 * of it.
	 */
	void openIgp(int lang, String gameCode)
	{
		Log.d("IGP HTML", "Starting igp..");

		currentLanguage = lang;
		
		String deviceId;
		String countryCode;
		String device;
		String firmware;

		TelephonyManager tm = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		  
		Log.d("IGP HTML", "device settings detected..1");
		deviceId = tm.getDeviceId();
        // getDeviceId can return null, and in that case a fixed id is sent instead.
        if (deviceId == null){
            deviceId = "STUDIO_EMU_001";
        }

        Log.d("IGP HTML", "device settings detected..2");

		countryCode = Locale.getDefault().getCountry();
		
		Log.d("IGP HTML", "device settings detected..3");
		
		device = Build.MANUFACTURER + "_" + Build.MODEL;

		firmware = Build.VERSION.RELEASE;

		Log.d("IGP HTML", "device settings detected..");
		
		adUrl = adUrlTemplate.replace("LANGUAGE", languageCodes[currentLanguage]);
		adUrl = adUrl.replace("GAME_CODE", gameCode);
		adUrl = adUrl.replace("COUNTRY_DETECTED", countryCode);
		adUrl = adUrl.replace("UDIDPHONE", deviceId);
		// values are URL-encoded, but for spaces, which are taken out below
		adUrl = adUrl.replace("DEVICE_ANDROID", Uri.encode(device, " "));
		adUrl = adUrl.replace("FIRMWARE_ANDROID", Uri.encode(firmware, " "));
		adUrl = adUrl.replace("GAME_VERSION", "3.0.7");
		adUrl = adUrl.replace("DEVICE_HEIGHT", ""+screenHeight);
		adUrl = adUrl.replace("CARRIER", Uri.encode(tm.getNetworkOperatorName(), " "));
		// Removes every space from the whole URL, including the spaces Uri.encode left in the
		// device, firmware and carrier values, so "Maker_Model A1" becomes "Maker_ModelA1". The
		// device id and the country code are inserted without encoding.
		adUrl = adUrl.replaceAll(" ", "");
		Log.d("IGP HTML", "adding view mWebView...");

		webView.loadUrl(adUrl);

		// The WebView is given the full screen size read in onCreate.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(screenWidth, screenHeight);

		layout.addView(webView,rlp);

		webView.requestFocus();
		
	}
	
	/**
	 * Marks the activity inactive, starts LGOLF2 and finishes. Any exception, including one from
	 * removeView, is ignored after the steps before it have already run.
	 */
	public void returnToGame()
	{
		try {
			IGPActivity.active = false;
			startActivity(new Intent(this, LGOLF2.class));

			finish();

			layout.removeView(webView);
		} catch (Exception e) {
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Without a running LGOLF2 instance nothing is set up, and the game is started again at
        // once.
        if(LGOLF2.instance == null)
     	   returnToGame();
           else{

	        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

	        display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

	        screenHeight = display.getHeight();
	        screenWidth = display.getWidth();

	        Log.d("IGP HTML", "\n SCR_W = "+screenWidth+"   SCR_H = "+screenHeight);

			
			layout = new RelativeLayout(this);
			
	     	webView = new WebView(this);
	     	
	     	webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new IgpWebViewClient(this));

			webView.setVerticalScrollBarEnabled(false);
	     	
			setContentView(layout);
			Bundle extras = getIntent().getExtras();
			int lang = extras.getInt("language");
			String gameCode = "LG2P";
			// An out-of-range language index falls back to 0 (EN) so that openIgp can index
			// languageCodes.
			if (lang < 0 || lang >= languageCodes.length) lang = 0;
			
			openIgp(lang, gameCode);
			active = true;
           }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Tracking the Menu press lets the system report a long press to onKeyLongPress.
	    if (keyCode == KeyEvent.KEYCODE_MENU) {
	        event.startTracking();
	        return true;
	    } 
	    return false;
	}
    
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // A long Menu press is left unhandled, while long presses of every other key are consumed.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        } 
        return true;
    }
 
	
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	// Back is acted on when the key is released; every other key-up is consumed, and onKeyDown
    	// returns false for every key except Menu.
    	if (keyCode == KeyEvent.KEYCODE_BACK)
		{
    		this.returnToGame();
    		return false;
		}
    	return true;
    }

}
