/*
 * Paints the target box in the operation area. It stays empty until the panel's stage reaches the
 * entry count plus one, which is reached after the last material slot has finished its reveal. It
 * then waits seven paints, as the slots do, and moves the stage one higher. From then on it draws
 * the target card, its name and quality, and its level, and stores the box centre in the panel for
 * the advance request.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.equip.upgrade.EquipmentCard;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.widget.LoopAnimation;

final class TargetPreviewPainter implements ButtonPainter {
	final AdvancePanel panel;
	/**
	 * 绘制计数器
	 */
	private int frameCount;
	/**
	 * 特效
	 */
	private LoopAnimation animation;

	TargetPreviewPainter(final AdvancePanel advance) {
		this.panel = advance;
		this.frameCount = 0;
	}

	@Override
	public final void paintButton(final Renderer f, Cursor mesg, final int x, final int y, final int w, final int h, final boolean isPressed, final Object data, final ActionButton sender) {
		// 1、绘制基础空底
		f.drawImage(this.panel.targetBg, x, y);

		// 目标装备
		EquipmentCard targetItem = UpgradeState.getInstance().getSource();

		if (targetItem == null) {
			return;
		}
		// 2、判断是否解锁
		int requiredStage = UpgradeState.getInstance().getEntries().size() + 1;// 解锁等级为进阶材料数加一
		// With 3 entries, the slots reveal at stages 1 to 3, this box waits at stage 4 and draws
		// from stage 5 onward.
		if (this.panel.stage < requiredStage) {
			return;
		}

		// 3、解锁动画
		if (this.panel.stage == requiredStage) {
			// 播放动画
			if (animation == null) {
				animation = new LoopAnimation("/ani/ui/12011.ani");
			}
			// The counter runs 0 to 6; on the seventh paint the stage moves past requiredStage and
			// full drawing begins.
			if (frameCount++ > 5) {
				panel.stage = requiredStage + 1;
				frameCount = 0;
			}
			return;
		}

		// 3、绘制装备图片
		Texture cardBg = GameDisplayUtils.getItemBackground(targetItem.getQuality());
		f.drawImage(cardBg, (w - cardBg.getWidth()) / 2 + x, (h - cardBg.getHeight()) / 2 + y);

		// These fields are refreshed on every full paint and sent by AdvanceButtonAction.
		// dialogOriginX receives the y value.
		panel.centerX = w / 2 + x;
		panel.dialogOriginX = h / 2 + y;

		// 绘制装备
		targetItem.drawCard(f, (w - targetItem.getIconWidth()) / 2 + x - 10, y + (h - targetItem.getIconHeight()) / 2 - 10, targetItem.getIconWidth() + 20, targetItem.getIconHeight() + 20, false);

		// 4、绘制装备名字
		f.save();
		f.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
		Font currentFont = f.getFont();
		f.setFont(GameResources.fontSize22);
		// The name and the quality name share one line, joined by " . ".
		mesg = ResourceCache.getInstance().loadPage(targetItem.getName() + " . " + GameDisplayUtils.getQualityName(targetItem.getQuality()));
		int qualityColor = GameDisplayUtils.getStatColor(targetItem.getQuality());
		// The name goes just below the box and the level one line height lower, both in the quality
		// colour.
		f.drawText(mesg, qualityColor, 0, FrameRenderer.centerTextX(f, mesg, x, w), y + h, Alignment.LEFT);

		// 5、绘制装备等级
		mesg = ResourceCache.getInstance().loadPage(" " + targetItem.getLevel() + "级 ");
		f.drawText(mesg, qualityColor, 0, FrameRenderer.centerTextX(f, mesg, x, w), y + h + f.getFont().getLineHeight(), Alignment.LEFT);
		f.setFont(currentFont);
		// 6、绘制进阶解锁特效
		if (animation != null) {
			if (!animation.draw(x + w / 2, y + h / 2)) {
				animation = null;
			}
		}
		f.restore();
	}
}
