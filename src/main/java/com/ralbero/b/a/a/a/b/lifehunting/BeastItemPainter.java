/*
 * Paints a grid item that holds a hunt entry. It records the drawn x and y on the entry and draws
 * the beast in detail if one is present. For a beast flagged by isLocked2, it overlays the locker
 * image centred in the cell at 0.7 alpha.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.platform.Renderer;
import com.ralbero.e.render.GridItemPainter;

final class BeastItemPainter implements GridItemPainter {
	final LifeHuntingPanel owner;

	BeastItemPainter(LifeHuntingPanel panel) {
		this.owner = panel;
	}

	@Override
	public final void paintGridItem(final Renderer renderer, final Object userData,
			final int x, final int y, final int width, final int height, final boolean pressed) {
		((HuntTarget) userData).setPosX(x);
		((HuntTarget) userData).setPosY(y);
		final HunterBeast target = ((HuntTarget) userData).getTarget();
		if (target != null) {
			LifeSoulRenderer.getInstance().drawDetailed(renderer, target, x, y, width, height);
			if (target.isLocked2()) {
				renderer.setAlpha(0.7f);
				renderer.drawImage(this.owner.lockerImage,
						x + (width - this.owner.lockerImage.getWidth()) / 2, y
								+ (height - this.owner.lockerImage.getHeight()) / 2);
				// Restores full opacity so that later drawing is not faded.
				renderer.resetAlpha();
			}
		}
	}
}
