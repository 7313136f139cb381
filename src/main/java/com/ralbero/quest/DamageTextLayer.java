/*
 * Animates and draws floating damage numbers for one battle unit's action layer. spawn queues a
 * normal or critical popup using digit textures loaded once at class load. Each apply call steps
 * every popup through shrink-in, hold, and fade-and-rise phases, drops finished ones, and may draw
 * the owner's title.
 */
package com.ralbero.quest;

import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.NamedAction;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

import java.util.Vector;

public final class DamageTextLayer extends NamedAction {
	private Vector popups;
	private static Texture[] normalDigits = new Texture[10];
	private static Texture[] critDigits = new Texture[10];
	static Texture critImage = DefaultPlatform.getDefault().loadImage("/images/ui/battle/number/crit.png");
	static {
		for (int i = 0; i < normalDigits.length; i++) {
			normalDigits[i] = DefaultPlatform.getDefault().loadImage(
                    "/images/ui/battle/number/nnum_" + i + ".png");
        }
        for (int i = 0; i < critDigits.length; i++) {
        	critDigits[i] = DefaultPlatform.getDefault().loadImage(
                    "/images/ui/battle/number/cnum_" + i + ".png");
        }
	}

	public DamageTextLayer(String name, BattleUnit optOwner) {
		super(name, optOwner);
		popups = new Vector();
	}

	@Override
	public final int apply(Renderer renderer, int x0, int y0) {

		for (int i = 0; i < popups.size(); i++) {
			DamagePopup popup = (DamagePopup)popups.get(i);
			boolean cancel = false;
			// Phase one: scale drops by 0.1 per call from 1.5, for about five calls, and x moves
			// right as travelDistance * scale shrinks.
			if (popup.scale > 1) {
				popup.scale -= 0.1f;
				popup.draw(renderer, popup.x - (int)(popup.travelDistance * popup.scale), 
						  (int)(popup.y + popup.offsetY));
				renderer.resetAlpha();
			} else if (popup.lifetime > 0) {
				popup.lifetime--;
				popup.draw(renderer, popup.x - (int)(popup.travelDistance * popup.scale),
						  (int)(popup.y + popup.offsetY));
				renderer.resetAlpha();
			} else {
				// Phase three: alpha falls by 0.2 and the popup rises riseSpeed (20) px per call;
				// once alpha is at or below 0.2 the popup is removed, about four fading calls
				// after full opacity.
				if (popup.alpha > 0.2f) {
					popup.alpha -= 0.2f;
					popup.offsetY -= popup.riseSpeed;
					renderer.setAlpha(popup.alpha);
					popup.draw(renderer, popup.x - (int)(popup.travelDistance * popup.scale),
							(int)(popup.y + popup.offsetY));
					renderer.resetAlpha();
				} else {
					cancel = true;
				}
			}
			if (cancel) {
				popups.remove(i);
				// Step back so the element that moved into slot i is not skipped.
				i--;
			}
		}
		if (owner.getStateFlag() == 2)
			renderer.drawString(owner.getTitleText(), 16777215, 0, x0 - renderer.getFont()
                        .stringWidth(owner.getUnitName()) / 2, y0, Alignment.LEFT);
		
		return 0;
	}
	
	public final void spawn(int[] digits, boolean critical, int x, int y) {
		DamagePopup popup = (critical) ? 
				(DamagePopup) new CritDamagePopup(this, critDigits, digits, x, y, critImage)
				: new DamagePopup(this, normalDigits, digits, x, y);
		popups.add(popup);
	}

	@Override
	public final void reset() {
	}
	
}
