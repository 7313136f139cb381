/*
 * Sits between UI drawing code and a platform Renderer, rescaling geometry by the percentage that
 * RecordRegistry.getMaxSize() returns, which is read again on every call. Positions pass through
 * scale(n, false), and most widths and heights pass through scale(n, true), which adds one.
 * getClipRegion is the only method that maps back with unscale. Each scaling method first tests
 * for exactly 100 and then forwards its arguments untouched, while several methods, such as
 * drawTexturedQuad and drawScaledText, always forward unchanged. Only one instance exists and wrap
 * swaps its target, so each result of wrap must be used before the next wrap call.
 */
package com.ralbero.ui;

import com.ralbero.geom.GlBuffer;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

/**
 * Acts as a wrapper around a platform's Renderer object.
 * <p/>
 * When RecordRegistry.getMaxSize() is 100 the calls are passed on unchanged.
 * Otherwise positions and sizes of most calls are scaled by that percentage
 * before being passed on, and the clip bounds read back are scaled the other way.
 */
public final class ScaledGraphics implements Renderer {
    /**
     * The one wrapper that wrap hands out; it is created once in the static block and never
     * replaced.
     */
    private static ScaledGraphics instance;
    /**
     * Renderer that every call is forwarded to; each call to wrap replaces it.
     */
    private Renderer target;
    /**
     * Font wrapper that getFont returns when scaling is on; setFont or getFont creates it, and it
     * is kept when wrap changes target.
     */
    private ScaledFontMetrics scaledFont;

    static {
        instance = new ScaledGraphics();
    }

    /**
     * Private, so wrap is the only way to reach the shared instance.
     */
    private ScaledGraphics() {
    }

    // scales the passed value by the percentage from getMaxSize, adding one to sizes
    private static int scale(int n, boolean percent80) {
        // Multiplying before dividing keeps the fraction: with getMaxSize() 150, n 3 gives 450 /
        // 100 = 4 rather than 3, and n 40 gives 60, or 61 with the flag set, because the one is
        // added after the integer division.
        return percent80 ? 1 + ((RecordRegistry.getMaxSize() * n) / 100) : (RecordRegistry.getMaxSize() * n) / 100;
    }

    // unscale the given unit
    private static int unscale(int n) {
        // Inverse of scale, without the extra one: 61 with getMaxSize() 150 gives 6100 / 150 = 40.
        // A getMaxSize() of zero makes this integer division throw ArithmeticException.
        return (n * 100) / RecordRegistry.getMaxSize();
    }

    /**
     * Rebinds the shared instance instead of allocating one, so every earlier result of wrap now
     * draws to this target too.
     */
    public static ScaledGraphics wrap(Renderer target) {
        instance.target = target;
        return instance;
    }

    public int drawTextAligned(int color, Cursor str, int x, int y,
                        int wrapWidth, Alignment align) {
        boolean noScale = RecordRegistry.getMaxSize() == 100;

        // The int that target returns is passed back as it is, without unscale, so with scaling on
        // it is in target units.
        return (noScale) ? target.drawTextAligned(color, str, x, y, wrapWidth, align)
                : target.drawTextAligned(color, str, scale(x, false), scale(y, false), scale(wrapWidth, true), align);
    }

    public void saveClip() {
        target.saveClip();
    }

    public void setAlpha(float amount) {
        target.setAlpha(amount);
    }

    public void setColor(int color) {
        target.setColor(color);
    }

    public void setLogicalSize(int width, int height) {
        target.setLogicalSize(width, height);
    }

    public void setOrientation(int orientation) {
        target.setOrientation(orientation);
    }

    public void apply() {
        target.apply();
    }

    public void setAdditiveBlend(boolean additive) {
        target.setAdditiveBlend(additive);
    }

    /**
     * Width and height take the extra one: a clip of 0, 0, 40, 40 at 150 becomes 0, 0, 61, 61.
     */
    public void setClipRect(int x, int y, int width, int height) {
        if (RecordRegistry.getMaxSize() == 100)
            target.setClipRect(x, y, width, height);
        else target.setClipRect(scale(x, false), scale(y, false),
                scale(width, true), scale(height, true));
    }

