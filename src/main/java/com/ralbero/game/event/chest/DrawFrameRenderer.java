/*
 * Paints a button by drawing the screen's shared button image at the button's origin. Label, size,
 * focus and user data are ignored, so every button using this painter looks identical.
 */
package com.ralbero.game.event.chest;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class DrawFrameRenderer
    implements ButtonPainter
{	
	final BattleScreen battle;
	DrawFrameRenderer(BattleScreen battle) {
		this.battle = battle;
	}
    @Override
    public final void paintButton(Renderer r, Cursor label,
            int x, int y, int width, int height, boolean focused,
            Object userData, ActionButton button) {
		r.drawImage(battle.buttonImage, x, y);
	}
}
