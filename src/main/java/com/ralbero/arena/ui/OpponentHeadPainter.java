package com.ralbero.arena.ui;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

/**
 * Paints an opponent's head button. The shared head background is centred at the top of the cell.
 * Its head icon is centred below it, with its bottom edge 10 pixels above the background's bottom.
 */
final class OpponentHeadPainter
    implements ButtonPainter
{

    final ArenaWindow owner;
    private final ArenaOpponent item;

    OpponentHeadPainter(ArenaWindow window, ArenaOpponent opponent)
    {
        super();
        owner = window;
        item = opponent;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor condition, int i, int j, int k, int l,
            boolean flag, Object obj, ActionButton scrollbutton)
    {
        renderer.save();
        // The clip extends 30 pixels past every side, which leaves room for the 10-pixel
        // enlargement of the pressed icon. save/restore keeps this clip from affecting later
        // painting.
        renderer.setClip(i - 30, j - 30, k + 30 + 30, l + 30 + 30);
        renderer.drawTexture(owner.playerHeadBg, i + (k - owner.playerHeadBg.getWidth()) / 2, j);
        Texture image = GameDisplayUtils.getHeadIcon(item.getType());
        // pressed state draws the icon enlarged by 10 pixels on every side
        if(scrollbutton.getState() == 1)
            renderer.drawTexture(image, i + (k - image.getWidth()) / 2 - 10, (j + owner.playerHeadBg.getHeight()) - 10 - image.getHeight() - 10, image.getWidth() + 10 + 10, image.getHeight() + 10 + 10, 0, 0, image.getWidth(), image.getHeight());
        else
            renderer.drawTexture(image, i + (k - image.getWidth()) / 2, (j + owner.playerHeadBg.getHeight()) - 10 - image.getHeight());
        renderer.restore();
    }
}
