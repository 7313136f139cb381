/*
 * A DamagePopup for critical hits that shifts the digits further left by a badge-based amount and
 * draws the shared crit image above them.
 */
package com.ralbero.quest;

import com.ralbero.ui.widget.ImageDrawUtil;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

final class CritDamagePopup extends DamagePopup {
	final DamageTextLayer owner2;
	Texture badge;

	public CritDamagePopup(DamageTextLayer layer, Texture[] digitImages,
			int[] digits, int x, int y, Texture badge) {
		super(layer, digitImages, digits, x, y);
		owner2 = layer;
		this.badge = badge;

		// A 90-px badge adds (90 - 50) / 2 = 20.
		travelDistance += (badge.getWidth() - 50) / 2;
	}

	@Override
	final void draw(Renderer renderer, int x, int y) {
		Texture critImage = DamageTextLayer.critImage;
		renderer.drawSpriteScaled(critImage, x, y - 40, scale);
		// A 120-px crit image at scale 1.5 puts the digits 180 - 50 = 130 px right of x.
		ImageDrawUtil.drawSequence(renderer, digits, digitImages, x
				+ (int) (critImage.getWidth() * scale) - 50, y, scale);
	}
}
