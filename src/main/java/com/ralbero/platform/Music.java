/*
 * Player returned by createMusicPlayer, with load, playback, volume and a ByteListener hook.
 */
package com.ralbero.platform;

public interface Music {

	void loopForever();

	void setVolume(int volume);

	void setListener(ByteListener listener);

	void load(String res);

	void stop();

	void pause();

	void play();

	void release();

}
