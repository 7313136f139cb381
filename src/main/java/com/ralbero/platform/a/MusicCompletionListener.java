/*
 * Reports event 1 when a track completes. While loopCount is positive, it decrements it, reloads
 * currentPath and plays again; 0 and -1 end here.
 */
package com.ralbero.platform.a;

import android.media.MediaPlayer;

final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
	final MusicPlayer music;
	
	MusicCompletionListener(MusicPlayer owner) {
		this.music = owner;
	}
	
	@Override
	public void onCompletion(MediaPlayer player) {
		if (music.listener != null) music.listener.onEvent((byte)1);
		if (music.loopCount > 0) {
			music.loopCount--;
			music.load(music.currentPath);
			music.play();
		}
	}
}
