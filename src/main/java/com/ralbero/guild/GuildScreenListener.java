/*
 * Reacts to the guild window's state changes. On closing it dismisses the related guild windows
 * that are open. On disposal it stamps the time in GuildData. On returning to the foreground it
 * charges the time since that stamp against the summon countdown that MemberPanelRenderer
 * otherwise ticks while painting.
 */
package com.ralbero.guild;

import com.ralbero.guild.dialog.AnnouncementDialog;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

import java.util.Date;

/** 我的公会窗口的状态监听器。 */
final class GuildScreenListener implements WindowListener {
    /** 所属的公会窗口。 */
    private final GuildScreen screen;

    /**
     * 构造窗口状态监听器。
     * 
     * @param s
     *            所属的公会窗口
     */
    GuildScreenListener(final GuildScreen s) {
        super();
        screen = s;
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
        // 关闭其他公会相关窗口
        if (w.state == Window.WINDOW_STATE_CLOSING) {
            // Each related window is dismissed only when its isOpen reports it open.
            if (GuildListWindow.isOpen()) {
                GuildListWindow.getInstance().dismiss();
            }
            if (GuildBuildingScreen.isOpen()) {
                GuildBuildingScreen.getInstance().dismiss();
            }
            if (RefreshGoodsWindow.isOpen()) {
                RefreshGoodsWindow.getInstance().dismiss();
            }
            if (GuildPanel.isOpen()) {
                GuildPanel.getInstance().dismiss();
            }
            if (AnnouncementDialog.isOpen()) {
                AnnouncementDialog.getInstance().dismiss();
            }
        }

        if (w.state == Window.WINDOW_STATE_DISPOSED) {
            GuildData.getInstance().setStartTime(new Date());
        }
        // 按经过的秒数扣减倒计时，到时则复位为60秒
        if (w.state == Window.WINDOW_STATE_FOREGROUND && null != GuildData.getInstance().getStartTime()) {
            final Date nowTime = new Date();
            final int oldSeconds = GuildData.getInstance().getSummonSeconds();

            long mi = nowTime.getTime() - GuildData.getInstance().getStartTime().getTime();

            // The whole countdown has run out: summoning ends and the counter goes back to 60;
            // e.g. 60 seconds left and 61000 ms elapsed gives 61000 >= 60000.
            if (mi >= oldSeconds * 1000) {
                GuildData.getInstance().setActive(false);
                GuildData.getInstance().setSummonSeconds(60);
            } else {
                // Otherwise the whole seconds elapsed are subtracted: 60 left and 25300 ms elapsed
                // gives 60 - 25 = 35.
                GuildData.getInstance().setSummonSeconds(
                        oldSeconds - (int) (nowTime.getTime() - GuildData.getInstance()
                                .getStartTime().getTime()) / 1000);
            }

        }
    }

}
