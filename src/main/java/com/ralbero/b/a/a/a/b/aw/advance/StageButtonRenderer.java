/*
 * Paints one stage button for the slot at index in CountdownState's slot list, and draws nothing
 * while that slot does not exist. A stage above the player's level is drawn in grayscale with its
 * required level as the caption. Otherwise the caption is its difficulty number, and a lock icon
 * is added when neither this slot nor the previous one is cleared. A pressed button draws the
 * frame enlarged by 10 px on each side. It also fills in a missing stage title as floor name plus
 * difficulty.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;

/**
 * 朱雀宫界面阶层按钮渲染器
 */
final class  StageButtonRenderer implements ButtonPainter 
{
	final ChallengeWindow window;
	
	//传入索引
	private final int index;
	
	//传入阶层名字
	private final String stageName;
	
	StageButtonRenderer(ChallengeWindow window,int index,String stageName)
	{
		this.window = window;
		this.index = index;
		this.stageName = stageName;
	}

	public final void paintButton(Renderer r,Cursor c,int x,int y,int width, int height,boolean downInside,Object userData,ActionButton button)
	{
		// index <= size - 1 is the same as index < size; with an empty list nothing is drawn.
		if (this.index<=CountdownState.getInstance().getSlots().size()-1)
		{
			// 取出当前索引的层级
			StageInfo stage=(StageInfo)CountdownState.getInstance().getSlots().elementAt(this.index);
			// 前一个层级
			StageInfo newStage=null;
			// Slot 0 has no predecessor, so newStage stays null and that button never gets the
			// lock icon.
			if (this.index-1>=0&&this.index-1<CountdownState.getInstance().getSlots().size())
			{
				newStage=(StageInfo)CountdownState.getInstance().getSlots().elementAt(this.index-1);
			}
			Font oldFont=r.getFont();
			r.setFont(GameResources.fontSize24);

			// 玩家等级不足
			if (stage.getRequiredLevel()>GameManager.getInstance().getPlayerStats().getPlayer().getLevel())
			{
				// 设置等级不足的图片样式
				window.stageFrame.setGrayscale(true);
				// State 1 draws the texture scaled into a box 20 px larger; for example, 120 by
				// 100 becomes 140 by 120 from (x-10, y-10). The clip is set to that box and
				// restored afterwards.
				if (button.getState()==1)
				{
					int d=10;
					r.save();
					r.setClip(x-d,y-d,width+2* d,height+2* d);
					r.drawRegion(window.stageFrame,x-d,y-d,width+2* d,height+2* d,0,0,window.stageFrame.getWidth(),window.stageFrame.getHeight());
					r.restore();
				}
				else
				{
					r.drawImage(window.stageFrame,x,y);
				}
				// Grayscale is switched off again because stageFrame is shared by every stage
				// button.
				window.stageFrame.setGrayscale(false);
				Cursor cur=ResourceCache.getInstance().loadPage("  "+stage.getRequiredLevel()+"级"+"  ");
				// The caption sits one line height above the button's bottom edge.
				r.drawText(cur,0xff0000,0,FrameRenderer.centerTextX(r,cur,x,width), y+height-r.getFont().getLineHeight(), Alignment.LEFT);
				// The difficulty is the position within the floor; for example, index 6 gives 6 %
				// 4 + 1 = 3.
				int stageNumber=(((this.index)%4)+1);
				if (stage.getTitle()==null)
				{
					stage.setTitle(this.stageName+"  难度"+stageNumber);
				}
			}
			else
			{
				if (button.getState()==1)
				{
					int d=10;
					r.save();
					r.setClip(x-d,y-d,width+2* d,height+2* d);
					r.drawRegion(window.stageFrame,x-d,y-d,width+2* d,height+2* d,0,0,window.stageFrame.getWidth(),window.stageFrame.getHeight());
					r.restore();
				}
				else
				{
					r.drawImage(window.stageFrame,x,y);
				}
				int stageNumber=((this.index)%4)+1;
				Cursor cur=ResourceCache.getInstance().loadPage("难度"+stageNumber);
				r.drawText(cur,0x00ffea,0,FrameRenderer.centerTextX(r,cur,x,width), y+height-r.getFont().getLineHeight(), Alignment.LEFT);
				// 设置标题
				if (stage.getTitle()==null)
				{
					stage.setTitle(this.stageName+"  难度"+stageNumber);
				}
				
				// A cleared stage never shows the lock, even if the previous stage is uncleared.
				if (newStage!=null&&!newStage.isCleared() && !stage.isCleared())
				{
					// Centred using the stageFrame texture size rather than the width and height
					// passed in.
					r.drawImage(window.lockIcon,(window.stageFrame.getWidth()-window.lockIcon.getWidth())/2+x,(window.stageFrame.getHeight()-window.lockIcon.getHeight())/2+y);
				}
			}			
			// Restores the font set before the level check, on both branches.
			r.setFont(oldFont);
		}
	}
}
