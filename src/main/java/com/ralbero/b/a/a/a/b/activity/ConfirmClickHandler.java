/*
 * Handles the world-activity dialog's confirm button. If a sprite is registered under the
 * world-activity name, it pauses ScheduleManager and starts a MoveEffect from the image's drawn
 * position to a bar slot. It stores the slot top and the vertical distance in the dialog for
 * ActivityBarListener. The dialog is disabled whether or not the sprite was found.
 */
package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.battle.control.SpriteData;
import com.ralbero.battle.control.SpriteRegistry;
import com.ralbero.geom.Rect;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ConfirmClickHandler implements ActionButtonHandler {
	
	final WorldActivityDialog owner;
	
	ConfirmClickHandler(WorldActivityDialog dialog)
	{
		owner=dialog;
	}
	
	// Flies the activity image towards the world activity sprite
	@Override
	public final void onAction(ActionButton button) {
		
		SpriteData data=SpriteRegistry.getInstance().findByName("世界活动");
		if(data!=null)
		{
			ScheduleManager.getInstance().setPaused(true);
			
			MoveEffect moveEffect=new MoveEffect();
			// The slot rect is read before recycle. barRange, drawY minus the slot top, is the
			// divisor ActivityBarListener uses for scaling.
			Rect r=CloudScene.getInstance().findBarSlot(data.getType(), 115);
			moveEffect.setPosition(owner.drawX, owner.drawY, r.left, r.top);
			owner.barBaseY=r.top;
			owner.barRange=owner.drawY-owner.barBaseY;
			r.recycle();
			
			moveEffect.setRadius(30);
			
			moveEffect.setListener(new ActivityBarListener(owner));
			moveEffect.start();
			
		}
		owner.setEnabled(false);
	}

}
