/*
 * Paints one retinue cell of HeroSelectDialog's picker; the button's user data is a Long retinue
 * id looked up in RetinueManager. A cell counts as selected when its summon id appears in the
 * dialog's heroIds, which switches the frame background and adds a tick. From top to bottom it
 * draws a grade-and-name line, a level or attribute line, the scaled icon with a faction flag and
 * rank badge, the element frame, and a power bar. The canvas font is restored at the end.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.cache.ResourceCache;

final class HeroCellRenderer implements	ButtonPainter
{
	
	final HeroSelectDialog owner;
	
	HeroCellRenderer(HeroSelectDialog dialog)
	{
		owner=dialog;
	}
	
	@Override
	public final void paintButton(Renderer canvas, Cursor mouse,int x, int y, int width, int height, boolean focused, Object userData,ActionButton b)
	{
		// Content is shifted 28 pixels right, matching the 28 extra pixels HeroSelectDialog adds
		// to each button's width.
		final int drawX=x+28;
		
		final long id=((Long)userData).longValue();
		// The result is used without a null check, so every id given to a cell must resolve to a
		// retinue.
		SummonData sd=RetinueManager.getInstance().getRetinue(id);
		
		final Texture iconImage=sd.getButtonIcon();
		
		boolean isSelected=false;
		for(int i=0;i<owner.heroIds.length;i++)
		{
			if(owner.heroIds[i]==sd.getSummonId())
			{
				isSelected=true;
				break;
			}
		}
		if(isSelected)
		{
			canvas.drawImage(owner.frameBgSelImage,drawX, y);
		}
		else
		{
			canvas.drawImage(owner.frameBgImage,drawX, y);
		}
		
		
		
		Font old=canvas.getFont();
		int w2=owner.frameBgImage.getWidth();
		
		int tx=0,ty=0;
		ty=y+20;
		
		//line 1
		canvas.setFont(GameResources.fontSize18);
		RetinueManager.getInstance();
		String gradeLabel="["+RetinueManager.getGradeName(sd.getQuality())+"]";
		// The grade label and name are centred together as one string within the frame width. The
		// name is then drawn starting where the grade label's width ends.
		tx=w2-canvas.getFont().stringWidth(gradeLabel+sd.getName());
		tx=tx/2+drawX;
		RetinueManager.getInstance();
		canvas.drawText(RetinueManager.getGradeColor(sd.getQuality()),ResourceCache.getInstance().loadPage(gradeLabel),tx,ty);	
		tx=canvas.getFont().stringWidth(gradeLabel)+tx;
		
		
		canvas.drawText(0xFFFFFF,sd.getNameLabel(),tx,ty);
		ty=ty+20;
		//line 2
		canvas.setFont(GameResources.fontSize20);
		
		// The name background is stretched to 150x24 and centred in the frame.
		canvas.drawRegion(RetinueManager.getInstance().nameBgImage,drawX+(w2-150)/2, ty, 150, 24,0,0,
				RetinueManager.getInstance().nameBgImage.getWidth(),RetinueManager.getInstance().nameBgImage.getHeight());
		String gradeAttrLabel="等级："+sd.getRank();
		// In mode 5 the level line is replaced by the name of the attribute in the dialog's Byte
		// param and this retinue's computed value for it.
		if(owner.mode==5)
		{
			byte attrType=((Byte)owner.param).byteValue();
			RetinueManager.getInstance();
			int attrV=RetinueManager.computeStat(attrType, sd);
			RetinueManager.getInstance();
			gradeAttrLabel=RetinueManager.getAttrName(attrType)+"："+attrV;
		}
		tx=(w2-canvas.getFont().stringWidth(gradeAttrLabel))/2;
		canvas.drawText(0xEBB424,ResourceCache.getInstance().loadPage(gradeAttrLabel),tx+drawX,ty+6);
		
		ty=ty+34;
		
		// The icon is scaled to 92 pixels high with its aspect ratio kept, so a 120x160 source is
		// drawn 69 wide.
		int itw=iconImage.getWidth()*92/iconImage.getHeight();
		canvas.drawRegion(iconImage,drawX+(w2-itw)/2, ty,itw,92,0,0,
				iconImage.getWidth(),iconImage.getHeight());
		
		
		
		Texture cImage=null;
		// Only factions 3 and 2 get a flag; any other faction draws none.
		if(sd.getFaction()==3)cImage=RetinueManager.getInstance().assistFlagImage;
		else if(sd.getFaction()==2)cImage=RetinueManager.getInstance().battleFlagImage;
		if(cImage!=null)
		{
			canvas.drawImage(cImage,drawX+10,ty-5);
		}
		
		canvas.drawImage(RetinueManager.getInstance().advanceBgImage,drawX+108,ty-8);
		canvas.setFont(GameResources.fontSize18);
		tx=(RetinueManager.getInstance().advanceBgImage.getWidth()-canvas.getFont().stringWidth(sd.getRankLabel().getText()))/2;
		canvas.drawText(0xFFFFFF,sd.getRankLabel(),drawX+108+tx,ty+16);
		
		
		// getElement() is treated as 1-based: element 1 uses frameImages[0].
		Texture iconBgImage=RetinueManager.getInstance().frameImages[sd.getElement()-1];
		canvas.drawImage(iconBgImage,drawX+(w2-iconBgImage.getWidth())/2, y+(height-iconBgImage.getHeight())/2);
		
		ty=ty+102;
		// The star bar is fixed at 168 wide. Its height and the scale image are scaled by 168 over
		// the star background width, so a 336-wide background halves every size.
		int swidth=168;
		int sh=RetinueManager.getInstance().starBgImage.getHeight()*swidth/RetinueManager.getInstance().starBgImage.getWidth();
		int ssw=RetinueManager.getInstance().starScaleImage.getWidth()*swidth/RetinueManager.getInstance().starBgImage.getWidth();
		int ssh=RetinueManager.getInstance().starScaleImage.getHeight()*swidth/RetinueManager.getInstance().starBgImage.getWidth();
		canvas.drawRegion(RetinueManager.getInstance().starBgImage,drawX+3, ty, 
				swidth, sh-2,0,0,
				RetinueManager.getInstance().starBgImage.getWidth(),RetinueManager.getInstance().starBgImage.getHeight());
		// The progress bar fills power mod 10 tenths of the bar; power 27 gives 7, and 7*168/10
		// truncates to 117 pixels.
		int powerV=sd.getPower()%10;
		int tp=powerV*swidth/10;
		canvas.drawRegion(RetinueManager.getInstance().starProgressImage,drawX+3, ty,tp, sh-2,0,0,
					RetinueManager.getInstance().starProgressImage.getWidth(),RetinueManager.getInstance().starProgressImage.getHeight());
		
		canvas.drawRegion(RetinueManager.getInstance().starScaleImage,drawX-28,ty-18, 
				ssw, ssh,0,0,RetinueManager.getInstance().starScaleImage.getWidth(),RetinueManager.getInstance().starScaleImage.getHeight());
		
		canvas.setFont(GameResources.fontSize18);
		
		// The power label is centred on drawX using its width plus 16, so it sits over the scale
		// image's left edge.
		canvas.drawText(0xFFFFFF,sd.getPowerLabel(),
				drawX-(canvas.getFont().stringWidth(sd.getPowerLabel().getText())+16)/2, ty-2);

		if(isSelected)
		{
			canvas.drawImage(owner.tickIcon,drawX+w2-owner.tickIcon.getWidth(),y+height-owner.tickIcon.getHeight()-10);
		}
		
		canvas.setFont(old);
	}
	
}
