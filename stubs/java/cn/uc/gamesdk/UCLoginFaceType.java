/*
 * Stand-in for the UC game SDK's choice of login face (the SDK itself can't be had).
 */
package cn.uc.gamesdk;

public enum UCLoginFaceType {
	USE_WIDGET
}
