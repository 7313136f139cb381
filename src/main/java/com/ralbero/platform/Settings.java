package com.ralbero.platform;

/**
 * DefaultPlatform.createSettings returns a SoundEffectPlayer as this type; sounds are addressed by
 * int id.
 */
public interface Settings {
	void load(int id, String name);

	void setVolume(int volume);

	void play(int id);

}
