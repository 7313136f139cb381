/*
 * Callbacks that SocketConnection, ReadTask and WriteTask use to report connection progress and
 * read or write failures.
 */
package com.ralbero.net.socket;

public interface ConnectionListener {
	/**
	 * 正在连接
	 */
	public abstract void onConnecting();

	/**
	 * 连接失败
	 */
	public abstract void onConnectFailed(Exception e);

	/**
	 * 连接成功
	 */
	public abstract void onConnected();

	/**
	 * 读错误
	 */
	public abstract void onReadError(Exception e);

	/**
	 * 写错误
	 */
	public abstract void onWriteError(Exception e);
}
