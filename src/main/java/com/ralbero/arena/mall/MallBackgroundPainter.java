/*
 * Paints the mall window frame: a sidebar and eave on each side, a stretched centre background, a
 * pair of plaques centred along the top, and the title text on the seam between them. The x and y
 * cursors are moved forward and back around each draw, so every draw relies on the offsets the
 * previous steps left behind.
 */
package com.ralbero.arena.mall;

import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;

final class MallBackgroundPainter implements WindowFramePainter{
	final MallWindow owner;

	MallBackgroundPainter(MallWindow spinner){
		owner = spinner;
	}

	//绘制商店边框背景
	public final void paintWindowFrame(Renderer renderer, Cursor title, int posX, int posY, int width, int height, byte anchor){
		int x = posX;
		int y = posY;
		// The left sidebar is right-aligned under the eave and starts 40 pixels lower than the
		// eave.
		x += owner.eaves.getWidth() - owner.sidebar.getWidth();
		y += 40;
		renderer.drawImage(owner.sidebar, x, y);
		x -= owner.eaves.getWidth() - owner.sidebar.getWidth();
		y -= 40;
		renderer.drawImage(owner.eaves, x, y);
		x += owner.eaves.getWidth();
		y += 40;
		// The background fills the span between the two eaves and everything below the 40-pixel
		// top band, scaled from the whole texture.
		renderer.drawImage(owner.windowBackground, x, y, width - owner.eaves.getWidth() * 2, height - 40
				, 0, 0, owner.windowBackground.getWidth(), owner.windowBackground.getHeight());
		x += width - owner.eaves.getWidth() * 2;
		renderer.drawImage(owner.sidebar, x, y);
		// The right eave uses a source rectangle that starts at the texture's right edge with a
		// negative width, the same form used for the second plaque.
		renderer.drawImage(owner.eaves, x, y - 40, owner.eaves.getWidth(), owner.eaves.getHeight()
				, owner.eaves.getWidth(), 0, -owner.eaves.getWidth(), owner.eaves.getHeight());
		x -= width - owner.eaves.getWidth() * 2;
		y -= 40;
		// Centres both plaques between the eaves: with width 1090, eaves 100 wide and plaques 200
		// wide, the first plaque starts 245 pixels in.
		x += (width - owner.eaves.getWidth() * 2 - owner.plaque.getWidth() * 2) / 2;
		renderer.drawImage(owner.plaque, x, y);
		x += owner.plaque.getWidth();
		renderer.drawImage(owner.plaque, x, y, owner.plaque.getWidth(), owner.plaque.getHeight()
				, owner.plaque.getWidth(), 0, -owner.plaque.getWidth(), owner.plaque.getHeight());
		//绘制商店标题
		Font font = renderer.getFont();
		renderer.setFont(GameResources.fontSize30);
		int j = renderer.getFont().measureText(title.getText());
		// After the step past the first plaque, x sits on the seam, so the title is centred there
		// by subtracting half its measured width.
		renderer.drawText(0xffea00, title, x - j / 2, y + owner.plaque.getHeight() / 3);
		renderer.setFont(font);
	}
}
