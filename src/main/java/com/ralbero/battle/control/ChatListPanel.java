/*
 * A strip container that draws chat text and holds one button, which passes taps to the navigation
 * scene listener. Its painter and button painter read the two textures held here, and the screen's
 * ticker calls scroll on each update to slide the strip in or out. release disposes both textures
 * and clears the fields, so it must come after the last paint.
 */
package com.ralbero.battle.control;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;

public final class ChatListPanel extends Container
{
    /**
     * The open button; containsPoint tests taps against its bounds.
     */
    ActionButton listContainer = new ActionButton();
    Texture background30 = DefaultPlatform.getDefault().loadTexture("/images/fw/imbg.png");
    Texture button = DefaultPlatform.getDefault().loadTexture("/images/fw/imButton.png");

    /**
     * scrollStep is the x step per tick; maxOffsetX serves as both the starting and the largest x,
     * and maxOffsetY as both the starting and the largest width.
     */
    private int scrollStep = 20;
    private int maxOffsetX = 370;
    private int maxOffsetY = 740;

    public ChatListPanel(int y)
    {
        // Starts at x 370 with width 740 and height 70; ChatScreen passes a y 70 px above its own
        // bottom.
        super.setBounds(this.maxOffsetX, y, this.maxOffsetY, 70);
        super.setPainter(new ChatListPainter(this));
        // The button sits at the strip's top-left corner with the texture's size.
        this.listContainer.setBounds(0, 0, this.button.getWidth(), this.button.getHeight());
        this.listContainer.setText("聊天室");
        this.listContainer.setButtonPainter(new ChatButtonPainter(this));
        this.listContainer.setHandler(new ChatOpenClickListener(this));
        super.addChild(this.listContainer);
    }

    @Override
    public final void release()
    {
        this.button.dispose();
        this.button = null;
        this.background30.dispose();
        this.background30 = null;
    }

    /**
     * In state 1 x drops 20 per tick from 370 to -10; the next tick snaps x to 0 and width shrinks
     * 20 per tick from 740 to 400. In state 3 x rises to 380, then width grows back to 740.
     * Returns false only when the movement for state 1 or 3 has nothing left to do; any other
     * state returns true.
     */
    final boolean scroll(byte state)
    {
        if (state == 1)
        {
            if (super.getPosX() > 0)
                super.setBounds(super.getPosX() - this.scrollStep, super.getPosY(), super.getWidth(), super.getHeight());
            else if (getWidth() > 400)
                super.setBounds(0, super.getPosY(), getWidth() - 20, super.getHeight());
            else
                return false;
        }
        else if (state == 3)
        {
            if (super.getPosX() < this.maxOffsetX)
                super.setBounds(super.getPosX() + this.scrollStep, super.getPosY(), super.getWidth(), super.getHeight());
            else if (getWidth() < this.maxOffsetY)
                super.setBounds(super.getPosX(), super.getPosY(), getWidth() + 20, super.getHeight());
            else
                return false;
        }
        return true;
    }

    /**
     * Takes a point relative to the strip and tests it against the button's bounds, edges
     * included; ChatScreen uses it to decide whether a tap on the strip counts as a hit.
     */
    final boolean containsPoint(int x, int y)
    {
        return (x >= this.listContainer.getPosX()) && (x <= this.listContainer.getPosX() + this.listContainer.getWidth()) &&
            (y >= this.listContainer.getPosY()) && (y <= this.listContainer.getPosY() + this.listContainer.getHeight());
    }
}
