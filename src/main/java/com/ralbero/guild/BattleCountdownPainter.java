/*
 * Paints the battle window's versus background and a seconds countdown. Once the countdown reaches
 * zero, it sends an enter request and closes the battle, guild war and guild screens. It shares
 * state with the owning BattleWindow through that window's fields: startTime and countdownSeconds
 * are set there, and the entering flag is set here so the request is sent only once. While the
 * shared PlayerInfo is flagged, no countdown runs and no text is drawn.
 */
package com.ralbero.guild;

import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

/**
 * 对战倒计时绘制器。绘制对战背景和进入地图倒计时，倒计时结束时发送进入请求并关闭相关界面。
 */
final class BattleCountdownPainter implements ItemPainter {

    final BattleWindow owner;

    BattleCountdownPainter(BattleWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean selected, Container container) {
        int cardH = 300;
        renderer.drawImage(owner.background10, (w - owner.background10.getWidth()) / 2 + x, y + 20 + (cardH - owner.background10.getHeight()) / 2);
        PlayerInfo playerInfo = GuildData.getInstance().getPlayerInfo();
        if (!playerInfo.isFlagged() && !owner.entering) {
            // Whole seconds since onInit stored startTime. With countdownSeconds 3 and 2.4 s
            // elapsed, elapsed is 2 and remaining is 1, so the label reads "1" followed by the
            // suffix.
            int elapsed = (int) ((System.currentTimeMillis() - owner.startTime) / 1000L);
            int remaining = owner.countdownSeconds - elapsed;
            // Below zero the label is left alone, so it keeps showing 0.
            if (remaining >= 0) {
                owner.countdownText.setText(remaining + "\u79d2\u8fdb\u5165\u5730\u56fe");
            }
            if (remaining <= 0) {
                // Set before sending, so later frames skip this whole block and the request goes
                // out once.
                owner.entering = true;
                Packet packet = Packet.create(12289);
                // The payload is the shared PlayerInfo's level followed by a zero int.
                packet.getTrailer().writeInt(playerInfo.getLevel());
                packet.getTrailer().writeInt(0);
                packet.send();
                BattleWindow.getInstance().dismiss();
                if (GuildWarWindow.isOpen()) {
                    GuildWarWindow.getInstance().dismiss();
                }
                if (GuildScreen.isOpen()) {
                    GuildScreen.getInstance().dismiss();
                }
            }
            Font oldFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize24);
            // Placed by centerTextX over the span starting at x + 220 that is w - 440 wide. Its
            // top sits one line height plus 70 px above the cell's bottom edge.
            renderer.drawText(15356178, owner.countdownText, FrameRenderer.centerTextX(renderer, owner.countdownText, x + 220, w - 440), y + h - renderer.getFont().getLineHeight() - 10 - 60);
            renderer.setFont(oldFont);
        }
    }
}
