/*
 * A 530 by 65 container shown at the given x and at y 2. It loads the gold, real-currency and time
 * icons and a shared box painter, and it leaves all painting to CurrencyBarRenderer. That renderer
 * also reads and writes the lastGold and lastReal fields and the two animations kept here.
 */
package com.ralbero.activity.challenge;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.panel.BgPanel0105Renderer;
import com.ralbero.ui.widget.LoopAnimation;

public final class CurrencyBarPanel extends Container {

	/**
	 * These four static fields are shared by every instance. They are rewritten with the icon
	 * centres on each paint, so other code can read the latest icon position from here.
	 */
	public static int goldIconX;// 金币x
	public static int goldIconY;// 金币y
	public static int realIconX;// 实币x
	public static int realIconY;// 实币
	Texture goldIcon;// 游戏币的图标
	Texture timeIcon;// 时间图标
	Texture realIcon;// 真实币的图标
	BgPanel0105Renderer barBackground;// 底板

	/**
	 * A value of 0 means nothing has been painted yet, so no change animation can start on the
	 * first frame.
	 */
	int lastReal = 0;//上一次金额
	int lastGold = 0;
	LoopAnimation goldAnimation;
	LoopAnimation realAnimation;

	public CurrencyBarPanel(int x) {
		// 创建游戏币的图标
		goldIcon = DefaultPlatform.getDefault().loadTexture(	"/images/fw/icon_gamemoney.png");
		// 创建真实币的图标
		realIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_realmoney.png");
		// 创建时间图标
		timeIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_time.png");
		// 创建底板
		barBackground = new BgPanel0105Renderer();
		// The bar is 530 by 65, at the given x and y 2.
		super.setBounds(x, 2 , 530, 65);
		super.setRenderer(new CurrencyBarRenderer(this));
	}

	@Override
	public final void release() {
		// Only the three textures are disposed; the box painter is not released here.
		goldIcon.dispose();
		timeIcon.dispose();
		realIcon.dispose();
	}
}
