/*
 * Holds a line of text that fades out. Each fade call draws it through the animation for fontId at
 * the current alpha, lowers alpha and returns true once the text has fully faded.
 */
package com.ralbero.a.mob;

import com.ralbero.world.AnimationData;
import com.ralbero.world.MapManager;
import com.ralbero.platform.Renderer;

final class FadeText {
	final Mob owner;
	int x;
	float alpha;
	String text;
	int fontId;
	private int flags;
	private int fontStyle;
	int offsetX, offsetY;

	public FadeText(Mob owner, int x, String text, int fontId, int style,
			int offsetX, int offsetY, int flags) {
		this.owner = owner;
		this.x = x;
		this.alpha = 0.8f;
		this.text = text;
		this.fontId = fontId;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.fontStyle = style;
		this.flags = flags;
	}

	public final boolean fade(Renderer canvas) {
		AnimationData anim = MapManager.getInstance().getAnimation(this.fontId);
		anim.drawEffect(1.0f, 1.0f, 1.0f, alpha, 1.0f, false, flags, canvas, text,
				fontStyle, x, offsetX, offsetY);
		// Starting at 0.8, alpha reaches zero or below after about 27 calls, at which point fade
		// returns true.
		alpha -= 0.03f;
		if (alpha <= 0)
			return true;
		return false;
	}
}
