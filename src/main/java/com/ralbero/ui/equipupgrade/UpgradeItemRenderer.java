/*
 * Paints one UpgradeOption row in the option list of EquipUpgradeWindow. The window's shared item
 * renderer draws the row background, then the description and name are written beside it.
 * CraftHelper's state for the option's type, id and value chooses the look: only state 0 gets the
 * blue colours and an enabled background.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.hud.CraftHelper;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ComboItemPainter;

/**
 * Row painter for the upgrade-option list. The shared
 * {@link ListItemRenderer} paints the row background, then the option's
 * description and name are drawn beside it; rows whose craft state is
 * not zero are drawn in grey.
 */
final class UpgradeItemRenderer
		implements ComboItemPainter {
	final EquipUpgradeWindow owner;

	UpgradeItemRenderer(EquipUpgradeWindow owner) {
		this.owner = owner;
	}

	@Override
	public final int getHeight() {
		return 100;
	}

	@Override
	public final void paintComboItem(Renderer renderer, Object obj, int x, int y,
			int selected, boolean enabled, int disabled, boolean isDisabled) {
		if (obj != null) {
			UpgradeOption upgradeOption = (UpgradeOption) obj;
			if (CraftHelper.getCraftState(upgradeOption.getType(),
					upgradeOption.getId(), upgradeOption.getValue()) == 0) {
				owner.itemStore.paintComboItem(renderer, obj, x, y,
						selected, enabled, disabled, false);
				// Text starts 80 pixels right of and 30 pixels below the row origin; the name sits
				// one 30-size line below the description, and the caller's font is restored
				// afterwards.
				x += 80;
				y += 30;
				Font oldFont = renderer.getFont();
				renderer.setFont(GameResources.fontSize30);
				renderer.drawText(upgradeOption.getDescriptionImage(),
						0xA1D1FF, 0, x, y, Alignment.LEFT);
				y += renderer.getFont().getLineHeight();
				renderer.setFont(GameResources.fontSize22);
				renderer.drawText(0x95CCFF, upgradeOption
						.getNameImage(), x, y);
				renderer.setFont(oldFont);
			} else {
				owner.itemStore.paintComboItem(renderer, obj, x, y,
						selected, enabled, disabled, true);
				x += 80;
				y += 30;
				Font oldFont = renderer.getFont();
				renderer.setFont(GameResources.fontSize30);
				renderer.drawText(upgradeOption.getDescriptionImage(),
						0xCECECE, 0, x, y, Alignment.LEFT);
				y += renderer.getFont().getLineHeight();
				renderer.setFont(GameResources.fontSize22);
				renderer.drawText(0xCECECE, upgradeOption
						.getNameImage(), x, y);
				renderer.setFont(oldFont);
			}
		}
	}

	/**
	 * showItems sizes the list as the item count times (width plus height), so each row reserves
	 * 110 pixels and three options take 330.
	 */
	@Override
	public final int getWidth() {
		return 10;
	}
}
