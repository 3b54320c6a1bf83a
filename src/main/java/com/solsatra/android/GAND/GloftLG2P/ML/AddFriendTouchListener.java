/*
 * Gives the add-friend button a pressed image while it is touched. A release inside its bounds
 * loads the add-friends page in GLiveMain's shared web view and moves focus to it, while dragging
 * outside the bounds shows the idle image.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.view.MotionEvent;
import android.view.View;

class AddFriendTouchListener implements View.OnTouchListener {
	final GLiveMain owner;

	AddFriendTouchListener(GLiveMain p_owner) {
		owner = p_owner;

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		boolean returnval = false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundResource(R.drawable.add_on);
			returnval = true;
			break;

		case MotionEvent.ACTION_UP:
			// Bounds are in view-local coordinates, with x from 0 to getWidth() and y from 0 to
			// getHeight(). So x = -1 or x = width + 1 counts as outside and loads nothing.
			if (x < 0 || x > v.getWidth() || y < 0 || y > v.getHeight()) {

			} else {
				v.setBackgroundResource(R.drawable.add);
				GLiveMain.mainWebView
						.loadUrl("http://livewebapp.example/glive/friends/add-friends/");
				GLiveMain.mainWebView
						.requestFocus();
			}
			returnval = true;
			break;

		case MotionEvent.ACTION_MOVE:
			if (x < 0 || x > v.getWidth() || y < 0 || y > v.getHeight()) {
				// the touch is out of the button borders
				v.setBackgroundResource(R.drawable.add);
			} else {
				v.setBackgroundResource(R.drawable.add_on);
			}
			returnval = true;
			break;
		}
		return returnval;
	}
}
