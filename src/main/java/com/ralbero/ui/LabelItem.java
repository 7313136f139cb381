/*
 * Paints a non-interactive label row: an optional selection border, then a leading image, drawable
 * or empty box, then the widget text. An image takes precedence over a drawable, and whichever
 * leading element is drawn advances the x cursor so the text starts to its right. When boxWidth is
 * positive, the image or drawable is framed by boxPainter and centered vertically in the row. Text
 * is drawn as one vertically centered line, or wrapped into the remaining width when wrapText is
 * set.
 */
package com.ralbero.ui;

import com.ralbero.e.render.ItemPainter;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

public final class LabelItem extends Widget
{
    private Drawable             drawable;

    private boolean              selected       = false;
    private int                  textColor      = 0;
    private Texture     image          = null;
    private ItemPainter          boxPainter;
    private int                  boxHeight      = 0;
    private int                  boxWidth       = 0;
    private ItemPainter          borderPainter;
    private boolean              wrapText       = false;

    public LabelItem()
    {
        // Labels ignore input, so interactivity is turned off in the base Widget.
        super.setInteractive(false);
    }

    public final void setTextColor(int color)
    {
        textColor = color;
    }

    /**
     * Alias for setTextColor; the text is the only part that takes this color.
     */
    public final void setColor(int color)
    {
        setTextColor(color);
    }

    public final void setDrawable(Drawable drawable)
    {
        this.drawable = drawable;
    }

    public final void paintContent(Renderer g, int x, int y)
    {
        // left keeps the starting x so the wrapped text region can subtract how far the cursor has
        // moved.
        final int left = x;
        final int width = getWidth();
        final int height = getHeight();
        if (selected)
        {
            borderPainter.paintItem(g, x, y, width, height, selected, null);
        }
        if (image != null)
        {
            if (boxWidth > 0)
            {
                // The box is one pixel larger than the image on each side; e.g. a 16x16 image in a
                // 40-high row gets an 18x18 box at y+11.
                final int _width = image.getWidth() + 2;
                final int _height = image.getHeight() + 2;
                final int _x = x + 2;
                final int _y = y + (getHeight() - _height) / 2;

                boxPainter.paintItem(g, _x, _y, _width, _height, selected, null);
                x = _x + 1;
                g.drawTexture(image, x, _y + 1);
                // The cursor ends past the box plus a 2px gap: starting from x it reaches x+3,
                // then x+3+18+2, so a 16px image puts the text at x+23.
                x += _width + 2;
            }
            else
            {
                g.drawTexture(image, x, y);
                // Without a box, the image sits at the top-left and the text starts 2px after it.
                x += image.getWidth() + 2;
            }
        }
        else if (drawable != null)
        {
            if (boxWidth > 0)
            {
                final int _width = drawable.getWidth() + 2;
                final int _height = drawable.getHeight() + 2;
                final int _x = x + 2;
                final int _y = y + (getHeight() - _height) / 2;

                boxPainter.paintItem(g, _x, _y, _width, _height, selected, null);
                x = _x + 1;
                drawable.paintContent(g, x, _y + 1);
                x += _width + 2;
            }
            else
            {
                drawable.paintContent(g, x, y);
                x += drawable.getWidth() + 2;
            }
        }
        else if (boxWidth > 0)
        {
            // With neither image nor drawable, an empty box of boxWidth by boxHeight is still
            // drawn, vertically centered.
            final int _x = x + 2;
            final int _y = y + (getHeight() - boxHeight) / 2;

            boxPainter.paintItem(g, _x, _y, boxWidth, boxHeight, selected, null);
            x = _x + boxWidth + 2;

        }
        // Text that is blank or only whitespace is skipped.
        if (getText() != null && getText().trim().length() > 0)
        {
            if (wrapText == false)
            {
                // Single line, centered on the font's line height.
                g.drawText(textColor, prepareTextRenderer(), x, y + (getHeight() - g.getFont().getLineHeight()) / 2);
            }
            else
            {
                // The wrap region runs from the cursor to the right edge with 1px trimmed top and
                // bottom; the pooled Rect is recycled after drawing.
                Rect rect2 = Rect.obtainAt(x, y + 1, getWidth() - (x - left), getHeight() - 2);
                g.drawTextInRegion(textColor, prepareTextRenderer(), rect2, Alignment.LEFT);
                rect2.recycle();
                
            }
        }
    }

    public final void setImage(Texture texture)
    {
        image = texture;
    }

    /**
     * Nothing to free here; Widget.destroy releases the text renderer before calling this.
     */
    public final void release()
    {

    }
}
