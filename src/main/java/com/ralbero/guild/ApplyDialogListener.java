/*
 * Starts the announcement dialog again once the dialog it listens to has been disposed, finishing
 * the close-and-reopen begun by ApplyClickHandler.
 */
package com.ralbero.guild;

import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;
import com.ralbero.guild.dialog.AnnouncementDialog;

/** 旧对话框关闭后重新打开公告对话框。 */
final class ApplyDialogListener implements WindowListener {

    private final ApplyClickHandler parent;

    /**
     * 构造窗口状态监听器。
     * 
     * @param p
     *            发起的点击处理器
     */
    ApplyDialogListener(final ApplyClickHandler p) {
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
        // Other state changes are ignored, so the restart happens only after disposal, not while
        // the dialog is still closing.
        if (w.state == Window.WINDOW_STATE_DISPOSED) {
            AnnouncementDialog.getInstance().start();
        }
    }

}
