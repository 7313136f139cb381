/*
 * Singleton cache that hands out textures for image ids under a base path, backed by local files
 * and, failing that, by server downloads. getImage looks for the primary id in pendingImages. A
 * new entry is put at the front of that list and loaded from the device; if that fails, a request
 * goes to ImageRequestQueue. Server bytes come back through onImageData to that queue, which finds
 * the entry with findEntry and offers it the data. The UpdateTask scheduled by start drops expired
 * entries and flushes queued requests on each run.
 */
package com.ralbero.image.cache;

import com.ralbero.client.core.framework.task.ScheduledTask;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

import java.util.Vector;

public final class ImageCache {
    private static ImageCache instance = new ImageCache();
    private Texture defaultIcon;
    private ScheduledTask loadTask;
    /**
     * Entries for primary ids. findEntry searches only this list, so responses can reach these
     * entries and never the fallback ones in loadedImages.
     */
    Vector pendingImages = new Vector();
    Vector loadedImages = new Vector();

    private ImageCache() {
        this.defaultIcon = DefaultPlatform.getDefault().loadTextureByName("/images/fcdk/dft_icon.png");
    }

    public static ImageCache getInstance() {
        return instance;
    }

    public static void onImageData(int id, byte[] data) {
        ImageRequestQueue.getInstance().onResponse(id, data);
    }

    /**
     * Matches both path and id and returns the first hit, or null when nothing matches.
     */
    final CachedImage findEntry(int id, String basePath) {
        for (int i = 0; i < this.pendingImages.size(); i++) {
            CachedImage ci = (CachedImage) this.pendingImages.get(i);
            if (ci.getPath().equals(basePath) && ci.getId() == id) {
                return ci;
            }
        }
        return null;
    }

    public final Texture getImage(String basePath, int primaryId, int fallbackId) {
        Texture texture = null;
        CachedImage entry = findEntry(primaryId, basePath);
        if (entry == null) {
            entry = new CachedImage(primaryId, basePath);
            // The entry stays listed even when the local load fails. Later calls then find it and
            // do not enqueue the request again. Each getImage on it also refreshes its access
            // time, so it does not expire while it is still being asked for.
            this.pendingImages.add(0, entry);
            if (entry.load()) {
                texture = entry.getImage();
            } else {
                // not available locally, request it from the server
                ImageRequestQueue.getInstance().enqueue(primaryId, basePath);
            }
        } else if (entry.getImage() != null) {
            // The first getImage call has already decoded any offered bytes, so this second call
            // returns the same texture without decoding again.
            texture = entry.getImage();
        }
        if (texture != null) {
            return texture;
        }
        // A fallback id of zero or less means there is no fallback, and the default icon is
        // returned.
        if (fallbackId > 0) {
            CachedImage fallback = null;
            for (int i = 0; i < this.loadedImages.size(); i++) {
                CachedImage li = (CachedImage) this.loadedImages.get(i);
                if (li.getPath().equals(basePath) && li.getId() == fallbackId) {
                    fallback = li;
                    break;
                }
            }
            if (fallback == null) {
                fallback = new CachedImage(fallbackId, basePath);
                this.loadedImages.add(0, fallback);
                // The fallback is only read from local storage and is never requested from the
                // server. When its file is absent, getImage yields null and that null is returned.
                fallback.load();
            }
            return fallback.getImage();
        }
        return this.defaultIcon;
    }

    /**
     * Released entries leave the lists, so replies to requests still queued find no entry and are
     * dropped.
     */
    public final void clear() {
        while (this.pendingImages.size() > 0) {
            ((CachedImage) this.pendingImages.remove(0)).release();
        }
        while (this.loadedImages.size() > 0) {
            ((CachedImage) this.loadedImages.remove(0)).release();
        }
    }

    public final void start() {
        this.loadTask = new UpdateTask(this);
        this.loadTask.schedule();
    }

    public final void stop() {
        if (this.loadTask != null) {
            this.loadTask.cancel();
            this.loadTask = null;
        }
    }
}
