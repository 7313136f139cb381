/*
 * One tab of the journey screen, with a chapter list on the left and a detail area on the right
 * for the chosen chapter. showGroup builds the whole tab once, and showChapter rebuilds only the
 * detail area whenever a chapter is picked or its reward state changes. The detail area holds up
 * to three reward cards, a star progress bar, a tip line, and either a claim button or the claimed
 * image. The frame in background19 is shared with PanelBackgroundPainter and freed in release.
 */
package com.ralbero.journey;

import com.ralbero.ui.panel.PanelFrame;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.ProgressBar;
import com.ralbero.ui.ScrollPanel;

import java.util.Vector;

public final class ChapterPanel extends Container
{
    private Chapter selected; //当前选择的章节
    PanelFrame background19 = new PanelFrame();   //大的界面的背景版块界面
    private Container contentPanel = new Container();  //一个界面(大的)

    public final void showChapter(Chapter chapter) //分配图片和资源给当前选择的章节
    {
      //重置
        this.contentPanel.reset();
        //当前选择的章节
        this.selected = chapter;
        //图片之间的间距
        int imageGap = (this.contentPanel.getWidth() - 240 * 3) / 6;
        //x 坐标的起始地址,第一张图片赋给contentPanel容器中
        int x = imageGap;        
        // The width left after three 240-wide cards is split into six gaps, one on each side of
        // every card. For example, width 840 gives a gap of 20 and cards at x 20, 300 and 580,
        // ending at 820. A missing reward is skipped without moving the cards after it, so fewer
        // cards stay packed at the left.
        if(chapter.getPower() > 0) //当章节的体力大于零时
        {
        	//添加奖励项
        	this.addRewardItem(CourseImages.getInstance().getPowerIcon(), chapter.getPowerLabel(), x);
        	//计算下一张图片的x坐标
            x += imageGap * 2 + 240;
        }

        if(chapter.getCoins() > 0) //当章节的金币大于零时
        {
        	//添加奖励项
        	this.addRewardItem(CourseImages.getInstance().getBoxBg(), chapter.getCoinLabel(), x);
            //计算下一张图片的x坐标
            x += imageGap * 2 + 240;
        }

        if(chapter.getSpirit() > 0) //当章节的灵元大于零时
        {
        	//添加奖励项
        	this.addRewardItem(CourseImages.getInstance().getSealingBg(), chapter.getSpiritLabel(), x);
        }

      //剩余的宽度
        int remainingWidth = this.contentPanel.getWidth() - 40;
        
        ProgressBar stars = new ProgressBar();  //星数进度条
        // The bar fills in the ratio of stars to max stars; for example, 3 of 6 fills half.
        stars.setMax(chapter.getMaxStars());
        stars.setValue(chapter.getStars());
        stars.setText("星数:" + chapter.getStars() + "/" + chapter.getMaxStars());
        stars.setBounds(20, 375, remainingWidth, 45);
        stars.setPainter(new ProgressBarPainter(this));
        this.contentPanel.addChild(stars); 
        
        
        // The tip row starts 5 pixels below the bar, which is 375 + 45 + 5 = 425 with the bar
        // height set above.
        int claimY = 375 + stars.getHeight() + 5;       
        Container claimContainer = new Container();
        claimContainer.setBounds(22, claimY, 680, 58);
        claimContainer.setForceRedraw(true);
        claimContainer.setBackground(new ClaimButtonPainter(this));
        this.contentPanel.addChild(claimContainer);

        // The button box is 125 by 60 and sits 20 pixels from the bottom and 30 from the right of
        // the detail area.
        int buttonY = this.contentPanel.getHeight() - 60 - 20;    
        int buttonX = this.contentPanel.getWidth() - 125 - 30;    
        
        // The flag is true after a successful claim. In that case the claimed image replaces the
        // button and is moved 60 left and 130 up from the button's spot.
        if(chapter.isRewardAvailable()) 
        {
           Container powerBox = new Container();
           buttonX -= 60;    //移动距离
           buttonY -= 130;
           powerBox.setBounds(buttonX, buttonY, CourseImages.getInstance().getGainBg().getWidth(), CourseImages.getInstance().getGainBg().getHeight());
           powerBox.setBackground(new PowerIconPainter(this));
           this.contentPanel.addChild(powerBox);
       } 
           else 
           {
           	ActionButton claimButton = new ActionButton();
               claimButton.setBounds(buttonX, buttonY, 125, 60);
               claimButton.setText("领取");
               // The listener keeps this chapter, so a click claims the chapter that was shown
               // when the button was built.
               claimButton.setHandler(new ClaimButtonListener(this, chapter));
               this.contentPanel.addChild(claimButton);
       }

    }
/**
 * 
 * @param v 章节组成的向量
 * @return 第一个已解锁且未领取的章节下标，否则为最后一个已解锁章节的下标
 */
    private static int findClaimableIndex(Vector v) {
        // If no chapter is unlocked, the result is 0. For example, unlocked-claimed,
        // unlocked-unclaimed, locked gives 1, and three unlocked claimed chapters give 2.
        int targetIndex = 0;
        int i = 0;

        for(int ci = 0; ci < v.size(); ++ci) {
            if(((Chapter)v.get(ci)).isUnlocked()) {
                if(!((Chapter)v.get(ci)).isRewardAvailable()) {
                    return ci;
                }

                i = ci;
            }
        }

        targetIndex = i;
        return targetIndex;
    }

