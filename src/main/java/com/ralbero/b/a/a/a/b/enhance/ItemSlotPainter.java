/*
 * Paints one material slot around the target box. It draws the empty plate, then shows nothing
 * until the panel's stage reaches this slot's required stage. At that stage it waits seven paints
 * and then raises the stage by one, which hands the turn to the next slot. Once past that stage it
 * draws the item card, its name and a level/cost count, plus an unlock animation until the
 * animation finishes. Because each slot advances the shared stage, the slots reveal one after
 * another.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;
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

final class ItemSlotPainter implements ButtonPainter {
	final AdvancePanel panel;
	/**
	 * 空框背景
	 */
	private final Texture bgImage;
	/**
	 * 进阶装备进阶槽对应位
	 */
	private final int index;
	/**
	 * 解锁等级
	 */
	private final int requiredStage;
	/**
	 * 绘制计数器
	 */
	private int frameCount;
	/**
	 * 特效
	 */
	private LoopAnimation animation;

	ItemSlotPainter(final AdvancePanel advance, final Texture texture, final int index, final int requiredStage) {
		this.panel = advance;
		this.bgImage = texture;
		this.index = index;
		this.requiredStage = requiredStage;
		this.frameCount = 0;
	}

	@Override
	public final void paintButton(final Renderer f, Cursor mesg, int x, int y, final int w, final int h, final boolean isPressed, final Object data, final ActionButton sender) {
		// 1、绘制基础空底
		f.drawImage(this.bgImage, x, y);
		// Only the plate is drawn for indexes at or beyond the entry count.
		if (this.index > UpgradeState.getInstance().getEntries().size() - 1) {
			return;
		}

		// 2、判断是否开启
		EquipSlot slot = (EquipSlot) UpgradeState.getInstance().getEntries().elementAt(this.index);
		// Hidden until the shared stage reaches this slot's required stage, and always hidden when
		// there is no entry.
		if (slot == null || panel.stage < this.requiredStage) {
			return;
		}

		// 首次解锁特效
		if (panel.stage == this.requiredStage) {
			// The animation is created here but only drawn in step 6, after the slot starts
			// drawing fully.
			if (animation == null) {
				animation = new LoopAnimation("/ani/ui/12011.ani");
			}
			// Post-increment means the counter values 0 through 5 wait. On the seventh paint,
			// value 6, the stage moves to requiredStage + 1, and the next slot or the target box
			// begins its own reveal.
			if (frameCount++ > 5) {
				panel.stage = this.requiredStage + 1;
				frameCount = 0;
			}
			return;
		}

		// 3、绘制器材图片
		Texture cardBg = GameDisplayUtils.getItemBackground(slot.getItem().getQuality());
		// A level of 0 draws both the background and the card greyed.
		if (slot.getLevel() == 0) {
			cardBg.setGrayscale(true);
			f.drawImage(cardBg, (w - cardBg.getWidth()) / 2 + x, (h - cardBg.getHeight()) / 2 + y);
			// Switched back straight after the draw, so later draws of this texture are not
			// greyed.
			cardBg.setGrayscale(false);

			slot.getItem().drawCardScaled(f, x + (w - slot.getItem().getIconWidth()) / 2, y + (h - slot.getItem().getIconHeight()) / 2, true, 100);
		} else {
			f.drawImage(cardBg, (w - cardBg.getWidth()) / 2 + x, (h - cardBg.getHeight()) / 2 + y);
			slot.getItem().drawCardScaled(f, x + (w - slot.getItem().getIconWidth()) / 2, y + (h - slot.getItem().getIconHeight()) / 2, false, 100);
		}

		// 4、绘制装备名字
		f.save();
		// Inside save and restore, the clip is widened to the whole screen so the name, drawn 10
		// px above the box, is not cut off.
		f.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
		Font currentFont = f.getFont();
		f.setFont(GameResources.fontSize22);
		mesg = slot.getItem().getNameText();
		int fx = FrameRenderer.centerTextX(f, mesg, x, w);
		int fy = y - 10;
		f.drawText(mesg, GameDisplayUtils.getStatColor(slot.getItem().getQuality()), 0, fx, fy, Alignment.LEFT);

		// 5、绘制进阶材料数量
		mesg = ResourceCache.getInstance().loadPage(slot.getLevel() + "/" + slot.getCost());
		// The colour depends on level against cost: white at 0, red below cost (2/5), green at or
		// above cost (5/5).
		if (slot.getLevel() == 0) {
			// 5.1、数量为0
			f.drawText(mesg, 0xffffff, 0, FrameRenderer.centerTextX(f, mesg, x, w), y + h - f.getFont().getLineHeight(), Alignment.LEFT);
		} else if (slot.getLevel() < slot.getCost()) {
			// 5.2、数量不足
			f.drawText(mesg, 0xff0000, 0, FrameRenderer.centerTextX(f, mesg, x, w), y + h - f.getFont().getLineHeight(), Alignment.LEFT);
		} else {
			// 5.3、数量足够
			f.drawText(mesg, 0x00ff00, 0, FrameRenderer.centerTextX(f, mesg, x, w), y + h - f.getFont().getLineHeight(), Alignment.LEFT);
		}

		f.setFont(currentFont);

		// 6、绘制进阶解锁特效
		if (animation != null) {
			// Drawn at the slot centre each paint until draw returns false, after which it is
			// dropped.
			if (!animation.draw(x + w / 2, y + h / 2)) {
				animation = null;
			}
		}
		f.restore();
	}
}
