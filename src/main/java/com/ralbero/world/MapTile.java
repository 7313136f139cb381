package com.ralbero.world;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Disposable;
import com.ralbero.platform.GlResources;

import java.io.IOException;
import java.io.InputStream;

public final class MapTile extends LoadableResource implements Disposable {

    /** The image width, read from the tile file header. */
    public int width = 0;

    /** The image height, read from the tile file header. */
    public int height = 0;

	public MapTile(short key) {
		this.key = key;
	}

	/**
     * Reads the tile image for this key into a texture. If the file is
     * missing or cannot be read, the placeholder texture is used.
     */
    @Override
	final void load() {
    	// Registered before the file is opened, so a tile that falls back to the placeholder is
    	// registered too; unload unregisters it.
    	GlResources.getInstance().register(this);
        try {
            InputStream in = DefaultPlatform.getDefault().getFileSystem().openStream(String.format("/map/tiles/%d.zpng", key));
            if(in == null)
                in = DefaultPlatform.getDefault().getFileSystem().openFallbackStream(String.format("/map/tiles/%d.zpng", key));
            if (in != null) {
                try {
               	byte[] buffer = new byte[4];

                // read the header: width, height and one skipped int
                in.read(buffer);
                // Big-endian int: the bytes 00 00 01 00 give 256.
                final int w = ((buffer[0] & 0xff) << 24)
                + ((buffer[1] & 0xff) << 16)
                + ((buffer[2] & 0xff) << 8)
                + ((buffer[3] & 0xff) << 0);
                in.read(buffer);
                final int h = ((buffer[0] & 0xff) << 24)
                + ((buffer[1] & 0xff) << 16)
                + ((buffer[2] & 0xff) << 8)
                + ((buffer[3] & 0xff) << 0);
                // The third header int is discarded, so the texture data starts after 12 bytes.
                in.read(buffer);

                image = DefaultPlatform.getDefault().loadTexture(key + "", in);
				// Set only after loadTexture returns, so on an IOException width and height keep
				// their previous values, which start at 0.
				width = w;
				height = h;
                } finally {
                    in.close();
                }
            }
            else
            	image = placeholder;
        } catch (IOException ex) {
        	image = placeholder;
            ex.printStackTrace();
        }
    }

	@Override
	public final void dispose() {
		image.release();
	}

	@Override
	final void unload() {
		// The null check allows unload when load never ran.
		if (image != null)
			image.release();
		GlResources.getInstance().unregister(this);
	}
}
