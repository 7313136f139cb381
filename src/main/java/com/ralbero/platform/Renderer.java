/*
 * Drawing contract for stages: coloured text from Cursor labels with alignment or an area width,
 * Texture sprites with scaling, rotation, orientation and sub-regions, CachedItem drawables,
 * GlBuffer meshes, lines and rectangles, plus clip, alpha, colour, blend, viewport and orientation
 * state. Most default methods are alternative names that pass their arguments, in the same order,
 * to one abstract method, so an implementation supplies only the abstract ones and any change to
 * those reaches every alias. Overloads of one name, such as drawText or drawImage, can end in
 * different abstract methods, so the argument types decide what runs.
 */
package com.ralbero.platform;

import com.ralbero.geom.GlBuffer;
import com.ralbero.geom.Rect;

/**
 * the Renderer defines an interface for drawing Sprites and Text.
 *
 */
public interface Renderer {

    void drawText(int color, Cursor text, int x, int y);
    /**
     * drawString, drawCursor, drawColoredText and drawLabel, with colour first and then Cursor and
     * position, all forward to drawText unchanged.
     */
    default void drawString(int color, Cursor text, int x, int y) { drawText(color, text, x, y); }
    default void drawCursor(int color, Cursor text, int x, int y) { drawText(color, text, x, y); }
    default void drawColoredText(int color, Cursor text, int x, int y) { drawText(color, text, x, y); }
    default void drawLabel(int color, Cursor text, int x, int y) { drawText(color, text, x, y); }
    /**
     * The drawText overloads route by parameter shape: Cursor first with two colours goes to
     * drawTextWithAlign, an area width goes to drawTextAligned and returns its int, and alignment
     * alone goes to drawTextAt.
     */
    default void drawText(Cursor text, int color, int outline, int x, int y, Alignment align) { drawTextWithAlign(text, color, outline, x, y, align); }
    default int drawText(int color, Cursor text, int x, int y, int w, Alignment align) { return drawTextAligned(color, text, x, y, w, align); }
    default void drawText(int color, Cursor text, int x, int y, Alignment align) { drawTextAt(color, text, x, y, align); }

    void drawScaledText(int color, Cursor text, int x, int y, float scale);

    void drawTextAt(int color, Cursor text, int x, int y, Alignment align);

    /**
     * The only text draw here that takes an area width and returns an int; drawTextBox,
     * drawWrappedText, drawWrappedString and the int-returning drawAlignedText forward here
     * unchanged.
     */
    int drawTextAligned(int color, Cursor text, int x, int y, int areaWidth,
                        Alignment align);
    default int drawTextBox(int color, Cursor text, int x, int y, int w, Alignment align) { return drawTextAligned(color, text, x, y, w, align); }
    default int drawWrappedText(int color, Cursor text, int x, int y, int w, Alignment align) { return drawTextAligned(color, text, x, y, w, align); }
    default int drawWrappedString(int color, Cursor text, int x, int y, int w, Alignment align) { return drawTextAligned(color, text, x, y, w, align); }
    default int drawAlignedText(int color, Cursor text, int x, int y, int w, Alignment align) { return drawTextAligned(color, text, x, y, w, align); }

    void drawTextInRegion(int color, Cursor text, Rect region,
                          Alignment align);
    default void drawTextInRect(int color, Cursor text, Rect region, Alignment align) { drawTextInRegion(color, text, region, align); }

    void setClipRect(int cx, int cy, int cw, int ch);
    /**
     * setClip, clipRect and clip with four ints forward to setClipRect unchanged; setClip with a
     * Rect goes to setClipFromRegion instead.
     */
    default void setClip(int x, int y, int w, int h) { setClipRect(x, y, w, h); }
    default void clipRect(int x, int y, int w, int h) { setClipRect(x, y, w, h); }
    default void clip(int x, int y, int w, int h) { setClipRect(x, y, w, h); }

    /**
     * Counterpart of setClipRect that takes the clip as a Rect; getClipRegion returns it in the
     * same form.
     */
    void setClipFromRegion(Rect region);
    default void setClip(Rect region) { setClipFromRegion(region); }

    Rect getClipRegion();
    default Rect getClip() { return getClipRegion(); }

