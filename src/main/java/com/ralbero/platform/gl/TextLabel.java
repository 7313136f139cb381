/*
 * Renders a string into a texture with Android's Canvas and draws that texture as a sprite. The
 * result stays cached until the text, width, layout or fill color change. Callers set the text,
 * lay it out with layoutHeight (one line) or layoutWrapped (fixed width), then call drawText or
 * drawOutlinedText each frame. A layout sets the dirty flag, and the next draw rebuilds the bitmap
 * and uploads it through BitmapTexture. Nothing is drawn until a layout has produced a positive
 * width and height.
 */
package com.ralbero.platform.gl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Disposable;
import com.ralbero.platform.Font;
import com.ralbero.platform.GlResources;
import com.ralbero.platform.a.TextMetrics;
import com.ralbero.platform.impl.gl.text.TextWrapper;

public final class TextLabel implements Cursor, Disposable {

    private boolean multiline;
    /**
     * Set by setText and setWidth; the layout methods recompute the size only while it is set.
     */
    private boolean changed;
    /**
     * Set by a layout or a fill color change; the next draw rebuilds the texture and clears it.
     */
    private boolean dirty;
    /**
     * True once a texture has been built; before that, color changes are not tracked.
     */
    private boolean textured;
    private int width;
    private int height;
    private int color;
    private Font font;
    /**
     * Text with everything between angle brackets removed; toString returns it.
     */
    private String plainText;
    private String text;
    private float scale;
    private long timestamp;
    private BitmapTexture texture;

    public TextLabel() {
        this.font = TextMetrics.font;
        this.text = "";
        this.plainText = "";
        this.scale = 1.0f;
    }

    /**
     * Only a fill color that differs from the stored one triggers a rebuild. The outline color is
     * never compared, so changing it alone keeps the old texture.
     */
    private void updateColor(int newColor) {
        if (this.textured && newColor != this.color) {
            this.dirty = true;
            this.color = newColor;
        }
    }

    /**
     * Single line: width is the measured text and height the line height. Multiline keeps the given
     * width and asks the font for the wrapped height.
     */
    private void setFont(Font font) {
        this.font = font;
        if (!this.multiline) {
            this.width = font.measureText(this.text);
            this.height = font.getLineHeight();
            return;
        }
        this.height = this.font.measureWrapped(this.text, this.width);
    }

    /**
     * Returns the cached height unless the text or width changed since the last layout, so a
     * different font passed here has no effect until then.
     */
    public final int layoutHeight(Font font) {
        if (!this.changed) {
            return this.height;
        }

        this.multiline = false;
        setFont(font);
        this.dirty = true;
        this.changed = false;
        return this.height;
    }

    /**
     * The given width is applied only when a change is pending; calling setWidth beforehand is
     * what marks one.
     */
    public final int layoutWrapped(Font font, int width) {
        if (!this.changed) {
            return this.height;
        }
        this.multiline = true;
        this.width = width;
        setFont(font);
        this.dirty = true;
        this.changed = false;
        return this.height;
    }

