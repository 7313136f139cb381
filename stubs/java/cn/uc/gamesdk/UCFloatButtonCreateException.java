/*
 * Stand-in for the UC game SDK's exception (the SDK itself can't be had): thrown when the float
 * button is asked for before anyone has logged in.
 */
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
	public UCFloatButtonCreateException(String message) {
		super(message);
	}
}
