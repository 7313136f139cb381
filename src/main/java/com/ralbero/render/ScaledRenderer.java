package com.ralbero.render;

import com.ralbero.geom.BufferCursor;
import com.ralbero.geom.Rect2;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

/**
 * Renderer wrapper that forwards every call to the wrapped renderer. When scaled is set, it
 * multiplies the destination positions and sizes of texture and rect draws by scale.
 */
public final class ScaledRenderer implements Renderer {
    private static ScaledRenderer instance;

    private Renderer delegate;

    /**
     * Only scaleValue reads this field. setScale and getScale go to the delegate instead.
     */
    private float scale = 1.0f;

    private boolean scaled;

    private ScaledRenderer(Renderer renderer) {
        delegate = renderer;
    }

    // Applies the scale factor; dimensions get one extra pixel
    private int scaleValue(int value, boolean isDimension) {
        // The cast truncates toward zero. With scale 1.5, position 7 becomes 10 and size 7 becomes
        // 11, so a size covers the dropped fraction. A size of 0 still becomes 1.
        return isDimension ? ((int) (scale * value)) + 1 : (int) (scale * value);
    }

    /**
     * Frame, state, clipping, font and cursor calls are forwarded unchanged, so they stay in
     * unscaled coordinates.
     */
    @Override
    public final void begin() {
        delegate.begin();
    }

    @Override
    public final void end() {
        delegate.end();
    }

    @Override
    public final void flush() {
        delegate.flush();
    }

    @Override
    public final BufferCursor getBufferCursor() {
        return delegate.getBufferCursor();
    }

