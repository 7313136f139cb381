/*
 * Wraps a platform Renderer and forwards every call to it. It rescales destination coordinates
 * only for plain sprite draws, sprite regions and sub-regions, UV fills, filled rectangles and
 * rectangle outlines. That scaling applies only while the private scaled flag is true, using the
 * factor held in scale; the two start at 1.0 and false. Text, lines, clipping, viewport, rotated
 * and resized sprite calls always pass through unchanged. A single instance is kept, tied to the
 * first renderer it was given.
 */
package com.ralbero.render;

import com.ralbero.geom.GlBuffer;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

public final class ScaledRenderer implements Renderer {
    /**
     * Created by the first getInstance call and reused afterwards.
     */
    private static ScaledRenderer instance;

    /**
     * Every call ends at this renderer, whether it is scaled or not.
     */
    private Renderer delegate;

    private float scale = 1.0f;

    private boolean scaled;

    private ScaledRenderer(Renderer renderer) {
        delegate = renderer;
    }

    // Applies the scale factor; dimensions get one extra pixel
    private int scaleValue(int value, boolean isDimension) {
        // The cast truncates toward zero. With scale 1.5, two tiles at x 0 and x 10, each 10 wide,
        // land at 0 and 15 with width 16, so they overlap by one pixel instead of leaving a gap; a
        // position of -3 becomes -4.
        return isDimension ? ((int) (scale * value)) + 1 : (int) (scale * value);
    }

    @Override
    public final void saveClip() {
        delegate.saveClip();
    }

    @Override
    public final void restoreClip() {
        delegate.restoreClip();
    }

    @Override
    public final void resetAlpha() {
        delegate.resetAlpha();
    }

    @Override
    public final void setAdditiveBlend(boolean additive) {
        delegate.setAdditiveBlend(additive);
    }

    @Override
    public final void setOrientation(int orientation) {
        delegate.setOrientation(orientation);
    }

    @Override
    public final void apply() {
        delegate.apply();
    }

    @Override
    public final GlBuffer createVertexBuffer() {
        return delegate.createVertexBuffer();
    }

    @Override
    public final Rect getClipRegion() {
        return delegate.getClipRegion();
    }

    @Override
    public final Font getFont() {
        return delegate.getFont();
    }

    @Override
    public final void reset() {
        delegate.reset();
    }

    @Override
    public final void setFont(Font font) {
        delegate.setFont(font);
    }

    @Override
    public final void setClipFromRegion(Rect rect2) {
        delegate.setClipFromRegion(rect2);
    }

    @Override
    public final void setUseAltProgram(boolean enabled) {
        delegate.setUseAltProgram(enabled);
    }

    @Override
    public final void setLogicalSize(int x, int y) {
        delegate.setLogicalSize(x, y);
    }

    /**
     * The delegate argument is used only when no instance exists yet; later calls return the
     * original wrapper even if they pass another renderer.
     */
    public static ScaledRenderer getInstance(Renderer delegate) {
        if (instance == null) {
            instance = new ScaledRenderer(delegate);
        }
        return instance;
    }

    @Override
    public final void setAlpha(float scale) {
        delegate.setAlpha(scale);
    }

    @Override
    public final void setColor(int color) {
        delegate.setColor(color);
    }

    @Override
    public final void setClipRect(int x, int y, int width, int height) {
        delegate.setClipRect(x, y, width, height);
    }

    @Override
    public final void drawText(int id, Cursor cursor, int x, int y) {
        delegate.drawText(id, cursor, x, y);
    }

    @Override
    public final void drawTextAt(int id, Cursor cursor, int x, int y, Alignment alignment) {
        delegate.drawTextAt(id, cursor, x, y, alignment);
    }

    @Override
    public final void drawScaledText(int id, Cursor cursor, int x, int y, float opacity) {
        delegate.drawScaledText(id, cursor, x, y, opacity);
    }

    @Override
    public final int drawTextAligned(int id, Cursor cursor, int x, int y, int backgroundLayer, Alignment alignment) {
        return delegate.drawTextAligned(id, cursor, x, y, backgroundLayer, alignment);
    }

    @Override
    public final void drawTextInRegion(int id, Cursor cursor, Rect region, Alignment alignment) {
        delegate.drawTextInRegion(id, cursor, region, alignment);
    }

    @Override
    public final void drawDrawable(int id, CachedItem cached, int x, int y, int width, int height, boolean isNew) {
        delegate.drawDrawable(id, cached, x, y, width, height, isNew);
    }

    @Override
    public final void drawTextWithAlign(Cursor cursor, int width, int height, int x, int y, Alignment alignment) {
        delegate.drawTextWithAlign(cursor, width, height, x, y, alignment);
    }

    @Override
    public final void drawTexturedQuad(int x, int y, int flipped, boolean highlight, int rotation, float zoom,
                                  GlBuffer vertices, GlBuffer texCoords, GlBuffer colors,
                                  GlBuffer indices, Texture texture) {
        // Forwarded unscaled whatever the scaled flag says; zoom and the buffers reach the
        // delegate exactly as given.
        this.delegate.drawTexturedQuad(x, y, flipped, highlight, rotation, zoom, vertices, texCoords, colors, indices,
                texture);
    }

    @Override
    public final void drawSpriteResized(Texture texture, int x, int y, int width, int height, float scale) {
        // Forwarded as is; its scale argument is separate from this wrapper's own factor.
        this.delegate.drawSpriteResized(texture, x, y, width, height, scale);
    }

    @Override
    public final void drawSprite(Texture texture, int x, int y) {
        // The scaled path goes through this class's drawSpriteRegion with the whole texture as the
        // source, so scaling happens there exactly once.
        if (!scaled) {
            delegate.drawSprite(texture, x, y);
        } else {
            drawSpriteRegion(texture, x, y, texture.getWidth(), texture.getHeight(), 0, 0, texture.getWidth(),
                    texture.getHeight());
        }
    }

