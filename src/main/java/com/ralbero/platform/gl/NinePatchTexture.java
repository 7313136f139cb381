/*
 * Draws one image as a nine-patch: fixed corners, edges stretched along one axis and a center
 * stretched along both. The constructor registers with GlResources and decodes the bitmap at once.
 * upload later turns the bitmap into a BitmapTexture and frees it, and draw does nothing until
 * that has happened. Insets are computed from the image size alone. The key, last-touched time and
 * isExpired implement the CachedItem interface.
 */
package com.ralbero.platform.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.Log;

import com.ralbero.platform.CachedItem;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.FileStorage;
import com.ralbero.platform.GlResources;
import com.ralbero.platform.Renderer;

import java.io.IOException;
import java.io.InputStream;

public final class NinePatchTexture implements CachedItem {

    /**
     * Default options, so decoding returns the full bitmap; the decoder still fills outWidth and
     * outHeight, which loadBitmap reads.
     */
    private static final BitmapFactory.Options boundsOptions = new BitmapFactory.Options();

    private boolean prepared;
    private int glTexture;
    private int imageWidth;
    private int imageHeight;
    /**
     * Size given through setSize; draw compares it with the image size to decide whether insets
     * are used at all.
     */
    private int targetWidth;
    private int targetHeight;
    private long lastTouched;
    private long key;
    private String path;
    /**
     * Decoded pixels waiting for upload; set to null once upload has copied them into the texture.
     */
    private Bitmap bitmap;
    private BitmapTexture texture;
    /**
     * Inset widths derived from the image. patchRect is a per-draw working copy, so draw can zero
     * insets without losing these values.
     */
    private Rect innerRect;
    private Rect patchRect;

    public NinePatchTexture(String assetName) {
        this.glTexture = -1;
        GlResources.getInstance().register(this);
        this.innerRect = new Rect();
        this.patchRect = new Rect();
        this.path = assetName;
        loadBitmap();
    }

