/*
 * Test helper for the game tests. It starts LGOLF2 with setup and window focus, finds its GL view,
 * calls engine-side static methods by reflection, and drives onSurfaceCreated with a GL10 that
 * does nothing.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

import android.os.Looper;
import android.view.ViewGroup;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The device's part for the tests: starts the game screen and calls its GL callbacks. */
final class RunningGame {

	/** The engine stand-in's lines, each after "main" or the name of the thread that printed it. */
	static final List<String> engineLines = new CopyOnWriteArrayList<>();

	static {
		// Installed once, when the class loads. Only println(String) calls whose text starts with
		// "engine: " are recorded, tagged "main" or the thread's name, and every line still
		// reaches the real output.
		System.setOut(new PrintStream(System.out, true) {
			@Override
			public void println(String line) {
				if (line != null && line.startsWith("engine: ")) {
					Thread thread = Thread.currentThread();
					engineLines.add((thread == Looper.getMainLooper().getThread() ? "main"
							: thread.getName()) + " " + line);
				}
				super.println(line);
			}
		});
	}

	static ActivityController<LGOLF2> start() {
		engineLines.clear();
		return Robolectric.buildActivity(LGOLF2.class).setup().windowFocusChanged(true);
	}

	static GameGLSurfaceView view(LGOLF2 game) {
		return (GameGLSurfaceView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Calls a static method whatever its access, as the engine does through JNI. */
	static Object engineCall(Class<?> cls, String name, Object... args) throws Exception {
		// Takes the first declared method with that name and argument count; invoking with a null
		// target works only for static methods.
		for (Method method : cls.getDeclaredMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				method.setAccessible(true);
				return method.invoke(null, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	/** Starts the game and creates its surface, as in a new process. */
	static LGOLF2 startWithSurface() {
		LGOLF2 game = start().get();
		// Static state survives between tests in one JVM, so the flag is reset before the surface
		// is created.
		GLMediaPlayer.initialized = false;
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class }, (proxy, method, args) -> null);
		view(game).renderer.onSurfaceCreated(gl, null);
		return game;
	}
}
