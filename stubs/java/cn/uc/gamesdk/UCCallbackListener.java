/*
 * Stand-in for the UC game SDK's callback interface (the SDK itself can't be had): the SDK hands
 * each init, login, logout, exit and float button result to callback(code, data).
 */
package cn.uc.gamesdk;

public interface UCCallbackListener {
	void callback(int code, Object data);
}
