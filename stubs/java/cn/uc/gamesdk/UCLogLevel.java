/*
 * Stand-in for the UC game SDK's log level setting (the SDK itself can't be had).
 */
package cn.uc.gamesdk;

public enum UCLogLevel {
	DEBUG
}
