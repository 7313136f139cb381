/*
 * Starts the guild list window again once the window it listens to is disposed, finishing
 * OtherGuildClickHandler's close-and-reopen.
 */
package com.ralbero.guild;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

/** 旧窗口关闭后重新打开公会列表窗口。 */
final class OtherGuildDialogListener implements WindowListener {

    private final OtherGuildClickHandler parent;

    /**
     * 构造窗口状态监听器。
     * 
     * @param p
     *            发起的点击处理器
     */
    OtherGuildDialogListener(final OtherGuildClickHandler p) {
        super();
        parent = p;
    }

    /**
     * 处理窗口状态改变事件。
     * 
     * @param w
     *            相关窗口
     * @param d
     *            状态改变的方向
     */
    @Override
    public final void onStateChanged(final Window w, final byte d) {
        // Only disposal triggers the restart; closing and other states pass through.
        if (w.state == Window.WINDOW_STATE_DISPOSED) {
            GuildListWindow.getInstance().start();
        }
    }

}
