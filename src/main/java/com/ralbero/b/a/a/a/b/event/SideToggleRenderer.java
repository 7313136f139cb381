/*
 * Paints the all-reports check box by stretching the owner's checked or unchecked background over
 * the box bounds, which refreshPanels sets to 54 x 54; the text and highlighted arguments are
 * ignored.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.CheckBoxPainter;

final class SideToggleRenderer implements CheckBoxPainter {
	final CampBattlePanel owner;

	SideToggleRenderer(CampBattlePanel owner) {
		this.owner = owner;
	}

	@Override
	public final void paintCheckBox(Renderer renderer, Cursor text, int x, int y, int width, int height,
			boolean checked, boolean highlighted) {
		if (checked) {
			renderer.drawImage(this.owner.checkedBgImage, x, y, width, height, 0, 0,
					this.owner.checkedBgImage.getWidth(), this.owner.checkedBgImage.getHeight());
		} else {
			renderer.drawImage(this.owner.uncheckedBgImage, x, y, width, height, 0, 0,
					this.owner.uncheckedBgImage.getWidth(), this.owner.uncheckedBgImage.getHeight());
		}

	}
}
