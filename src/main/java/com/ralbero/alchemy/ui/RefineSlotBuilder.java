/*
 * Starts one MoveEffect per entry of a refine item, each placed 5 pixels under the item's cost
 * container. It also records a per-slot offset pair that SlotClickHandler animates while drawing.
 * markFinished sets the finished flag, and SlotCloseListener consumes it.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.battle.effect.MoveEffect;
import java.util.HashMap;

public final class RefineSlotBuilder {
	boolean finished;
	HashMap slotOffsets = new HashMap();

	public final void markFinished() {
		this.finished = true;
	}

	/**
	 * id must match an item, because the result is used without a null check.
	 */
	public final void buildSlots(int id) {
		RefineData refineData = RefineManager.getInstance().findItemById(id);
		int x = refineData.getCostItem().getPosX();
		int y = refineData.getCostItem().getPosY() + refineData.getCostItem().getHeight() + 5;
		int[] offsets;
		for(int i = 0; i < refineData.getEntries().size(); ++i) {
			MoveEffect moveEffect = new MoveEffect();
			moveEffect.setPosition(x, y, 145, 30);
			moveEffect.setRadius(70);
			RefineEntry refineEntry = (RefineEntry)refineData.getEntries().get(i);
			moveEffect.setData(refineEntry);
			// Offsets grow with the slot index. For a 60x60 icon, slot 2 gets [80, 120], since 60
			// / 3 * 2 * 2 = 80 and 60 * 2 = 120. The division is integer division and happens
			// first, so a 50-pixel icon moves 32 pixels per step.
			offsets = new int[]{refineEntry.getItemVisual().getIcon().getWidth() / 3 * 2 * i, refineEntry.getItemVisual().getIcon().getHeight() * i};
			this.slotOffsets.put(i, offsets);
			moveEffect.setListener(new SlotClickHandler(this, y, i));
			moveEffect.start();
		}

	}
}
