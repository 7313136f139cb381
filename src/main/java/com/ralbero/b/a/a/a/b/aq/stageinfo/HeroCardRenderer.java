/*
 * Paints a hero card from a two-element array of the BattleUnit and a guide flag: background,
 * centred clip icon, a level badge in the top-left corner, a scaled body sprite, the name, then
 * either a lock icon or a row of stars. Units not at tier 3 are drawn gray by toggling grayscale
 * on shared textures and restoring it before the lock or stars. With the guide flag set, a fading
 * guide icon is drawn above the card and advances the owner's shared fade value.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.autofight.BattleUnit;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;

final class HeroCardRenderer implements ButtonPainter
{
	final StageCopyPanel owner;

	HeroCardRenderer(StageCopyPanel panel)
	{
		this.owner = panel;
	}

	@Override
	public final void paintButton(Renderer renderer, Cursor name, int i, int j, int width, int k, boolean flag, Object obj, ActionButton button)
	{
		Object[] objs = (Object[]) obj;
		BattleUnit warriorData = (BattleUnit) objs[0];
		Texture iconTexture = warriorData.getClipIcon();
		Texture bodyTexture = warriorData.getBodyIcon();
		boolean needGuide = ((Boolean) objs[1]).booleanValue();
		this.owner.contentRenderer.paintItem(renderer, i, j, width, k, true, null);
		// Grayscale is state on the shared textures, so it is switched back off further down,
		// before the lock or stars are painted.
		if (warriorData.getTier() != 3)
		{
			iconTexture.setGrayscale(true);
			this.owner.levelBackground.setGrayscale(true);
			if (bodyTexture != null)
			{
				bodyTexture.setGrayscale(true);
			}
		}

		int baseX = i + (width - iconTexture.getWidth()) / 2;
		int baseY = j + (k - iconTexture.getHeight()) / 2;
		renderer.drawTexture(iconTexture, baseX, baseY);

		Cursor levelText = ResourceCache.getInstance().loadPage(new StringBuilder(String.valueOf(warriorData.getLevel())).append("级").toString());
		Font prevFont = renderer.getFont();
		// The badge uses the size 15 font; the previous font is restored right after so later text
		// keeps its size.
		renderer.setFont(GameResources.fontSize15);
		renderer.drawTexture(this.owner.levelBackground, i + 5, j + 5);
		renderer.drawText(levelText, 16777215, 0, FrameRenderer.centerTextX(renderer, levelText, i + 5, this.owner.levelBackground.getWidth()), FrameRenderer.centerTextY(
				renderer, j + 5, this.owner.levelBackground.getHeight()), Alignment.LEFT);
		renderer.setFont(prevFont);

		if (bodyTexture != null)
		{
			// The body sprite is 20 px taller than the icon and keeps its aspect ratio: icon 80
			// high and body 50x200 give height 100 and width -25, which is passed with its sign to
			// drawRegion.
			int spriteHeight = iconTexture.getHeight() + 20;
			int spriteWidth = -bodyTexture.getWidth() * spriteHeight / bodyTexture.getHeight();
			renderer.drawRegion(bodyTexture, baseX + iconTexture.getWidth() + 30 * spriteHeight / bodyTexture.getHeight() - 5, baseY + iconTexture.getHeight() - spriteHeight
					- 5, spriteWidth, spriteHeight, 0, 0, bodyTexture.getWidth(), bodyTexture.getHeight());
		}

		renderer.drawText(warriorData.getNameText(), 13748673, 0, baseX + (iconTexture.getWidth() - renderer.getFont().measureText(warriorData.getNameText().getText())) / 2,
				baseY + iconTexture.getHeight() - renderer.getFont().getLineHeight(), Alignment.LEFT);

		if (warriorData.getTier() != 3)
		{
			iconTexture.setGrayscale(false);
			this.owner.levelBackground.setGrayscale(false);
			if (bodyTexture != null)
			{
				bodyTexture.setGrayscale(false);
			}
		}

		if (warriorData.getTier() == 1)
		{
			int[] position = this.owner.rightScroll.computePosition(baseX + 105, baseY + 10);
			renderer.drawTexture(this.owner.lockIcon, position[0], position[1]);
		} else if (warriorData.getTier() == 3)
		{
			// getState() stars are centred and the first getKind() of them are lit: state 3 and
			// kind 1 draw one lit and two gray stars, starting (width - 3 * starWidth) / 2 from
			// the left edge.
			int starStartX = i + (width - warriorData.getState() * this.owner.starIcon.getWidth()) / 2;
			int starStartY = baseY + ((iconTexture.getHeight() - this.owner.starIcon.getHeight()) / 2 - 15);

			for (int star = 0; star < warriorData.getState(); star++)
			{
				if (star < warriorData.getKind())
				{
					renderer.drawTexture(this.owner.starIcon, starStartX, starStartY);
				} else
				{
					this.owner.starIcon.setGrayscale(true);
					renderer.drawTexture(this.owner.starIcon, starStartX, starStartY);
					this.owner.starIcon.setGrayscale(false);
				}

				starStartX += this.owner.starIcon.getWidth();
			}
		}

		if (needGuide)
		{
			renderer.beginClip();
			int[] guidePos = this.owner.leftScroll.computePosition(i + (width - this.owner.guideIcon.getWidth()) / 2, j - this.owner.guideIcon.getHeight() - 5);
			renderer.clip(guidePos[0], guidePos[1], this.owner.guideIcon.getWidth(), this.owner.guideIcon.getHeight());
			renderer.setAlpha(this.owner.scrollRatio);
			renderer.drawTexture(this.owner.guideIcon, guidePos[0], guidePos[1]);

			// The fade rises 0.05 per paint up to 0.9, and since the value lives on the owner,
			// every card painted with the flag set advances it.
			this.owner.scrollRatio += 0.05F;

			if (this.owner.scrollRatio > 0.9F)
			{
				this.owner.scrollRatio = 0.9F;
			}

			renderer.resetAlpha();
			renderer.endClip();
		}
	}
}
