/*
 * Plays a full-screen intro video from a fixed path before starting LGOLF2, or goes straight to
 * LGOLF2 when LGOLF2.showIntroVideo is false. Playback begins when the window gains focus and
 * resumes from GLMediaPlayer.moviePosition if that is above 0. Losing focus saves the position and
 * finishes the activity. Completion, the skip button and the inline completion listener each start
 * LGOLF2, set leavingGame and clear movieEnabled.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.VideoView;

public class MyVideoView extends Activity {
	VideoView mVideoView;
	/**
	 * Fixed file path handed to setVideoPath by both play methods.
	 */
	private String videoPath = "/sdcard/studio/games/lgolf2/intro.mp4";
	private boolean skipDisabled;
	private static final String TAG = "MyVideoView";
	/**
	 * Static, so the value survives this activity being finished and recreated; pauseVideo sets it
	 * and the play methods and resumeVideo clear it.
	 */
	private static boolean paused = false;
	/**
	 * True while the skip button is hidden; each qualifying touch in onTouchEvent flips it.
	 */
	private static boolean mHideControls = true;
	/**
	 * Set when moving on to LGOLF2; on focus loss, onWindowFocusChanged ends the process only
	 * while it is false.
	 */
	static boolean leavingGame = false;
	/**
	 * Milliseconds of playback before touches can reveal the skip button: at position 7000 a touch
	 * toggles it, at 6000 nothing happens.
	 */
	private int skipThreshold = 6900;
	private ImageButton backwardButton, playButton, pauseButton, forwardButton,
			stopButton, skipButton;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With the intro disabled, LGOLF2 starts at once and this activity finishes. If starting
		// it throws, execution falls through and sets up the video screen instead.
		if (LGOLF2.showIntroVideo == false) {
			try {
				Intent i = new Intent(MyVideoView.this, LGOLF2.class);
				GLMediaPlayer.movieEnabled = false;
				leavingGame = true;
				startActivity(i);
				finish();
				return;
			} catch (Exception ex) {
				// ignore
			}
		}
		leavingGame = false;
		GLDebug.INFO("MyVideoView", "********Entering onCreate");

		// Window flags and requestWindowFeature come before setContentView, which Android requires
		// for window features.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.videoview);
		// Buttons are bound and hidden here; playback itself waits for onWindowFocusChanged.
		initButtons();

		GLDebug.DBG("MyVideoView", "**********start play video on myvideoview");
		try {
			Thread.sleep(200);
		} catch (Exception ex) {
		}
	}

	/**
	 * Looks up the six buttons in the current content view, hides them and attaches click
	 * handlers. resumeVideo calls it again after resetting the layout, because the old references
	 * point at replaced views.
	 */
	private void initButtons() {
		backwardButton = (ImageButton) findViewById(R.id.backward);
		playButton = (ImageButton) findViewById(R.id.play);
		pauseButton = (ImageButton) findViewById(R.id.pause);
		forwardButton = (ImageButton) findViewById(R.id.forward);
		stopButton = (ImageButton) findViewById(R.id.stop);
		skipButton = (ImageButton) findViewById(R.id.skip);

		hideControls();
		backwardButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Each press moves 2000 ms; for example, at 5000 backward seeks to 3000 and
				// forward to 7000.
				mVideoView.seekTo(mVideoView.getCurrentPosition() - 2000);
			}
		});

		playButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (!mVideoView.isPlaying()) {
					mVideoView.start();
				}
			}
		});

		pauseButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pauseVideo();
			}
		});

		forwardButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mVideoView.seekTo(mVideoView.getCurrentPosition() + 2000);
			}
		});

		stopButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (mVideoView.isPlaying()) {
					mVideoView.pause();
					// Stop means pause plus rewind to 0, and does nothing when the video is not
					// playing.
					mVideoView.seekTo(0);
				}
			}
		});

		skipButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// jump to the main activity
				mVideoView.stopPlayback();
				Intent i = new Intent(MyVideoView.this, LGOLF2.class);
				startActivity(i);
				leavingGame = true;
				finish();
				GLMediaPlayer.movieEnabled = false;
			}
		});

	}

	/**
	 * Stores the position in GLMediaPlayer.moviePosition only when it is above 0, so a zero
	 * position keeps the previous value. The view reference is then dropped and the activity
	 * finished, so pausing always ends this screen.
	 */
	private void pauseVideo() {
		if (mVideoView != null && mVideoView.getCurrentPosition() > 0)
			GLMediaPlayer.moviePosition = mVideoView.getCurrentPosition();
		GLDebug.INFO("MyVideoView", "VideoPause: " + GLMediaPlayer.moviePosition);
		paused = true;
		if (mVideoView != null && mVideoView.isPlaying()) {
			mVideoView.pause();
		}
		mVideoView = null;
		finish();
	}

	/**
	 * Rebuilds the layout and restarts playback only after a pause; otherwise it only clears
	 * leavingGame.
	 */
	private void resumeVideo() {
		leavingGame = false;
		if (paused == true) {
			setContentView(R.layout.videoview);
			initButtons();
			if (GLMediaPlayer.moviePosition > 0) {
				playVideoFrom(GLMediaPlayer.moviePosition);
			} else {
				playVideo();
			}

			paused = false;
		}
	}

	/**
	 * Reuses a bound view by calling start again. Otherwise it binds surface_view, attaches
	 * VideoCompletionListener and sets the path first. Any exception is logged and playback
	 * stopped.
	 */
	final void playVideo() {
		GLDebug.INFO("MyVideoView", "********Entering playVideo");
		try {
			GLMediaPlayer.movieEnabled = true;
			paused = false; // used for resume checking

			if (mVideoView != null) {
				mVideoView.start();
				mVideoView.requestFocus();
			} else {
				mVideoView = (VideoView) findViewById(R.id.surface_view);
				mVideoView
						.setOnCompletionListener(new VideoCompletionListener(
								this));

				mVideoView.setVideoPath(videoPath);
				mVideoView.start();
				mVideoView.requestFocus();
			}

		} catch (Exception e) {
			Log.e(TAG, "error: " + e.getMessage(), e);
			if (mVideoView != null) {
				mVideoView.stopPlayback();
			}
		}
	}

	/**
	 * Always rebinds the view and seeks after start(). It records seekPosition as the resume
	 * position, so a later pause at position 0 still resumes from here.
	 */
	final void playVideoFrom(int seekPosition) {
		GLDebug.INFO("MyVideoView", "********Entering playVideo(int seekPosition): "
				+ seekPosition);
		try {
			GLMediaPlayer.movieEnabled = true;
			paused = false; // used for resume checking
			mVideoView = (VideoView) findViewById(R.id.surface_view);
			mVideoView.setOnCompletionListener(new OnCompletionListener() {

				public void onCompletion(MediaPlayer mp) {
					// jump to the main activity
					Intent i = new Intent(MyVideoView.this, LGOLF2.class);
					startActivity(i);
					leavingGame = true;
					finish();
					GLMediaPlayer.movieEnabled = false;
				}
			});
			mVideoView.setVideoPath(videoPath);
			mVideoView.start();
			mVideoView.requestFocus();
			mVideoView.seekTo(seekPosition);
			GLMediaPlayer.moviePosition = seekPosition;
		} catch (Exception e) {
			Log.e(TAG, "error: " + e.getMessage(), e);
			if (mVideoView != null) {
				mVideoView.stopPlayback();
			}
		}
	}

	/**
	 * Starts the home screen with an ACTION_MAIN intent in the HOME category, which puts this task
	 * behind it without finishing it.
	 */
	private void sendAppToBackground() {
		GLDebug.INFO("MyVideoView", "********Sending Video to background");
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startActivity(startMain);
	}

	/**
	 * GONE means the buttons take no layout space; initButtons must have looked them up first.
	 */
	public void hideControls() {
		backwardButton.setVisibility(View.GONE);
		playButton.setVisibility(View.GONE);
		pauseButton.setVisibility(View.GONE);
		forwardButton.setVisibility(View.GONE);
		stopButton.setVisibility(View.GONE);
		skipButton.setVisibility(View.GONE);
	}

	public void showSkipButton() {
		// The skip button shows only when skipping is allowed and a video view is bound.
		if (skipDisabled || null == mVideoView) {
			return;
		}
		skipButton.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// Returning false lets volume, camera and back keys reach default handling; every other
		// key is consumed.
		boolean consume = true;

		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
				keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_CAMERA ||
				keyCode == KeyEvent.KEYCODE_BACK)
			consume = false;

		return consume;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		boolean consume = true;
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
				keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_CAMERA
				|| keyCode == KeyEvent.KEYCODE_BACK) {

			// Back saves the position, sends the app home, moves this task back and then ends the
			// process with System.exit.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				pauseVideo();
				LGOLF2.sendAppToBackground();
				this.moveTaskToBack(true);
				System.exit(0);
			}
			consume = false;
		}
		return consume;

	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent msg) {
		// Only a long press of Menu is passed on; all other long presses are consumed.
		boolean consume = true;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			consume = false;
		}
		return consume;
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("******************** my video view pause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		GLDebug.INFO("MyVideoView", "********Entering onStop()");
	}

	// once playback has passed the threshold, each touch toggles the skip button
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (mVideoView != null && mVideoView.getCurrentPosition() > skipThreshold) {
				if (mHideControls == true) {
					showSkipButton();
					mHideControls = false;
				} else {
					hideControls();
					mHideControls = true;
				}
			}
		}
		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		GLDebug.INFO("MyVideoView", "********Focus Changed");
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus == true) {
			GLDebug.INFO("MyVideoView",
					"********Video now has focus, before playVideo()");
			// A stored position above 0 resumes there; 0 or below starts from the beginning.
			if (GLMediaPlayer.moviePosition > 0) {
				leavingGame = false;
				playVideoFrom(GLMediaPlayer.moviePosition);
			} else {
				playVideo();
			}
		} else {
			GLDebug.INFO("MyVideoView", "********Video lost focus");
			// On focus loss with a bound view, pauseVideo saves the position and finishes. Unless
			// the activity is already moving on to LGOLF2, the process is then ended.
			if (mVideoView != null) {
				GLDebug.INFO("MyVideoView",
						"********mVideoView != null, Before pausing");
				pauseVideo();
				if (leavingGame == false) {
					leavingGame = true;
					mVideoView = null;
					System.exit(0);
				}
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
