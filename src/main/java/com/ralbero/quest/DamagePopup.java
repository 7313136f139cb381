/*
 * One floating damage number: the constructor fixes its digits, position, random spread and
 * starting animation values, then DamageTextLayer.apply changes scale, lifetime, alpha and offsetY
 * on each call before calling draw.
 */
package com.ralbero.quest;

import com.ralbero.ui.widget.ImageDrawUtil;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

class DamagePopup {
	int travelDistance;
	float alpha;
	float scale;
	int riseSpeed;
	int lifetime;
	float offsetY;
	int x;
	int y;
	Texture[] digitImages;
	int[] digits;
	final DamageTextLayer owner;

	public DamagePopup(DamageTextLayer being, Texture[] digitImages,
			int[] digits, int x, int y) {
		offsetY = 0;
		lifetime = 6;
		riseSpeed = 20;
		travelDistance = 0;
		scale = 1.5f;
		alpha = 1;

		owner = being;
		this.digitImages = digitImages;
		this.digits = digits;
		this.x = x;
		this.y = y;

		// Half the digit row width, counting each glyph as the first image's width minus 10, plus
		// 0 to 29 random px; 3 digits 30 px wide give 30 to 59.
		travelDistance = digits.length * (digitImages[0].getWidth() - 10) / 2
				+ (int) (30 * Math.random());

		offsetY = (int) (20 * Math.random());
	}

	void draw(Renderer renderer, int x, int y) {
		ImageDrawUtil.drawSequence(renderer, digits, digitImages, x, y, scale);
	}
}