    void setFont(Font font);

    Font getFont();

    void drawSprite(Texture t, int screenX, int screenY);
    /**
     * drawImage, drawTexture and draw with a texture and two ints forward to drawSprite; the same
     * names with more arguments reach other methods.
     */
    default void drawImage(Texture t, int x, int y) { drawSprite(t, x, y); }
    default void drawTexture(Texture t, int x, int y) { drawSprite(t, x, y); }
    default void draw(Texture t, int x, int y) { drawSprite(t, x, y); }

    void drawSpriteScaled(Texture sprite, int x, int y, float factor);

    void drawSpriteAt(Texture sprite, int orientation, int x, int y);
    /**
     * In this four-argument drawTexture, orientation comes before the position.
     */
    default void drawTexture(Texture t, int orientation, int x, int y) { drawSpriteAt(t, orientation, x, y); }

    void drawSpriteResized(Texture sprite, int x, int y, int w, int h,
                           float scale);

    void drawSpriteRotatedAbout(Texture texture, int x, int y, int w, int h,
                                int rx, int ry, float rotation);
    /**
     * Arguments go through in order: the second and third become drawSpriteRotatedAbout's x and y,
     * the fourth and fifth its w and h, cx and cy its rx and ry, and the int angle widens to
     * float.
     */
    default void drawRotated(Texture t, int w, int h, int x, int y, int cx, int cy, int angle) { drawSpriteRotatedAbout(t, w, h, x, y, cx, cy, angle); }

    void drawSpriteRegion(Texture sprite, int left, int top, int width,
                          int height, int x, int y, int w, int h);

    /**
     * Each of these seven names passes its ints in order, so the first four fill
     * drawSpriteRegion's left, top, width and height and the last four its x, y, w and h.
     */
    default void drawRegion(Texture t, int x, int y, int w, int h, int sx, int sy, int sw, int sh) { drawSpriteRegion(t, x, y, w, h, sx, sy, sw, sh); }
    default void drawImage(Texture t, int x, int y, int w, int h, int sx, int sy, int sw, int sh) { drawSpriteRegion(t, x, y, w, h, sx, sy, sw, sh); }
    default void drawTextureRegion(Texture t, int x, int y, int w, int h, int sx, int sy, int sw, int sh) { drawSpriteRegion(t, x, y, w, h, sx, sy, sw, sh); }
    default void drawTexture(Texture t, int x, int y, int w, int h, int sx, int sy, int sw, int sh) { drawSpriteRegion(t, x, y, w, h, sx, sy, sw, sh); }
    default void drawImageRegion(Texture t, int x, int y, int w, int h, int sx, int sy, int sw, int sh) { drawSpriteRegion(t, x, y, w, h, sx, sy, sw, sh); }
    default void drawScaledImage(Texture t, int x, int y, int w, int h, int sx, int sy, int sw, int sh) { drawSpriteRegion(t, x, y, w, h, sx, sy, sw, sh); }
    default void drawImageScaled(Texture t, int x, int y, int w, int h, int sx, int sy, int sw, int sh) { drawSpriteRegion(t, x, y, w, h, sx, sy, sw, sh); }

    void drawSpriteSubRegion(Texture sprite, int orientation, int x, int y, int w, int h, int sx,
            int sy,
                             int sw, int sh, boolean mirror);
    /**
     * This eleven-argument drawTextureRegion forwards to drawSpriteSubRegion in order.
     */
    default void drawTextureRegion(Texture t, int orientation, int x, int y, int w, int h, int sx, int sy, int sw, int sh, boolean mirror) { drawSpriteSubRegion(t, orientation, x, y, w, h, sx, sy, sw, sh, mirror); }

    void fillSpriteUv(Texture sprite, int x, int y, int w, int h, int frameIndex,
                      short scaleX, short scaleY, short offsetX, short offsetY, short rotation, short flag,
                      float[] outVertices, float[] outTexCoords, int mode);

