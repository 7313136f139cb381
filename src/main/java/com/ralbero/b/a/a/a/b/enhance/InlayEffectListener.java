/*
 * Listener that a gem inlay reply gives to its move effect: it holds the card to place and the
 * target slot, draws the card centred on the effect while it moves, and when onMove fires it
 * writes the card into the slot, moves the inlay panel's selection to the effect's position and
 * shows the card's first attribute as a green bubble.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.equip.upgrade.CardSlot;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.platform.Renderer;

final class InlayEffectListener implements EffectListener {

	final EnhancePacketHandler owner;
	private final ItemCard effect;
	private final CardSlot unit;

	InlayEffectListener(EnhancePacketHandler owner, ItemCard effect, CardSlot unit) {
		this.owner = owner;
		this.effect = effect;
		this.unit = unit;
	}

	@Override
	public final void onEnd(Effect source) {
	}

	@Override
	public final void onMove(Effect source, int x2, int y2) {

		// A null card clears the slot's link but leaves its enabled state unchanged.
		if (effect != null) {
			unit.setLinkedCard(effect);
			unit.setEnabled(true);
		} else {
			unit.setLinkedCard(null);
		}
		if (EnhanceDialog.isOpen()) {
			EnhanceDialog.getInstance().getInlayPanel().setSelection(x2, y2);
		}
		if (effect != null && effect.getAttributes() != null && effect.getAttributes().length > 0) {
			// Only the first attribute is shown, as its label then " +" then its value.
			OverlayManager.showMessageBubble(0xFF00, GameDisplayUtils.getStatLabel(effect.getAttributes()[0].getType()) + " +" + effect.getAttributes()[0].getValue(), x2, y2, GameResources.fontSize30, false);
		}

	}

	@Override
	public final void onDraw(Effect source, Renderer renderer, int x2, int y2) {

		if (effect != null) {
			// Subtracting half the icon size centres the icon on (x2, y2).
			effect.drawCardScaled(renderer, x2 - (effect.getIconWidth() / 2), y2 - (effect.getIconHeight() / 2), false, 100);
		}
	}

}
