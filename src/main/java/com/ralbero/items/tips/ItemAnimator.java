/*
 * Holds one equip result from BagPacketHandler and turns it into a MoveEffect that carries the
 * item from its start point toward its slot.
 */
package com.ralbero.items.tips;

import com.ralbero.attribute.EquipWindow;
import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.equip.slot.SlotEntry;
import com.ralbero.equip.upgrade.EquipmentCard;

final class ItemAnimator {
	EquipmentCard equipment;

	byte slot;

	/**
	 * Receives the target unit id from handleEquip.
	 */
	long time;

	private int posX;

	private int posY;

	private SlotEntry target;

	final BagPacketHandler owner;

	ItemAnimator(BagPacketHandler handler, int startX, int startY, SlotEntry target,
			EquipmentCard equipment, byte slot, long time) {
		owner = handler;
		this.posX = startX;
		this.posY = startY;
		this.target = target;
		this.equipment = equipment;
		this.slot = slot;
		this.time = time;
	}

	final void play() {
		MoveEffect effect = new MoveEffect();
		effect.setRadius(30);
		// With the equipment window closed, the effect ends at the fixed point (60, 40) instead of
		// at the slot entry.
		if (EquipWindow.isOpen()) {
			effect.setPosition(this.posX, this.posY, this.target.getX(), this.target
					.getY());
		} else {
			effect.setPosition(this.posX, this.posY, 60, 40);
		}

		effect.setListener(new BagItemListener(this));
		effect.start();
	}
}
