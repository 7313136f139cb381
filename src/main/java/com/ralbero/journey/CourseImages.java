/*
 * A lazily created single store of the textures and the tip cursor used by every painter of the
 * journey screen. The constructor loads ten textures from fixed resource paths and sets the tip
 * text. getInstance and ensureInstance both create the store when it is absent; ensureInstance
 * just does not return it. The screen calls ensureInstance when it opens and dispose when it
 * closes, and painters fetch textures through getInstance at paint time rather than keeping them.
 */
package com.ralbero.journey;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class CourseImages 
{
    private Texture boxBg;  //箱子的图片(金币奖励)
    private Texture powerIcon; //领取的是体力时的图片
    private Texture sealingBg; //封印的图片
    private Texture textBorderBg; //文字的边框
    private Texture buttonBg; 
    private Texture buttonFocus; //聚焦框的图片
    private Texture rightPanelBg; //右边大的界面的背景图
    private Texture processBg; //进度条的背景图
    private Texture processRate; //进度条
    private Texture gainBg; //已领取奖励时显示的图片
    private Cursor tipLabel; //提示
    private static CourseImages instance; //唯一实例 单例

    private CourseImages()
    {
    	//提示
    	this.tipLabel = DefaultPlatform.getDefault().createCursor("");
        //箱子的图片(金币奖励)
        this.boxBg = DefaultPlatform.getDefault().loadTexture("/images/ui/course/box_bg.png");
        //领取的是体力时的图片
        this.powerIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/course/physical_power.png");     
      //封印的图片
        this.sealingBg = DefaultPlatform.getDefault().loadTexture("/images/ui/course/sealing_bg.png"); 
        //文字的边框
        this.textBorderBg = DefaultPlatform.getDefault().loadTexture("/images/ui/course/text_border_bg.png");
        // This background is drawn for normal rows in the chapter list and, grayed, for locked
        // rows.
        this.buttonBg = DefaultPlatform.getDefault().loadTexture("/images/ui/course/button_bg.png");
        //聚焦框的图片
        this.buttonFocus = DefaultPlatform.getDefault().loadTexture("/images/ui/course/button_fouces.png");
        //右边大的界面的背景图
        this.rightPanelBg = DefaultPlatform.getDefault().loadTexture("/images/ui/course/right_panel_bg.png");
        //进度条的背景图
        this.processBg = DefaultPlatform.getDefault().loadTexture("/images/ui/course/process_bg.png");
        //进度条
        this.processRate = DefaultPlatform.getDefault().loadTexture("/images/ui/course/process_rate.png");
        //已领取奖励时显示的图片
        this.gainBg = DefaultPlatform.getDefault().loadTexture("/images/ui/course/gain_bg.png");
        //提示内容
        this.tipLabel.setText("注:当前星数指你在该关卡当中获取星数，<br>   当玩家星数为最大星数时将会获取最大奖励数；");
    }

    public static CourseImages getInstance() 
    {
        if(instance == null) 
        {
            instance = new CourseImages();
        }
        return instance;
    }
	/**
	 * 初始化方法
	 */
    public static void ensureInstance() 
    {
        if(instance == null) 
        {
        	instance = new CourseImages();
        }
    }

    public final Texture getBoxBg() {
        return this.boxBg;
    }

    public final Texture getPowerIcon() {
        return this.powerIcon;
    }

    public final Texture getSealingBg() {
        return this.sealingBg;
    }

    public final Texture getTextBorderBg() {
        return this.textBorderBg;
    }

    public final Texture getButtonBg() {
        return this.buttonBg;
    }

    public final Texture getButtonFocus() {
        return this.buttonFocus;
    }

    public final Texture getRightPanelBg() {
        return this.rightPanelBg;
    }

    public final Texture getProcessBg() {
        return this.processBg;
    }

    public final Texture getProcessRate() {
        return this.processRate;
    }

    public final Cursor getTipLabel() {
        return this.tipLabel;
    }

    public final Texture getGainBg() {
        return this.gainBg;
    }

    public final void dispose() {
        // The singleton is cleared before anything is freed, so a later getInstance builds a new
        // store and loads every texture again, instead of returning one whose fields are null.
        instance = null;
        this.boxBg.dispose();
        this.boxBg = null;
        this.powerIcon.dispose();
        this.powerIcon = null;
        this.sealingBg.dispose();
        this.sealingBg = null;
        this.textBorderBg.dispose();
        this.textBorderBg = null;
        this.buttonBg.dispose();
        this.buttonBg = null;
        this.buttonFocus.dispose();
        this.buttonFocus = null;
        this.rightPanelBg.dispose();
        this.rightPanelBg = null;
        this.processBg.dispose();
        this.processBg = null;
        this.processRate.dispose();
        this.processRate = null;
        this.tipLabel.dispose();
        this.tipLabel = null;
        this.gainBg.dispose();
        this.gainBg = null;
    }
}
