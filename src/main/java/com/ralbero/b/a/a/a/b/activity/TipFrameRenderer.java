package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

/**
 * Paints the WorldActivityDialog frame: the background, the type image offset by (30,102), a
 * button image and a looping animation over it. Every paint writes the image position into drawX
 * and drawY, which ConfirmClickHandler uses as the move's start point.
 */
final class TipFrameRenderer implements WindowFramePainter {
		final WorldActivityDialog owner;
	
		TipFrameRenderer(WorldActivityDialog dialog)
		{
			owner=dialog;
		}
		
		@Override
		public final void paintWindowFrame(Renderer g, Cursor mouse,int x, int y, int width, int height,byte closeMode) {
			owner.drawX=x+30;
			owner.drawY=y+102;
			
			
			// The background is drawn first, so the type image shows over it.
			g.drawImage(owner.tipBgImage, x, y);
			
			g.drawImage(owner.typeImage, owner.drawX, owner.drawY);
			
			// The button image is centred across the frame width, then shifted 15 pixels left.
			int bx=x+(width-owner.buttonImage.getWidth())/2-15;
			int by=y+5;
			g.drawImage(owner.buttonImage, bx, by);
			
			// The animation is created on the first paint and kept on the dialog, so later paints
			// reuse it.
			if(owner.animation==null)
			{
				owner.animation=new LoopAnimation("/ani/ui/1001.ani");
			}
			
			owner.animation.drawScaled(bx+owner.buttonImage.getWidth()/2+10, by+owner.buttonImage.getHeight()/2,0.8f);
		}

	}
