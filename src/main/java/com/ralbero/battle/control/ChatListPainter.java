/*
 * Paints the chat strip. It stretches the panel's background texture over the whole area, then
 * draws each recent chat message as one line of text to the right of the open button, stacking
 * lines downward. It swaps in the size-24 font for the text and puts the previous font back at the
 * end.
 */
package com.ralbero.battle.control;

import com.ralbero.game.client.ui.screen.main.hud.chat.ChatLog;
import com.ralbero.game.client.ui.screen.main.hud.chat.ChatMessage;
import com.ralbero.game.ui.GameResources;
import com.ralbero.geom.Rect;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import java.util.Vector;

final class ChatListPainter implements ItemPainter
{
    final ChatListPanel panel;

    ChatListPainter(ChatListPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void paintItem(Renderer g, int x, int y, int width, int height, boolean usePress, Container context)
    {
        g.drawImageRegion(this.panel.background30, x, y, width, height, 0, 0, this.panel.background30.getWidth(), this.panel.background30.getHeight());

        // Text starts right of the button and gets the remaining width; e.g. width 740 with a
        // 60-px button leaves 680 px starting at x + 60.
        int cw = width - this.panel.button.getWidth();
        int ix = x + this.panel.button.getWidth();
        Font prev = g.getFont();
        g.setFont(GameResources.fontSize24);
        ChatLog.getInstance().expireOldest();
        Vector p = ChatLog.getInstance().getRecent();
        Rect r = Rect.obtain();
        // Lines start 10 px below the top of the strip.
        int lineY = y + 10;
        for (int i = 0; i < p.size(); i++)
        {
            ChatMessage m = (ChatMessage)ChatLog.getInstance().getRecent().elementAt(i);

            r.set(ix, lineY, cw, height);
            g.drawTextInRegion(16777215, m.buildLabel(), r, Alignment.LEFT);

            // Each line moves down by its own label's height; e.g. a first label 20 high puts the
            // second at y + 30.
            lineY += m.buildLabel().getHeight();
        }
        // rect came from Rect.obtain and goes back through recycle; it is not touched afterwards
        r.recycle();
        g.setFont(prev);
    }
}
