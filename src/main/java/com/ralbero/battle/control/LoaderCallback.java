package com.ralbero.battle.control;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

/**
 * 加载回调程序 窗口状态为4时加载世界数据
 */
final class LoaderCallback implements WindowListener {

	/** 所属加载器 */
	final SessionLoader owner;

	/**
	 * 构造函数
	 * 
	 * @param loader
	 *            所属加载器
	 */
	LoaderCallback(SessionLoader loader) {
		this.owner = loader;
	}

	/**
	 * 窗口状态改变回调
	 * 
	 * @param window
	 *            窗口
	 * @param state
	 *            窗口状态
	 */
	@Override
	public final void onStateChanged(Window window, byte state) {
		// Only state 4 resumes the deferred load, using the stream that parse kept; other states
		// are ignored.
		if (state == Window.WINDOW_STATE_DISPOSED) {
			owner.loadWorld(owner.stream);
		}
	}
}
