/*
 * Draws the body of the purchase dialog from the owning PurchaseWindow: a title strip with the tip
 * label, a stretched text panel, the item's quality frame with its icon, then a name line and a
 * price line. A local cursor (i, j) walks right and down from the container origin, so each step
 * depends on the offsets left by the one before. The renderer's font is saved first and restored
 * at the end so later drawing keeps its own font.
 */
package com.ralbero.arena.mall;

import com.ralbero.cache.ResourceCache;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;

final class ItemDetailPainter implements ItemPainter{
	final PurchaseWindow owner;

	ItemDetailPainter(PurchaseWindow spinner){
		owner = spinner;
	}

	public final void paintItem(Renderer renderer, int i, int j, int k, int l, boolean flag, Container container){
		i += 10;
		j += 23;
		Font font = renderer.getFont();
		renderer.setFont(GameResources.fontSize30);
		// The title strip is drawn scaled to 320 wide, and x is shifted by half the gap between
		// its natural width and 320, so a 360-wide texture starts 20 pixels right of i.
		renderer.drawImage(owner.titleBackground, i + (owner.titleBackground.getWidth() - 320) / 2, j, 320, owner.titleBackground.getHeight(), 0, 0, owner.titleBackground.getWidth(), owner.titleBackground.getHeight());
		// Centering uses the texture's natural width, not the drawn width of 320.
		renderer.drawText(owner.tipLabel, 0xffbb00, 0x14e5c, FrameRenderer.centerTextX(renderer, owner.tipLabel, i, owner.titleBackground.getWidth()), FrameRenderer.centerTextY(renderer, j, owner.titleBackground.getHeight()), Alignment.LEFT);
		j += owner.titleBackground.getHeight() + 4;
		// The panel is stretched to the title texture's width and a fixed 160 height, whatever the
		// panel texture's own size.
		renderer.drawImage(owner.wordBackground, i, j, owner.titleBackground.getWidth(), 160, 0, 0, owner.wordBackground.getWidth(), owner.wordBackground.getHeight());
		i += 50;
		j += 48;
		ItemCard eg = owner.item.getIcon();
		Texture textimage = GameDisplayUtils.getItemBackground(eg.getQuality());
		renderer.drawImage(textimage, i, j);
		// The icon is centered in the quality frame: an 80-wide frame with a 64-wide icon gives an
		// x offset of 8.
		renderer.drawImage(eg.getIcon(), i + (textimage.getWidth() - eg.getIcon().getWidth()) / 2, j + (textimage.getHeight() - eg.getIcon().getHeight()) / 2);
		// Text starts 15 pixels after the icon.
		i += eg.getIconWidth() + 15;
		// The name line starts 22 below the frame top; the price line follows 30 pixels lower.
		j += 22;
		renderer.setFont(GameResources.fontSize22);
		renderer.drawText(ResourceCache.getInstance().loadPage((new StringBuilder("\u540D\u79F0\uFF1A")).append(eg.getName()).toString()), 0xffbb00, 0x14e5c, i, j, Alignment.LEFT);
		// The prefix depends on the currency type: 1, 2 and any other value each pick a different
		// one. The amount comes from the item label.
		renderer.drawText(ResourceCache.getInstance().loadPage((new StringBuilder(owner.item.getCurrencyType() != 1 ? (owner.item.getCurrencyType() != 2 ? "\u5FBD\u5E01\uFF1A" : "\u5143\u5B9D\uFF1A") : "\u91D1\u5E01\uFF1A")).append(owner.item.getLabel()).toString()), 0xffbb00, 0x14e5c, i, j + 30, Alignment.LEFT);
		renderer.setFont(font);
	}

}
