/*
 * Paints the figure image on AwardScreen's left image panel, 15 pixels left of and 80 pixels above
 * the panel's origin. The clip is limited to the left half of the screen, and save and restore
 * keep that clip from affecting later painting.
 */
package com.ralbero.liveness;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ScreenBackgroundRenderer
	implements ItemPainter
{
	final AwardScreen owner;

	ScreenBackgroundRenderer(AwardScreen owner)
	{
		this.owner = owner; }

	@Override
	public void paintItem(Renderer r, int x, int y, int w, int h, boolean highlight, Container parent) { r.save();
		// keep the figure inside the left half of the screen
		r.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth() / 2, DefaultPlatform.getDefault().getScreenHeight());
		r.drawImage(this.owner.girlImage, x - 15, y - 80);
		r.restore();
	}
}
