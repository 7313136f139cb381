/*
 * Marks the music player prepared, and starts playback only when the pending action is play (1),
 * reporting event 0 first. Pause and stop leave the player idle.
 */
package com.ralbero.platform.a;

import android.media.MediaPlayer;

final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
	final MusicPlayer music;
		
	MusicPreparedListener(MusicPlayer owner) {
		this.music = owner;
	}
	
	@Override
	public void onPrepared(MediaPlayer player) {
		music.prepared = true;
		
		switch (music.pendingAction) {
		case 1:
			if (music.listener != null) music.listener.onEvent((byte)0);
			player.start();
			break;
		default:
			break;
		}
	}
}
