/*
 * Paints the challenge window each frame. It draws the frame from backdrop first; only while the
 * window is in the foreground does it add a mirrored title ornament with the 朱雀宫 caption and the
 * three content areas. It also drives ChallengeWindow's lazy layout through drawRefreshPanel,
 * layoutStagePanels and drawCooldownPanel.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.Window;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.WindowFramePainter;

/**
 * 朱雀宫界面背景的自定义渲染器
 */
final class  ChallengeWindowRenderer implements WindowFramePainter 
{
	final ChallengeWindow window;
	
	ChallengeWindowRenderer(ChallengeWindow window)
	{
		this.window = window;
	}
	
	@Override
	public final void paintWindowFrame(Renderer r, Cursor title, int x, int y, int width, int height, byte alpha) 
	{
		window.backdrop.paintWindowFrame(r, title, x, y, width, height,alpha);
		
		if (window.state==Window.WINDOW_STATE_FOREGROUND){
		Texture tx=window.titleImage;
		
		r.save();
		// The clip is widened to the full screen so the ornament drawn 40 px above the window is
		// not cut off; save and restore bring back the previous clip.
		r.setClip(0,0,DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());	

        r.drawImage(tx,x+ width/2-tx.getWidth(),y-40);
		// 右半部分为左半部分的水平镜像
		r.drawRegion(tx,x+ width/2+ tx.getWidth(),y-40,-tx.getWidth(),tx.getHeight(),0,0,tx.getWidth(),tx.getHeight());
		Cursor cur=ResourceCache.getInstance().loadPage("朱雀宫");
		Font oldFont = r.getFont();
        r.setFont(GameResources.fontSize40);
		r.drawText(cur,0xFFC600,0,FrameRenderer.centerTextX(r,cur,x,width), y-5, Alignment.LEFT);		
        r.setFont(oldFont);	        

		r.restore();
		
			// Strips are inset 15 px on each side (width - 30). The refresh strip sits at +70, the
			// stage panels at +145 and the cooldown strip at +425.
			int refreshY=70+y;
			int refreshX=15+x;
			int rw=width-30;
			window.drawRefreshPanel(r, refreshX, refreshY,rw);
			int stagePanelY=145+y;
			if (!window.panelsCreated)
			{
				// Offsets are passed relative to the window, (15, 145), because the panels become
				// children of the content area.
				window.layoutStagePanels(refreshX-x, stagePanelY-y);
				window.panelsCreated=true;
			}
			int cooldownBarY=425+y;
			window.drawCooldownPanel(r, refreshX, cooldownBarY,rw);
			
		}			
	}
}
