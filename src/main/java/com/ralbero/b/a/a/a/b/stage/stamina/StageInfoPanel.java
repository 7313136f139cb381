/*
 * Builds the modal stage info panel for one BattleUnit. setStageData stores the unit and a mode.
 * onInit reads that unit, loads the textures and lays out rows from top to bottom with a running
 * nextY: the title, three bonus cells, the reward rows and the action buttons. Painters and
 * handlers in this package read the panel's package-private fields, such as stageData, mode, the
 * icons, fadeAlpha and layoutCursor. This means setStageData must come before onInit, and the
 * textures exist only between onInit and cancel.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.control.SpriteRegistry;
import com.ralbero.ui.panel.TitledWindowFrameRenderer;
import com.ralbero.ui.panel.Button1Renderer;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.Oscillator;
import com.ralbero.autofight.BattleUnit;
import com.ralbero.autofight.DropEntry;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.LabelItem;
import com.ralbero.e.render.ButtonPainter;

/**
 * 关卡信息面板.
 */
public final class StageInfoPanel extends AnimatedScreen {
	/**
	 * Single shared panel. cancel clears it, so the next getInstance builds a fresh one.
	 */
	private static StageInfoPanel instance;
	private Texture autoIcon;
	/**
	 * Package-private so the cell and button painters can draw them; null before onInit and after
	 * cancel.
	 */
	Texture expIcon, moneyIcon, spellPointIcon, itemBackground, teacherImage;
	/**
	 * The stage being shown, set by setStageData and read by onInit and by several painters and
	 * handlers.
	 */
	BattleUnit stageData;
	/**
	 * One PanelDrawHook instance paints every action button on the panel.
	 */
	private ButtonPainter panelDrawer = new PanelDrawHook(this);
    Button1Renderer renderHelper = new Button1Renderer();
	/**
	 * Mode from setStageData: a value of 1 makes PanelDrawHook draw the guide figure, and
	 * RefreshClickListener passes 0 or 1.
	 */
	byte mode = 0;
	/**
	 * Guide figure opacity, starting at 0.1 for each new panel instance and raised by
	 * PanelDrawHook.
	 */
	float fadeAlpha = 0.1F;
	private TitledWindowFrameRenderer textStyle = new TitledWindowFrameRenderer();
	private Cursor cooldownText = DefaultPlatform.getDefault().createLabel("冷却中");
    /**
     * Used by PanelDrawHook to place the guide figure.
     */
    Oscillator layoutCursor = new Oscillator((byte)0);

	private StageInfoPanel() {}
	public static StageInfoPanel getInstance() {
		if (instance == null) instance = new StageInfoPanel();
		return instance;
	}

