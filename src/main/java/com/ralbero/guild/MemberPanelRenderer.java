/*
 * Paints the message background over the info area. While GuildData marks summoning active, it
 * uses the paint calls to count the summon timer down one second at a time and updates
 * MatrixPanel's summon button when that panel is open. The tick start lives in the screen's
 * countdownStart.
 */
package com.ralbero.guild;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

import java.util.Date;

/**
 * 绘制左边信息背景，并推进召集倒计时。
 */
final class MemberPanelRenderer implements ItemPainter {
    private final GuildScreen screen;

    /**
     * 构造渲染器。
     * 
     * @param o2
     *            所属的公会窗口
     */
    MemberPanelRenderer(final GuildScreen o2) {
        super();
        this.screen = o2;
    }

    @Override
    public final void paintItem(final Renderer g, final int x, final int y,
            final int width, final int height, final boolean highlight, final Container container) {

        // The whole texture is stretched to the area's width and height.
        g.drawImageRegion(screen.messageBackground, x, y, width, height, 0, 0,
                screen.messageBackground.getWidth(), screen.messageBackground.getHeight());
        if (GuildData.getInstance().isActive()) {
            final GuildData data = GuildData.getInstance();
            final Date nowTime = new Date();

            if (null == screen.countdownStart) {
                // The first active paint only records the tick start; nothing is subtracted until
                // a later paint sees 1000 ms passed.
                screen.countdownStart = nowTime;
            }

            // 每过一秒倒计时减一
            if (nowTime.getTime() - screen.countdownStart.getTime() >= 1000) {
                // Clearing the start times the next tick from the next paint, not from the exact
                // second mark: a tick at 1040 ms and a next paint at 1060 ms put the following
                // decrement at 2060 ms or later.
                screen.countdownStart = null;

                data.setSummonSeconds(data.getSummonSeconds() - 1);
                if (0 == data.getSummonSeconds()) {
                    data.setActive(false);
                    if (MatrixPanel.isOpen()) {
                        MatrixPanel.getInstance().getSummonButton().setText("召集成员");
                        MatrixPanel.getInstance().getSummonButton().setDisabled(false);
                    }
                    // After reaching 0 the button is re-enabled and the counter set back to 60 for
                    // the next summon.
                    data.setSummonSeconds(60);
                } else {
                    if (MatrixPanel.isOpen()) {
                        MatrixPanel.getInstance().getSummonButton().setText("等待" + data.getSummonSeconds() + "秒");
                        MatrixPanel.getInstance().getSummonButton().setDisabled(true);
                    }
                }
            }

        }
    }
}
