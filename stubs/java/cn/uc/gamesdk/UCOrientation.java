/*
 * Stand-in for the UC game SDK's screen orientation setting (the SDK itself can't be had).
 */
package cn.uc.gamesdk;

public enum UCOrientation {
	LANDSCAPE
}