    @Override
    public final int indexOf(String str) {
        return this.text == null ? -1 : this.text.indexOf(str);
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setScale(float value) {
        this.scale = value;
    }

    public final void setWidth(int value) {
        if (this.width != value) {
            this.width = value;
            this.changed = true;
        }
    }

    public final void drawText(int color, int x, int y) {
        // A zero width or height, as before the first layout, means nothing is built or drawn.
        if (this.width <= 0 || this.height <= 0) {
            return;
        }
        updateColor(color);
        int lineHeight = this.font.getLineHeight();
        if (this.dirty) {
            // The previous texture is released before a new one replaces it, and the label
            // registers with GlResources again.
            if (this.texture != null) {
                this.texture.release();
            }
            this.texture = new BitmapTexture();
            this.textured = true;
            GlResources.getInstance().register(this);
            // The bitmap is 4px taller than the layout height. Single-line text sits on a baseline
            // 4px above the layout height, e.g. y=16 for a 20px line.
            Bitmap bitmap = Bitmap.createBitmap(this.width, this.height + 4, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // ORing with 0xFF000000 forces full alpha, so a color passed as 0x336699 draws opaque.
            TextMetrics.paint.setColor(-16777216 | color);
            TextMetrics.paint.setStyle(Paint.Style.FILL);
            if (this.multiline) {
                // Wrapping leaves 10px free on the right and starts half a line height down. The drawn
                // height replaces the laid-out one.
                Rect rect = Rect.obtainAt(0, lineHeight / 2, this.width - 10, this.height);
                this.height = TextWrapper.drawWrapped(canvas, TextMetrics.paint, lineHeight, this.text, rect, Alignment.LEFT);
                rect.recycle();
            } else {
                canvas.drawText(this.text, 0.0f, this.height - 4, TextMetrics.paint);
            }
            // uploadNamedBitmap leaves the bitmap to the caller, so it is recycled right after the
            // upload.
            this.texture.uploadNamedBitmap(this.text, bitmap);
            bitmap.recycle();
            this.dirty = false;
        }
        if (this.texture != null) {
            // Shifted up half a line height and down 4px to match the bitmap layout.
            DefaultPlatform.getDefault().getRenderer().drawSpriteResized(this.texture, x, (y - (lineHeight / 2)) + 4, this.width, this.height, this.scale);
        }
    }

    /**
     * Same caching as drawText, but the rebuilt bitmap gets a stroke pass in the outline color
     * beneath the fill pass. Both methods share one texture, so whichever rebuilt it last decides
     * whether an outline shows.
     */
    public final void drawOutlinedText(int color, int outlineColor, int cursorX, int cursorY) {
        if (this.width <= 0 || this.height <= 0) {
            return;
        }
        int lineHeight = this.font.getLineHeight();
        updateColor(color);
        if (this.dirty) {
            this.textured = true;
            if (this.texture != null) {
                this.texture.release();
            }
            this.texture = new BitmapTexture();
            GlResources.getInstance().register(this);
            Bitmap bitmap = Bitmap.createBitmap(this.width, this.height + 4, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Outline pass first, then the fill pass on top
            TextMetrics.paint.setColor(-16777216 | outlineColor);
            TextMetrics.paint.setStyle(Paint.Style.STROKE);
            if (this.multiline) {
                Rect rect2 = Rect.obtainAt(0, lineHeight / 2, this.width - 10, this.height);
                // The stroke pass's wrapped height is discarded; only the fill pass below updates
                // height.
                TextWrapper.drawWrapped(canvas, TextMetrics.paint, lineHeight, this.text, rect2, Alignment.LEFT);
                rect2.recycle();
            } else {
                canvas.drawText(this.text, 0.0f, this.height - 4, TextMetrics.paint);
            }
            int textColor = -16777216 | color;
            TextMetrics.paint.setColor(textColor);
            TextMetrics.paint.setStyle(Paint.Style.FILL);
            if (this.multiline) {
                Rect rect3 = Rect.obtainAt(0, lineHeight / 2, this.width - 10, this.height);
                this.height = TextWrapper.drawWrapped(canvas, TextMetrics.paint, lineHeight, this.text, rect3, Alignment.LEFT);
                rect3.recycle();
            } else {
                canvas.drawText(this.text, 0.0f, this.height - 4, TextMetrics.paint);
            }
            this.texture.uploadNamedBitmap(this.text, bitmap);
            bitmap.recycle();
            this.dirty = false;
        }
        if (this.texture != null) {
            DefaultPlatform.getDefault().getRenderer().drawSpriteResized(this.texture, cursorX, (cursorY - (lineHeight / 2)) + 4, this.width, this.height, this.scale);
        }
    }

    @Override
    public final void setTimestamp(long value) {
        this.timestamp = value;
    }

    @Override
    public final String getText() {
        return this.text;
    }

    @Override
    public final void setText(String text) {
        // Ignores null, the literal string "null" and text equal to the current one. A changed
        // text only marks layout as pending; it does not rebuild the texture by itself.
        if (text != null && !text.equals("null") && ((this.text == null ? text.length() != 0 : !this.text.equals(text)))) {
            this.text = text;
            // Removes tags for toString, so "<b>Hi</b> there" becomes "Hi there".
            this.plainText = text.replaceAll("<[^>]*>", "");
            this.changed = true;
        }
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final void dispose() {
        if (this.texture != null) {
            Log.v("texture str", this.text);
        }
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final void release() {
        if (this.texture != null) {
            this.texture.release();
        }
        GlResources.getInstance().unregister(this);
    }

    @Override
    public final String getTrimmedText() {
        return this.text != null ? this.text.trim() : "";
    }

    @Override
    public final String toString() {
        return this.text == null ? "" : this.plainText;
    }

}
