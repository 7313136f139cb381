/*
 * Paints the refresh title field and also drives the shop countdown. While seconds remain, the
 * title is left aligned with the red timer text beside it, and each paint checks whether a second
 * has passed since the panel's lastRefreshTime. At zero the title is centred and no timer is
 * shown.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.app.net.Packet;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;
import java.util.Date;

final class RefreshButtonRenderer implements TextFieldPainter {

    final RefreshGoodsWindow panel;
    RefreshButtonRenderer(RefreshGoodsWindow mainpanel) {
        panel = mainpanel;
    }

    @Override
    public final void paintTextField(Renderer renderer, Texture o, Cursor s, int i,
            Cursor s1, int j, Cursor s2, int k, int l, int i1, int j1, int k1,
            Alignment alignment, boolean dlg) {
        renderer.setFont(GameResources.fontSize26);
        if (GuildData.getInstance().getMyGuild().getGoodsList().getRemainingSeconds() != 0) {
            renderer
                    .drawText(0xffffff, s, l, i1 + 8);
        } else {
            // Centres the text in the field width j1, e.g. a 380-wide field and 200-wide text give
            // an offset of 90.
            renderer.drawText(
                            0xffffff,
                            s,
                            (j1 - renderer.getFont().measureText(
                                    s.toString()))
                                    / 2 + l,
                            i1 + 8
                    );
        }
        int k2 = l + renderer.getFont().measureText(s.toString()) + 5;
        if (GuildData.getInstance().getMyGuild().getGoodsList().getRemainingSeconds() != 0) {
            // count the remaining time down by one for each elapsed second
            Date date = new Date();
            // The first paint of a tick records its start time. Once 1000 ms have passed, the
            // start is cleared and the next paint records a new one. So the count drops by at most
            // one per paint, and the time between those two paints is never counted.
            if (panel.lastRefreshTime == null) {
                panel.lastRefreshTime = date;
            }
            if (date.getTime() - panel.lastRefreshTime.getTime() >= 1000L) {
                panel.lastRefreshTime = null;
                GuildData.getInstance().getMyGuild().getGoodsList()
                        .setRemainingSeconds(GuildData.getInstance().getMyGuild()
                                .getGoodsList().getRemainingSeconds() - 1);
                // Reaching zero sends the same 12801 packet that RefreshGoodsWindow.onInit sends.
                if (GuildData.getInstance().getMyGuild().getGoodsList()
                        .getRemainingSeconds() == 0) {
                    Packet dp = Packet.create(12801);
                    dp.send();
                }
            }
            renderer.setFont(GameResources.fontSize18);
            renderer.drawText(0xff0000,
                    GuildData.getInstance().getMyGuild().getGoodsList()
                            .getTimerText(), k2,
                    i1 + 15);
        }
    }
}
