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

	void setGray(boolean gray);

	default void setGrayed(boolean gray) { setGray(gray); }

	default void setGrayscale(boolean gray) { setGray(gray); }

	default void setDimmed(boolean gray) { setGray(gray); }

	boolean isGray();

	/**
	 * A mirrored texture is drawn flipped left to right by Renderer.drawSprite.
	 */
	void setMirrored(boolean mirrored);

	boolean isMirrored();

	/**
	 * A highlighted texture is drawn whitened by the sprite draws; a gray one stays gray.
	 */
	void setHighlight(boolean highlight);

	default void setHighlighted(boolean highlight) { setHighlight(highlight); }

	boolean isHighlighted();

	void ensureLoaded();

	float getRotation();

	void release();

	default void recycle() { release(); }

	boolean isReleased();

	void setTimestamp(long t);

	long getTimestamp();
}
