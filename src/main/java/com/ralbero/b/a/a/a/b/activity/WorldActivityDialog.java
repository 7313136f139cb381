/*
 * Scheduled popup announcing one world activity, created by ActivityPacketHandler for each id in
 * the list message. onInit loads three textures, sizes the dialog to the background centred on
 * screen, and adds a focused confirm button. TipFrameRenderer paints it and records drawX and
 * drawY; ConfirmClickHandler sets barBaseY and barRange; ActivityBarListener reads them during the
 * fly-away. cancel releases the textures and removes the dialog from ScheduleManager.
 */
package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.ui.widget.ScheduledItem;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;

public final class WorldActivityDialog extends AnimatedScreen implements ScheduledItem {
	Texture tipBgImage=null;
	Texture typeImage=null;
	Texture buttonImage=null;
	private int activityId;
	
	public WorldActivityDialog(int activityId)
	{
		System.out.println("---------------------id="+activityId);
		
		this.activityId=activityId;
	}
	
	@Override
	public final void onInit() {
		this.tipBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/gworldActivity/tip_bg.png");
		this.buttonImage =DefaultPlatform.getDefault().loadImage("/images/ui/buttons/bt2113.png");
		// typeImage is picked by activityId, using the same file naming that ActivityTask uses for
		// its type icon.
		this.typeImage=DefaultPlatform.getDefault().loadImage("/images/ui/gworldActivity/gworld_activityType_"+this.activityId+".png");
		
		// The bounds depend on tipBgImage, so it must be loaded first; an 800x480 screen with a
		// 400x300 background gives the origin (200,90).
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - tipBgImage.getWidth()) / 2, (DefaultPlatform.getDefault().getScreenHeight()- tipBgImage.getHeight()) / 2, this.tipBgImage.getWidth(), this.tipBgImage.getHeight());
		super.setTitle("");
		
		super.setAnimation(TRANSITION_SLIDE_TO_BOTTOM);
		super.setRenderer(new TipFrameRenderer(this));
		
		Container nameC=new Container();
		nameC.setBounds(0,0,super.getWidth(),super.getHeight());
		
		super.addChild(nameC);
	
	
		ActionButton actionBtn = new ActionButton();
		// The 170x65 button is centred horizontally, with its bottom 100 pixels above the content
		// area's bottom.
		actionBtn.setBounds((super.getContentArea().getWidth() - 170) / 2, super.getContentArea().getHeight() - 65 - 100,170, 65);
		actionBtn.setText("我知道了");
		actionBtn.setFocused(true);
		actionBtn.setHandler(new ConfirmClickHandler(this));
		super.getContentArea().addChild(actionBtn);
		

	}
	
	@Override
	public final void cancel() {
		// The textures are released without null checks, so cancel relies on onInit having loaded
		// them.
		tipBgImage.release();
		typeImage.release();
		buttonImage.release();
		ScheduleManager.getInstance().remove(this);
	}


	@Override
	public final byte getPriority() {
		// Fixed priority reported to ScheduleManager through ScheduledItem.
		return 3;
	}


	/**
	 * These fields are shared with the helper classes. TipFrameRenderer writes drawX and drawY on
	 * every paint, ConfirmClickHandler writes barBaseY and barRange, and TipFrameRenderer creates
	 * animation on first use.
	 */
	int drawX=0;
	int drawY=0;
	int barRange=0;
	int barBaseY=0;
	LoopAnimation animation;
}
