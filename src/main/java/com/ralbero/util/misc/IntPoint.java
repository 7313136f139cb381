/*
 * Holds a private integer x and y, both starting at 0, with no accessors.
 */
package com.ralbero.util.misc;

public final class IntPoint {
	private int x = 0;

	private int y = 0;
}
