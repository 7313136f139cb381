/*
 * Paints the in-progress hint row that SweepRoundCallback appends under each round heading. The
 * text is drawn in the 22-size game font, inset 10 pixels from the left and top with the width
 * reduced by 10, and the previous font is restored afterwards.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class SweepHintRenderer
    implements ButtonPainter
{

    SweepHintRenderer(SweepRoundCallback callback)
    {
        owner = callback;
    }

    @Override
    public final void paintButton(Renderer g, Cursor text, int x, int y, int width, int height, boolean selected, Object data, ActionButton button)
    {
        Font oldFont = g.getFont();
        g.setFont(GameResources.fontSize22);
        g.drawText(14462302, text, x + 10, y + 10, width - 10, Alignment.LEFT);
        g.setFont(oldFont);
    }

    private final SweepRoundCallback owner;
}