    private void loadBitmap() {
        FileStorage storage = DefaultPlatform.getDefault().getFileStorage();
        // A data file takes precedence over the bundled resource with the same path.
        InputStream stream = storage.openDataFile(this.path);
        if (stream == null) {
            stream = storage.openResource(this.path);
        }
        if (stream != null) {
            this.bitmap = BitmapFactory.decodeStream(stream, null, boundsOptions);
            this.imageWidth = boundsOptions.outWidth;
            this.imageHeight = boundsOptions.outHeight;
            // Corner insets: all but a stretchable middle strip (150px on wide images, else 4px)
            this.innerRect.left = (this.imageWidth - (this.imageWidth > 200 ? 150 : 4)) / 2;
            // Example: a 300x64 image gets left and right insets of 75 (middle 150) and top and
            // bottom insets of 30 (middle 4). A 100-wide image gets 48 on each side.
            this.innerRect.top = (this.imageHeight - 4) / 2;
            this.innerRect.right = this.innerRect.left;
            this.innerRect.bottom = this.innerRect.top;
            try {
                stream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final long getKey() {
        return this.key;
    }

    @Override
    public final void setSize(int width, int height) {
        this.targetWidth = width;
        this.targetHeight = height;
    }

    @Override
    public final void setKey(long value) {
        this.key = value;
    }

    @Override
    public final void draw(Renderer renderer, int x, int y, int width, int height, boolean gray) {
        // Before upload, the texture is null and nothing is drawn.
        if (this.texture != null) {
            this.texture.setGray(gray);

            this.patchRect.set(this.innerRect);
            // When the target is smaller than the image, the insets drop to zero, so the whole
            // image is stretched as the single center piece.
            if (this.targetWidth < this.imageWidth) {
                this.patchRect.right = 0;
                this.patchRect.left = 0;
            }
            if (this.targetHeight < this.imageHeight) {
                this.patchRect.bottom = 0;
                this.patchRect.top = 0;
            }

            // Worked example: a 300x64 image with insets 75/30, drawn at 0,0 as 400x80. Padding is
            // 150 and 60, the right column starts at 325 and the bottom row at 50. The center
            // fills 250x20 on screen from a 150x4 source strip at 75,30.
            int horizontalPadding = this.patchRect.left + this.patchRect.right;
            int verticalPadding = this.patchRect.top + this.patchRect.bottom;
            int rightColumnX = (x + width) - this.patchRect.right;
            int bottomRowY = (y + height) - this.patchRect.bottom;
            int bottomSourceY = this.texture.getHeight() - this.patchRect.bottom;
            int rightSourceX = this.texture.getWidth() - this.patchRect.right;
            int leftColumnHeight = this.texture.getHeight() - verticalPadding;
            int topRowWidth = this.texture.getWidth() - horizontalPadding;
            // Nine calls in row order, each giving a screen box (position and size) and then a
            // source box in texture pixels. Corners copy at 1:1; edges and center stretch.
            renderer.drawRegion(this.texture, x, y, this.patchRect.left, this.patchRect.top, 0, 0, this.patchRect.left, this.patchRect.top);
            renderer.drawRegion(this.texture, this.patchRect.left + x, y, width - horizontalPadding, this.patchRect.top, this.patchRect.left, 0, topRowWidth, this.patchRect.top);
            renderer.drawRegion(this.texture, rightColumnX, y, this.patchRect.right, this.patchRect.top, rightSourceX, 0, this.patchRect.right, this.patchRect.top);
            renderer.drawRegion(this.texture, x, this.patchRect.top + y, this.patchRect.left, height - verticalPadding, 0, this.patchRect.top, this.patchRect.left, leftColumnHeight);
            renderer.drawRegion(this.texture, this.patchRect.left + x, this.patchRect.top + y, width - horizontalPadding, height - verticalPadding, this.patchRect.left, this.patchRect.top, topRowWidth, leftColumnHeight);
            renderer.drawRegion(this.texture, rightColumnX, this.patchRect.top + y, this.patchRect.right, height - verticalPadding, rightSourceX, this.patchRect.top, this.patchRect.right, leftColumnHeight);
            renderer.drawRegion(this.texture, x, bottomRowY, this.patchRect.left, this.patchRect.bottom, 0, bottomSourceY, this.patchRect.left, this.patchRect.bottom);
            renderer.drawRegion(this.texture, this.patchRect.left + x, bottomRowY, width - horizontalPadding, this.patchRect.bottom, this.patchRect.left, bottomSourceY, topRowWidth, this.patchRect.bottom);
            renderer.drawRegion(this.texture, rightColumnX, bottomRowY, this.patchRect.right, this.patchRect.bottom, rightSourceX, bottomSourceY, this.patchRect.right, this.patchRect.bottom);
        }
    }

    @Override
    public final void setLastTouched(long value) {
        this.lastTouched = value;
    }

    @Override
    public final boolean isExpired() {
        // Counts as expired once 190 ms have passed since setLastTouched; for example, touched at
        // 1000 and checked at 1190 gives true.
        return System.currentTimeMillis() - this.lastTouched >= 190L;
    }

    @Override
    public final void upload() {
        // The body runs once per instance. release does not reset prepared, so a released
        // nine-patch draws nothing afterwards.
        if (!this.prepared) {
            this.prepared = true;
            if (this.texture != null) {
                this.texture.release();
            }
            // The bitmap is missing only when the constructor's decode failed, so the file is read
            // again here.
            if (this.bitmap == null) {
                loadBitmap();
            }
            if (this.bitmap != null) {
                this.texture = new BitmapTexture();
                this.texture.uploadBitmap(this.bitmap);
                // BitmapTexture leaves the bitmap to its caller, so it is recycled here once GL
                // holds the pixels.
                this.bitmap.recycle();
                this.bitmap = null;
            }
        }
    }

    @Override
    public final void dispose() {
        Log.v("Texture 9 path", "(" + this.path + ")");
    }

    @Override
    public final void release() {
        if (this.glTexture != -1) {
            GlResources.getInstance().releaseTexture(this, this.glTexture);
            this.glTexture = -1;
        }
        // The wrapped BitmapTexture frees its own GL name and registration; dropping the reference
        // stops draw from using it.
        if (this.texture != null) {
            this.texture.release();
            this.texture = null;
        }
        GlResources.getInstance().unregister(this);
    }

}
