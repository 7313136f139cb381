/*
 * Close listener that SlotClickListener installs on an already open ChoiceDialog, so the dialog
 * reopens with the clicked slot's item once the old one is disposed.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

final class RefineCompleteListener implements WindowListener {
	final AlchemyScreen screen;
	private final RefineData refineData;
	private final int slot;

	RefineCompleteListener(AlchemyScreen screen, RefineData refineData, int slot) {
		this.screen = screen;
		this.refineData = refineData;
		this.slot = slot;
	}

	@Override
	public final void onStateChanged(Window window, byte event) {
		// Other state changes are ignored. slot is 1-based, hence slot - 1. The dialog is
		// centered: an 800-wide screen and a 400-wide dialog give x 200.
		if (window.state == Window.WINDOW_STATE_DISPOSED) {
			ItemCard itemCard = ((RefineEntry) this.refineData.getEntries().get(this.slot - 1)).getItemVisual();
			int x = (DefaultPlatform.getDefault().getScreenWidth() - ChoiceDialog.getInstance().getWidth()) / 2;
			int y = (DefaultPlatform.getDefault().getScreenHeight() - ChoiceDialog.getInstance().getHeight()) / 2;
			ChoiceDialog.getInstance().openSimple(itemCard, x, y, (byte) 1,
					new String[] { "确定" }, new ActionButtonHandler[] { new DismissDialogListener(this) }).start();
		}
	}
}
