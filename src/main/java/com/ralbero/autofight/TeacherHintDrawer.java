/*
 * Button painter shared by the window's three bottom buttons. It first draws the normal button
 * look through the window's cardPanel. Then, in sweep mode 1 for a stage whose isLocked is false,
 * it fades in the teacher image above the button whose label is the enter text.
 */
package com.ralbero.autofight;

import com.ralbero.e.render.ButtonPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;

final class TeacherHintDrawer implements ButtonPainter {

	final SweepWindow window;

	TeacherHintDrawer(SweepWindow owner)
	{
		window = owner;
	}

	@Override
	public final void paintButton(Renderer g, Cursor text, int x, int y, int w, int h, boolean pressed, Object ctx, ActionButton button) {
		window.cardPanel.paintButton(g, text, x, y, w, h, pressed, ctx, button);
		
		if(window.sweepMode==1){
			boolean state = false;
			if(!window.stageData.isLocked()){
				// The label comparison picks the enter button out of the buttons that share this
				// painter.
				if("进入".equalsIgnoreCase(button.getText())){
					state = true;
				}
			}else{
				// When isLocked is true, state stays false in either branch, so no hint is drawn.
				if("扫荡".equalsIgnoreCase(button.getText())){
					state = false;
				}
			}
			
			// Fade in the teacher image above the button.
			if(state)
			{
				// Alpha starts at 0.1 and grows by 0.05 per paint, reaching 0.9 after about 16
				// paints; after that, setAlpha is skipped and the image draws at the renderer's
				// reset alpha.
				if(window.fadeAlpha < 0.9F)
				{
					g.setAlpha(window.fadeAlpha);
				}
				g.saveClip();
				// The image is centred over the button one pixel above its top edge, and the clip
				// limits drawing to the image's rectangle at the adjusted position.
				int[] pos = window.layoutHelper.computePosition((w - window.teacherImage.getWidth())/2+x, y-window.teacherImage.getHeight()-1);				
				g.setClip(pos[0], pos[1], window.teacherImage.getWidth(), window.teacherImage.getHeight());
				g.drawTexture(window.teacherImage, pos[0], pos[1]);
				if(window.fadeAlpha < 0.9F)
				{
					window.fadeAlpha = window.fadeAlpha + 0.05F;
				}
				g.restoreClip();
				// Resetting alpha after restoring the clip keeps the fade from affecting later
				// drawing.
				g.resetAlpha();
			}
		
		}
		
	}
}
