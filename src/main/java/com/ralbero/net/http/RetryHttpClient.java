/*
 * Posts a byte array over HTTP and returns the whole response body, repeating the request until
 * one attempt gets a 200 response. postWithRetry runs each attempt from start to finish: it opens
 * a connection, either direct or through a fixed gateway with the real host in an X-Online-Host
 * header, then writes the body, reads the reply and closes everything through closeQuietly. Any
 * Exception or Error is swallowed while attempts remain. After the last attempt it is rethrown as
 * a ConnectException, with the name shortened by simpleExceptionName.
 */
package com.ralbero.net.http;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;

// ===================================================================
// http客户端（支持重连机制）
// ===================================================================
public final class RetryHttpClient {
	/**
	 * Cuts from the last "Exception" onward, then drops everything up to the last dot.
	 * "java.net.SocketTimeoutException: connect timed out" becomes "SocketTimeout".
	 * "java.lang.OutOfMemoryError: Java heap space" has no "Exception", so it becomes
	 * "OutOfMemoryError: Java heap space".
	 */
	private static String simpleExceptionName(String name) {
		int exIndex = name.lastIndexOf("Exception");
		if (exIndex != -1) {
			name = name.substring(0, exIndex);
		}
		int lastDot = name.lastIndexOf(".");
		if (lastDot != -1) {
			name = name.substring(lastDot + 1);
		}
		return name;
	}

	/**
	 * Closes the output, then the input, then disconnects, skipping nulls and ignoring close
	 * failures so one failed close doesn't stop the rest.
	 */
	private static void closeQuietly(InputStream input, OutputStream output,
			HttpURLConnection con) {
		if (output != null) {
			try {
				output.close();
			} catch (IOException ioe) {
			}
		}
		if (input != null) {
			try {
				input.close();
			} catch (IOException ioe) {
			}
		}
		if (con != null) {
			con.disconnect();
		}
	}

	/**
	 * Only the constructor assigns this, and it sets ROUTE_MODE_NO.
	 */
	private byte routeMode;
	/**
	 * Largest maxRetry seen by this instance, starting at -1; it is used only to number attempts
	 * in the log.
	 */
	private int retryCount;

	// 请求路由模式（默认为不路由模式）
    private static final byte ROUTE_MODE_NO=0; 
	// 通过代理路由
    private static final byte ROUTE_MODE_PROXY = 1;

	public RetryHttpClient() {
		this.routeMode = ROUTE_MODE_NO;
		retryCount = -1;
	}

	/**
	 * maxRetry is decremented before each attempt, and a failure throws once it reaches zero or
	 * below. For maxRetry 3 the attempts print 1, 2 and 3, and the third failure throws. For
	 * maxRetry 0 there is one attempt. The loop ends only when result is non-null.
	 */
	public final byte[] postWithRetry(String url, byte[] reqData, int maxRetry)
			throws ConnectException {
		byte[] result = null;
		do {
			if (retryCount < maxRetry) {
				retryCount = maxRetry;
			}
			maxRetry--;
			System.out.println("第" + (retryCount - maxRetry) + "次尝试连接");
			DataInputStream si = null;
			OutputStream so = null;
			HttpURLConnection con = null;
			try {

				if (this.routeMode == ROUTE_MODE_PROXY) {
					int offset = 7;
					String address = url.substring(offset);
					int divide = address.indexOf("/");
					String host = address.substring(0, divide);
					String path = address.substring(divide + 1);
					con = (HttpURLConnection) new URL("http://10.0.0.172:80/" + path).openConnection();
					con.setRequestProperty("X-Online-Host", host);
					con.setRequestProperty("Accept", "*/*");
				} else {
					con = (HttpURLConnection) new URL(url).openConnection();
				}

				con.setConnectTimeout(5000);
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "application/octet-stream");
				con.setRequestProperty("GAME", "WOG");
				con.setRequestProperty("Content-Length", String.valueOf(reqData == null ? 0 : reqData.length));
				so = con.getOutputStream();
				si = null;
				if (reqData != null) {
					so.write(reqData);
				}
				so.flush();
				// A non-200 code becomes a RuntimeException, so the catch treats it like an I/O
				// failure and retries or throws.
				int responseCode = con.getResponseCode();
				if (responseCode != 200) {
					throw new RuntimeException("服务器响应错误(CODE=" + responseCode
							+ ")");
				} else {
					si = new DataInputStream(con.getInputStream());
					ByteArrayOutputStream buffer = new ByteArrayOutputStream();
					int n = 0;
					// Reads one byte at a time until end of stream, so the body may be any length,
					// including empty.
					while ((n = si.read()) != -1) {
						buffer.write(n);
					}
					result = buffer.toByteArray();
					closeQuietly(si, so, con);
				}
			} catch (Exception e) {
				closeQuietly(si, so, con);
				if (maxRetry <= 0)
					throw new ConnectException(simpleExceptionName(e.toString()));
			} catch (Error e) {
				closeQuietly(si, so, con);
				if (maxRetry <= 0)
					throw new ConnectException(simpleExceptionName(e.toString()));
			}
		} while (result == null);
		return result;
	}
}
