package com.ralbero.image.cache;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

/**
 * One image keyed by id and base path. It is loaded from "<basePath>/<id>.png" or from bytes that
 * arrive later. It expires after more than 5000 ms without access.
 */
public final class CachedImage {
    private int id;
    private String basePath;
    private Texture image;
    private byte[] data;
    private long lastAccess = 0;
    private boolean loading = false;

    public CachedImage(int id, String basePath) {
        this.lastAccess = System.currentTimeMillis();
        this.id = id;
        this.basePath = basePath;
    }

    public final int getId() {
        return this.id;
    }

    public final void offerData(byte[] data) {
        // Bytes are kept only if there is no texture yet and the entry has not expired. They are
        // decoded on the next getImage call.
        if (this.image == null && !isExpired()) {
            this.data = data;
        }
    }

    public final Texture getImage() {
        if (this.data != null) {
            try {
                this.loading = true;
                this.image = DefaultPlatform.getDefault().loadTextureBytes(this.data, this.data.length);
                // Bytes are cleared only after a successful decode. If loadTextureBytes throws, the
                // data stays and the decode is retried on the next call.
                this.data = null;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                this.loading = false;
            }
        }
        // Every read refreshes the access time, so an image still in use does not expire.
        this.lastAccess = System.currentTimeMillis();
        return this.image;
    }

    public final String getPath() {
        return this.basePath;
    }

    // an entry not touched for 5 seconds may be dropped
    public final boolean isExpired() {
        // An entry never expires while it is loading.
        return !this.loading && System.currentTimeMillis() - this.lastAccess > 5000;
    }

    /**
     * Returns false if the entry has expired or the file cannot be loaded. An existing texture
     * returns true without reloading.
     */
    public final boolean load() {
        if (this.image == null) {
            if (isExpired()) {
                return false;
            }
            this.loading = true;
            this.image = DefaultPlatform.getDefault().loadTextureByName(new StringBuilder(String.valueOf(this.basePath)).append("/").append(this.id).append(".png").toString());
            this.lastAccess = System.currentTimeMillis();
            this.loading = false;
            // The platform hands back a texture even for a file it could not open; one with no
            // size is not on the device, so the image is left to the server.
            if (this.image != null && this.image.getWidth() == 0 && this.image.getHeight() == 0) {
                this.image.release();
                this.image = null;
            }
            if (this.image == null) {
                return false;
            }
        }
        return true;
    }

    public final void release() {
        if (this.image != null) {
            this.image.dispose();
            this.image = null;
        }
    }
}
