/*
 * Paints one item cell of AdvanceDialog: the containerBg background, then the slot item's icon
 * centred in the cell and its name at the bottom-right corner. The icon and name appear only if
 * the dialog's current stage has a slot at index. Cells past the end of that stage's slot list
 * show only the background.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;

//界面容器中的物品渲染器
final class  StageIconRenderer implements ButtonPainter
{
	final AdvanceDialog owner;
	
	//传入索引
	private final int index;
	
	StageIconRenderer(AdvanceDialog parent,int index)
	{
		this.owner=parent;
		this.index=index;
	}

	@Override
	public final void paintButton(Renderer r,Cursor c,int x,int y,int width,int height,boolean downInside,Object userData,ActionButton button)
	{
		r.drawImage(owner.containerBg,x,y);
		// getStages rebuilds the slot list from the ids whenever the sizes differ, so this check
		// can trigger lookups through CountdownState.
		if (this.index<= owner.stage.getStages().size()-1)
		{
			StageSlot slot=(StageSlot)owner.stage.getStages().elementAt(this.index);
			// A 64 px icon in an 80 px cell starts 8 px in on each axis.
			r.drawImage(slot.getDisplay().getIcon(),x+(width-slot.getDisplay().getIcon().getWidth())/2,y+(height-slot.getDisplay().getIcon().getHeight())/2);
			Cursor cur=ResourceCache.getInstance().loadPage(slot.getDisplay().getName());
            Font oldFont = r.getFont();
            r.setFont(GameResources.fontSize20);
			r.save();
			// The clip is opened to the full screen so the name, right-aligned to the cell edge,
			// isn't cut where it extends past the cell.
			r.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
            // A positive quality picks a stat colour. Zero or less falls back to white.
            r.drawText(cur,slot.getDisplay().getQuality()>0?GameDisplayUtils.getStatColor(slot.getDisplay().getQuality()):0xffffff,0,
    	 			  x+width-r.getFont().measureText(cur.toString()), y+height-r.getFont().getLineHeight(),Alignment.LEFT);
            r.restore();
			r.setFont(oldFont);
	 }
   }
}