    void drawDrawableAt(CachedItem item, int x, int y, int w, int h,
                        boolean gray);
    /**
     * drawImage, drawTexture and drawNinePatch given a CachedItem forward to drawDrawableAt;
     * drawDrawable is the separate form that also takes a colour.
     */
    default void drawImage(CachedItem item, int x, int y, int w, int h, boolean gray) { drawDrawableAt(item, x, y, w, h, gray); }
    default void drawTexture(CachedItem item, int x, int y, int w, int h, boolean gray) { drawDrawableAt(item, x, y, w, h, gray); }
    default void drawNinePatch(CachedItem item, int x, int y, int w, int h, boolean gray) { drawDrawableAt(item, x, y, w, h, gray); }

    void drawTextWithAlign(Cursor label, int color, int outlineColor, int x, int y,
                           Alignment align);
    /**
     * drawOutlinedText and the Cursor-first drawString, drawLabel and drawAlignedText forward to
     * drawTextWithAlign, as does the matching drawText overload.
     */
    default void drawOutlinedText(Cursor text, int color, int outline, int x, int y, Alignment align) { drawTextWithAlign(text, color, outline, x, y, align); }
    default void drawString(Cursor text, int color, int outline, int x, int y, Alignment align) { drawTextWithAlign(text, color, outline, x, y, align); }
    default void drawLabel(Cursor text, int color, int outline, int x, int y, Alignment align) { drawTextWithAlign(text, color, outline, x, y, align); }
    default void drawAlignedText(Cursor text, int color, int outline, int x, int y, Alignment align) { drawTextWithAlign(text, color, outline, x, y, align); }

    void drawDrawable(int color, CachedItem item, int x, int y, int w, int h,
                      boolean gray);

    /**
     * Draws a mesh from GlBuffer vertex, texture-coordinate, colour and index buffers.
     */
    void drawTexturedQuad(int x, int y, int flipped, boolean highlight,
                          int rotation, float zoom, GlBuffer vertices, GlBuffer texCoords,
                          GlBuffer colors, GlBuffer indices, Texture texture);

    void setAlpha(float alpha);

    void setColor(int color);

    void saveClip();
    /**
     * save, pushClip, pushState, beginClip and saveState all forward to saveClip, so each saves
     * only what saveClip saves.
     */
    default void save() { saveClip(); }
    default void pushClip() { saveClip(); }
    default void pushState() { saveClip(); }
    default void beginClip() { saveClip(); }
    default void saveState() { saveClip(); }

    void restoreClip();
    /**
     * restore, popClip, popState, endClip and restoreState forward to restoreClip, the counterpart
     * of the save aliases.
     */
    default void restore() { restoreClip(); }
    default void popClip() { restoreClip(); }
    default void popState() { restoreClip(); }
    default void endClip() { restoreClip(); }
    default void restoreState() { restoreClip(); }

    void setLogicalSize(int width, int height);

    /**
     * An ActivityInfo screen orientation; apply() then rebuilds the projection for it.
     */
    void setOrientation(int orientation);

    void apply();

    /**
     * Additive blending adds the source to what is drawn (glows); false returns to normal alpha.
     */
    void setAdditiveBlend(boolean additive);

    void resetAlpha();
    /**
     * restoreAlpha is resetAlpha under another name.
     */
    default void restoreAlpha() { resetAlpha(); }

    void drawLine(int color, int x1, int y1, int x2, int y2);

    /**
     * Returns a GlBuffer of the kind that drawTexturedQuad consumes.
     */
    GlBuffer createVertexBuffer();

    void clipToCircle(int x, int y, int w, int h);

    void setUseAltProgram(boolean cache);

    void setViewport(int x, int y, int w, int h);

    void drawRectOutline(int color, int x, int y, int w, int h);
    /**
     * drawRect draws only the outline, through drawRectOutline; fillRect is the filled form.
     */
    default void drawRect(int color, int x, int y, int w, int h) { drawRectOutline(color, x, y, w, h); }

    void drawSpriteRotated(Texture texture, int x, int y, int w, int h,
                           float rotation);
    /**
     * Arguments pass in order, so cx and cy become drawSpriteRotated's w and h.
     */
    default void drawRotated(Texture t, int x, int y, int cx, int cy, float angle) { drawSpriteRotated(t, x, y, cx, cy, angle); }

    void reset();

    float getAlpha();

    void fillRect(int color, int x, int y, int w, int h);

}
