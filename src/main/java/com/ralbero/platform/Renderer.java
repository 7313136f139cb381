package com.ralbero.platform;

import com.ralbero.geom.BufferCursor;
import com.ralbero.geom.Rect2;

/**
 * the Renderer defines an interface for drawing Sprites and Text.
 *
 */
public interface Renderer {

    /**
     * Text calls take an int color and draw the text held by a Cursor.
     */
    void drawText(int color, Cursor text, int x, int y);

    void drawScaledText(int color, Cursor text, int x, int y, float scale);

    void drawTextAt(int color, Cursor text, int x, int y, Alignment align);

    int drawTextAligned(int color, Cursor text, int x, int y, int areaWidth,
                        Alignment align);

    void drawTextInRegion(int color, Cursor text, Rect2 region,
                          Alignment align);

    void setClipRect(int cx, int cy, int cw, int ch);

    /**
     * Counterpart of setClipRect that takes the clip as a Rect2; getClipRegion returns it in the
     * same form.
     */
    void setClipFromRegion(Rect2 region);

    Rect2 getClipRegion();

    void setFont(Font font);

    Font getFont();

    void drawSprite(Texture t, int screenX, int screenY);

    void drawSpriteScaled(Texture sprite, int x, int y, float factor);

    void drawSpriteAt(Texture sprite, int x, int y, int w);

    void drawSpriteResized(Texture sprite, int x, int y, int w, int h,
                           float rotation);

    /**
     * Rotates about the point rx, ry rather than about x, y.
     */
    void drawSpriteRotatedAbout(Texture texture, int x, int y, int w, int h,
                                int rx, int ry, float rotation);

    void drawSpriteRegion(Texture sprite, int left, int top, int width,
                          int height, int x, int y, int w, int h);

    void drawSpriteSubRegion(Texture sprite, int x, int y, int w, int h, int sx, int sy,
            int offsetX,
                             int offsetY, int pieceCount, boolean useOffset);

    /**
     * Writes results into the caller-supplied outVertices and outTexCoords arrays instead of
     * returning new ones.
     */
    void fillSpriteUv(Texture sprite, int x, int y, int w, int h, int frameIndex,
                      short scaleX, short scaleY, short offsetX, short offsetY, short rotation, short flag,
                      float[] outVertices, float[] outTexCoords, int mode);

    void drawDrawableAt(CachedItem item, int x, int y, int cx, int cy,
                        boolean arg);

    void drawTextWithAlign(Cursor label, int width, int height, int x, int y,
                           Alignment align);

    void drawDrawable(int variant, CachedItem item, int x, int y, int w, int h,
                      boolean bold);

    /**
     * Draws a mesh from BufferCursor vertex, index, texture-coordinate and normal buffers.
     */
    void drawTexturedQuad(int i, int j, int angle, boolean flip,
                          int color, float opacity, BufferCursor vertices, BufferCursor indices,
                          BufferCursor textureHandle, BufferCursor normals, Texture texture);

    void setAlpha(float alpha);

    void setColor(int color);

    void saveClip();

    void setLogicalSize(int width, int height);

    /**
     * Undoes setAlpha; getAlpha reads the current value.
     */
    void resetAlpha();

    void drawColorRect(int x, int y, int w, int h, int color);

    /**
     * Returns a BufferCursor of the kind that drawTexturedQuad consumes.
     */
    BufferCursor createVertexBuffer();

    void clipToCircle(int x, int y, int w, int h);

    void flush();

    void setUseAltProgram(boolean cache);

    void setViewport(int x, int y, int w, int h);

    void drawRectOutline(int x, int y, int w, int h, int color);

    void drawSpriteRotated(Texture texture, int x, int y, int w, int h,
                           float rotation);

    void reset();

    float getAlpha();

    void fillRect(int x, int y, int w, int h, int color);

}
