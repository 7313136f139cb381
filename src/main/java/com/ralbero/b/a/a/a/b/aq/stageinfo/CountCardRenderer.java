/*
 * Paints a stage button as a star icon followed by a current/total count, centred as one group
 * over the owner's frame, with a clipped tile overlay once the stage is completed. The star and
 * tile textures belong to the owning panel and are shared, so any grayscale change is undone
 * within the same call.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.autofight.BattleStage;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;

final class CountCardRenderer implements ButtonPainter
{
	final StageCopyPanel owner;

	CountCardRenderer(StageCopyPanel panel)
	{
		this.owner = panel;
	}

	@Override
	public final void paintButton(Renderer renderer, Cursor name, int i, int j, int width, int k, boolean flag, Object obj, ActionButton button)
	{
		// A null stage leaves the button entirely unpainted, frame included.
		if (obj != null)
		{
			BattleStage stage = (BattleStage) obj;
			String countText = new StringBuilder(String.valueOf(stage.getCurrent())).append("/").append(stage.getTotal()).toString();
			// Centres star and text as one group: width 200, star 30 and text 50 wide give starX =
			// i + (200 - 80) / 2 = i + 60, and the text then starts at i + 90.
			int starX = i + (width - (this.owner.starIcon.getWidth() + renderer.getFont().measureText(countText))) / 2;

			if (stage.getCurrent() < stage.getTotal())
				this.owner.starIcon.setGrayscale(true);

			this.owner.frameRenderer.paintButton(renderer, name, i, j, width, k, flag, obj, button);

			renderer.drawTexture(this.owner.starIcon, starX, j + (k - this.owner.starIcon.getHeight()) / 2);
			if (stage.getCurrent() < stage.getTotal())
				this.owner.starIcon.setGrayscale(false);
			starX += this.owner.starIcon.getWidth();
			renderer.drawText(ResourceCache.getInstance().loadPage(countText), 16777215, 0, starX, FrameRenderer.centerTextY(renderer, j, k), Alignment.LEFT);

			if (stage.isCompleted())
			{
				renderer.beginClip();
				int clipX = i + (width - this.owner.tileBackground.getWidth()) / 2;
				int clipY = j + (k - this.owner.tileBackground.getHeight()) / 2;
				renderer.clip(clipX, clipY, this.owner.tileBackground.getWidth(), this.owner.tileBackground.getHeight());
				renderer.drawTexture(this.owner.tileBackground, clipX, clipY);
				renderer.endClip();
			}

		}
	}
}
