package com.ralbero.app.sound;

import com.ralbero.platform.Music;
import com.ralbero.platform.ByteListener;
import com.ralbero.platform.DefaultPlatform;

import java.util.Random;

/**
 * The sound manager plays a random track from one of two playlists: mode 1 selects the
 * music playlist and mode 2 selects the effect playlist.
 *
 */
public final class SoundManager implements ByteListener
{
	private static SoundManager instance = new SoundManager();
	private String[] effectPlaylist;
	private String[] musicPlaylist;
	
	/* Whether another track of the current mode is played when a track completes */
	private boolean playing = false;
	
	/* Used to create a random number in order to pick a random track from the playlist */
	private Random random = new Random(); 
	
	/* The mode currently selected for the Sound Manager */
	private byte mode = 2;
	
	private Music player;
	
	private int volume = 100;
	
	/**
	 * The sound manager has a static instance to be used at run-time.
	 * @see SoundManager#getInstance()
	 */
	private SoundManager(){
		
		
	}
	
	/**
	 * Get the only instance of the Sound Manager
	 * @return the only instance of the sound manager to be used to manage sound at run-time
	 */
	public static SoundManager getInstance()
	{
		return instance;
	}
	
	/**
	 * Play the actual playlist for the mode set here. The playlist had to be 
	 * set prior to this to include tracks you wish to play in it. 
	 * 
	 * @param mode 
	 * 			2 for the effect playlist or 1 for the music playlist
	 */
	public final void playMode(byte mode)
	{
		// Setting playing makes onEvent() start another track of this mode whenever one completes.
		// A mode other than 1 or 2 plays nothing.
		this.playing = true;
		this.mode = mode;
		
		if (this.mode == 2)
		{
			// The chosen playlist must be set and non-empty: an unset list throws
			// NullPointerException, and an empty one makes the remainder divide by zero.
			this.playTrack(
					(this.effectPlaylist[Math.abs(this.random.nextInt()) % this.effectPlaylist.length])
			);
		}
		else if (this.mode == 1)
		{
			this.playTrack(
					(this.musicPlaylist[Math.abs(this.random.nextInt()) % this.musicPlaylist.length])
			);
		}
		
	}
	
	/**
	 * Sets a specific playlist, and maps it to the Sound Manager Mode you sent here. 
	 * 
	 * @param mode			2 for the effect playlist or 1 for the music playlist
	 * @param playlist		An array of resource names to pick tracks from
	 */
	public final void setPlaylist(byte mode, String[] playlist)
	{
		
		// Modes other than 1 or 2 are ignored and no playlist changes.
		if (mode == 2)
		{
			this.effectPlaylist = playlist;
		}
		else if (mode == 1)
		{
			this.musicPlaylist = playlist; 
		}
		
	}
	
	/**
	 * Set the volume for the player. The volume is stored and applied to the player
	 * right away if one is loaded, and to every player started afterwards.
	 * 
	 * @param volume
	 * 				The volume level
	 */
	public final void setVolume(int volume)
	{
		// The volume is stored even with no player loaded, so playTrack() applies it later.
		this.volume = volume; 
		if (this.player != null)
		{
			this.player.setVolume(this.volume);
		}
	}
	
	
	/**
	 * Play a track given here, stopping and releasing any track that is currently loaded.
	 * @param resourceName
	 * 					The resource name for the track to be played
	 */
	public final void playTrack(String resourceName)
	{
		if (this.player != null)
		{
			this.player.stop();
			this.player.release();			
		}
		
		// Each track gets a new player, and the previous one is released first, so only one player
		// is held at a time.
		this.player = DefaultPlatform.getDefault().createMusicPlayer();
		this.player.load(resourceName);
		this.player.loopForever();
		// The volume is applied before play(), so the track starts at the stored level.
		this.player.setVolume(this.volume);
		// Registering this listener routes the completion event (1) to onEvent(), which chains the
		// next track.
		this.player.setListener(this);
		this.player.play();
			
	}
	
	
	public final int getVolume()
	{
		return this.volume;
	}

	
	/**
	 * Called on player events; when a track completes (event 1) the next one is played right away. 
	 */
	@Override
	public final void onEvent(byte eventId) 
	{
		if (eventId == 1)
		{
			if (this.playing)
			{
				// Picks another random track from the same mode, which may be the one just
				// finished.
				this.playMode(this.mode);
			}
			else
			{
				this.stop();
			}
		}
	}

	public final void pause()
	{
		if (this.player != null)
		{
			this.player.pause();		
		}
	}

	public final void resume()
	{
		if (this.player != null)
		{
			this.player.play();
		}
	}

	public final void stop()
	{
		if (this.player != null)
		{
			this.player.stop();
			this.player.release();
			// Clearing the reference turns pause(), resume() and setVolume()'s player update into
			// no-ops until the next track.
			this.player = null;
		}
	}
}
