/*
 * Serves as the overlay's painter only to set the platform input block on each frame. It blocks
 * input while any screen of either counted kind is open.
 */
package com.ralbero.battle.control;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScreenManager;

final class ChatScreenLayoutListener implements ItemPainter
{
    final ChatScreen screen;

    ChatScreenLayoutListener(ChatScreen s)
    {
        this.screen = s;
    }

    @Override
    public final void paintItem(Renderer g, int x, int y, int width, int height, boolean usePress, Container parent)
    {
        if ( (ScreenManager.getInstance().countScreens((byte)2) > 0) ||
                        (ScreenManager.getInstance().countScreens((byte)1) > 0))
        {
            DefaultPlatform.getDefault().setInputBlocked(true);
        } else if (this.screen.state == 0)
        {
            DefaultPlatform.getDefault().setInputBlocked(false);
        }
    }
}
