/*
 * Login-reward tab that holds textures, text objects and view references, and frees them in
 * release. Textures are recycled, texts freed and vipStatusView disposed, with each field then set
 * to null; RewardWindow only labels the tab and adds a loading overlay.
 */
package com.ralbero.reward.ui2;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.panel.ForwardingRenderer;
import com.ralbero.ui.panel.PanelFrame;
import com.ralbero.ui.panel.Button1Renderer;

/**
 * Login tab. release skips any texture, text or vipStatusView that has not been set.
 */
public final class LoginRewardPanel extends Container {
	// 背景图片
	private Texture backgroundImage;
	private Texture frameImage;
	// 图标
	private Texture iconImage;
	// 标题图片
	private Texture titleImage;
	// 标题文字
	private Cursor titleText;
	// 副标题文字
	private Cursor subtitleText;
	/**
	 * Dropped in release without any release or dispose call of its own.
	 */
	private ForwardingRenderer vipLevelView;
	private PanelFrame vipStatusView;
	private Button1Renderer loginTable;

	@Override
	public final void release() {
		// 释放背景图片
		if (this.backgroundImage != null) this.backgroundImage.recycle();
		this.backgroundImage = null;

		// 释放图标
		if (this.iconImage != null) this.iconImage.recycle();
		this.iconImage = null;

		// 释放标题图片
		if (this.titleImage != null) this.titleImage.recycle();
		this.titleImage = null;

		// 释放边框图片
		if (this.frameImage != null) this.frameImage.recycle();
		this.frameImage = null;

		// 释放标题文字
		if (this.titleText != null) this.titleText.free();
		this.titleText = null;

		// 释放副标题文字
		if (this.subtitleText != null) this.subtitleText.free();
		this.subtitleText = null;

		vipLevelView = null;

		if (this.vipStatusView != null) this.vipStatusView.dispose();
		this.vipStatusView = null;
	}
}