    @Override
    public final Rect2 getBounds() {
        return delegate.getBounds();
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
    public final void setBounds(Rect2 rect2) {
        delegate.setBounds(rect2);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        delegate.setEnabled(enabled);
    }

    @Override
    public final void translate(int x, int y) {
        delegate.translate(x, y);
    }

    /**
     * Singleton. The renderer passed on the first call is kept, and later arguments are ignored.
     */
    public static ScaledRenderer getInstance(Renderer delegate) {
        if (instance == null) {
            instance = new ScaledRenderer(delegate);
        }
        return instance;
    }

    @Override
    public final void setScale(float scale) {
        delegate.setScale(scale);
    }

    @Override
    public final void setColor(int color) {
        delegate.setColor(color);
    }

    @Override
    public final void setClip(int x, int y, int width, int height) {
        delegate.setClip(x, y, width, height);
    }

    @Override
    public final void drawCursor(int id, Cursor cursor, int x, int y) {
        delegate.drawCursor(id, cursor, x, y);
    }

    @Override
    public final void drawCursorAligned(int id, Cursor cursor, int x, int y, Alignment alignment) {
        delegate.drawCursorAligned(id, cursor, x, y, alignment);
    }

    @Override
    public final void drawCursorFaded(int id, Cursor cursor, int x, int y, float opacity) {
        delegate.drawCursorFaded(id, cursor, x, y, opacity);
    }

    @Override
    public final int drawCursorWrapped(int id, Cursor cursor, int x, int y, int backgroundLayer, Alignment alignment) {
        return delegate.drawCursorWrapped(id, cursor, x, y, backgroundLayer, alignment);
    }

    @Override
    public final void drawCursorInRect(int id, Cursor cursor, Rect2 region, Alignment alignment) {
        delegate.drawCursorInRect(id, cursor, region, alignment);
    }

    @Override
    public final void drawCachedItem(int id, CachedItem cached, int x, int y, int width, int height, boolean isNew) {
        delegate.drawCachedItem(id, cached, x, y, width, height, isNew);
    }

    @Override
    public final void drawCursorBox(Cursor cursor, int width, int height, int x, int y, Alignment alignment) {
        delegate.drawCursorBox(cursor, width, height, x, y, alignment);
    }

    @Override
    public final void drawBuffers(int mode, int offset, int count, boolean indexed, int color, float alpha,
                                  BufferCursor positions, BufferCursor texCoords, BufferCursor colors,
                                  BufferCursor indices, Texture texture) {
        this.delegate.drawBuffers(mode, offset, count, indexed, color, alpha, positions, texCoords, colors, indices,
                texture);
    }

    @Override
    public final void drawTextureScaled(Texture texture, int x, int y, int height, int width, float opacity) {
        this.delegate.drawTextureScaled(texture, x, y, height, width, opacity);
    }

    /**
     * The scaled branch goes through drawTextureRegion with the whole texture as source, so the
     * scaling there applies.
     */
    @Override
    public final void drawTexture(Texture texture, int x, int y) {
        if (!scaled) {
            delegate.drawTexture(texture, x, y);
        } else {
            drawTextureRegion(texture, x, y, texture.getWidth(), texture.getHeight(), 0, 0, texture.getWidth(),
                    texture.getHeight());
        }
    }

    @Override
    public final void drawTextureFaded(Texture texture, int sx, int sy, float opacity) {
        delegate.drawTextureFaded(texture, sx, sy, opacity);
    }

    @Override
    public final void drawTextureTransformed(Texture texture, int x, int y, int flags) {
        if (!scaled) {
            delegate.drawTextureTransformed(texture, x, y, flags);
        } else {
            drawTextureRegionTransformed(texture, x, y, flags, texture.getWidth(), texture.getHeight(), 0, 0,
                    texture.getWidth(), texture.getHeight(), false);
        }
    }

    @Override
    public final void drawTextureRotated(Texture texture, int xScale, int yScale, int dx, int dy, float opacity) {
        delegate.drawTextureRotated(texture, xScale, yScale, dx, dy, opacity);
    }

    @Override
    public final void drawTextureRegionFaded(Texture texture, int xStart, int xEnd, int yStart, int yEnd, int xDiff,
                                             int yDiff, float opacity) {
        delegate.drawTextureRegionFaded(texture, xStart, xEnd, yStart, yEnd, xDiff, yDiff, opacity);
    }

    /**
     * Only the destination x, y, width and height are scaled. The source rectangle, transform and
     * flipX pass through untouched.
     */
    @Override
    public final void drawTextureRegionTransformed(Texture texture, int transform, int x, int y, int width,
                                                   int height, int srcX, int srcY, int srcWidth, int srcHeight,
                                                   boolean flipX) {
        if (!scaled) {
            delegate.drawTextureRegionTransformed(texture, transform, x, y, width, height, srcX, srcY, srcWidth,
                    srcHeight, flipX);
        } else {
            delegate.drawTextureRegionTransformed(texture, transform, scaleValue(x, false), scaleValue(y, false),
                    scaleValue(width, true), scaleValue(height, true), srcX, srcY, srcWidth, srcHeight, flipX);
        }
    }

    /**
     * Source coordinates stay in texture pixels. Only the destination rectangle is scaled.
     */
    @Override
    public final void drawTextureRegion(Texture texture, int x, int y, int width, int height, int srcX, int srcY,
                                        int srcWidth, int srcHeight) {
        if (!scaled) {
            delegate.drawTextureRegion(texture, x, y, width, height, srcX, srcY, srcWidth, srcHeight);
        } else {
            delegate.drawTextureRegion(texture, scaleValue(x, false), scaleValue(y, false), scaleValue(width, true),
                    scaleValue(height, true), srcX, srcY, srcWidth, srcHeight);
        }
    }

    @Override
    public final void drawTextureMesh(Texture texture, int mode, int first, int count, int x, int y, short width,
                                      short height, short srcX, short srcY, short srcWidth, short srcHeight,
                                      float[] vertices, float[] texCoords, int vertexCount) {
        // Scaled results are cast to short, so values above 32767 wrap to negative.
        if (scaled) {
            delegate.drawTextureMesh(texture, mode, first, count, (short) scaleValue(x, false),
                    (short) scaleValue(y, false), (short) scaleValue(width, true), (short) scaleValue(height, true),
                    srcX, srcY, srcWidth, srcHeight, vertices, texCoords, vertexCount);
        } else {
            delegate.drawTextureMesh(texture, mode, first, count, x, y, width, height, srcX, srcY, srcWidth,
                    srcHeight, vertices, texCoords, vertexCount);
        }
    }

    @Override
    public final void drawCached(CachedItem cached, int width, int height, int x, int y, boolean isNew) {
        delegate.drawCached(cached, width, height, x, y, isNew);
    }

    @Override
    public final void drawLine(int xStart, int xEnd, int yStart, int yEnd) {
        delegate.drawLine(xStart, xEnd, yStart, yEnd);
    }

    @Override
    public final void clipRect(int xStart, int xEnd, int yStart, int yEnd) {
        delegate.clipRect(xStart, xEnd, yStart, yEnd);
    }

    @Override
    public final void drawColoredLine(int xStart, int xEnd, int yStart, int yEnd, int step) {
        delegate.drawColoredLine(xStart, xEnd, yStart, yEnd, step);
    }

    @Override
    public final void fillColoredRect(int width, int height, int x, int y, int image) {
        if (!scaled) {
            delegate.fillColoredRect(width, height, x, y, image);
        } else {
            delegate.fillColoredRect(width, scaleValue(height, false), scaleValue(x, false), scaleValue(y, true),
                    scaleValue(image, true));
        }
    }

    @Override
    public final void drawColoredRect(int width, int height, int x, int y, int image) {
        if (!scaled) {
            delegate.drawColoredRect(width, height, x, y, image);
        } else {
            delegate.drawColoredRect(width, scaleValue(height, false), scaleValue(x, false), scaleValue(y, true),
                    scaleValue(image, true));
        }
    }

    @Override
    public final float getScale() {
        return delegate.getScale();
    }
}
