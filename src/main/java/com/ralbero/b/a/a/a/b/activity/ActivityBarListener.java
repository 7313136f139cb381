/*
 * Draws and ends the flight of the activity image started by ConfirmClickHandler. While the
 * MoveEffect runs, onDraw shrinks typeImage as y nears the owning dialog's barBaseY, using the
 * barRange that ConfirmClickHandler stored. onMove resumes triggers and the schedule, then
 * dismisses the dialog; onEnd does nothing.
 */
package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.platform.Renderer;

final class ActivityBarListener implements EffectListener
{
	final WorldActivityDialog owner;
	
	ActivityBarListener(WorldActivityDialog dialog)
	{
		owner=dialog;
	}
	
	// Scales the activity image with the distance travelled, never below the minimum height
	@Override
	public final void onDraw(Effect effect, Renderer canvas, int x, int y)
	{
		int minWidth=115;
		
		// propV is the percentage of barRange still left between y and barBaseY; it starts at 100
		// because barRange equals drawY minus barBaseY. For example, barRange 200 with y 100 above
		// the base gives 50, which halves both sides. Integer division truncates.
		int propV=(y-owner.barBaseY)*100/owner.barRange;
		int w=owner.typeImage.getWidth()*propV/100;
		int h=owner.typeImage.getHeight()*propV/100;
		// When the scaled height drops below 115, the height is pinned to 115 and the width is
		// recomputed from the image's aspect ratio, so a 230x460 image is drawn at 57x115.
		if(h<minWidth)
		{
			h=minWidth;
			w=owner.typeImage.getWidth()*minWidth/owner.typeImage.getHeight(); 
		}
		
		canvas.drawRegion(owner.typeImage,x,y,w,h,0,0,owner.typeImage.getWidth(),
				owner.typeImage.getHeight());
	}
	
	@Override
	public final void onMove(Effect effect, int x, int y) {
		
		// ConfirmClickHandler pauses ScheduleManager before starting the move, so onMove undoes
		// that pause before the dialog is dismissed.
		TriggerManager.getInstance().setSuspended(false);
		ScheduleManager.getInstance().setPaused(false);
		owner.dismiss();
		
	}
	
	@Override
	public final void onEnd(Effect effect) {
		
	}

}
