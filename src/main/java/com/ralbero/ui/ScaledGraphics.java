package com.ralbero.ui;

import com.ralbero.geom.GlBuffer;
import com.ralbero.geom.Rect2;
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
     * One instance is shared by every caller. Wrapping another Renderer redirects all earlier
     * holders of this instance as well.
     */
    private static ScaledGraphics instance;
    private Renderer target;
    private ScaledFontMetrics scaledFont;

    static {
        instance = new ScaledGraphics();
    }

    private ScaledGraphics() {
    }

    // scales the passed value by the percentage from getMaxSize, adding one to sizes
    private static int scale(int n, boolean percent80) {
        // With getMaxSize() 150 and n 10, a position becomes 15 and a size 16. Callers pass true
        // for widths and heights, false for coordinates.
        return percent80 ? 1 + ((RecordRegistry.getMaxSize() * n) / 100) : (RecordRegistry.getMaxSize() * n) / 100;
    }

    // unscale the given unit
    private static int unscale(int n) {
        // Inverse of the position scaling: with 150, 15 becomes 10 again, and so does a scaled
        // size of 16, so the added unit is dropped. Zero throws ArithmeticException.
        return (n * 100) / RecordRegistry.getMaxSize();
    }

    /**
     * Rebinds the shared instance, so only the most recent target receives calls.
     */
    public static ScaledGraphics wrap(Renderer target) {
        instance.target = target;
        return instance;
    }

    public int drawTextAligned(int sourceTextureId, Cursor str, int x, int y,
                        int wrapWidth, Alignment align) {
        // At exactly 100 the call bypasses scale(). That matters because scale(size, true) would
        // still add one to every size.
        boolean noScale = RecordRegistry.getMaxSize() == 100;

        return (noScale) ? target.drawTextAligned(sourceTextureId, str, x, y, wrapWidth, align)
                : target.drawTextAligned(sourceTextureId, str, scale(x, false), scale(y, false), scale(wrapWidth, true), align);
    }

    /**
     * Calls without coordinates, and the overloads below that are not branched on getMaxSize(),
     * reach the target unchanged at any percentage.
     */
    public void saveClip() {
        target.saveClip();
    }

    public void setAlpha(float amount) {
        target.setAlpha(amount);
    }

    public void setColor(int color) {
        target.setColor(color);
    }

    public void setLogicalSize(int dx, int dy) {
        target.setLogicalSize(dx, dy);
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

    public void setClipRect(int x, int y, int width, int height) {
        if (RecordRegistry.getMaxSize() == 100)
            target.setClipRect(x, y, width, height);
        else target.setClipRect(scale(x, false), scale(y, false),
                scale(width, true), scale(height, true));
    }

    /**
     * Width and height here are scaled without the extra unit that setClip and drawRect add.
     */
    public void fillRect(int color, int x, int y, int width, int height) {
        if (RecordRegistry.getMaxSize() == 100)
            target.fillRect(color, x, y, width, height);
        else target.fillRect(color, scale(x, false), scale(y, false),
                scale(width, false), scale(height, false));
    }

    public void drawTexturedQuad(int mode, int count, int indices, boolean textured, int tint,
                         float alpha, GlBuffer indArray, GlBuffer texArray,
                         GlBuffer vertArray, GlBuffer colorArray, Texture texid) {
        target.drawTexturedQuad(mode, count, indices, textured, tint, alpha, indArray, texArray, vertArray, colorArray, texid);
    }

    public void drawDrawable(int item, CachedItem cursor, int x, int y, int width, int height,
                         boolean flip) {
        target.drawDrawable(item, cursor, x, y, width, height, flip);
    }

    public void drawText(int fontId, Cursor str, int x, int y) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawText(fontId, str, x, y);
        else target.drawText(fontId, str, scale(x, false), scale(y, false));
    }

    public void drawScaledText(int sourceTextureId, Cursor str, int x, int y, float w) {
        target.drawScaledText(sourceTextureId, str, x, y, w);
    }

    public void drawTextAt(int fontId, Cursor str, int x, int y, Alignment orientation) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawTextAt(fontId, str, x, y, orientation);
        else target.drawTextAt(fontId, str, scale(x, false), scale(y, false), orientation);
    }

    public void drawTextInRegion(int fontId, Cursor str, Rect2 region, Alignment orientation) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawTextInRegion(fontId, str, region, orientation);
        else {
            // A separate Rect2 is obtained, so the caller's region keeps its unscaled values.
            Rect2 nRegion = Rect2.obtainAt(scale(region.left, false), scale(region.top, false),
                    scale(region.width, true), scale(region.height, true));
            target.drawTextInRegion(fontId, str, nRegion, orientation);
        }
    }

    public void setClipFromRegion(Rect2 clipBounds) {
        if (RecordRegistry.getMaxSize() == 100)
            target.setClipFromRegion(clipBounds);
        else {
            // Like drawTextIn, the caller's clipBounds is left unscaled.
            Rect2 nClip = Rect2.obtainAt(scale(clipBounds.left, false),
                    scale(clipBounds.top, false),
                    scale(clipBounds.width, true),
                    scale(clipBounds.height, true));
            target.setClipFromRegion(nClip);
        }
    }

    public void setFont(Font newFont) {
        // Rewrapped on every font change, so getFont never returns metrics of a previous font.
        scaledFont = ScaledFontMetrics.wrap(newFont);
        target.setFont(newFont);
    }

    public void drawSprite(Texture source, int x, int y) {
        if (RecordRegistry.getMaxSize() == 100) target.drawSprite(source, x, y);
        else drawSpriteRegion(source, x, y, source.getWidth(), source.getHeight(), 0, 0, source.getWidth(), source.getHeight());
    }

    public void drawSpriteScaled(Texture source, int x, int y, float opacity) {
        target.drawSpriteScaled(source, x, y, opacity);
    }

    public void drawSpriteAt(Texture source, int index, int x, int y) {
        if (RecordRegistry.getMaxSize() == 100) target.drawSpriteAt(source, index, x, y);
        else target.drawSpriteAt(source, index, scale(x, false), scale(y, false));
    }

    public void drawSpriteResized(Texture source, int x, int y, int width, int height, float opacity) {
        target.drawSpriteResized(source, x, y, width, height, opacity);
    }

    public void drawSpriteRotatedAbout(Texture source, int x, int y, int width, int height, int sx, int sy, float opacity) {
        target.drawSpriteRotatedAbout(source, x, y, width, height, sx, sy, opacity);
    }

    public void drawSpriteRegion(Texture source, int dx, int dy, int dw, int dh, int sx, int sy, int sw, int sh) {
        if (RecordRegistry.getMaxSize() == 100) target.drawSpriteRegion(source, dx, dy, dw, dh, sx, sy, sw, sh);
        else target.drawSpriteRegion(source, scale(dx, false), scale(dy, false), scale(dw, true), scale(dh, true), sx, sy, sw, sh);
    }

    public void drawSpriteSubRegion(Texture tex, int index, int dx, int dy, int dw, int dh, int sx, int sy, int sw, int sh, boolean flip) {
        if (RecordRegistry.getMaxSize() == 100) target.drawSpriteSubRegion(tex, index, dx, dy, dw, dh, sx, sy, sw, sh, flip);
        else target.drawSpriteSubRegion(tex, index, scale(dx, false), scale(dy, false), scale(dw, true), scale(dh, true), sx, sy, sw, sh, flip);
    }

    public void fillSpriteUv(Texture tex, int dx, int dy, int cw, int ch, int texture,
                           short bx1, short by1, short bx2, short by2, short bx3, short by3,
                           float[] color, float[] samplers, int sCount) {
        target.fillSpriteUv(tex, dx, dy, cw, ch, texture, bx1, by1, bx2, by2, bx3, by3, color, samplers, sCount);
    }

    public void drawDrawableAt(CachedItem cursor, int x, int y, int width, int height, boolean flip) {
        target.drawDrawableAt(cursor, x, y, width, height, flip);
    }

    public void drawTextWithAlign(Cursor str, int x, int y, int width, int height,
                         Alignment orientation) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawTextWithAlign(str, x, y, width, height, orientation);
        else target.drawTextWithAlign(str, scale(x, false), scale(y, false), scale(width, false),
                scale(height, false), orientation);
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

    public void drawSpriteRotated(Texture image, int x, int y, int color, int textureid, float opacity) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawSpriteRotated(image, x, y, color, textureid, opacity);
        else
            target.drawSpriteRotated(image, scale(x, false), scale(y, false), scale(color, false), scale(textureid, false), opacity);
    }

    public void resetAlpha() {
        target.resetAlpha();
    }

    public void setViewport(int x, int y, int width, int height) {
        target.setViewport(x, y, width, height);
    }


    public void drawLine(int color, int x, int y, int width, int height) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawLine(color, x, y, width, height);
        else target.drawLine(color, scale(x, false), scale(y, false),
                scale(width, true), scale(height, true));
    }

    //getters

    public GlBuffer createVertexBuffer() {
        return target.createVertexBuffer();
    }

    public Rect2 getClipRegion() {
        if (RecordRegistry.getMaxSize() == 100) {
            return target.getClipRegion();
        } else {
            // Maps the target's clip back into caller units: a width of 100 set at 150 becomes
            // 151, and 151 * 100 / 150 reads back as 100.
            Rect2 r = target.getClipRegion();
            return Rect2.obtainAt(unscale(r.left), unscale(r.top), unscale(r.width), unscale(r.height));
        }
    }

    public Font getFont() {
        if (RecordRegistry.getMaxSize() == 100) {
            return target.getFont();
        } else {
            // Built on first use when no setFont has passed through this wrapper. At 100 the
            // target's own font is returned instead.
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
