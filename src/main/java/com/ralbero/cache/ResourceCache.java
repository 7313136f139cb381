/*
 * Process-wide cache of textures and label objects keyed by name, each stamped with its last-use
 * time. loadImage and loadPage return the cached object and refresh its stamp, or create it
 * through the default platform and record its key. sweep, driven by the CacheSweepTask that start
 * schedules, releases entries unused for more than 2500 ms. The key vectors mirror the hashtables
 * so sweep can walk entries by index while removing them.
 */
package com.ralbero.cache;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

public final class ResourceCache {
    private static ResourceCache instance = new ResourceCache();
    private Timer timer;
    private boolean closed = false;
    private boolean imageLoading = false;
    private boolean pageLoading = false;
    private boolean sweeping = false;
    /**
     * Keys in insertion order; every key here has a matching entry in images, and sweep removes
     * both together.
     */
    private Vector imageKeys = new Vector();
    private Hashtable images = new Hashtable();
    private Vector pageKeys = new Vector();
    private Hashtable pages = new Hashtable();

    private ResourceCache() {
    }

    public static ResourceCache getInstance() {
        return instance;
    }

    public final synchronized Texture loadImage(String s) {
        if (closed) {
            return null;
        }
        imageLoading = true;
        // A hit refreshes the timestamp so sweep keeps the texture for another 2500 ms.
        Texture texture = (Texture) images.get(s);
        if (texture != null) {
            texture.setTimestamp(System.currentTimeMillis());
            imageLoading = false;
            return texture;
        }
        // A failed load returns null and caches nothing, so a later call asks the platform again.
        texture = DefaultPlatform.getDefault().loadTextureByName(s);
        if (texture != null) {
            texture.setTimestamp(System.currentTimeMillis());
            images.put(s, texture);
            imageKeys.add(s);
            imageLoading = false;
            return texture;
        }
        imageLoading = false;
        System.out.println("image " + s + " is not exist");
        return null;
    }

    public final synchronized Cursor loadPage(String s) {
        if (closed) {
            return null;
        }
        // A null name is cached under the key "NULL", since Hashtable rejects null keys.
        if (s == null) {
            s = "NULL";
        }
        pageLoading = true;
        Cursor page = (Cursor) pages.get(s);
        if (page != null) {
            page.setTimestamp(System.currentTimeMillis());
            pageLoading = false;
            return page;
        }
        page = DefaultPlatform.getDefault().createLabel(s);
        page.setTimestamp(System.currentTimeMillis());
        pages.put(s, page);
        pageKeys.add(s);
        pageLoading = false;
        return page;
    }

    public final synchronized void sweep() {
        if (sweeping) {
            return;
        }
        sweeping = true;
        for (int i = 0; i < pageKeys.size(); i++) {
            Cursor text = (Cursor) pages.get(pageKeys.get(i));
            // Example: an entry stamped at 1000 ms and checked at 3600 ms gives 2600 > 2500, so it
            // is dropped and released.
            if (System.currentTimeMillis() - text.getTimestamp() > 2500L) {
                Cursor page = (Cursor) pages.remove(pageKeys.remove(i));
                page.release();
                // Removing at i shifts the next key into slot i, so the index steps back to
                // examine it.
                i--;
            }
        }
        for (int i = 0; i < imageKeys.size(); i++) {
            Texture img = (Texture) images.get(imageKeys.get(i));
            if (System.currentTimeMillis() - img.getTimestamp() > 2500L) {
                Texture i2 = (Texture) images.remove(imageKeys.remove(i));
                i2.release();
                i--;
            }
        }
        sweeping = false;
    }

    public final void start() {
        closed = false;
        timer = new Timer();
        // Sweeps at once and then every 400 ms on the timer's own thread; sweep being synchronized
        // keeps it from running during a load.
        timer.schedule(new CacheSweepTask(this), 0L, 400L);
    }
}
