package com.ralbero.world;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

/**
 * Base class for map resources that are loaded on demand and can be
 * unloaded again, optionally with reference counting.
 */
public abstract class LoadableResource {

	/** The key under which the resource is stored and by which its image
	 *  is looked up. */
	protected int key;
	/** The loaded texture of this resource. */
	protected Texture image;
	/** True when the resource has been loaded; see {@link
	 *  #ensureLoaded}. */
	protected boolean loaded;
	/** Texture used when loading an image fails. */
	protected static final Texture placeholder = DefaultPlatform.getDefault().createPlaceholderTexture();
	/** Reference counting in acquire and release only applies in ALWAYS_CACHE mode. */
	public static byte cacheMode = MapManager.NEVER_CACHE;

    /**
     * Stored as a byte and widened to short by getColumns, so values range from -128 to 127.
     */
    private byte columns = 1;

    private byte rows = 1;

	private int refCount;

	private boolean dropped;

	/**
	 * Loads the resource into memory. Subclasses implement this.
	 */
	abstract void load();

	public final void setColumns(byte columns) {
		this.columns = columns;
	}

	public final void setRows(byte rows) {
		this.rows = rows;
	}

	/**
	 * Unloads the resource from memory. Subclasses implement this.
	 */
	abstract void unload();

	/**
	 * Only counts while cacheMode is ALWAYS_CACHE; in NEVER_CACHE mode this has no effect.
	 */
	public final void acquire() {
		if(cacheMode == MapManager.ALWAYS_CACHE)
			refCount++;
	}
	
	/**
	 * Unloads only when the count reaches exactly zero, and clears loaded so the next ensureLoaded
	 * loads again. Outside ALWAYS_CACHE it has no effect.
	 */
	public final void release() {
		if(cacheMode == MapManager.ALWAYS_CACHE) {
			refCount--;
			if(refCount == 0) {
				unload();
				loaded = false;
			}
		}
	}

	public final short getColumns() {
		return columns;
	}

	public final int getKey() {
		return key;
	}
	
	public final Texture getImage() {
		return image;
	}

    public final short getRows() {
        return rows;
    }

    /**
     * loaded is set only after load returns, so if load throws, the flag stays false and a later
     * call tries again.
     */
    public final void ensureLoaded() {
        if(!loaded) {
        	load();
        	loaded = true;
        }
    }

    public final void markDiscarded() {
    	dropped = true;
    }

}
