/*
 * Paints the icon area of a card that has no invite button. A locked general gets the got icon at
 * the bottom centre, which shrinks back from an enlarged size while the card's animation runs
 * after startShake. Any other general gets the locker icon bobbing up and down. The animation
 * state lives in the card's fields, so it advances only when this painter runs.
 */
package com.ralbero.invite;

import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ShakeIconRenderer implements ItemPainter {
	final InviteGeneralCard card;
	
	
	ShakeIconRenderer(InviteGeneralCard card) {
		this.card = card;
	}

	
	@Override
	public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container content) {
		Texture gotIcon = ApotheosisPanel.getInstance().getGotIcon();
		
		if (this.card.general.isLocked()) {
			int adjust;
			
			if (!this.card.animating) {
				renderer.drawTexture(gotIcon, (width - gotIcon.getWidth()) / 2 + x, y + height - gotIcon.getHeight());
			} else if (this.card.startTime + this.card.duration > System.currentTimeMillis()) {
				// the icon shrinks from an enlarged size to its normal size while the animation runs
				adjust = (int)((this.card.startTime + this.card.duration - System.currentTimeMillis()) / 5);
				// Example: with a 600 ms duration, adjust is 120 right after startShake, so the
				// icon is drawn 120 px wider, its height is scaled in proportion, and it is
				// shifted 60 px left and 120 px up. With 100 ms left, adjust is 20.
				renderer.drawTextureRegion(gotIcon, (width - gotIcon.getWidth()) / 2 + x - adjust / 2, y + height - gotIcon.getHeight() - adjust, gotIcon.getWidth() + adjust,
						(int)((float)((adjust + gotIcon.getWidth()) * gotIcon.getHeight()) / gotIcon.getWidth()), 0, 0, gotIcon.getWidth(), gotIcon.getHeight());
			} else {
				// Once the time has passed, the flag is cleared, so later paints take the plain
				// branch.
				this.card.animating = false;
				renderer.drawTexture(gotIcon, (width - gotIcon.getWidth()) / 2 + x, y + height - gotIcon.getHeight());
			}
		} else {
			gotIcon = ApotheosisPanel.getInstance().getLockerIcon();
			
			// bob the icon up and down in steps of 5 every 100 ms
			if (System.currentTimeMillis() - this.card.lastShakeTime > 100L) {
				// The direction is checked before each step, so it flips only after the offset
				// passes 20 or drops below 0. As a result the offset moves between -5 and 25.
				if (this.card.shakeOffset > 20)
					this.card.shakeStep = -5;
				
				if (this.card.shakeOffset < 0)
					this.card.shakeStep = 5;
				
				this.card.shakeOffset += this.card.shakeStep;
				this.card.lastShakeTime = System.currentTimeMillis();
			}

			renderer.drawTexture(gotIcon, (width - gotIcon.getWidth()) / 2 + x, y + height - gotIcon.getHeight() - 20 + this.card.shakeOffset);
		}
	}
}
