/*
 * Holds CachedItem objects by byte key, creating each through the platform on first request and
 * releasing it once it reports expired. The constructor's Timer runs cleanup through CleanupTask
 * after 1 s and then every 200 ms. Both getOrCreate and cleanup synchronize on the cache, so a
 * sweep never overlaps a lookup.
 */
package com.ralbero.platform;

import java.util.HashMap;
import java.util.Timer;
import java.util.Vector;

public final class ExpiringCache {
	private static ExpiringCache instance;

	private Vector items = new Vector();

	private HashMap byKey = new HashMap();

	public ExpiringCache() {
		Timer t = new Timer();
		t
				.schedule(new CleanupTask(this), 1000L,
						200L);
	}

	public static ExpiringCache getInstance() {
		if (instance == null)
			instance = new ExpiringCache();
		return instance;
	}

	public final synchronized CachedItem getOrCreate(byte key, int width, int height,
			String path) {
		// The key is widened to long here and on insert, and removal uses getKey's long; a boxed
		// Byte would never equal the stored Long keys.
		CachedItem item = (CachedItem) byKey.get((long) key);
		if (item == null) {
			item = DefaultPlatform.getDefault().createCachedItem(path);
			item.setKey(key);
			byKey.put((long) key, item);
			items.add(item);
		}
		// Every request, hit or miss, refreshes the size and the last-touched time.
		item.setSize(width, height);
		item.setLastTouched(System.currentTimeMillis());
		return item;
	}

	public final CachedItem get(byte key, int width, int height, String path) { return getOrCreate(key, width, height, path); }

	public final CachedItem getNinePatch(byte key, int width, int height, String path) { return getOrCreate(key, width, height, path); }

	public final CachedItem load(byte key, int width, int height, String path) { return getOrCreate(key, width, height, path); }

	public final CachedItem getTexture(byte key, int width, int height, String path) { return getOrCreate(key, width, height, path); }

	public final CachedItem loadNinePatch(byte key, int width, int height, String path) { return getOrCreate(key, width, height, path); }

	public final synchronized void cleanup() {
		for (int i = 0; i < items.size(); i++) {
			CachedItem item = (CachedItem) items.get(i);
			if (item.isExpired()) {
				item.release();
				items.removeElementAt(i);
				byKey.remove(item.getKey());
				// Stepping back re-checks the item that the removal shifted into slot i.
				i--;
			}
		}
	}

}
