/*
 * Stand-in for the UC SDK core's network check (the SDK itself can't be had): a network counts as
 * available when some interface other than loopback is up.
 */
package cn.uc.sdk.core.common.net;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class NetworkUtil {
	private NetworkUtil() {
	}

	public static boolean isNetworkAvailable() {
		try {
			Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces();
			while (e != null && e.hasMoreElements()) {
				NetworkInterface ni = e.nextElement();
				if (ni.isUp() && !ni.isLoopback()) {
					return true;
				}
			}
		} catch (SocketException ex) {
		}
		return false;
	}
}
