/*
 * Paints a button as the owner item's card, drawn over the button's whole box.
 */
package com.ralbero.liveness;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;

final class RewardCardPainter
	implements com.ralbero.e.render.ButtonPainter
{
	final AwardDialog owner;

	RewardCardPainter(AwardDialog owner)
	{
		this.owner = owner; }

	/**
	 * The card is fetched on every paint, so it follows owner.item. The final false is passed
	 * whatever highlight is.
	 */
	@Override
	public void paintButton(Renderer r, com.ralbero.platform.Cursor t, int x, int y, int w, int h, boolean highlight, Object userData, ActionButton button) { this.owner.item.getCard().drawCard(r, x, y, w, h, false);
	}
}
