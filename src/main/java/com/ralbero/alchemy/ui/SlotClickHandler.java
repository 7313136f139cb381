/*
 * Listens to one slot's MoveEffect. On each draw it reveals the entry's icon once the effect has
 * risen far enough, then slides the icon left into place. On a move it shows AlchemyScreen's
 * panel, attaches a SlotCloseListener and dismisses the screen.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.platform.Renderer;

final class SlotClickHandler implements EffectListener {
	final RefineSlotBuilder owner;
	private final int baseY;
	private final int slotIndex;
	SlotClickHandler(
		RefineSlotBuilder owner,
		int baseY,
		int slotIndex) {
		this.owner = owner;
		this.baseY = baseY;
		this.slotIndex = slotIndex;
	}

	@Override
	public final void onEnd(Effect effect) {
	}

	@Override
	public final void onMove(Effect effect, int x, int y) {
		AlchemyScreen.getInstance().showPanel();
		AlchemyScreen.getInstance().setListener(new SlotCloseListener(this));
		AlchemyScreen.getInstance().dismiss();
	}

	@Override
	public final void onDraw(Effect effect, Renderer renderer, int x, int y) {
		RefineEntry entry = (RefineEntry)effect.getData();
		int distance;
		// distance is how far y has moved above baseY. The icon stays hidden until distance
		// reaches the slot's y offset, so slot 0, with offset 0, is drawn whenever y is at or
		// above baseY.
		if ((distance = this.baseY - y) >= ((int[])this.owner.slotOffsets.get(this.slotIndex))[1]) {
			// slide the icon left by 4 pixels per frame until it reaches its slot
			if (((int[])this.owner.slotOffsets.get(this.slotIndex))[0] > 0) {
				((int[])this.owner.slotOffsets.get(this.slotIndex))[0] -= 4;
			}

			// The clamp is needed because 4-pixel steps can overshoot: an offset of 42 goes 38,
			// 34, and so on down to 2, then -2, which is reset to 0.
			if (((int[])this.owner.slotOffsets.get(this.slotIndex))[0] < 0) {
				((int[])this.owner.slotOffsets.get(this.slotIndex))[0] = 0;
			}

			renderer.drawImage(entry.getItemVisual().getIcon(), x + ((int[])this.owner.slotOffsets.get(this.slotIndex))[0], y + ((int[])this.owner.slotOffsets.get(this.slotIndex))[1]);
		}

	}
}
