package com.ralbero.ui;

import com.ralbero.geom.BufferCursor;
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

    public int drawText(int sourceTextureId, Cursor str, int x, int y,
                        int wrapWidth, Alignment align) {
        // At exactly 100 the call bypasses scale(). That matters because scale(size, true) would
        // still add one to every size.
        boolean noScale = RecordRegistry.getMaxSize() == 100;

        return (noScale) ? target.drawText(sourceTextureId, str, x, y, wrapWidth, align)
                : target.drawText(sourceTextureId, str, scale(x, false), scale(y, false), scale(wrapWidth, true), align);
    }

    /**
     * Calls without coordinates, and the overloads below that are not branched on getMaxSize(),
     * reach the target unchanged at any percentage.
     */
    public void save() {
        target.save();
    }

    public void setAlpha(float amount) {
        target.setAlpha(amount);
    }

    public void setColor(int color) {
        target.setColor(color);
    }

    public void translate(int dx, int dy) {
        target.translate(dx, dy);
    }

    public void setClip(int x, int y, int width, int height) {
        if (RecordRegistry.getMaxSize() == 100)
            target.setClip(x, y, width, height);
        else target.setClip(scale(x, false), scale(y, false),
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

    public void drawMesh(int mode, int count, int indices, boolean textured, int tint,
                         float alpha, BufferCursor indArray, BufferCursor texArray,
                         BufferCursor vertArray, BufferCursor colorArray, Texture texid) {
        target.drawMesh(mode, count, indices, textured, tint, alpha, indArray, texArray, vertArray, colorArray, texid);
    }

    public void drawItem(int item, CachedItem cursor, int x, int y, int width, int height,
                         boolean flip) {
        target.drawItem(item, cursor, x, y, width, height, flip);
    }

    public void drawText(int fontId, Cursor str, int x, int y) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawText(fontId, str, x, y);
        else target.drawText(fontId, str, scale(x, false), scale(y, false));
    }

    public void drawText(int sourceTextureId, Cursor str, int x, int y, float w) {
        target.drawText(sourceTextureId, str, x, y, w);
    }

    public void drawText(int fontId, Cursor str, int x, int y, Alignment orientation) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawText(fontId, str, x, y, orientation);
        else target.drawText(fontId, str, scale(x, false), scale(y, false), orientation);
    }

    public void drawTextIn(int fontId, Cursor str, Rect2 region, Alignment orientation) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawTextIn(fontId, str, region, orientation);
        else {
            // A separate Rect2 is obtained, so the caller's region keeps its unscaled values.
            Rect2 nRegion = Rect2.obtainAt(scale(region.left, false), scale(region.top, false),
                    scale(region.width, true), scale(region.height, true));
            target.drawTextIn(fontId, str, nRegion, orientation);
        }
    }

    public void setClip(Rect2 clipBounds) {
        if (RecordRegistry.getMaxSize() == 100)
            target.setClip(clipBounds);
        else {
            // Like drawTextIn, the caller's clipBounds is left unscaled.
            Rect2 nClip = Rect2.obtainAt(scale(clipBounds.left, false),
                    scale(clipBounds.top, false),
                    scale(clipBounds.width, true),
                    scale(clipBounds.height, true));
            target.setClip(nClip);
        }
    }

    public void setFont(Font newFont) {
        // Rewrapped on every font change, so getFont never returns metrics of a previous font.
        scaledFont = ScaledFontMetrics.wrap(newFont);
        target.setFont(newFont);
    }

    public void drawTexture(Texture source, int x, int y) {
        if (RecordRegistry.getMaxSize() == 100) target.drawTexture(source, x, y);
        else drawTexture(source, x, y, source.getWidth(), source.getHeight(), 0, 0, source.getWidth(), source.getHeight());
    }

    public void drawTexture(Texture source, int x, int y, float opacity) {
        target.drawTexture(source, x, y, opacity);
    }

    public void drawTexture(Texture source, int index, int x, int y) {
        if (RecordRegistry.getMaxSize() == 100) target.drawTexture(source, index, x, y);
        else target.drawTexture(source, index, scale(x, false), scale(y, false));
    }

    public void drawTexture(Texture source, int x, int y, int width, int height, float opacity) {
        target.drawTexture(source, x, y, width, height, opacity);
    }

    public void drawTexture(Texture source, int x, int y, int width, int height, int sx, int sy, float opacity) {
        target.drawTexture(source, x, y, width, height, sx, sy, opacity);
    }

    public void drawTexture(Texture source, int dx, int dy, int dw, int dh, int sx, int sy, int sw, int sh) {
        if (RecordRegistry.getMaxSize() == 100) target.drawTexture(source, dx, dy, dw, dh, sx, sy, sw, sh);
        else target.drawTexture(source, scale(dx, false), scale(dy, false), scale(dw, true), scale(dh, true), sx, sy, sw, sh);
    }

    public void drawTexture(Texture tex, int index, int dx, int dy, int dw, int dh, int sx, int sy, int sw, int sh, boolean flip) {
        if (RecordRegistry.getMaxSize() == 100) target.drawTexture(tex, index, dx, dy, dw, dh, sx, sy, sw, sh, flip);
        else target.drawTexture(tex, index, scale(dx, false), scale(dy, false), scale(dw, true), scale(dh, true), sx, sy, sw, sh, flip);
    }

    public void drawSprite(Texture tex, int dx, int dy, int cw, int ch, int texture,
                           short bx1, short by1, short bx2, short by2, short bx3, short by3,
                           float[] color, float[] samplers, int sCount) {
        target.drawSprite(tex, dx, dy, cw, ch, texture, bx1, by1, bx2, by2, bx3, by3, color, samplers, sCount);
    }

    public void drawItem(CachedItem cursor, int x, int y, int width, int height, boolean flip) {
        target.drawItem(cursor, x, y, width, height, flip);
    }

    public void drawText(Cursor str, int x, int y, int width, int height,
                         Alignment orientation) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawText(str, x, y, width, height, orientation);
        else target.drawText(str, x, y, scale(width, false),
                scale(height, false), orientation);
    }

    public void end() {
    }

    public void setSmooth(boolean enable) {
        target.setSmooth(enable);
    }

    public void restore() {
        target.restore();
    }

    public void drawRect(int x, int y, int width, int height) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawRect(x, y, width, height);
        else target.drawRect(scale(x, false), scale(y, false),
                scale(width, true), scale(height, true));
    }

    public void drawRect(int color, int x, int y, int width, int height) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawRect(color, x, y, width, height);
        else target.drawRect(color, scale(x, false), scale(y, false),
                scale(width, true), scale(height, true));
    }

    public void drawTextureRegion(Texture image, int x, int y, int color, int textureid, float opacity) {
        if (RecordRegistry.getMaxSize() == 100)
            target.drawTextureRegion(image, x, y, color, textureid, opacity);
        else
            target.drawTextureRegion(image, scale(x, false), scale(y, false), scale(color, false), scale(textureid, false), opacity);
    }

    public void resetAlpha() {
        target.resetAlpha();
    }

    public void fillRect(int x, int y, int width, int height) {
        target.fillRect(x, y, width, height);
    }


    public void clearRect(int color, int x, int y, int width, int height) {
        if (RecordRegistry.getMaxSize() == 100)
            target.clearRect(color, x, y, width, height);
        else target.clearRect(color, scale(x, false), scale(y, false),
                scale(width, true), scale(height, true));
    }

    //getters

    public BufferCursor getBuffer() {
        return target.getBuffer();
    }

    public Rect2 getClipBounds() {
        if (RecordRegistry.getMaxSize() == 100) {
            return target.getClipBounds();
        } else {
            // Maps the target's clip back into caller units: a width of 100 set at 150 becomes
            // 151, and 151 * 100 / 150 reads back as 100.
            Rect2 r = target.getClipBounds();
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
