/*
 * Plays short sounds through a SoundPool. load maps a caller id to an entry in cache and appends
 * it to sounds, reading from the data directory or else the assets. SoundLoadListener marks
 * entries ready, and play skips entries that are not ready. When sounds reaches maxStreams, the
 * pool is rebuilt with 20 more streams and every entry is reloaded.
 */
package com.ralbero.platform.a;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ObjectStack;
import com.ralbero.platform.SoundEffects;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/** It handles playing of sound effects through a SoundPool. */
public final class SoundEffectPlayer implements SoundEffects {
	/**
	 * Static, so a limit raised by one player carries over to players created later.
	 */
	private static int maxStreams = 20;    
	private float volume = 1f;
    private boolean muted;
    private SoundPool pool;

    Vector sounds = new Vector();
    private ObjectStack cache = DefaultPlatform.getDefault().createObjectStack();
  
	public SoundEffectPlayer() {
		loadAllSounds();
	}

	private void loadAllSounds() {
		pool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
		
	    pool.setOnLoadCompleteListener(new SoundLoadListener(this));
		// Reloads every registered entry into the new pool. In the constructor the list is still
		// empty, so only the pool is created.
		for (int i = 0; i < sounds.size(); i++) {
			SoundEntry item = (SoundEntry)sounds.elementAt(i);
			String fullPathName = DefaultPlatform.getDefault().getStorage().getDataDir() + item.path;
	        File f = new File(fullPathName); 
			
			if (f.exists()) {
				item.soundId = pool.load(fullPathName, 1);
			} else {
				AssetFileDescriptor afd;    		
				try {
					// Entry paths keep their leading "/", because load strips only its local copy,
					// so it is stripped here for the asset lookup.
					if (item.path.startsWith("/")) {
						afd = DefaultPlatform.getInstance().context.getAssets().openFd(item.path.substring(1));
					} else {
						afd = DefaultPlatform.getInstance().context.getAssets().openFd(item.path);
					}
					
					item.soundId = pool.load(afd, 1);
					afd.close();
				} catch (IOException e) {
					e.printStackTrace();
					
				}
			}
		}
	}
	
	/** 音效加载在内存之后，方便以后播放; mute播放是安静的; */ 
	@Override
	public void play(int id) {
		if (muted) return;
		
		SoundEntry entry = (SoundEntry)cache.get(id);
		// A play right after load stays silent until the asynchronous load sets ready. An unknown
		// id gives null and plays nothing.
		if (entry != null && entry.ready) {
			pool.play(entry.soundId, volume, volume, 1, 0, 1.0f);
		}
	}

	@Override
	public void load(int id, String path) {
		boolean rebuild = false;
		// Example: with 20 sounds and maxStreams 20, the 21st load raises the limit to 40 and
		// rebuilds the pool.
		while (sounds.size() >= maxStreams) {
			maxStreams += 20;
			rebuild = true;
		}
		
		if (rebuild) {
			for (int i = 0; i < sounds.size(); i++) {
				SoundEntry item = (SoundEntry)sounds.get(i);
				item.owner.pool.unload(item.soundId);
				item.ready = false;
			}
			
			if (pool != null) {
	        	pool.release();
	        	pool = null;
	        }
			
			loadAllSounds();
		}
		
		SoundEntry entry = new SoundEntry(this);
		entry.path = path;
		
		String fullPathName = DefaultPlatform.getDefault().getStorage().getDataDir() + path;
        File f = new File(fullPathName);   	
		if (f.exists()){
			entry.soundId = pool.load(fullPathName, 1);
		} else {
			try {
				if (path.startsWith("/")) path = path.substring(1);
				AssetFileDescriptor afd = DefaultPlatform.getInstance().context.getAssets().openFd(path);
				entry.soundId = pool.load(afd, 1);
				afd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Reusing an id replaces the cache mapping, but the old entry stays in sounds and still
		// counts toward maxStreams.
		cache.put(id, entry);
		sounds.add(entry);
	}

	@Override
	public void setVolume(int vol) {
		this.volume = vol/100f;
	}    
}
