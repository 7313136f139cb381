package com.ralbero.app.sound;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ObjectStack;
import com.ralbero.platform.SoundEffects;

import java.util.Vector;

/**
 * The SoundBank class is responsible for effect sounds and manages the actual loading and unloading of sounds.
 */
 final public class SoundBank{
	private static SoundBank instance = new SoundBank();
	private SoundEffects mixer;
	private ObjectStack sink;
	private Vector loadedIds;
	private int volume;
	
	private SoundBank(){
		loadedIds = new Vector();
		sink = DefaultPlatform.getDefault().createObjectStack();
		volume = 100;
		mixer = DefaultPlatform.getDefault().createSoundEffects();
		
		// Only this sound is loaded on the calling thread, so it can be played immediately. The
		// rest load on a background thread and become playable one at a time.
		load(1007, "/sounds/effect/1007.ogg");
		(new Thread( new SoundLoader(this) ) ).start();
	}

	public static SoundBank getInstance(){
		return instance;
	}
	
	final synchronized void load(int id, String location)
	{
		SoundEntry newSound = new SoundEntry();
		newSound.setId(id);
		newSound.setName(location);
		newSound.setLoaded(false);
		// The entry is visible in the stack while still marked not loaded. A play() on another
		// thread waits until this load has finished.
		sink.put(id, newSound);
		
		// Ids are recorded in load order, and an id loaded twice appears twice.
		loadedIds.add(Integer.valueOf(id));
		mixer.load(id, location);
		
		newSound.setLoaded(true);
	}
	
	public final synchronized void play(int id){
			// Ids that are not in the stack, including ones the loader thread has not reached yet,
			// are ignored.
			SoundEntry entry = (SoundEntry)this.sink.get(id);
			
			if (entry != null){
				if (entry.isLoaded()){
					entry.setLastPlayed(System.currentTimeMillis());
					mixer.play( id);
				}else{
					mixer.load(id, entry.getName());
					entry.setLastPlayed(System.currentTimeMillis());
					entry.setLoaded(true);
					mixer.play(id);
				}
			}
	}

	public final int getVolume() {
		return volume;
	}

	public final void setVolume(int volume) {
		this.volume = volume;
		if (mixer != null){
		    mixer.setVolume(this.volume);
		}
	}
	
	
}
