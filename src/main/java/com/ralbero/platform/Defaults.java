/*
 * Four mutable static size and count values, each 100 until code assigns them.
 */
package com.ralbero.platform;

public final class Defaults {
	public static int defaultWidth = 100;

	public static int defaultHeight = 100;

	public static int defaultCapacity = 100;

	public static int defaultLimit = 100;

	public Defaults() {
		super();
	}
}
