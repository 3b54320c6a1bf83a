/*
 * Holds four color resource ids as int constants, declared in a different order from their numeric
 * order.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

public final class ColorIds {
	public static final int black = 0x7f060003;
	public static final int colorOne = 0x7f060000;
	public static final int colorThree = 0x7f060002;
	public static final int colorTwo = 0x7f060001;
}
