/*
 * Container that hosts the equipment advancing screen and holds the state its painters and
 * handlers share. loadImages must run first: it loads the textures that release and the painters
 * dereference, and installs AdvanceHeaderPainter. That painter calls layoutSourceList and
 * addSourceLink on first paint to add the buttons. selectedItem, stage, the stored box centre and
 * the fly-effect points are read and written directly by the other classes in this package.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.equip.upgrade.EquipmentCard;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;

public final class AdvancePanel extends Container {
	private Texture splitLine;
	Texture operationBg;
	Texture targetBg;
	Texture moneyBg;
	Texture attributesBg;
	Texture arrowIcon;
	/**
	 * 正在进阶的装备
	 */
	UpgradeTrack selectedItem;
	/**
	 * 目标装备框中心的屏幕坐标
	 */
	int centerX;
	/**
	 * Receives the target box centre's y value from TargetPreviewPainter and is sent as the second
	 * int of the advance request.
	 */
	int dialogOriginX;
	/**
	 * 选中原材料的起点坐标
	 */
	int originX;
	/**
	 * originX and originY are set by SourceSelectAction to the clicked list's centre. dialogX and
	 * dialogY are the destination of the fly effect.
	 */
	int originY;
	int dialogX;
	int dialogY;
	/**
	 * 是否完成界面布局
	 */
	boolean layoutDone = false;
	/**
	 * 是否完成操作区域布局
	 */
	boolean statsLaidOut = false;

	/**
	 * 解锁动画的进度
	 */
	int stage = 0;
	/**
	 * Supplied by the caller and drawn by SourcePreviewPainter on active tracks. release does not
	 * dispose it.
	 */
	Texture sideArrow;
	
	public AdvancePanel(Texture t){
		this.sideArrow = t;
	}

	/**
	 * Disposes the textures from loadImages, so loadImages must have run before this.
	 */
	@Override
	public final void release() {
		this.splitLine.dispose();
		this.operationBg.dispose();
		this.targetBg.dispose();
		this.moneyBg.dispose();
		this.attributesBg.dispose();
		this.arrowIcon.dispose();
	}

	/**
	 * The painter is installed last, after every texture it reads has been loaded.
	 */
	public final void loadImages() {
		this.splitLine = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/advancing_player_splitline.png");
		this.operationBg = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/advancing_operation_bg.png");

		this.targetBg = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/advancing_operation_targetbg.png");

		this.moneyBg = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/upgrading_moneybg.png");

		this.attributesBg = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/advancing_attributesbg.png");

		this.arrowIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/upgrading_arrow.png");
		super.setPainter(new AdvanceHeaderPainter(this));
	}

	public final int getOriginX() {
		return this.originX;
	}

	public final int getOriginY() {
		return this.originY;
	}

	public final void clearSelection() {
		this.selectedItem = null;
	}

	/**
	 * Requires a current selection; call it only while selectedItem is set.
	 */
	public final EquipmentCard getSelectedItemInfo() {
		return this.selectedItem.getConfig();
	}

	/**
	 * 添加一个原材料列表框
	 * 
	 * @param idx
	 *            列表序号
	 * @param pX
	 *            X坐标
	 * @param pY
	 *            Y坐标
	 * @return 列表框的宽高
	 */
	@SuppressWarnings("boxing")
	int[] layoutSourceList(byte idx, int pX, int pY) {
		// Every list button takes its size from the shared container background. The returned
		// width and height let the caller stack lists.
		Texture panelBg = UpgradeIcons.getInstance().getEquipContainerBg();
		ActionButton panelBtn = new ActionButton();
		panelBtn.setBounds(pX, pY, panelBg.getWidth(), panelBg.getHeight());
		panelBtn.setButtonPainter(new SourcePreviewPainter(this, panelBg, idx));
		panelBtn.setHandler(new SourceSelectAction(this, idx));
		super.addChild(panelBtn);
		// Returns the button's width and height; AdvanceHeaderPainter uses only the height.
		return new int[] { panelBtn.getWidth(), panelBtn.getHeight() };
	}

	/**
	 * 添加原材料卡牌位置
	 */
	@SuppressWarnings("boxing")
	final void addSourceLink(int pX, int pY, int slotIndex, int unlockLevel) {
		Texture m = UpgradeIcons.getInstance().getMaterialBg();
		ActionButton button = new ActionButton();
		button.setBounds(pX - m.getWidth() / 2, pY - m.getHeight() / 2, m.getWidth(), m.getHeight());
		button.setButtonPainter(new ItemSlotPainter(this, m, slotIndex, unlockLevel));
		button.setHandler(new ItemDetailAction(this, slotIndex));
		super.addChild(button);
	}

}
