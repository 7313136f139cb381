package com.ralbero.platform;

/**
 * DefaultPlatform.createMusicPlayer returns a MusicPlayer as this type.
 */
public interface Animator {

	void start();

	void setLoopCount(int count);

	void setListener(ByteListener listener);

	void load(String res);

	void stop();

	void pause();

	void resume();

	void release();

}
