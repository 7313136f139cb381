/*
 * Feature-unlock tip for equipment upgrading. setUpgradeType picks the icon, body text and guide
 * task for one of three upgrade codes. The TipWindow painter then calls drawTitle, drawIcon and
 * drawContent each frame. drawIcon records the icon's top-left in buttonPosition, and
 * setCloseCallback uses that point as the start of a move effect that carries the icon toward the
 * lower-right corner. releaseResources frees the shared instance, title image and text, and leaves
 * the icon image to the close-effect listener.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.FrameRenderer;

/**
 * 功能升级开放窗口
 */
public final class EquipUpgradeTip extends TipWindow {
	/**
	 * Single shared tip. releaseResources clears it, so the next getInstance builds a fresh
	 * one.
	 */
	private static EquipUpgradeTip instance;

	public static EquipUpgradeTip getInstance() {
		if (instance == null)
			instance = new EquipUpgradeTip();
		return instance;
	}

	private Texture titleImage;
	Texture equipImage;
	private int upgradeType;
	private Cursor tipText;
	int taskId;

	/**
	 * The text starts empty and only setUpgradeType fills it, so a code other than 1002, 1003 or
	 * 1004 keeps whatever text, icon and task id were set before.
	 */
	public EquipUpgradeTip() {
		tipText = DefaultPlatform.getDefault().createText("");
	}

	private int[] buttonPosition = new int[2];

	public final void setUpgradeType(int t) {
		upgradeType = t;
		upgradeType = t;

		if (upgradeType == 1002) {//装备升级
			equipImage = DefaultPlatform.getDefault().loadImage(
					"/images/ui/buttons/equip1117.png");
			taskId = 301116;
			tipText.setText("可对装备品质进行提升");
		} else if (upgradeType == 1003) {//宝石镶嵌
			equipImage = DefaultPlatform.getDefault().loadImage(
					"/images/ui/buttons/equip1118.png");
			tipText.setText("将宝石嵌入装备");
			taskId = 301117;
		} else if (upgradeType == 1004) {//装备封灵
			equipImage = DefaultPlatform.getDefault().loadImage(
					"/images/ui/buttons/equip1119.png");
			tipText.setText("对装备封灵可提高战力");
			taskId = 301118;
		}
	}

	@Override
	public final void setCloseCallback(TipCallback callback) {
		MoveEffect moveEffect = new MoveEffect();
		// The effect starts at the icon's last drawn top-left, which is still 0,0 if drawIcon
		// never ran, and ends 100 pixels in from the screen's right and bottom edges.
		moveEffect.setPosition(buttonPosition[0], buttonPosition[1], DefaultPlatform.getDefault().getScreenWidth()-100, DefaultPlatform.getDefault().getScreenHeight()-100);
		moveEffect.setRadius(30);
		moveEffect.setListener(new TipCloseEffectListener(this, callback));
		moveEffect.start();
	}

	@Override
	public final void drawIcon(Renderer renderer, int centerX, int centerY) {
		renderer.drawImage(equipImage,
				centerX - equipImage.getWidth() / 2,
				centerY - equipImage.getHeight() / 2);
		buttonPosition[0] = centerX - equipImage.getWidth() / 2;
		buttonPosition[1] = centerY - equipImage.getHeight() / 2;
	}

	@Override
	public final void drawTitle(Renderer renderer, int baseX, int availableWidth, int windowY) {
		renderer.drawImage(titleImage,
				(availableWidth - titleImage.getWidth()) / 2 + baseX, windowY - 15);
	}

	@Override
	public final void drawContent(Renderer renderer, int baseX, int availableWidth, int contentY, int footerTop) {
		// The last argument is the strip height, so the line is centred inside the strip: a
		// 40-pixel strip and a 24-pixel line put the text 8 pixels below contentY.
		renderer.drawText(tipText, 0xFF8A00, 0, FrameRenderer.centerTextX(renderer, tipText, baseX, availableWidth), contentY
				+ (footerTop - renderer.getFont().getLineHeight()) / 2, Alignment.LEFT);
	}

	@Override
	public final byte getPriority() {
		return 3;
	}

	@Override
	public final void loadResources() {
		titleImage = DefaultPlatform.getDefault().loadImage(
				"/images/ui/tip/newfunction_title.png");
	}

	@Override
	public final void releaseResources() {
		// equipImage is not released here; TipCloseEffectListener releases it when the closing
		// effect ends.
		instance = null;
		if (titleImage != null)
			titleImage.release();
		tipText.release();
	}
}
