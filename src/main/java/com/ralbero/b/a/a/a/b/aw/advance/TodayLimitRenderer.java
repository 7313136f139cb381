/*
 * Paints the refresh button. Once used resets reach the limit, it draws a notice naming the limit
 * instead of a button; otherwise it delegates to the skin registry's button painter. The check
 * runs on every paint, so the look follows CountdownState's counts at once.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.e.render.SkinRegistry;

/**
 * 刷新按钮渲染器：今日重置次数达到上限时显示提示文字，否则使用默认按钮样式渲染
 */
final class TodayLimitRenderer implements ButtonPainter{

	final ChallengeWindow window;
	
	TodayLimitRenderer(ChallengeWindow window)
	{
		this.window = window;
	}
	
	@Override
	public final void paintButton(Renderer r,Cursor c,int x,int y,int width,int height,boolean downInside,Object userData,ActionButton button)
	{
		if (CountdownState.getInstance().getResetCount() >= CountdownState.getInstance().getResetLimit())
		{	
			//今日重置次数已达上限
			Cursor limitreach = ResourceCache.getInstance().loadPage("今日重置次数已达"+CountdownState.getInstance().getResetLimit()+"次上限");
            r.save();
            // A full-screen clip lets the notice text extend past the button's own bounds; save
            // and restore bring back the previous clip.
            r.setClip(0,0,DefaultPlatform.getDefault().getScreenWidth(),DefaultPlatform.getDefault().getScreenHeight());
            Font oldFont = r.getFont();
	        r.setFont(GameResources.fontSize18);
	        // The notice is left-aligned at the button's x and vertically centred on its height.
	        r.drawText(limitreach,0xff0000,0,x,FrameRenderer.centerTextY(r,y,height),Alignment.LEFT);	       	       
	        r.setFont(oldFont);
			r.restore();
		}
		else
		{
		    SkinRegistry.getInstance();
	        ButtonPainter skin=SkinRegistry.getButtonPainter();
	        // Passes every argument through unchanged, so the pressed state and user data reach
	        // the default painter.
	        skin.paintButton(r,c,x,y,width,height,downInside,userData,button);
		}
		
	}
}