	// 绘制奖励物品图标及其名称
	static void drawRewardItem(Renderer renderer, DropEntry entry, int x, int y, int width, int height) {
		// The item icon is inset 2 pixels inside the slot.
		entry.getItem().draw(renderer, x + 2, y + 2, false, 100);
		Cursor itemName = entry.getItem().getNameText();
		renderer.save();
		// The clip is widened to the full screen so the name can extend past the slot, and restore
		// brings back the caller's clip.
		renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
				DefaultPlatform.getDefault().getScreenHeight());
		Font oldFont = renderer.getFont();
		renderer.setFont(GameResources.fontSize22);
		// The name is coloured by item quality and centred across the slot width. Its line ends 5
		// pixels above the slot's bottom edge; for example, a 100 high slot at y 200 with a 24
		// pixel line puts the text at y 271.
		renderer.drawLabel(itemName, GameDisplayUtils.getStatColor(entry.getItem().getQuality()), 0, FrameRenderer.centerTextX(renderer, itemName, x, width), y + (height) - renderer.getFont().getLineHeight() - 5, Alignment.LEFT);
		renderer.setFont(oldFont);
		renderer.restore();
	}

	/**
	 * Returns this so the call can be chained with start, as RefreshClickListener does. The mode
	 * is stored as given.
	 */
	public final StageInfoPanel setStageData(BattleUnit data, byte mode) {
		this.stageData = data;
		this.mode = mode;
		return this;
	}

	@Override
	public final void onInit() {
		// Every texture loaded here is released and nulled in cancel, so loads and releases pair
		// one to one.
		this.expIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/stageinfo_exp.png");
		this.moneyIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/stageinfo_money.png");
		this.spellPointIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/stageinfo_spellpoint.png");
		this.itemBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/stageinfo_itembg.png");
		this.autoIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/stageinfo_auto.png");
		this.teacherImage = DefaultPlatform.getDefault().loadTexture("/images/ui/guide/teacher06.png");
		super.setTitle("");
		super.setHeaderHeight(0);
		super.setRenderer(textStyle);
		super.setModal();
		super.setFade(0.7F, 0.9F);
		// The 820 by 550 panel sits 100 pixels in from the right screen edge and is centred
		// vertically. On a 1280 by 720 screen it starts at x 360, y 85.
		super.setBounds(DefaultPlatform.getDefault().getScreenWidth() - 820 - 100, (DefaultPlatform.getDefault().getScreenHeight() - 550)/2, 820, 550);
		// Rows span the content width minus a 20 pixel margin on each side, matching the x of 20
		// used by the labels.
		int windowWidth = super.getContentArea().getWidth() - 40;
		int nextY = 20;
		LabelItem titleLabel = new LabelItem();
		titleLabel.setTextColor(0x9E9369);
		// The 魔王 prefix is added only when the name lacks it, so it never shows twice.
		if(stageData.getName().startsWith("魔王")){
			titleLabel.setText(stageData.getName());
		}else{
			titleLabel.setText("魔王"+stageData.getName());
		}
		titleLabel.setFont(GameResources.fontSize35);
		titleLabel.setBounds(20, nextY, windowWidth, 50);
		super.getContentArea().addChild(titleLabel);
		// nextY grows by each row's height, so resizing a row shifts every row below it.
		nextY += titleLabel.getHeight();
		LabelItem rewardTitle = new LabelItem();
		rewardTitle.setTextColor(0xDBBFA2);
		rewardTitle.setText("最高奖励：");
		rewardTitle.setFont(GameResources.fontSize24);
		rewardTitle.setBounds(20, nextY, windowWidth, 50);
		super.getContentArea().addChild(rewardTitle);
		nextY += rewardTitle.getHeight();
		// The three bonus cells run left to right from x 50, each sized to its icon with 30 pixels
		// between them.
		int nextX = 50;
		Container expItem = new Container();
		expItem.setBounds(nextX, nextY, expIcon.getWidth(), expIcon.getHeight());
		expItem.setPainter(new ExpLabelRenderer(this));
		super.getContentArea().addChild(expItem);
		nextX += expItem.getWidth() + 30;
		Container moneyItem = new Container();
		moneyItem.setBounds(nextX, nextY, moneyIcon.getWidth(), moneyIcon.getHeight());
		moneyItem.setPainter(new MoneyLabelRenderer(this));
		super.getContentArea().addChild(moneyItem);
		nextX += moneyItem.getWidth() + 30;
		Container spellPointItem = new Container();
		spellPointItem.setBounds(nextX, nextY, spellPointIcon.getWidth(), spellPointIcon.getHeight());
		spellPointItem.setPainter(new SpellPointLabelRenderer(this));
		super.getContentArea().addChild(spellPointItem);
		// The row height comes from the money icon, plus a 10 pixel gap.
		nextY += moneyItem.getHeight() + 10;
		int itemHeight = itemBackground.getHeight();
		// Equip slots start at x 100 and step by the slot width plus 30. For example, a 90 pixel
		// slot background puts slots at x 100, 220 and 340.
		if (stageData.hasEquips()) {
			LabelItem itemsTitle = new LabelItem();
			itemsTitle.setTextColor(0xDBBFA2);
			itemsTitle.setText("通关获得：");
			itemsTitle.setFont(GameResources.fontSize24);
			itemsTitle.setBounds(20, nextY, windowWidth, 35);
			super.getContentArea().addChild(itemsTitle);
			nextY += itemsTitle.getHeight();
			nextX = 100;
			for (int i = 0; i < stageData.getEquips().length; i++) {
				DropEntry data = stageData.getEquips()[i];
				Container itemUI = new Container();
				itemUI.setBounds(nextX, nextY, itemBackground.getWidth(), itemBackground.getHeight());
				itemUI.setPainter(new ClearRewardItemRenderer(this, data));
				super.getContentArea().addChild(itemUI);
				nextX += itemUI.getWidth() + 30;
			}
			nextY += itemHeight + 20;
		}
		// Chance drops use the same slot layout, taken from the skills list.
		if (stageData.hasSkills()) {
			LabelItem itemsTitle = new LabelItem();
			itemsTitle.setTextColor(0xDBBFA2);
			itemsTitle.setText("概率获得：");
			itemsTitle.setFont(GameResources.fontSize24);
			itemsTitle.setBounds(20, nextY, windowWidth, 35);
			super.getContentArea().addChild(itemsTitle);
			nextY += itemsTitle.getHeight();
			nextX = 100;
			for (int i = 0; i < stageData.getSkills().length; i++) {
				DropEntry data = stageData.getSkills()[i];
				Container itemUI = new Container();
				itemUI.setBounds(nextX, nextY, itemBackground.getWidth(), itemBackground.getHeight());
				itemUI.setPainter(new ChanceRewardItemRenderer(this, data));
				super.getContentArea().addChild(itemUI);
				nextX += itemUI.getWidth() + 30;
			}
			nextY += itemHeight + 20;
		} else nextY += itemHeight + 35 + 20;
		// A missing row still reserves its 35 pixel title, its slot height and its 20 pixel gap.
		// The buttons therefore sit at the same height whichever reward rows the stage has.
		if (!stageData.hasEquips()) nextY += itemHeight + 35 + 20;
		// The buttons are raised 15 pixels into that reserved space.
		nextY -= 15;
		// Buttons are 110 by 60 pixels, starting at x 180 with 30 pixel gaps: sweep at 180, team
		// at 320 and solo at 460.
		nextX = 180;
		ActionButton autoBattle = new ActionButton();
		autoBattle.setBounds(nextX, nextY, 110, 60);
		autoBattle.setText("扫荡");
		// The sweep button's disabled state is the inverse of isLocked.
		autoBattle.setDisabled(!stageData.isLocked());
		autoBattle.setRenderer(panelDrawer);
		autoBattle.setHandler(new BattleStartListener(this));
		super.getContentArea().addChild(autoBattle);
		nextX += autoBattle.getWidth() + 30;

		// The team button is added only when SpriteRegistry holds the name 队伍.
		if(SpriteRegistry.getInstance().containsName("队伍")){
			ActionButton teamBattle = new ActionButton();
			teamBattle.setBounds(nextX, nextY, 110, 60);
			teamBattle.setText("组队");
			teamBattle.setRenderer(panelDrawer);
			teamBattle.setHandler(new TeamStartListener(this));
			super.getContentArea().addChild(teamBattle);
		}
        // The team slot is skipped even when that button is absent, so the solo button stays at x
        // 460.
        nextX += 110 + 30;
		ActionButton manualBattle = new ActionButton();
		manualBattle.setBounds(nextX, nextY, 110, 60);
		manualBattle.setText("单挑");
		manualBattle.setRenderer(panelDrawer);
		manualBattle.setHandler(new SoloStartListener(this));
		super.getContentArea().addChild(manualBattle);
	}

	@Override
	public final void cancel() {
		instance = null;
		// cancel must run only after onInit, because it calls release on each texture field
		// without a null check.
		cooldownText.release();
		expIcon.release();
		this.expIcon = null;
		moneyIcon.release();
		this.moneyIcon = null;
		spellPointIcon.release();
		this.spellPointIcon = null;
		itemBackground.release();
		this.itemBackground = null;
		autoIcon.release();
		this.autoIcon = null;
		teacherImage.release();
		this.teacherImage = null;
	}
}
