/*
 * Paints one map tile of a StageWindow for the BattleUnit held in the button's user data. Units
 * without a body icon use stageIcon1; units with one use stageIcon2 plus a name, a level line and
 * a row of stars. Tier and button state decide the look: tier 3 is drawn in colour and enlarged
 * when the state is 1, tiers 1, 2 and 4 are grayed, and other tiers draw no icon. The tile
 * matching the window's selected hero id records its position for the window's guide marker.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.autofight.BattleUnit;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;

final class HeroTileRenderer implements ButtonPainter
{
	final StageWindow owner;

	HeroTileRenderer(StageWindow window)
	{
		this.owner = window;
	}

	@Override
	public final void paintButton(Renderer renderer, Cursor name, int x1, int y1, int width, int height, boolean disabled, Object o, ActionButton actionButton)
	{
		// The unit is taken from the button's user data rather than from the painted object
		// argument.
		BattleUnit data = (BattleUnit) actionButton.getUserData();
		Rect oldClip;
		int textY;

		// Each gray draw switches grayscale off right after, since stageIcon1 and stageIcon2 are
		// shared by all tiles.
		if (data.getBodyIcon() == null)
		{
			if (actionButton.getState() == 1)
			{
				if (data.getTier() == 1)
				{
					this.owner.stageIcon1.setGrayscale(true);
					renderer.drawTexture(this.owner.stageIcon1, x1, y1);
					this.owner.stageIcon1.setGrayscale(false);
				} else if (data.getTier() == 2)
				{
					this.owner.stageIcon1.setGrayscale(true);
					renderer.drawTexture(this.owner.stageIcon1, x1, y1);
					this.owner.stageIcon1.setGrayscale(false);
				} else if (data.getTier() == 3)
				{
					// The enlarged icon spills 10 px past each edge, so the clip is widened to
					// match and the previous clip is put back afterwards; a 60x60 tile is drawn as
					// 80x80.
					oldClip = renderer.getClip();
					renderer.clip(x1 - 10, y1 - 10, width + 20, height + 20);
					renderer.drawRegion(this.owner.stageIcon1, x1 - 10, y1 - 10, width + 20, height + 20, 0, 0, this.owner.stageIcon1.getWidth(), this.owner.stageIcon1.getHeight());
					renderer.setClip(oldClip);
				} else if (data.getTier() == 4)
				{
					this.owner.stageIcon1.setGrayscale(true);
					renderer.drawTexture(this.owner.stageIcon1, x1, y1);
					this.owner.stageIcon1.setGrayscale(false);
				}
			} else if (data.getTier() == 1)
			{
				this.owner.stageIcon1.setGrayscale(true);
				renderer.drawTexture(this.owner.stageIcon1, x1, y1);
				this.owner.stageIcon1.setGrayscale(false);
			} else if (data.getTier() == 2)
			{
				this.owner.stageIcon1.setGrayscale(true);
				renderer.drawTexture(this.owner.stageIcon1, x1, y1);
				this.owner.stageIcon1.setGrayscale(false);
			} else if (data.getTier() == 3)
			{
				renderer.drawTexture(this.owner.stageIcon1, x1, y1);
			} else if (data.getTier() == 4)
			{
				this.owner.stageIcon1.setGrayscale(true);
				renderer.drawTexture(this.owner.stageIcon1, x1, y1);
				this.owner.stageIcon1.setGrayscale(false);
			}
		} else
		{
			if (actionButton.getState() == 1)
			{
				if (data.getTier() == 1)
				{
					this.owner.stageIcon2.setGrayscale(true);
					renderer.drawTexture(this.owner.stageIcon2, x1, y1);
					this.owner.stageIcon2.setGrayscale(false);
				} else if (data.getTier() == 2)
				{
					this.owner.stageIcon2.setGrayscale(true);
					renderer.drawTexture(this.owner.stageIcon2, x1, y1);
					this.owner.stageIcon2.setGrayscale(false);
				} else if (data.getTier() == 3)
				{
					oldClip = renderer.getClip();
					// Body-icon tiles grow by 20 px on each side instead: a 100x110 tile is drawn
					// as 140x150.
					renderer.clip(x1 - 20, y1 - 20, width + 40, height + 40);
					renderer.drawRegion(this.owner.stageIcon2, x1 - 20, y1 - 20, width + 40, height + 40, 0, 0, this.owner.stageIcon2.getWidth(), this.owner.stageIcon2.getHeight());
					renderer.setClip(oldClip);
				} else if (data.getTier() == 4)
				{
					this.owner.stageIcon2.setGrayscale(true);
					renderer.drawTexture(this.owner.stageIcon2, x1, y1);
					this.owner.stageIcon2.setGrayscale(false);
				}
			} else if (data.getTier() == 1)
			{
				this.owner.stageIcon2.setGrayscale(true);
				renderer.drawTexture(this.owner.stageIcon2, x1, y1);
				this.owner.stageIcon2.setGrayscale(false);
			} else if (data.getTier() == 2)
			{
				this.owner.stageIcon2.setGrayscale(true);
				renderer.drawTexture(this.owner.stageIcon2, x1, y1);
				this.owner.stageIcon2.setGrayscale(false);
			} else if (data.getTier() == 3)
			{
				renderer.drawTexture(this.owner.stageIcon2, x1, y1);
			} else if (data.getTier() == 4)
			{
				this.owner.stageIcon2.setGrayscale(true);
				renderer.drawTexture(this.owner.stageIcon2, x1, y1);
				this.owner.stageIcon2.setGrayscale(false);
			}

			// Name and level use the size 15 font, centred over the tile width; the old font is
			// restored after the level line.
			Font oldFont = renderer.getFont();
			renderer.setFont(GameResources.fontSize15);
			textY = y1 + height;
			// The name sits 40 px plus one line height above the tile bottom, and the level line sits
			// one line height lower.
			textY = textY - renderer.getFont().getLineHeight() - 40;
			renderer.drawText(name, 16772060, 0, FrameRenderer.centerTextX(renderer, name, x1, width), textY, Alignment.LEFT);
			textY += renderer.getFont().getLineHeight();
			Cursor levelText = ResourceCache.getInstance().loadPage("Lv " + data.getLevel());
			renderer.drawText(levelText, 6996570, 0, FrameRenderer.centerTextX(renderer, levelText, x1, width), textY, Alignment.LEFT);
			renderer.setFont(oldFont);

			// Stars are 20 px squares centred on the tile: a 100 px tile with kind 3 starts at x1
			// + (100 - 60) / 2 = x1 + 20, and the row sits 25 px above the bottom edge.
			int starStartX = x1 + (width - data.getKind() * 20) / 2;
			int starStartY = y1 + height - 25;

			for (int star = 0; star < data.getKind(); star++)
			{
				renderer.drawRegion(this.owner.starImage, starStartX, starStartY, 20, 20, 0, 0, this.owner.starImage.getWidth(), this.owner.starImage.getHeight());
				starStartX += 20;
			}
		}

		// Remember where the selected hero's tile was drawn so the guide marker can be placed above it
		if (data.getStageId() == this.owner.selectedHeroId)
		{
			// The recorded point is the tile's top centre; if several tiles match, the last one
			// painted wins, and drawGuideMarker clears it after use.
			this.owner.pendingEffectX = x1 + width / 2;
			this.owner.pendingEffectY = y1;
		}
	}
}
