/*
 * Paints a RemindIcon from its SpriteData each frame: a fade-in while the entry is visible, the
 * texture enlarged in button state 1, number animations for count and hp, a looping selection
 * animation, a badge for a positive index and a one-shot effect when busy. Animations are created
 * lazily and kept on the icon.
 */
package com.ralbero.battle.control;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.ui.widget.LoopAnimation;

final class RemindPainter implements ButtonPainter {
	final RemindIcon owner;
	float alpha;

	RemindPainter(RemindIcon owner) {
		this.owner = owner;
		// Starts at 0.1 and rises by 0.1 per fading frame, so about eight frames reach the 0.9
		// cap.
		this.alpha = 0.1F;
	}

	@Override
	public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int width, int height, boolean focused, Object value, ActionButton button) {
		// Fade the icon in step by step while it is becoming visible.
		boolean fading = this.owner.data.isVisible() && this.alpha < 0.9F;
		if (fading) {
			this.alpha += 0.1F;
			// Float steps may land just above 0.9, so the value is clamped.
			if (this.alpha > 0.9F) {
				this.alpha = 0.9F;
			}

			renderer.setAlpha(this.alpha);
			if (this.owner.listener3 != null) {
				this.owner.listener3.onTrigger(this.owner.self, this.owner.state3);
			}
		}

		// State 1 draws the image 10 pixels larger on each side, e.g. a 40x40 image becomes 60x60
		// at x-10, y-10, and clears the selected flag.
		if (button.getState() == 1) {
			if (this.owner.data.isSelected()) {
				this.owner.data.setSelected(false);
			}

			renderer.save();
			renderer.setClip(x - 10, y - 10, this.owner.image.getWidth() + 20, this.owner.image.getHeight() + 20);
			renderer.drawTextureRegion(this.owner.image, x - 10, y - 10, this.owner.image.getWidth() + 20, this.owner.image.getHeight() + 20, 0, 0, this.owner.image.getWidth(), this.owner.image.getHeight());
			renderer.restore();
		} else {
			renderer.drawTexture(this.owner.image, x, y);
		}

		if (this.owner.data.getCount() > 0 || this.owner.data.getHp() > 0) {
			renderer.save();
			// Clip widened to the whole screen so the number animations may draw beyond the
			// button.
			renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
			if (this.owner.data.getCount() > 0) {
				if (this.owner.aniTop == null) {
					// The file name comes from the count at the time the animation is first made;
					// later count changes keep that animation.
					this.owner.aniTop = new LoopAnimation("/ani/ui/" + this.owner.data.getCount() + ".ani");
				}

				this.owner.aniTop.draw(this.owner.getWidth() / 2 + x + 5, this.owner.getHeight() / 2 + y - 5);
			}

			if (this.owner.data.getHp() > 0) {
				if (this.owner.aniBottom == null) {
					this.owner.aniBottom = new LoopAnimation("/ani/ui/" + this.owner.data.getHp() + ".ani");
				}

				this.owner.aniBottom.draw(this.owner.getWidth() / 2 + x, this.owner.getHeight() / 2 + y - 10);
			}

			renderer.restore();
		}

		if (this.owner.data.isSelected()) {
			if (this.owner.aniCenter == null) {
				this.owner.aniCenter = new LoopAnimation("/ani/ui/12011.ani");
			}

			// A false return means the loop ended, so it is rewound to play again.
			if (!this.owner.aniCenter.draw(this.owner.getWidth() / 2 + x, this.owner.getHeight() / 2 + y)) {
				this.owner.aniCenter.resetFrame();
			}
		}

		if (this.owner.data.getIndex() > 0) {
			int iconX = x + width - RemindIcon.remindIcon.getWidth() - 15;
			renderer.drawTexture(RemindIcon.remindIcon, iconX, y);
		}

		// Alpha is reset here, so the busy effect below draws at full opacity.
		if (fading) {
			renderer.resetAlpha();
		}

		if (this.owner.data.isBusy()) {
			// done ensures the effect is created only once per entry.
			if (!this.owner.data.isDone()) {
				this.owner.data.markDone();
				if (this.owner.aniEffect == null) {
					this.owner.aniEffect = new LoopAnimation("/ani/ui/12011.ani");
				}
			}

			// The effect plays once and is dropped when it finishes.
			if (this.owner.aniEffect != null && !this.owner.aniEffect.draw(this.owner.getWidth() / 2 + x, this.owner.getHeight() / 2 + y)) {
				this.owner.aniEffect = null;
			}
		}

	}
}
