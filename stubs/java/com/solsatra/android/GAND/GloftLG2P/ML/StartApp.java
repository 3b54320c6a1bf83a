package com.solsatra.android.GAND.GloftLG2P.ML;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Start runner, not a test: plays the device's part under Robolectric. It launches the launcher
 * activity that the manifest names, follows each activity it starts, and on the game screen calls
 * the renderer's callbacks as the device's GL would (GL10 is a stand-in that only prints glClear).
 * Run alone with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		while (intent != null) {
			// The device gives the new top window focus.
			Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup()
					.windowFocusChanged(true).get();
			// The user watches the screen for a while (the splash's pause).
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
			System.out.println("start: " + activity.getClass().getSimpleName() + " shows "
					+ (content == null ? "nothing" : content.getClass().getSimpleName())
					+ (activity.isFinishing() ? ", finishing" : ""));
			if (content instanceof GameGLSurfaceView) {
				drive(activity, ((GameGLSurfaceView) content).renderer);
			}
			intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null) {
				System.out.println("start: " + activity.getClass().getSimpleName() + " started "
						+ intent.getComponent().getShortClassName());
			}
		}
	}

	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The device's GL: surface created, changed to the display's size, and one frame drawn. */
	private static void drive(Activity activity, GameRenderer renderer) {
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class }, (proxy, method, args) -> {
					System.out.println("gl: " + method.getName());
					return null;
				});
		Display display = activity.getWindowManager().getDefaultDisplay();
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, display.getWidth(), display.getHeight());
		renderer.onDrawFrame(gl);
		System.out.println("start: " + activity.getClass().getSimpleName() + " drew a frame");
	}
}
