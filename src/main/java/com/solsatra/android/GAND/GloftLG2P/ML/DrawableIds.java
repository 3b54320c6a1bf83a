/*
 * Lists drawable resource ids as int constants, each named after its own hex value except icon. As
 * static final compile-time constants, their values are copied into the code that uses them, so a
 * change here reaches callers only once they are recompiled.
 */
package com.solsatra.android.GAND.GloftLG2P.ML;

public final class DrawableIds {
	/**
	 * Names and values are kept matched by hand; nothing checks that a constant's name agrees with
	 * its number.
	 */
	public static final int drawable_7f020007 = 0x7f020007;
	public static final int drawable_7f020008 = 0x7f020008;
	public static final int drawable_7f020009 = 0x7f020009;
	public static final int drawable_7f02000a = 0x7f02000a;
	public static final int drawable_7f02000b = 0x7f02000b;
	public static final int drawable_7f02000c = 0x7f02000c;
	public static final int drawable_7f02000d = 0x7f02000d;
	public static final int drawable_7f02000e = 0x7f02000e;
	public static final int drawable_7f02000f = 0x7f02000f;
	public static final int drawable_7f020010 = 0x7f020010;
	public static final int drawable_7f020011 = 0x7f020011;
	public static final int drawable_7f020012 = 0x7f020012;
	public static final int drawable_7f020013 = 0x7f020013;
	public static final int drawable_7f020014 = 0x7f020014;
	public static final int drawable_7f020015 = 0x7f020015;
	public static final int drawable_7f020016 = 0x7f020016;
	public static final int drawable_7f020017 = 0x7f020017;
	public static final int drawable_7f020018 = 0x7f020018;
	public static final int drawable_7f020019 = 0x7f020019;
	public static final int drawable_7f02001a = 0x7f02001a;
	public static final int drawable_7f02001b = 0x7f02001b;
	public static final int drawable_7f02001c = 0x7f02001c;
	/**
	 * 0x7f02001d is absent from this named run; it is declared below as icon.
	 */
	public static final int drawable_7f02001e = 0x7f02001e;
	public static final int drawable_7f02001f = 0x7f02001f;
	public static final int drawable_7f020020 = 0x7f020020;
	public static final int drawable_7f020021 = 0x7f020021;
	/**
	 * Declarations are not in numeric order: 0x7f020000 to 0x7f020006 come after 0x7f020021 in
	 * this list.
	 */
	public static final int drawable_7f020000 = 0x7f020000;
	public static final int drawable_7f020001 = 0x7f020001;
	public static final int drawable_7f020002 = 0x7f020002;
	public static final int drawable_7f020003 = 0x7f020003;
	public static final int drawable_7f020004 = 0x7f020004;
	public static final int drawable_7f020005 = 0x7f020005;
	public static final int drawable_7f020006 = 0x7f020006;
	/**
	 * From here the ids continue up to 0x7f020031, the highest value in this class.
	 */
	public static final int drawable_7f020022 = 0x7f020022;
	public static final int drawable_7f020023 = 0x7f020023;
	public static final int drawable_7f020024 = 0x7f020024;
	public static final int drawable_7f020025 = 0x7f020025;
	public static final int drawable_7f020026 = 0x7f020026;
	public static final int drawable_7f020027 = 0x7f020027;
	public static final int drawable_7f020028 = 0x7f020028;
	public static final int drawable_7f020029 = 0x7f020029;
	public static final int drawable_7f02002a = 0x7f02002a;
	public static final int drawable_7f02002b = 0x7f02002b;
	public static final int drawable_7f02002c = 0x7f02002c;
	public static final int drawable_7f02002d = 0x7f02002d;
	public static final int drawable_7f02002e = 0x7f02002e;
	public static final int drawable_7f02002f = 0x7f02002f;
	public static final int drawable_7f020030 = 0x7f020030;
	public static final int drawable_7f020031 = 0x7f020031;
	/**
	 * This is the only constant with a descriptive name, and its value falls between
	 * drawable_7f02001c and drawable_7f02001e.
	 */
	public static final int icon = 0x7f02001d;
}
