/*
 * Painter for each round strip: it draws the title background and the round label taken from the
 * container's user data. Once roundDelay*2 ms have passed since its first paint, it sends packet
 * 12608 for the next round and advances panel.currentRound. startTime is 0 before the first paint
 * and -1 once the request is handled, so each strip sends at most one request.
 */
package com.ralbero.autofight;

import com.ralbero.app.net.Packet;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;

final class RoundTitleRenderer implements ItemPainter {

    RoundTitleRenderer(AutoFightPanel autoFightPanel) {
        panel = autoFightPanel;
        startTime = 0;
    }

    @Override
    public final void paintItem(Renderer g, int x, int y, int w, int h, boolean selected, Container e) {
        AutoFightPanel owner = panel;
        g.drawImage(owner.titleImage, ((w - owner.titleImage.getWidth()) / 2) + x, ((h - owner.titleImage.getHeight()) / 2) + y);
        // Set by appendRoundStrip: -1 shows a fixed in-progress label for a single-round sweep,
        // and any other value is shown as the round number.
        final int round = ((Integer) e.getUserData()).intValue();
        Cursor s;
        if (round == -1) {
            s = ResourceCache.getInstance().loadPage("战斗进行中");
        } else {
            s = ResourceCache.getInstance().loadPage("第" + round + "轮战斗");
        }
        g.drawText(0xffffff, s, FrameRenderer.centerTextX(g, s, x, w), FrameRenderer.centerTextY(g, y, h));
        if (startTime != -1) {
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
            }
            // A delay of 100 gives 200 ms; the default of 500 gives 1000 ms.
            if (System.currentTimeMillis() - startTime > (panel.roundDelay * 2)) {
                if (startTime != -1) {
                    // request the next sweep round
                    if (panel.currentRound <= panel.totalRounds) {
                        Packet packet = Packet.create(12608);
                        // The id and flag go on the trailer, and the round number goes on the
                        // body.
                        packet.getTrailer().writeInt(panel.battle.getStageId());
                        packet.getTrailer().writeBoolean(false);
                        packet.getBody().writeInt(panel.currentRound + 1);
                        packet.send();
                        // Incremented after sending, so the next appendRoundStrip labels its strip
                        // currentRound+1; the first strip is 1 and the next is 2.
                        panel.currentRound = panel.currentRound + 1;
                    }
                    // Set to -1 even when no packet was sent, so the check is not repeated on
                    // later paints.
                    startTime = -1;
                }
            }
        }

    }

    final AutoFightPanel panel;
    private long startTime;

}
