/*
 * Wraps one OpenGL ES 2D texture whose GL name is created lazily on the first upload and kept
 * until release. Images arrive in two ways. Direct uploads decode bytes or a stream, or take a
 * given Bitmap, and send it to the GPU at once. Deferred loading through loadByName or
 * loadFromPath only reads the image size and records a path, which ensureLoaded later decodes and
 * uploads. Each upload method applies the same linear filtering, edge clamping and row-alignment
 * setup before GLUtils.texImage2D. Gray, mirrored, highlight and timestamp values are only stored
 * for callers to read back.
 */
package com.ralbero.platform.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.GlResources;
import com.ralbero.platform.Texture;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapTexture implements Texture {

    /**
     * Shared options that make BitmapFactory read only the image header. They fill outWidth and
     * outHeight without decoding pixels; being static, one instance serves every texture.
     */
    private static final BitmapFactory.Options boundsOptions;
    /**
     * Options used when a caller asks for downsampling. inSampleSize 2 halves each side, so a
     * 256x128 image arrives as 128x64, stored as 16-bit ARGB_4444 with dithering.
     */
    private static BitmapFactory.Options decodeOptions;

    static {
        boundsOptions = new BitmapFactory.Options();
        boundsOptions.inJustDecodeBounds = true;
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 2;
        decodeOptions.inDither = true;
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
    }

    /**
     * Set once pixels were uploaded by loadBytes or loadStream, or by ensureLoaded just before it
     * tries, so ensureLoaded makes at most one attempt.
     */
    protected boolean loaded;
    /**
     * Where ensureLoaded reads the image from; loadByName and loadFromPath set it.
     */
    protected String path;

    private String name;
    private float rotation;
    private boolean gray;
    private boolean mirrored;
    private boolean highlighted;
    private String label;
    private long timestamp;
    /**
     * GL texture name, or -1 while none has been generated or after release.
     */
    private int glTexture;
    private int width;
    private int height;

    public static void prepare() {
    }

    public BitmapTexture() {
        this.glTexture = -1;
    }

    /**
     * Generates the name through GlResources on first use, passing this texture as owner. It then
     * binds it so the following glTexParameteri and texImage2D calls act on this texture.
     */
    private void bindTexture() {
        if (this.glTexture == -1) {
            this.glTexture = GlResources.getInstance().genTexture(this);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.glTexture);
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    /**
     * Binds before decoding, so a GL name exists even when decoding fails. On a null bitmap it
     * returns with loaded, width and height unchanged. With downsample, a 512x512 image uploads as
     * 256x256.
     */
    public final void loadBytes(int aniIndex, byte[] data, int length, boolean downsample) {
        bindTexture();
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length, downsample ? decodeOptions : null);
        if (bitmap == null) {
            return;
        }
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Picks the largest unpack alignment of 8, 4, 2 or 1 that divides the row length in bytes,
        // so GL reads rows at the bitmap's stride. For example, 100 row bytes fail the test for 8
        // but pass the one for 4, giving 4.
        int rowBytes = bitmap.getRowBytes();
        if (rowBytes % 8 == 0) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 8);
        } else if (rowBytes % 4 == 0) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 4);
        } else if (rowBytes % 2 == 0) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 2);
        } else {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        }
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // The bitmap is recycled only after texImage2D has copied its pixels to GL.
        this.loaded = true;
        bitmap.recycle();
        this.label = "ani: " + aniIndex;
    }

    @Override
    public final void setTimestamp(long value) {
        this.timestamp = value;
    }

    /**
     * Unlike the loaders, it neither recycles the bitmap nor sets loaded; the caller keeps
     * ownership of the bitmap.
     */
    public final void uploadBitmap(Bitmap bitmap) {
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        bindTexture();
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        int rowBytes = bitmap.getRowBytes();
        if (rowBytes % 8 == 0) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 8);
        } else if (rowBytes % 4 == 0) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 4);
        } else if (rowBytes % 2 == 0) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 2);
        } else {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        }
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    }

    /**
     * Same upload as uploadBitmap, but it also records the text the bitmap was drawn from, which
     * dispose logs as the name.
     */
    protected final void uploadNamedBitmap(String textStr, Bitmap bitmap) {
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        bindTexture();
        this.name = textStr;
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        int rowBytes = bitmap.getRowBytes();
        if (rowBytes % 8 == 0) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 8);
        } else if (rowBytes % 4 == 0) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 4);
        } else if (rowBytes % 2 == 0) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 2);
        } else {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        }
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    }

    /**
     * Stream counterpart of loadBytes with the same failure and recycling rules. The label only
     * appears in the dispose log, and the stream is left open for the caller to close.
     */
    public final void loadStream(String label, InputStream stream, boolean downsample) {
        bindTexture();
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, downsample ? decodeOptions : null);
        if (bitmap == null) {
            return;
        }
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        int rowBytes = bitmap.getRowBytes();
        if (rowBytes % 8 == 0) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 8);
        } else if (rowBytes % 4 == 0) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 4);
        } else if (rowBytes % 2 == 0) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 2);
        } else {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        }
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        this.loaded = true;
        bitmap.recycle();
        this.label = label;
    }

    @Override
    public final void setGray(boolean value) {
        this.gray = value;
    }

    @Override
    public final void setMirrored(boolean value) {
        this.mirrored = value;
    }

    @Override
    public final boolean isMirrored() {
        return this.mirrored;
    }

    @Override
    public final void setHighlight(boolean value) {
        this.highlighted = value;
    }

    @Override
    public final boolean isHighlighted() {
        return this.highlighted;
    }

    public final boolean loadByName(String name) {
        // The packed ".pwog" variant is probed first; the plain path is the fallback
        this.path = name.replace(".png", ".pwog");
        // Only the header is decoded here, so no pixels and no GL texture exist yet; the upload
        // waits for ensureLoaded.
        InputStream stream = DefaultPlatform.getDefault().getFileStorage().openDataFile(this.path);
        if (stream != null) {
            BitmapFactory.decodeStream(stream, null, boundsOptions);
            this.width = boundsOptions.outWidth;
            this.height = boundsOptions.outHeight;
            try {
                stream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Zero width and height means the packed file gave no size. The plain name is then tried
        // as a resource, which also replaces path. The method returns true in every case.
        if (this.width == 0 && this.height == 0) {
            loadFromPath(name);
        }
        return true;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Records the path and reads only the image size from the resources; like loadByName, it
     * leaves the upload to ensureLoaded.
     */
    public final void loadFromPath(String path) {
        this.path = path;
        InputStream stream = DefaultPlatform.getDefault().getFileStorage().openResource(path);
        if (stream != null) {
            BitmapFactory.decodeStream(stream, null, boundsOptions);
            this.width = boundsOptions.outWidth;
            this.height = boundsOptions.outHeight;
            try {
                stream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final Object getTextureId() {
        return this.glTexture;
    }

    @Override
    public final void dispose() {
        // Only logs which image this texture held; GL cleanup is done by release.
        Log.v("Texture", "(" + this.path + "," + this.label + "," + this.name + ")");
    }

    @Override
    public final float getRotation() {
        return this.rotation;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final boolean isGray() {
        return this.gray;
    }

    /**
     * loaded is set before opening, so a path that cannot be opened from data files or resources
     * is not retried on later calls. Decoding runs at full resolution, and the stream is closed
     * even if loadStream throws.
     */
    @Override
    public final void ensureLoaded() {
        if (!this.loaded && this.path != null) {
            this.loaded = true;
            InputStream stream = DefaultPlatform.getDefault().getFileStorage().openDataFile(this.path);
            if (stream == null) {
                stream = DefaultPlatform.getDefault().getFileStorage().openResource(this.path);
                if (stream == null) {
                    return;
                }
            }
            try {
                loadStream(this.path, stream, false);
            } finally {
                try {
                    stream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void release() {
        // After the GL name is handed back, -1 marks the texture released so a second call skips
        // this step. Unregistering happens on every call.
        if (this.glTexture != -1) {
            GlResources.getInstance().releaseTexture(this, this.glTexture);
            this.glTexture = -1;
        }
        GlResources.getInstance().unregister(this);
    }

    /**
     * Also true for a texture that was never bound, since the name starts at -1.
     */
    @Override
    public final boolean isReleased() {
        return this.glTexture == -1;
    }

    /**
     * Uploads a blank 32x32 ARGB_4444 bitmap; at 2 bytes per pixel its 64-byte rows take the
     * alignment-8 branch. It does not set loaded, so ensureLoaded can still replace the contents
     * when a path is set.
     */
    public final void uploadPlaceholder() {
        bindTexture();
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_4444);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        int rowBytes = bitmap.getRowBytes();
        if (rowBytes % 8 == 0) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 8);
        } else if (rowBytes % 4 == 0) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 4);
        } else if (rowBytes % 2 == 0) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 2);
        } else {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        }
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
    }
}
