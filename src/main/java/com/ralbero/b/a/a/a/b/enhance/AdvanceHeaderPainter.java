/*
 * Paints the whole advancing panel each frame: the player's stand, portrait and combat power, the
 * attribute comparison, the operation area and the gold cost. On its first paint it also lays out
 * the panel's child buttons. Layout is split into two one-shot blocks, guarded by the panel's
 * layoutDone and statsLaidOut flags. They place the eight quality source lists, the target box,
 * two side frames, five material slots and the advance button, and wire each one to its painter
 * and handler. Child bounds are relative to the panel's top-left corner, so each absolute position
 * has baseX or baseY subtracted.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.battle.state.GameManager;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.equip.upgrade.EquipmentCard;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;

final class AdvanceHeaderPainter implements ItemPainter {

	final AdvancePanel panel;

	AdvanceHeaderPainter(final AdvancePanel panel) {
		this.panel = panel;
	}

	@Override
	@SuppressWarnings("boxing")
	public final void paintItem(final Renderer f, int pX, int pY, int sourceIndex, int targetIndex, boolean paintFlag, Container container) {
		f.drawImage(UpgradeIcons.getInstance().getPanelBg(), pX, pY);

		// 面板左上角, 用于计算控件的相对坐标
		int baseX = pX;
		int baseY = pY;
		// The stand sits 130 px right of and 350 px below the panel corner. Every later coordinate
		// in the left half is derived from this point.
		pX = pX + 130;
		pY = pY + 350;

		// 绘制角色
		int x = pX;
		int y = pY;
		
		f.drawImage(UpgradeIcons.getInstance().getPlayerSite(), x , y);

		// 绘制主角形象
		Texture battleImage = ImageCache.getInstance().getImage("/images/ui/icons/bodies/attributes", GameManager.getInstance().getPlayerStats().getPlayer().getClassIndex(), 888888);
		// Centres the portrait on the stand. For example, a 200 px stand and a 120 px image put it
		// 40 px in.
		x = x + (UpgradeIcons.getInstance().getPlayerSite().getWidth() - battleImage.getWidth()) / 2;
		// The portrait's bottom edge lands 35 px below the top of the stand, so taller images
		// extend further upward.
		y = y + 35 - battleImage.getHeight();
		f.drawImage(battleImage, x, y);

		// 绘制文本
		Cursor mesg = ResourceCache.getInstance().loadPage(" 战斗力:" + GameManager.getInstance().getPlayerStats().getCombatPower() + " ");
		int fx = FrameRenderer.centerTextX(f, mesg, pX, UpgradeIcons.getInstance().getPlayerSite().getWidth());
		int fy = pY + UpgradeIcons.getInstance().getPlayerSite().getHeight() + 10;
		f.drawText(mesg, 0xfff600, 0, fx, fy, Alignment.LEFT);

		// 第一次初始化 排列两侧的进阶材料
		if (!this.panel.layoutDone) {
			// Stand centre and stand bottom, relative to the panel. With a 200 px wide stand,
			// centerX is 130 + 100 = 230.
			int centerX = pX + UpgradeIcons.getInstance().getPlayerSite().getWidth() / 2 - baseX;
			int centerY = pY + UpgradeIcons.getInstance().getPlayerSite().getHeight() - baseY;
			// 绘制左侧原材料列表
			int x1 = centerX - 195;
			int y1 = centerY - 350;

			int[] space_0 = this.panel.layoutSourceList(EquipmentCard.QUALITY_NORMAL, x1, y1);
			// Each list is stacked 10 px below the previous one. Only the returned height, index
			// 1, is used. With 80 px lists the four y values step by 90.
			y1 = y1 + space_0[1] + 10;
			int[] space_1 = this.panel.layoutSourceList(EquipmentCard.QUALITY_FINE, x1, y1);
			y1 = y1 + space_1[1] + 10;
			int[] space_2 = this.panel.layoutSourceList(EquipmentCard.QUALITY_MYTH, x1, y1);
			y1 = y1 + space_2[1] + 10;
			this.panel.layoutSourceList(EquipmentCard.QUALITY_LEGEND, x1, y1);

			// 绘制右侧原材料列表
			int x2 = centerX + 195;
			int y2 = centerY - 350;
			// The right column's left edge ends up 115 px right of the stand centre, which is 345
			// with the 230 example.
			x2 = x2 - 80;
			int[] space_3 = this.panel.layoutSourceList(EquipmentCard.QUALITY_RARE, x2, y2);
			y2 = y2 + space_3[1] + 10;
			int[] space_4 = this.panel.layoutSourceList(EquipmentCard.QUALITY_EPIC, x2, y2);
			y2 = y2 + space_4[1] + 10;
			int[] space_5 = this.panel.layoutSourceList(EquipmentCard.QUALITY_RELIC, x2, y2);
			y2 = y2 + space_5[1] + 10;
			this.panel.layoutSourceList(EquipmentCard.QUALITY_SUPREME, x2, y2);
			this.panel.layoutDone = true;
		}

		// 绘制角色属性
		x = pX;
		y = pY + UpgradeIcons.getInstance().getPlayerSite().getHeight() + 40;
		// Centres the attribute background under the stand, 40 px below the stand's bottom.
		int mx = pX + (UpgradeIcons.getInstance().getPlayerSite().getWidth() / 2) - (panel.attributesBg.getWidth() / 2);
		int my = y;
		f.drawImage(panel.attributesBg, mx, my);

		// 绘制属性列表
		if (this.panel.selectedItem != null) {
			Font currentFont = f.getFont();
			f.setFont(GameResources.fontSize20);
			// 属性标题
			mx = mx + 150;
			my = my + 20;
			Cursor attTitle = ResourceCache.getInstance().loadPage("进阶属性");
			fx = FrameRenderer.centerTextX(f, attTitle, mx, panel.attributesBg.getWidth() - 150);
			fy = my;
			f.drawText(attTitle, 0x00dcf5, 0, fx - 70, fy, Alignment.LEFT);
			my += f.getFont().getLineHeight();
			int attColor = GameDisplayUtils.getStatColor(this.panel.selectedItem.getConfig().getQuality());
			int attTitleSpace = 0;
			int startY = my;
			// Draws one label per attribute and keeps the widest label width, so the value column
			// can start past every name.
			for (int i = 0; i < this.panel.selectedItem.getConfig().getAttributes().length; i++) {
				// 属性名称
				f.drawString(attColor, this.panel.selectedItem.getConfig().getAttributes()[i].getLabel(), mx, my);
				int w = f.getFont().measureText(this.panel.selectedItem.getConfig().getAttributes()[i].getLabel().toString());
				// 取标题空间最大值
				if (attTitleSpace < w) {
					attTitleSpace = w;
				}
				my += f.getFont().getLineHeight();
			}
			// Height of the name block, which is the attribute count times the line height. It is
			// used to centre the arrow vertically.
			int attHeight = my - startY;
			// Recomputed to the first name row: the 40 px gap, the 20 px title offset and one
			// line height. This keeps the values level with the names.
			startY = pY + UpgradeIcons.getInstance().getPlayerSite().getHeight() + 40 + 20 + f.getFont().getLineHeight();
			// 属性值
			fx = mx + 10 + attTitleSpace;
			// 属性值
			if (UpgradeState.getInstance().getSource() != null) {
				// The arrow is centred within a span as wide as the widest name, starting at the
				// value column, and vertically within the name block. Target values appear only
				// when UpgradeState has a source.
				f.drawImage(panel.arrowIcon, fx + (attTitleSpace - panel.arrowIcon.getWidth()) / 2, startY + (attHeight - panel.arrowIcon.getHeight()) / 2);// 箭头
				// Target values start 40 px past the arrow and run one per line, level with the
				// names.
				fx = fx + panel.arrowIcon.getWidth() + 40;
				int color = GameDisplayUtils.getStatColor(UpgradeState.getInstance().getSource().getQuality());
				for (int i = 0; i < UpgradeState.getInstance().getSource().getAttributes().length; i++) {
					f.drawString(color, UpgradeState.getInstance().getSource().getAttributes()[i].getLabel(), fx, startY);
					f.getFont().measureText(UpgradeState.getInstance().getSource().getAttributes()[i].getLabel().toString());
					startY += f.getFont().getLineHeight();

				}
			}
			// Restores the font that was saved before the size 20 font was switched in, so later
			// drawing is unaffected.
			f.setFont(currentFont);
		}

		// 主要操作区
		pX = baseX + 500;
		pY = baseY + 0;
		// 绘制操作区背景
		f.drawImage(this.panel.operationBg, pX, pY);

		// 计算金钱背景显示位置
		int mnX = pX + this.panel.operationBg.getWidth() / 2;
		// Places the gold background's right edge 20 px left of the operation area's centre,
		// directly below that area.
		mnX = mnX - this.panel.moneyBg.getWidth();
		mnX = mnX - 20;
		int mnY = pY + this.panel.operationBg.getHeight();
		f.drawImage(this.panel.moneyBg, mnX, mnY);

		// 绘制金钱
		Cursor costLabel = ResourceCache.getInstance().loadPage(" " + UpgradeState.getInstance().getCount());
		// Red when the player's gold is below the count; green when it is equal or above.
		if (GameManager.getInstance().getPlayerStats().getGold() < UpgradeState.getInstance().getCount()) {
			// 数量不足
			f.drawText(costLabel, 0xff0000, 0, mnX + 60, FrameRenderer.centerTextY(f, mnY, this.panel.moneyBg.getHeight()), Alignment.LEFT);
		} else {
			f.drawText(costLabel, 0x00ff00, 0, mnX + 60, FrameRenderer.centerTextY(f, mnY, this.panel.moneyBg.getHeight()), Alignment.LEFT);
		}

		// 第一次初始化 排列主要操作区域的控件
		if (!this.panel.statsLaidOut) {
			// Centre of the operation area, relative to the panel. pY equals baseY here, so
			// subtracting pY leaves half the background's height.
			int centerX = pX + this.panel.operationBg.getWidth() / 2;
			centerX = centerX - baseX;
			int centerY = pY + this.panel.operationBg.getHeight() / 2;
			centerY = centerY - pY;

			// 绘制目标预览Button
			ActionButton targetButton = new ActionButton();
			targetButton.setBounds(centerX - this.panel.targetBg.getWidth() / 2,
					centerY - this.panel.targetBg.getHeight() / 2, this.panel.targetBg.getWidth(), this.panel.targetBg.getHeight());
			targetButton.setButtonPainter(new TargetPreviewPainter(this.panel));
			targetButton.setHandler(new TargetDetailAction(this.panel));
			this.panel.addChild(targetButton);

			// 绘制预览点位置
			int previewY = centerY - 155;
			Texture customEquipmentPlate = UpgradeIcons.getInstance().getSpecialMaterialBg();
			int bx = centerX - 125 - customEquipmentPlate.getWidth() / 2;
			int by = previewY - customEquipmentPlate.getHeight() / 2;

			// 左侧装备框
			ActionButton customEquipmentFrame = new ActionButton();
			customEquipmentFrame.setBounds(bx, by, customEquipmentPlate.getWidth(), customEquipmentPlate.getHeight());
			customEquipmentFrame.setButtonPainter(new ItemInfoRenderer(this.panel, customEquipmentPlate));
			customEquipmentFrame.setHandler(new ItemPreviewHandler(this.panel));
			this.panel.addChild(customEquipmentFrame);

			// 右侧装备框
			Texture sourceFrameBg = UpgradeIcons.getInstance().getSpecialMaterialBg();
			ActionButton sourceFrameButton = new ActionButton();
			sourceFrameButton.setBounds(centerX + 125 - sourceFrameBg.getWidth() / 2, previewY - sourceFrameBg.getHeight() / 2,
					sourceFrameBg.getWidth(), sourceFrameBg.getHeight());
			sourceFrameButton.setButtonPainter(new UpgradeProgressRenderer(this.panel, sourceFrameBg));
			sourceFrameButton.setHandler(new ResultSlotClickListener(this.panel));
			this.panel.addChild(sourceFrameButton);

			// 添加原材料
			this.panel.addSourceLink(centerX + 175, centerY + 30, 0, 1);
			this.panel.addSourceLink(centerX + 115, centerY + 140, 1, 2);
			this.panel.addSourceLink(centerX + 0, centerY + 180, 2, 3);
			this.panel.addSourceLink(centerX - 115, centerY + 140, 3, 4);
			this.panel.addSourceLink(centerX - 175, centerY + 30, 4, 5);

			// 添加按钮

			// 进阶Button
			ActionButton upgradeButton = new ActionButton();
			// A 150 by 50 button whose left edge is 20 px right of the centre and 270 px below it.
			upgradeButton.setBounds(centerX + 20, centerY + 250 + 20, 150, 50);
			upgradeButton.setText("进阶");
			upgradeButton.setId(8002026);
			upgradeButton.setHandler(new AdvanceButtonAction(this.panel));
			this.panel.addChild(upgradeButton);

			// Set only after every control above has been added, so this block also runs once.
			this.panel.statsLaidOut = true;
		}
	}
}
