package com.ralbero.platform;

/**
 * Textures from loadTextureByName and loadTextureFromPath are also registered with GlResources.
 */
public interface Texture extends Disposable {
	int getWidth();

	int getHeight();

	Object getTextureId();

	@Override
	void dispose();

	void setVisible(boolean visible);

	boolean isVisible();

	void ensureLoaded();

	float getOpacity();

	void release();

	boolean isReleased();

	void setTimestamp(long t);

	long getTimestamp();
}
