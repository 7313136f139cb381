/*
 * Paints one sign-in reward cell in layers. First come the owner's list frame, a spinning
 * highlight behind state-2 entries and the centered item background. Then one reward icon is
 * drawn, checked in the order coins, ingots, strength, item, with an "x" plus amount label. Last
 * come a tier badge and a mark for state-1 entries. The entry must carry one of these four
 * rewards, since the label is drawn from entryCursor with no null check. The rotation field is one
 * angle shared by every cell this renderer paints.
 */
package com.ralbero.ui.signin;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.GridItemPainter;
import com.ralbero.cache.ResourceCache;
import com.ralbero.ui.Window;

final class SignInCellRenderer implements GridItemPainter
{
	private int rotation;
	final SignInPanel owner;

	SignInCellRenderer(SignInPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void paintGridItem(Renderer renderer, Object item, int x, int y, int width, int height, boolean selected) {
		if (item != null) {
			RewardEntry rewardEntry = (RewardEntry)item;
			owner.rewardList.paintItem(renderer, x, y, width, height, true, null);
			if (rewardEntry.getState() == 2) {
				int centerX = x + width / 2;
				int centerY = y + height / 2;
				// A scale of 100 percent in integer math leaves the size unchanged, e.g. 64 * 100
				// / 100 = 64.
				final int textureWidth = owner.newFunctionIcon.getWidth() * 100 / 100;
				final int textureHeight = owner.newFunctionIcon.getHeight() * 100 / 100;
				// The angle advances on every paint of a state-2 entry even while the panel is not in front,
				// so the spin continues from wherever it reached.
				if (owner.state == Window.WINDOW_STATE_FOREGROUND) {
					// The texture's top-left is placed so the icon is centered on the cell, and
					// the cell center is the pivot.
					renderer.drawRotated(owner.newFunctionIcon, textureWidth, textureHeight, centerX - textureWidth / 2, centerY - textureHeight / 2, centerX, centerY, this.rotation);
				}
				// Steps 2 degrees per paint and goes back to 0 only once past 360, e.g. 358, 360,
				// then 362 becomes 0.
				this.rotation += 2;
				if (this.rotation > 360) {
					this.rotation = 0;
				}
			}
			// The centered background position also anchors the amount label below.
			int bgX = x + (width - owner.itemBackground.getWidth()) / 2;
			int bgY = y + (height - owner.itemBackground.getHeight()) / 2;
			renderer.drawTexture(owner.itemBackground, bgX, bgY);
			Cursor entryCursor = null;
			// Coins are checked first, so an entry that also has ingots or strength shows only the
			// coins.
			if (rewardEntry.getCoins() > 0) {
				final Texture itemBackground = GameDisplayUtils.getItemBackground((byte) 4);
				// The currency icon is enlarged to 180 percent, e.g. 40 px becomes 72.
				// drawSpriteRegion stretches the whole source texture into that centered box.
				final int coinIconWidth = owner.gameMoneyIcon.getWidth() * 180 / 100;
				final int coinIconHeight = owner.gameMoneyIcon.getHeight() * 180 / 100;
				rewardEntry.getState();
				renderer.drawTexture(itemBackground, x + (width - itemBackground.getWidth()) / 2, y + (height - itemBackground.getHeight()) / 2);
				renderer.drawSpriteRegion(owner.gameMoneyIcon, x + (width - coinIconWidth) / 2, y + (height - coinIconHeight) / 2, coinIconWidth, coinIconHeight, 0, 0, owner.gameMoneyIcon.getWidth(), owner.gameMoneyIcon.getHeight());
				entryCursor = ResourceCache.getInstance().loadPage("x" + rewardEntry.getCoins());
			}
			else if (rewardEntry.getIngots() > 0) {
				final Texture itemBackground = GameDisplayUtils.getItemBackground((byte) 4);
				final int coinIconWidth = owner.ingotIcon.getWidth() * 180 / 100;
				final int coinIconHeight = owner.ingotIcon.getHeight() * 180 / 100;
				rewardEntry.getState();
				renderer.drawTexture(itemBackground, x + (width - itemBackground.getWidth()) / 2, y + (height - itemBackground.getHeight()) / 2);
				renderer.drawSpriteRegion(owner.ingotIcon, x + (width - coinIconWidth) / 2, y + (height - coinIconHeight) / 2, coinIconWidth, coinIconHeight, 0, 0, owner.ingotIcon.getWidth(), owner.ingotIcon.getHeight());
				entryCursor = ResourceCache.getInstance().loadPage("x" + rewardEntry.getIngots());
			}
			else if (rewardEntry.getStrength() > 0) {
				final Texture itemBackground = GameDisplayUtils.getItemBackground((byte) 4);
				final int coinIconWidth = owner.staminaIcon.getWidth() * 180 / 100;
				final int coinIconHeight = owner.staminaIcon.getHeight() * 180 / 100;
				rewardEntry.getState();
				renderer.drawTexture(itemBackground, x + (width - itemBackground.getWidth()) / 2, y + (height - itemBackground.getHeight()) / 2);
				renderer.drawSpriteRegion(owner.staminaIcon, x + (width - coinIconWidth) / 2, y + (height - coinIconHeight) / 2, coinIconWidth, coinIconHeight, 0, 0, owner.staminaIcon.getWidth(), owner.staminaIcon.getHeight());
				entryCursor = ResourceCache.getInstance().loadPage("x" + rewardEntry.getStrength());
			}
			else if (rewardEntry.getItem() != null) {
				// The two branches differ only in the flag passed to drawIcon: true for state 3,
				// false otherwise.
				if (rewardEntry.getState() == 3) {
					final Texture itemBackground = GameDisplayUtils.getItemBackground(rewardEntry.getItem().getItem().getQuality());
					renderer.drawTexture(itemBackground, x + (width - itemBackground.getWidth()) / 2, y + (height - itemBackground.getHeight()) / 2);
					rewardEntry.getItem().getItem().drawIcon(renderer, x + (width - rewardEntry.getItem().getItem().getIconWidth()) / 2, y + (height - rewardEntry.getItem().getItem().getIconHeight()) / 2, true, 100);
					entryCursor = ResourceCache.getInstance().loadPage("x" + rewardEntry.getItem().getCount());
				}
				else {
					final Texture itemBackground = GameDisplayUtils.getItemBackground(rewardEntry.getItem().getItem().getQuality());
					renderer.drawTexture(itemBackground, x + (width - itemBackground.getWidth()) / 2, y + (height - itemBackground.getHeight()) / 2);
					rewardEntry.getItem().getItem().drawIcon(renderer, x + (width - rewardEntry.getItem().getItem().getIconWidth()) / 2, y + (height - rewardEntry.getItem().getItem().getIconHeight()) / 2, false, 100);
					entryCursor = ResourceCache.getInstance().loadPage("x" + rewardEntry.getItem().getCount());
				}
			}
			// The label's right edge lines up with the background's right edge, because its width
			// is subtracted from that edge, e.g. edge 120 and text 30 wide gives x 90. Its
			// baseline is 10 px below the background, raised by half a line.
			renderer.drawText(entryCursor, 16777215, 0, bgX + owner.itemBackground.getWidth() - renderer.getFont().stringWidth(entryCursor.getText()), bgY + owner.itemBackground.getHeight() + 10 - renderer.getFont().getLineHeight() / 2, Alignment.LEFT);
			if (rewardEntry.getTier() > 0) {
				// Tier 1 uses vipIcons[0]; the badge sits at the cell's top-left corner.
				renderer.drawTexture(owner.vipIcons[rewardEntry.getTier() - 1], x, y);
			}
			if (rewardEntry.getState() == 1) {
				// The mark sits 5 px in from the cell's top-right corner.
				renderer.drawTexture(owner.signedIcon, x + width - 5 - owner.signedIcon.getWidth(), y + 5);
			}
		}
	}
}
