/*
 * Frame painter installed by NewItemTip.onInit that draws the whole tip: the background and title
 * textures, the item card, a looping highlight animation, the header text and the item name. Each
 * paint also stores the card's top-left in the tip's imageX and imageY for the click animation,
 * and refreshes the player's state.
 */
package com.ralbero.items.tips;

import com.ralbero.quest.TaskWindow;
import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.WindowFramePainter;

final class NewItemTipPainter implements WindowFramePainter
{
    final NewItemTip owner;

    NewItemTipPainter(NewItemTip tip)
    {
        owner = tip;
    }

    @Override
    public final void paintWindowFrame(Renderer g, Cursor title_cursor, int frame_x, int frame_y,
        int contentWidth, int contentHeight, byte frame_type)
    {
        // The background is bottom-aligned: its top sits contentHeight minus its own height below
        // frame_y.
        g.drawTexture(owner.bgImage, frame_x, frame_y + contentHeight - owner.bgImage.getHeight());
        // The title is centred across contentWidth at the frame's top edge.
        g.drawTexture(owner.titleImage,
            (contentWidth - owner.titleImage.getWidth()) / 2 + frame_x, frame_y);

        // Card is centred on (frame_x+330, frame_y+80). x is offset by half the icon width and y
        // by half the icon height.
        int tempX = frame_x + 330 - (owner.itemIcon.getIconWidth() / 2);
        int tempY = frame_y + 80 - (owner.itemIcon.getIconHeight() / 2);

        owner.itemIcon.drawCardScaled(g, tempX, tempY, false, 100);

        owner.imageX = tempX;
        owner.imageY = tempY;

        // The animation is built on the first paint and kept on the tip for later frames.
        if (owner.animation == null)
        {
            owner.animation = new LoopAnimation("/ani/ui/1001.ani");
        }

        // It is drawn at the card's centre shifted 10 px right, at 0.8 scale.
        owner.animation.drawScaled(tempX +
                (owner.itemIcon.getIconWidth() / 2) + 10, tempY +
                (owner.itemIcon.getIconHeight() / 2), 0.8f);

        Font oldFont = g.getFont();
        g.setFont(GameResources.fontSize40);
        g.drawText(owner.headerText, 0xFF8A00, 0,
            FrameRenderer.centerTextX(g, owner.headerText, frame_x, contentWidth), frame_y +
            180, Alignment.LEFT);
        // The old font is restored before the name, so the name is measured and drawn in the
        // caller's font at frame_y+280.
        g.setFont(oldFont);

        int text_x = FrameRenderer.centerTextX(g, owner.itemIcon.getNameText(), frame_x, contentWidth);

        g.drawText(owner.itemIcon.getNameText(), 0xFFC000, 0, text_x, frame_y + 280, Alignment.LEFT);

        // This refresh runs on every paint, not just once.
        GameManager.getInstance().getPlayerStats().getPlayer().refreshState();

        // Runs on every paint: whenever TaskWindow.isOpen() is true, that window is
        // dismissed.
        if (TaskWindow.isOpen())
        {
            TaskWindow.getInstance().dismiss();
        }
    }
}
