package com.ralbero.world;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Disposable;
import com.ralbero.platform.GlResources;
import com.ralbero.platform.Texture;

import java.io.IOException;
import java.io.InputStream;

public final class BackgroundImage implements Disposable {

    /** The filepath to the image, as passed to the constructor. */
    private String path;

    /** The loaded image texture. */
    public Texture image;

    /** The image's width. */
    public int width;

    /** The image's height. */
    public int height;

    /** True when the image has been decoded and loaded into memory. */
    private boolean loaded;

    /**
     * Creates a new BackgroundImage for a png filepath. This does not load
     * the image.
     *
     * @param _path The filepath of the image (this replaces png with zpng).
     */
    public BackgroundImage(String _path) {
        // String.replace changes every ".png" in the path, not only the extension.
        path = _path.replace(".png", ".zpng");
    }

    /**
     * Loads the image and its width and height if it is not already loaded.
     *
     * @return whether the image is loaded
     */
    public final boolean load() {
        // A failed load leaves loaded false, so a later call retries. A null path always returns
        // false.
        if(path == null || loaded)
            return loaded;
        InputStream in = DefaultPlatform.getDefault().getFileSystem().openStream(path);
        if(in == null)
            in = DefaultPlatform.getDefault().getFileSystem().openFallbackStream(path);
        // If neither stream opens, this returns false and leaves image unchanged.
        if (in != null) {
            try {
            	byte[] buffer = new byte[4];

                in.read(buffer);
                // Big-endian int: the bytes 00 00 02 80 give 640.
                final int w = ((buffer[0] & 0xff) << 24)
                + ((buffer[1] & 0xff) << 16)
                + ((buffer[2] & 0xff) << 8)
                + ((buffer[3] & 0xff) << 0);
                in.read(buffer);
                final int h = ((buffer[0] & 0xff) << 24)
                + ((buffer[1] & 0xff) << 16)
                + ((buffer[2] & 0xff) << 8)
                + ((buffer[3] & 0xff) << 0);
                // The third header int is discarded before the texture data.
                in.read(buffer);

                image = DefaultPlatform.getDefault().loadTexture("background", in);
                width = w;
                height = h;
                in.close();
    			// Registration and the loaded flag happen only after decoding succeeds, so an
    			// IOException leaves the image unregistered and unloaded.
    			GlResources.getInstance().register(this);
                loaded = true;
            } catch (IOException ex) {
                ex.printStackTrace();
                try {
                    in.close();
                } catch (IOException closeEx) {
                    closeEx.printStackTrace();
                }
            }
        }
        return loaded;
    }

	@Override
	public final void dispose() {
		image.release();
	}

}
