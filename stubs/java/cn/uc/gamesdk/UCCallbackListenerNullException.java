/*
 * Stand-in for the UC game SDK's exception (the SDK itself can't be had): thrown by the SDK calls
 * that take a callback when that callback is null, or when logout finds no logout listener set.
 */
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
	public UCCallbackListenerNullException(String message) {
		super(message);
	}
}
