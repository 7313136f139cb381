/*
 * Draws one 100x100 slot per stage entry in a single horizontal row. Each slot holds the monster
 * background scaled to fill it, the entry's head icon, which is loaded by its rounds value, and
 * the entry's label centred under the icon.
 */
package com.ralbero.autofight;

import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;

final class MonsterHeadsPainter implements ItemPainter {

	final SweepWindow window;
	
	MonsterHeadsPainter(SweepWindow sweepWindow) {
		window = sweepWindow;
	}
	
	@Override
	public final void paintItem(Renderer g, int x, int y, int w, int h, boolean select, Container ctx1) {
		// The entry count is read again on each pass, so an empty list paints nothing, and x
		// advances by 110 so that slots are separated by 10-pixel gaps.
		for(int i = 0; i < window.stageData.getEntries().size(); ++i)
		{
			g.drawTextureRegion(window.monsterBg, x, y, 100, 100, 0, 0, window.monsterBg.getWidth(), window.monsterBg.getHeight());
			// The image path is built from getRounds: for example, rounds 3 loads
			// /images/ui/icons/heads/battle/3.png.
			Texture img = ResourceCache.getInstance().loadImage(new StringBuilder("/images/ui/icons/heads/battle/").append(((AutoFightConfig)window.stageData.getEntries().get(i)).getRounds()).append(".png").toString());
			// Head icons are drawn at 70% size, centred in a 100x100 slot.
			int imgW = img.getWidth() * 70 / 100;
			int imgH = img.getHeight() * 70 / 100;
			// Example: a 120-pixel-wide image shrinks to 84 pixels, giving imgX = x + (100 - 84) /
			// 2 = x + 8.
			int imgX = x + (100 - imgW)/2;
			int imgY = y + (100-imgH)/2;
			g.drawTextureRegion(img, imgX, imgY, imgW, imgH, 0, 0, img.getWidth(), img.getHeight());
			Font origFont = g.getFont();
			g.setFont(GameResources.fontSize20);
			Cursor namePage = ResourceCache.getInstance().loadPage(((AutoFightConfig)window.stageData.getEntries().get(i)).getLabel());				
			// The label is centred on the shrunken icon's span rather than on the whole slot, and
			// its text starts at the icon's bottom edge.
			int cPX = FrameRenderer.centerTextX(g, namePage, imgX, imgW);
			g.drawAlignedText(namePage, 0xffffff, 0, cPX, imgY+imgH, Alignment.LEFT);
			g.setFont(origFont);
			x +=110;
		}
		
	}
}
