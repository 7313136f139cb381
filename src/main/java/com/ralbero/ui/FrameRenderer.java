package com.ralbero.ui;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

/**
 * A frame renderer provides methods to display dialog frames.
 *
 */
public final class FrameRenderer {
    /**
     * Default fonts to be used in text rendering.
     */
    public static Font smallFont;
    public static Font largeFont;
    public static boolean frameOutline;

    static {
        // Created once when the class loads, so the default platform must already be available by
        // then.
        smallFont = DefaultPlatform.getDefault().createFont("Monospaced", 0, 20);
        largeFont = DefaultPlatform.getDefault().createFont("Monospaced", 1, 24);
        FrameRenderer.frameOutline = false;
    }

    /**
     * Returns the x position at which the given text is centered horizontally
     * in a space of the given size starting at offset.
     *
     * @param offset the start of the space
     * @param space  the size of the space
     * @see #centerTextY
     */
    public static int centerTextX(Renderer g, Cursor str, int offset, int space) {
        // A space of 100 with text 40 wide at offset 10 gives 40. Text wider than the space starts
        // left of offset.
        return ((space - g.getFont().measureText(str.toString())) / 2) + offset;
    }

    /**
     * Returns an approximate y position for centering text of the current font
     * vertically in a space of the given size starting at offset.
     *
     * @param offset the start of the space
     * @param space  the size of the space
     */
    public static int centerTextY(Renderer g, int offset, int space) {
        Font f = g.getFont();
        // Centers on half the line height: a space of 40 with line height 20 at
        // offset 0 gives 15.
        return ((space - (f.getLineHeight() / 2)) / 2) + offset;
    }

    /**
     * Draws a frame built from corner and edge textures into the graphics context g,
     * filled with fillImg or, if that is null, cleared inside.
     *
     * @param g           the graphics context to draw into
     * @param frameStrips the corner and edge textures of the frame
     * @param paddingSize sizes of the frame parts
     * @param innerSize   lengths of the top, bottom, left and right edges
     * @param fillImg     a texture to fill the empty space with
     * @param firstX
     * @param firstY
     * @param sizeX
     * @param sizeY
     */
    public static void drawFrame(Renderer g, Texture[] frameStrips, int[] paddingSize, int[] innerSize,
                                 Texture fillImg, int firstX, int firstY, int sizeX, int sizeY) {
        // Nothing is drawn for an empty or negative size. The indexes below need at least 8
        // frameStrips, 16 paddingSize and 4 innerSize entries.
        if (sizeX <= 0 || sizeY <= 0) {
            return;
        }

        // The fill comes first so every frame part below is drawn over it.
        if (fillImg != null) {
            g.drawTexture(fillImg, firstX + paddingSize[12], firstY + paddingSize[9],
                    sizeX - paddingSize[12] - paddingSize[14], sizeY - paddingSize[9] - paddingSize[11],
                    0, 0, fillImg.getWidth(), fillImg.getHeight());
        } else {
            // The cleared area is inset by half of paddingSize[0] and paddingSize[4] and shrunk by
            // their full amounts.
            g.fillRect(-1, firstX + (paddingSize[0] / 2),
                    firstY + (paddingSize[4] / 2),
                    sizeX - paddingSize[0], sizeY - paddingSize[4]);
        }

        //draw top lhs
        g.drawTexture(frameStrips[0], firstX, firstY);
        //top middle
        g.drawTexture(frameStrips[4], firstX + paddingSize[0], firstY,
                innerSize[0], frameStrips[4].getHeight(), 0, 0,
                frameStrips[4].getWidth(), frameStrips[4].getHeight());
        //top rhs
        g.drawTexture(frameStrips[1], firstX + paddingSize[0] + innerSize[0], firstY);
        //bottom lhs
        g.drawTexture(frameStrips[2], firstX,
                firstY + sizeY - paddingSize[5]);
        //bottom middle
        g.drawTexture(frameStrips[5], firstX + paddingSize[4],
                firstY + sizeY - paddingSize[11], innerSize[1],
                frameStrips[5].getHeight(), 0, 0,
                frameStrips[5].getWidth(), frameStrips[5].getHeight());
        //bottom rhs
        g.drawTexture(frameStrips[3], firstX + paddingSize[4] + innerSize[1],
                firstY + sizeY - paddingSize[7]);
        //left edge
        g.drawTexture(frameStrips[6], firstX, firstY + paddingSize[1],
                paddingSize[12], innerSize[2], 0, 0,
                paddingSize[12], paddingSize[13]);
        //right edge
        g.drawTexture(frameStrips[7], firstX + sizeX - paddingSize[14],
                firstY + paddingSize[3], paddingSize[14], innerSize[3],
                0, 0, paddingSize[14], paddingSize[15]);
    }
}