    /**
     * All four values here use scale(n, false): x 10 and width 40 at 150 become 15 and 60, with no
     * extra one.
     */
    public void fillRect(int color, int x, int y, int width, int height) {
        if (RecordRegistry.getMaxSize() == 100)
            target.fillRect(color, x, y, width, height);
        else target.fillRect(color, scale(x, false), scale(y, false),
                scale(width, false), scale(height, false));
    }

    /**
     * Forwarded as is at any scale; x, y and the buffers reach target unscaled.
     */
    public void drawTexturedQuad(int x, int y, int flipped, boolean highlight, int rotation,
                         float zoom, GlBuffer vertices, GlBuffer texCoords,
                         GlBuffer colors, GlBuffer indices, Texture texture) {
        target.drawTexturedQuad(x, y, flipped, highlight, rotation, zoom, vertices, texCoords, colors, indices, texture);
    }

    public void drawDrawable(int color, CachedItem item, int x, int y, int width, int height,
                         boolean gray) {
        target.drawDrawable(color, item, x, y, width, height, gray);
    }

    public void drawText(int color, Cursor str, int x, int y) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawText(color, str, x, y);
        else target.drawText(color, str, scale(x, false), scale(y, false));
    }

    /**
     * Neither x, y nor the float scale argument is rescaled here.
     */
    public void drawScaledText(int color, Cursor str, int x, int y, float scale) {
        target.drawScaledText(color, str, x, y, scale);
    }

    public void drawTextAt(int color, Cursor str, int x, int y, Alignment align) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawTextAt(color, str, x, y, align);
        else target.drawTextAt(color, str, scale(x, false), scale(y, false), align);
    }

    public void drawTextInRegion(int color, Cursor str, Rect region, Alignment align) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawTextInRegion(color, str, region, align);
        else {
            // A separate Rect is obtained, so the caller's region keeps its unscaled values.
            Rect nRegion = Rect.obtainAt(scale(region.left, false), scale(region.top, false),
                    scale(region.width, true), scale(region.height, true));
            target.drawTextInRegion(color, str, nRegion, align);
        }
    }

    public void setClipFromRegion(Rect clipBounds) {
        if (RecordRegistry.getMaxSize() == 100)
            target.setClipFromRegion(clipBounds);
        else {
            // Like drawTextInRegion, the caller's clipBounds is left unscaled.
            Rect nClip = Rect.obtainAt(scale(clipBounds.left, false),
                    scale(clipBounds.top, false),
                    scale(clipBounds.width, true),
                    scale(clipBounds.height, true));
            target.setClipFromRegion(nClip);
        }
    }

    /**
     * Target receives the plain font, while the wrapper is built even at 100, where getFont never
     * returns it.
     */
    public void setFont(Font newFont) {
        scaledFont = ScaledFontMetrics.wrap(newFont);
        target.setFont(newFont);
    }

    /**
     * When scaling, this goes through drawSpriteRegion with the whole texture as the source, so a
     * 32 by 32 sprite at x 10 and 150 is drawn at x 15 with size 49 by 49.
     */
    public void drawSprite(Texture source, int x, int y) {
        if (RecordRegistry.getMaxSize() == 100) target.drawSprite(source, x, y);
        else drawSpriteRegion(source, x, y, source.getWidth(), source.getHeight(), 0, 0, source.getWidth(), source.getHeight());
    }

    public void drawSpriteScaled(Texture source, int x, int y, float scale) {
        target.drawSpriteScaled(source, x, y, scale);
    }

    public void drawSpriteAt(Texture source, int orientation, int x, int y) {
        if (RecordRegistry.getMaxSize() == 100) target.drawSpriteAt(source, orientation, x, y);
        else target.drawSpriteAt(source, orientation, scale(x, false), scale(y, false));
    }

    public void drawSpriteResized(Texture source, int x, int y, int width, int height, float scale) {
        target.drawSpriteResized(source, x, y, width, height, scale);
    }

    public void drawSpriteRotatedAbout(Texture source, int x, int y, int width, int height, int rx, int ry, float rotation) {
        target.drawSpriteRotatedAbout(source, x, y, width, height, rx, ry, rotation);
    }

    /**
     * Only the destination rectangle is scaled; sx, sy, sw and sh select texture pixels and stay
     * as given.
     */
    public void drawSpriteRegion(Texture source, int dx, int dy, int dw, int dh, int sx, int sy, int sw, int sh) {
        if (RecordRegistry.getMaxSize() == 100) target.drawSpriteRegion(source, dx, dy, dw, dh, sx, sy, sw, sh);
        else target.drawSpriteRegion(source, scale(dx, false), scale(dy, false), scale(dw, true), scale(dh, true), sx, sy, sw, sh);
    }

    /**
     * As in drawSpriteRegion, orientation, mirror and the source rectangle pass through unchanged.
     */
    public void drawSpriteSubRegion(Texture tex, int orientation, int dx, int dy, int dw, int dh, int sx, int sy, int sw, int sh, boolean mirror) {
        if (RecordRegistry.getMaxSize() == 100) target.drawSpriteSubRegion(tex, orientation, dx, dy, dw, dh, sx, sy, sw, sh, mirror);
        else target.drawSpriteSubRegion(tex, orientation, scale(dx, false), scale(dy, false), scale(dw, true), scale(dh, true), sx, sy, sw, sh, mirror);
    }

    public void fillSpriteUv(Texture tex, int flipped, int spriteWidth, int spriteHeight, int x, int y,
                           short widthRatio, short heightRatio, short srcX, short srcY, short clipWidth, short clipHeight,
                           float[] vertices, float[] texCoords, int limit) {
        target.fillSpriteUv(tex, flipped, spriteWidth, spriteHeight, x, y, widthRatio, heightRatio, srcX, srcY, clipWidth, clipHeight, vertices, texCoords, limit);
    }

    public void drawDrawableAt(CachedItem item, int x, int y, int width, int height, boolean gray) {
        target.drawDrawableAt(item, x, y, width, height, gray);
    }

    public void drawTextWithAlign(Cursor str, int color, int outlineColor, int x, int y,
                         Alignment align) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawTextWithAlign(str, color, outlineColor, x, y, align);
        else target.drawTextWithAlign(str, scale(color, false), scale(outlineColor, false), scale(x, false),
                scale(y, false), align);
    }

    public void reset() {
    }

    public void setUseAltProgram(boolean enable) {
        target.setUseAltProgram(enable);
    }

    public void restoreClip() {
        target.restoreClip();
    }

    public void clipToCircle(int x, int y, int width, int height) {
        if (RecordRegistry.getMaxSize() == 100)
            target.clipToCircle(x, y, width, height);
        else target.clipToCircle(scale(x, false), scale(y, false),
                scale(width, true), scale(height, true));
    }

    public void drawRectOutline(int color, int x, int y, int width, int height) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawRectOutline(color, x, y, width, height);
        else target.drawRectOutline(color, scale(x, false), scale(y, false),
                scale(width, true), scale(height, true));
    }

    public void drawSpriteRotated(Texture image, int x, int y, int cx, int cy, float angle) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawSpriteRotated(image, x, y, cx, cy, angle);
        else
            target.drawSpriteRotated(image, scale(x, false), scale(y, false), scale(cx, false), scale(cy, false), angle);
    }

    public void resetAlpha() {
        target.resetAlpha();
    }

    public void setViewport(int x, int y, int width, int height) {
        target.setViewport(x, y, width, height);
    }


    public void drawLine(int color, int x1, int y1, int x2, int y2) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawLine(color, x1, y1, x2, y2);
        else target.drawLine(color, scale(x1, false), scale(y1, false),
                scale(x2, true), scale(y2, true));
    }

    //getters

    public GlBuffer createVertexBuffer() {
        return target.createVertexBuffer();
    }

    /**
     * A Rect is obtained rather than changed in place, so target's own region keeps its values.
     * Truncation on both sides can lose a unit: x 7 at 150 is set as 10, and unscale(10) reads
     * back 6.
     */
    public Rect getClipRegion() {
        if (RecordRegistry.getMaxSize() == 100) {
            return target.getClipRegion();
        } else {
            Rect r = target.getClipRegion();
            return Rect.obtainAt(unscale(r.left), unscale(r.top), unscale(r.width), unscale(r.height));
        }
    }

    /**
     * At 100 the target's own font is returned and scaledFont is skipped. Otherwise, if no wrapper
     * exists yet, one is built from target's current font and then reused until setFont replaces
     * it.
     */
    public Font getFont() {
        if (RecordRegistry.getMaxSize() == 100) {
            return target.getFont();
        } else {
            if (scaledFont == null) {
                scaledFont = ScaledFontMetrics.wrap(target.getFont());
            }
            return scaledFont;
        }
    }

    public float getAlpha() {
        return target.getAlpha();
    }
}
