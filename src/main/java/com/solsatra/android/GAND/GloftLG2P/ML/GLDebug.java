/*
 * Logging hooks and level constants shared by the game code; every method body is empty, so a call
 * costs only the work of building its arguments and prints nothing, and DEBUG is fixed at false.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

public class GLDebug {

	public static final int LEVEL_0 = 0;
	public static final int LEVEL_1 = 1;
	public static final int LEVEL_2 = 2;
	public static final int LEVEL_3 = 3;
	public static final int LEVEL_4 = 4;
	public static void DBG(String tag, String message) {
	}
	public static void INFO(String tag, String message) {
	}
	public static void WARN(String tag, String message) {
	}
	public static void ERR(String tag, String message) {
	}
	public static void debugMessage(int level, String tag, String message) {
	}
	
	public static final boolean DEBUG = false;
}
