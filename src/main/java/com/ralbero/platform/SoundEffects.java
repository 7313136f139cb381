package com.ralbero.platform;

/**
 * DefaultPlatform.createSoundEffects returns a SoundEffectPlayer as this type; sounds are addressed by
 * int id.
 */
public interface SoundEffects {
	void load(int id, String name);

	void setVolume(int volume);

	void play(int id);

}
