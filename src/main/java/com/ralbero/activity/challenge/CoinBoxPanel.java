/*
 * A lazily created singleton modal panel that shows a chest opening and then the coins won.
 * setRewardValue stores the number, onInit loads the four textures, sizes and centres the panel on
 * the box image and installs CoinBoxRenderer, and that renderer drives the animation through the
 * package-level fields below.
 */
package com.ralbero.activity.challenge;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.widget.AnimatedScreen;

public final class CoinBoxPanel extends AnimatedScreen {
	// 控制变量
	byte state2 = 0;	// 动画播放的当前状态
	int bounceSpeed = 5; //弹起速度
	int offsetY = 10;	//位置 
	int bounceCount = 10; //在Y轴上反弹的激烈程度
	// 需要变量显示的信息
	Texture topBoxImage; //宝箱顶部图像
	Texture bottomBoxImage; //宝箱底部图像
	Texture wordsImage; //文字图像
	Texture numberImage; //数字图像
	int rewardValue = 0;	//奖励值
	private static CoinBoxPanel instance;//单例对象
	private float bounceFactor = 0.1f;// 弹起系数
	byte bounceDown = 0;	//是否要下沉操作

	public static CoinBoxPanel getInstance() {
		if (instance == null) {
			instance = new CoinBoxPanel();
		}
		return instance;
	}

	// 设置数字奖励
	public final void setRewardValue(final int value) {
		// The renderer formats rewardValue again on every frame, so a value set after the panel is
		// shown still appears.
		rewardValue = value;
	}

	// 初始化
	@Override
	public final void onInit() {
		// 加载背景、文字等图像
		topBoxImage = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/box1.png");
		bottomBoxImage = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/box2.png");
		wordsImage = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/getwords.png");
		numberImage = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/getnumber.png");
		// 设置模态
		super.setModal();
		// 窗口位置和大小
		super.setBounds((DefaultPlatform.getDefault().getUiWidth() - bottomBoxImage.getWidth()) / 2,
				(DefaultPlatform.getDefault().getUiHeight() - bottomBoxImage.getHeight()) / 2, bottomBoxImage.getWidth(),
				bottomBoxImage.getHeight() + 80);
		// 设置动画播放类型
		super.setAnimation(TRANSITION_SLIDE_TO_BOTTOM);
		// 设置渲染器
		super.setRenderer(new CoinBoxRenderer(this));
	}

	// 释放资源
	@Override
	public final void cancel() {
		// Clearing the singleton means the next getInstance builds a new panel, whose onInit loads
		// fresh textures in place of the disposed ones.
		instance = null;
		topBoxImage.dispose();
		bottomBoxImage.dispose();
		wordsImage.dispose();
		numberImage.dispose();
	}
}
