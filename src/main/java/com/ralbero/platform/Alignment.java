/*
 * Horizontal placement values taken by the Renderer text-drawing methods.
 */
package com.ralbero.platform;

public enum Alignment {
	CENTER, LEFT, RIGHT
}
