package com.ralbero.art.exchange;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.GridItemPainter;

final class ItemEntryRenderer implements GridItemPainter
{
	final ExchangeWindow owner;

	ItemEntryRenderer(ExchangeWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void paintGridItem(Renderer renderer, Object item, int x, int y, int width, int height, boolean selected) {
		ItemInfo itemInfo = (ItemInfo)item;
		if (itemInfo != null) {
			if (selected) {
				renderer.drawTexture(owner.di22Image, x, y);
			}
			// Layout runs top to bottom. The name sits 10 pixels below the cell top, and the icon
			// sits one font height minus 5 below that. The money icon and value text go under the
			// icon.
			int iconY = y + 10;
			int textY = iconY + (renderer.getFont().getLineHeight() - 5);
			int iconX = x + (width - itemInfo.getWidth()) / 2;
			renderer.drawText(itemInfo.getColor(), itemInfo.getNameText(), FrameRenderer.centerTextX(renderer, itemInfo.getNameText(), x, width), iconY);
			itemInfo.drawIcon(renderer, iconX, textY);
			int countY = textY + itemInfo.getHeight();
			renderer.drawTexture(owner.moneyIcon, x + 15, countY);
			renderer.drawText(16777215, itemInfo.getValueText(), x + 80, countY + 10);
			// The badge's top is half its height plus 10 above the cell bottom, so a badge taller
			// than 20 pixels extends below the cell.
			if (selected) {
				renderer.drawTexture(owner.checkIcon, x + width - owner.checkIcon.getWidth(), y + height - owner.checkIcon.getHeight() / 2 - 10);
			}
		}
	}
}
