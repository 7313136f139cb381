/*
 * Holds the single registry of map tiles, animations and objects, keyed by index, and spreads the
 * swapping of map resources over many frames. reset() marks the current tiles and animations
 * discarded, queues them in pending and restores the default animations. Each later update() call
 * then unloads one queued resource or, once the queue is empty, loads the first tile or animation
 * not yet loaded. After every call it reports a done/total pair to the session until finished is
 * set.
 */
package com.ralbero.world;

import com.ralbero.game.GameRegistry;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.GlResources;
import com.ralbero.platform.ObjectStack;

import java.util.Vector;

public final class MapManager {

	/**
	 * Values for LoadableResource.cacheMode; reference counting in acquire and release applies
	 * only in ALWAYS_CACHE mode.
	 */
	public static final byte ALWAYS_CACHE = 0;
	public static final byte NEVER_CACHE = 1;
	private ObjectStack tiles;
    private boolean finished;
    private int initialCount;
    /**
     * Discarded resources waiting for update() to unload them, one per call, oldest first.
     */
    Vector pending;
    public AnimationData defaultAnimation;
    public MapTile defaultTile = new MapTile((short) 0);
    private ObjectStack objects;
	private ObjectStack animations;
	static MapManager instance;
    /**
     * Layer remap used by mapLayer: swaps 1 with 2, 4 with 5 and 6 with 7, while 0 and 3 map to
     * themselves.
     */
    int[] remapTable = new int[8];

	/**
	 * First put wins: an index already present keeps its animation. putTile and putObject
	 * overwrite instead.
	 */
	public final void putAnimation(int index, AnimationData data) {
		if (!(animations.contains(index))) {
			animations.put(index, data);
		}
	}

	public final void removeAnimation(int index) {
		animations.remove(index);
	}

	public final void putTile(short index, MapTile tile) {
		tiles.put(index, tile);
	}

	public final void putObject(int index, MapObject object) {
		objects.put(index, object);
	}

	public final AnimationData getAnimation(int index) {
		return (AnimationData) animations.get(index);
	}

	public final MapObject getObject(int index) {
		return (MapObject) objects.get(index);
	}

	public final MapTile getTile(int index) {
		return (MapTile) tiles.get(index);
	}

	private MapManager() {
        remapTable[1] = 2;
        remapTable[2] = 1;

        remapTable[3] = 3;
        remapTable[4] = 5;
        remapTable[5] = 4;
        remapTable[6] = 7;
        remapTable[7] = 6;

		tiles = DefaultPlatform.getDefault().createObjectStack();
		animations = DefaultPlatform.getDefault().createObjectStack();
        objects = DefaultPlatform.getDefault().createObjectStack();

        initDefaults();
        pending = new Vector();
	}

	/**
	 * Animation 0 is loaded at once and put directly, so the default is drawable before any
	 * update() call. The other four defaults stay unloaded until update() reaches them.
	 */
	private void initDefaults() {
		defaultAnimation = new AnimationData((short) 0);
		defaultAnimation.ensureLoaded();
		animations.put(0, defaultAnimation);

		putAnimation(12002, new AnimationData((short) 12002));
		putAnimation(12003, new AnimationData((short) 12003));
		putAnimation(12009, new AnimationData((short) 12009));
		putAnimation(1601, new AnimationData((short) 1601));
	}

	public static MapManager getInstance() {
		if (instance == null) {
			instance = new MapManager();
		}
		return instance;
	}

	public final boolean hasAnimation(int i) {
		return animations.contains(i);
	}

	/**
	 * Objects are unloaded at once, but tiles and animations only join pending, so their textures
	 * live until update() drains the queue.
	 */
	public final void reset() {
        for(int i = 0; i < objects.size(); i++)
            ((MapObject) objects.valueAt(i)).unload();
		objects.clear();
        for(int i = 0; i < tiles.size(); i++) {
            MapTile tile = (MapTile) tiles.valueAt(i);
            tile.markDiscarded();
            pending.add(tile);
        }
		tiles.clear();
        for(int i = 0; i < animations.size(); i++) {
            AnimationData anim = (AnimationData) animations.valueAt(i);
            anim.markDiscarded();
            pending.add(anim);
        }
		animations.clear();

		initDefaults();
        // Counted into the progress total so that queued unloads show as pending work.
        initialCount = pending.size();
        finished = false;
	}
    
	/**
	 * release() only changes the reference count in ALWAYS_CACHE mode.
	 */
	public final void releaseObjects() {
        for(int i = 0; i < objects.size(); i++)
            ((MapObject) objects.valueAt(i)).release();
        objects.clear();
	}

    /**
     * Values of 8 or more give 0; for example mapLayer(4) is 5 and mapLayer(9) is 0.
     */
    public final int mapLayer(int val) {
        return val >= remapTable.length ? 0 : remapTable[val];
    }

    /**
     * Does one step of work per call and returns true once nothing is left to load. atc and aac
     * hold how many tiles and animations remain after the one loaded this call. With 5 tiles and
     * the first unloaded one at index 2, atc is 5 - 2 - 1 = 2.
     */
    public final boolean update() {
        if(!finished) {
        	int atc = tiles.size(), aac = animations.size();
        	MapManager mgr = getInstance();
        	// unload an image
        	boolean unload = true;
        	if(mgr.pending.size() > 0) {
        		unload = false;
        		LoadableResource res = ((LoadableResource) mgr.pending.remove(0));
        		res.unload();
        		if(mgr.pending.size() == 0) {
        			// Trims the registered GL resources once the last queued unload is done.
        			GlResources.getInstance().trim();
        		}
        	}
        	// if we didn't unload, look for something to load
        	if(unload) {
        		MapManager mm = MapManager.getInstance();
        		boolean added = false;
        		for(int i = 0; i < mm.tiles.size(); i++) {
        			MapTile res = (MapTile) mm.tiles.valueAt(i);
        			if(!res.loaded) {
        				atc = mm.tiles.size() - i - 1;
        				added = true;
        				res.ensureLoaded();
        				break;
        			}
        		}
	        	if(!added)
	        		atc = 0;
        		// Animations are looked at only when no tile was left to load.
        		if(atc == 0) {
        			aac = 0;
        			for(int i = 0; i < mm.animations.size(); i++) {
        				AnimationData res = (AnimationData) mm.animations.valueAt(i);
        				if(!res.loaded) {
        					res.ensureLoaded();
        					aac = animations.size() - i - 1;
        					break;
        				}
        			}
        		}
        		// Set when the animation loaded this call is the last in order, or when no
        		// unloaded animations remain.
        		if(aac == 0) {
					finished = true;
        		}
        	}
			int total = initialCount + tiles.size() + animations.size();
			// Reports done and total, where done is total minus the remaining tiles, remaining
			// animations and queued unloads.
			GameRegistry.getInstance().getSession().sendIntPairReply(total - (aac + (atc + pending.size())), total);
		}
		return finished;
    }

}