    public final void showGroup(ChapterGroup group) 
    {        
    	super.reset();
        // Each call shrinks the panel height by 10, and all of the layout below uses the reduced
        // height.
        super.setHeight(super.getHeight() - 10);
        super.setText(group.getName());
        // The list column takes 11/36 of the width; for example, a width of 1188 gives 363.
        int listWidth = super.getWidth() * 11 / 36;    //左边章节包含关卡列表的宽度
        Container listContainer = new Container();      //左边的章节包含关卡列表
        listContainer.setBounds(0, 0, listWidth, super.getHeight());
        listContainer.setBackground(this.background19);
        super.addChild(listContainer);

        ScrollPanel scrollPanel = new ScrollPanel();		//滚动的界面
        scrollPanel.setDirection((byte)1);
        scrollPanel.setBounds(8, 15, listContainer.getWidth() - 16, listContainer.getHeight() - 30);
        listContainer.addChild(scrollPanel);

        ListWidget itemList = new ListWidget();  //左边组成章节包含关卡的列表
        // The list is 90 pixels tall per chapter, while ChapterListRenderer paints each row 80
        // tall.
        itemList.setBounds(0, 0, scrollPanel.getWidth(), group.getChapters().size() * 90);
        itemList.setSelectionListener(new ChapterSelectListener(this));
        itemList.setItems(group.getChapters());
        itemList.setItemPainter(new ChapterListRenderer(this));
        scrollPanel.addChild(itemList);

        int contentX = listContainer.getWidth() + 0 + 0;
        int contentWidth = super.getWidth() - contentX;
        this.contentPanel.setBounds(contentX, 0, contentWidth, super.getHeight());
        this.contentPanel.setBackground(new PanelBackgroundPainter(this));
        super.addChild(this.contentPanel);
        // The first chapter is shown before any selection is made. elementAt(0) throws on an empty
        // vector, so every group needs at least one chapter.
        this.showChapter((Chapter)group.getChapters().elementAt(0)); //默认的显示 
        // The list then selects the first unlocked, unclaimed chapter, or the last unlocked one.
        // It also scrolls up by 80 per row to bring that chapter to the top.
        itemList.selectItem(findClaimableIndex(group.getChapters()), true);
        scrollPanel.setScrollY(-findClaimableIndex(group.getChapters()) * 80);
    	
    }

    private void addRewardItem(Texture icon, Cursor label, int x)
    {
        Container reward = new Container();
        // Each card is 240 wide, matching the 240 used in the gap math in showChapter, and 350
        // tall starting at y 15.
        reward.setBounds(x, 15, 240, 350);
        reward.setBackground(new ChapterCardPainter(this, icon, label));
        this.contentPanel.addChild(reward);
    }

    public final Chapter getSelected() {
        return this.selected;
    }

    @Override
    public final void release() {
        super.release();
        // The frame is freed after the container's own release, and it must not be painted
        // afterwards.
        this.background19.dispose();
        this.background19 = null;
    }
}
