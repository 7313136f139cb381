/*
 * Draws the menu button from the screen state. It draws the texture upright in state 0 and turned
 * to -90 degrees in state 2. In states 1 and 3 it turns the texture 16 degrees per paint while the
 * rotating flag is set and clears the flag at the end angle.
 */
package com.ralbero.battle.control;

import com.ralbero.e.render.ButtonPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;

final class MenuButtonPainter implements ButtonPainter
{
    /**
     * Current turn in degrees; it carries over between paints and between the two turns.
     */
    float angle;
    final ChatScreen screen;

    MenuButtonPainter(ChatScreen s)
    {
        this.screen = s;
    }

    @Override
    public final void paintButton(Renderer g, Cursor text, int x, int y, int width, int height, boolean usePress, Object paintData, ActionButton button)
    {
        if (this.screen.state == 0)
        {
            g.drawImage(this.screen.menuBackground, x, y);
        }
        else if (this.screen.state == 1)
        {
            if (this.screen.rotating)
            {
                // From 0, the sixth paint gives -96, which is clamped to -90, so the turn takes
                // six frames.
                this.angle -= 16.0F;
                if (this.angle <= -90.0F)
                {
                    this.angle = -90.0F;
                    this.screen.rotating = false;
                }
            }

            // pivot is offset by width/2 on both axes from the drawing origin
            g.drawRotated(this.screen.menuBackground, x, y, x + width / 2, y + width / 2, this.angle);
        } else if (this.screen.state == 2)
        {
            g.drawRotated(this.screen.menuBackground, x, y, x + width / 2, y + width / 2, -90.0F);
        } else if (this.screen.state == 3)
        {
            if (this.screen.rotating)
            {
                // From -90, the sixth paint gives +6, which is clamped to 0.
                this.angle += 16.0F;
                if (this.angle >= 0.0F)
                {
                    this.angle = 0.0F;
                    this.screen.rotating = false;
                }

            }

            g.drawRotated(this.screen.menuBackground, x, y, x + width / 2, y + width / 2, this.angle);
        }
    }
}
