/*
 * Paints one equipment row of the dialog's item list: the row text is centred horizontally and
 * vertically in the button rectangle, using the 20-size game font and the color held in the row's
 * user data.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;

final class ItemRowRenderer
    implements ButtonPainter
{

    ItemRowRenderer(SweepDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public final void paintButton(Renderer g, Cursor text, int x, int y, int width, int height, boolean selected, Object data, ActionButton button)
    {
        // The font is saved and restored so the switch to the 20-size font does not carry into
        // later drawing on the same renderer. The data argument must be an Integer, as
        // renderItemList sets it; any other type fails the cast.
        Font oldFont = g.getFont();
        g.setFont(GameResources.fontSize20);
        // The row's user data holds the text color
        g.drawText(((Integer)data).intValue(), text, FrameRenderer.centerTextX(g, text, x, width), FrameRenderer.centerTextY(g, y, height), Alignment.LEFT);
        g.setFont(oldFont);
    }

    private final SweepDialog owner;
}