    @Override
    public final void drawSpriteScaled(Texture texture, int sx, int sy, float opacity) {
        delegate.drawSpriteScaled(texture, sx, sy, opacity);
    }

    @Override
    public final void drawSpriteAt(Texture texture, int x, int y, int flags) {
        // As in drawSprite, the scaled path hands the whole texture to drawSpriteSubRegion, which
        // does the rescaling.
        if (!scaled) {
            delegate.drawSpriteAt(texture, x, y, flags);
        } else {
            drawSpriteSubRegion(texture, x, y, flags, texture.getWidth(), texture.getHeight(), 0, 0,
                    texture.getWidth(), texture.getHeight(), false);
        }
    }

    @Override
    public final void drawSpriteRotated(Texture texture, int xScale, int yScale, int dx, int dy, float opacity) {
        delegate.drawSpriteRotated(texture, xScale, yScale, dx, dy, opacity);
    }

    @Override
    public final void drawSpriteRotatedAbout(Texture texture, int xStart, int xEnd, int yStart, int yEnd, int xDiff,
                                             int yDiff, float opacity) {
        delegate.drawSpriteRotatedAbout(texture, xStart, xEnd, yStart, yEnd, xDiff, yDiff, opacity);
    }

    @Override
    public final void drawSpriteSubRegion(Texture texture, int transform, int x, int y, int width,
                                                   int height, int srcX, int srcY, int srcWidth, int srcHeight,
                                                   boolean flipX) {
        // Only the destination is rescaled; transform, the source rectangle and flipX go through
        // unchanged, so the same texture pixels are sampled at either scale.
        if (!scaled) {
            delegate.drawSpriteSubRegion(texture, transform, x, y, width, height, srcX, srcY, srcWidth,
                    srcHeight, flipX);
        } else {
            delegate.drawSpriteSubRegion(texture, transform, scaleValue(x, false), scaleValue(y, false),
                    scaleValue(width, true), scaleValue(height, true), srcX, srcY, srcWidth, srcHeight, flipX);
        }
    }

    @Override
    public final void drawSpriteRegion(Texture texture, int x, int y, int width, int height, int srcX, int srcY,
                                        int srcWidth, int srcHeight) {
        // Positions are truncated and sizes gain a pixel; for example, scale 2.0 turns (5, 5, 8,
        // 8) into (10, 10, 17, 17).
        if (!scaled) {
            delegate.drawSpriteRegion(texture, x, y, width, height, srcX, srcY, srcWidth, srcHeight);
        } else {
            delegate.drawSpriteRegion(texture, scaleValue(x, false), scaleValue(y, false), scaleValue(width, true),
                    scaleValue(height, true), srcX, srcY, srcWidth, srcHeight);
        }
    }

    @Override
    public final void fillSpriteUv(Texture texture, int mode, int first, int count, int x, int y, short width,
                                      short height, short srcX, short srcY, short srcWidth, short srcHeight,
                                      float[] vertices, float[] texCoords, int vertexCount) {
        // The branches sit in reverse order to the other methods, but the rule is the same. Scaled
        // values are cast to short, so results above 32767 wrap negative; with scale 2.0, an x of
        // 20000 becomes -25536.
        if (scaled) {
            delegate.fillSpriteUv(texture, mode, first, count, (short) scaleValue(x, false),
                    (short) scaleValue(y, false), (short) scaleValue(width, true), (short) scaleValue(height, true),
                    srcX, srcY, srcWidth, srcHeight, vertices, texCoords, vertexCount);
        } else {
            delegate.fillSpriteUv(texture, mode, first, count, x, y, width, height, srcX, srcY, srcWidth,
                    srcHeight, vertices, texCoords, vertexCount);
        }
    }

    @Override
    public final void drawDrawableAt(CachedItem cached, int width, int height, int x, int y, boolean isNew) {
        delegate.drawDrawableAt(cached, width, height, x, y, isNew);
    }

    @Override
    public final void setViewport(int xStart, int xEnd, int yStart, int yEnd) {
        delegate.setViewport(xStart, xEnd, yStart, yEnd);
    }

    @Override
    public final void clipToCircle(int xStart, int xEnd, int yStart, int yEnd) {
        delegate.clipToCircle(xStart, xEnd, yStart, yEnd);
    }

    @Override
    public final void drawLine(int color, int x1, int y1, int x2, int y2) {
        delegate.drawLine(color, x1, y1, x2, y2);
    }

    @Override
    public final void fillRect(int color, int x, int y, int width, int height) {
        // Width and height gain the extra pixel too, so a scaled fill can cover one more row and
        // column than the exact product.
        if (!scaled) {
            delegate.fillRect(color, x, y, width, height);
        } else {
            delegate.fillRect(color, scaleValue(x, false), scaleValue(y, false), scaleValue(width, true),
                    scaleValue(height, true));
        }
    }

    @Override
    public final void drawRectOutline(int color, int x, int y, int width, int height) {
        // Uses fillRect's rounding, so a scaled outline traces the same box that a scaled fill
        // with these arguments would cover.
        if (!scaled) {
            delegate.drawRectOutline(color, x, y, width, height);
        } else {
            delegate.drawRectOutline(color, scaleValue(x, false), scaleValue(y, false), scaleValue(width, true),
                    scaleValue(height, true));
        }
    }

    @Override
    public final float getAlpha() {
        // Read from the delegate, so it reflects setAlpha and resetAlpha calls made either through
        // this wrapper or directly on the delegate.
        return delegate.getAlpha();
    }
}
