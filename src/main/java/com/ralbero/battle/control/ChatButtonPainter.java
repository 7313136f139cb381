/*
 * Paints the chat panel's open button by drawing the panel's button texture at the given origin;
 * the text, size, press state, paint data and button it is handed are not used.
 */
package com.ralbero.battle.control;

import com.ralbero.e.render.ButtonPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;

final class ChatButtonPainter implements ButtonPainter
{
    final ChatListPanel panel;

    ChatButtonPainter(ChatListPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void paintButton(Renderer g, Cursor text, int x, int y, int width, int height, boolean usePress, Object paintData, ActionButton button)
    {
        g.drawImage(this.panel.button, x, y);
    }
}
