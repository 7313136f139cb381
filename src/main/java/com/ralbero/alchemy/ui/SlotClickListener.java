/*
 * Handler of an item slot button; it shows the slot's item in the shared ChoiceDialog, centered on
 * screen with a single confirm button.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SlotClickListener implements ActionButtonHandler {
	final AlchemyScreen screen;
	private final int stoveIndex;
	private final int slotNumber;
	private final int posY;
	private final int baseX;

	SlotClickListener(AlchemyScreen screen, int stoveIndex, int slotNumber, int posY, int baseX) {
		this.screen = screen;
		this.stoveIndex = stoveIndex;
		this.slotNumber = slotNumber;
		this.posY = posY;
		this.baseX = baseX;
	}

	@Override
	public final void onAction(ActionButton button) {
		AlchemyScreen owner = this.screen;
		// stoveIndex is 0-based and slotNumber is 1-based. The size test keeps get(slot - 1) in
		// range, so with two entries a click on slot 3 does nothing.
		int stoveId = this.stoveIndex + 1;
		int slot = this.slotNumber;
		RefineData refineData = RefineManager.getInstance().findItemById(stoveId);
		if ((refineData != null) && (slot <= refineData.getEntries().size())) {
			// An already open dialog is not opened a second time: it is dismissed and given
			// RefineCompleteListener, which reopens it with this slot's item after disposal.
			if (ChoiceDialog.isOpen()) {
				ChoiceDialog.getInstance().dismiss();
				ChoiceDialog.getInstance().setCloseListener(new RefineCompleteListener(owner, refineData, slot));
			} else {
				ItemCard itemCard = ((RefineEntry) refineData.getEntries().get(slot - 1)).getItemVisual();
				int dialogX = (DefaultPlatform.getDefault().getScreenWidth() - ChoiceDialog.getInstance().getWidth()) / 2;
				int dialogY = (DefaultPlatform.getDefault().getScreenHeight() - ChoiceDialog.getInstance().getHeight()) / 2;
				ChoiceDialog.getInstance().openSimple(itemCard, dialogX, dialogY, (byte) 1, new String[] { "确定" },
						new ActionButtonHandler[] { new ConfirmDialogListener(owner) }).start();
			}
		}
	}
}
