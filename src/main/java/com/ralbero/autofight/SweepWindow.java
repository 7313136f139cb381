/*
 * configure stores the stage data and mode, and onInit then loads the textures and stacks the rows
 * top to bottom by a running y offset. Each row's painter or handler reads back this window's
 * package-private fields while drawing or handling clicks. The rows are the name, monster heads,
 * stamina row, optional reset button, reward icons and possible drops. The enter button and, for
 * stages with a body icon, the sweep strip sit below them. cancel clears the shared instance and
 * disposes the loaded textures and renderers, and refreshSweepButton recomputes the multi-sweep
 * label.
 */
package com.ralbero.autofight;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.panel.Button1Renderer;
import com.ralbero.ui.panel.WindowFooterRenderer;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.Oscillator;

/**
 * Modal 800x680 stage window offering enter, multi-sweep and single-sweep. One shared instance
 * exists from getInstance until cancel.
 */
public final class SweepWindow extends AnimatedScreen {

	/**
	 * Null until getInstance creates the window and again after cancel; isOpen reports
	 * whether a window currently exists.
	 */
	private static SweepWindow instance = null;
	private Texture autoIcon;
	
	/**
	 * The texture fields stay null until onInit loads them; the painters created in onInit read
	 * them each time they draw.
	 */
	Texture expIcon;
	Texture buttonBg;
	Texture teacherImage;
	Texture itemBg;
	Texture moneyIcon;
	private Texture spellPointIcon;
	Texture loopBookIcon;
	Texture monsterBg;
	/**
	 * Set by configure; the painters and handlers read the current stage through this field.
	 */
	BattleUnit stageData;
	/**
	 * Shared by the enter, multi-sweep and single-sweep buttons; it draws cardPanel's button look
	 * and may add the teacher hint.
	 */
	private ButtonPainter buttonPainter = new TeacherHintDrawer(this);
	Button1Renderer cardPanel = new Button1Renderer();
	/**
	 * Set by configure; TeacherHintDrawer shows its hint only when the mode is 1, and in that mode
	 * onInit focuses the enter button when isLocked is false.
	 */
	byte sweepMode = 0;
	/**
	 * Current alpha of the teacher hint; TeacherHintDrawer raises it by 0.05 per paint until it
	 * reaches 0.9.
	 */
	float fadeAlpha= 0.1f;
	private WindowFooterRenderer footerRenderer = new WindowFooterRenderer();
	private Cursor cooldownText = DefaultPlatform.getDefault().createText("冷却中");
	/**
	 * TeacherHintDrawer passes the hint's base position through this helper to get the position it
	 * actually draws at.
	 */
	Oscillator layoutHelper = new Oscillator((byte) 0);
	/**
	 * Kept so that refreshSweepButton can relabel it; it stays null unless the stage has a body
	 * icon, because onInit creates it only in that case.
	 */
	private ActionButton sweepButton = null;
	
	private SweepWindow(){}
	
	public static SweepWindow getInstance(){
		if(instance==null){
			instance = new SweepWindow();
		}
		return instance;
	}

	
	public static boolean isOpen(){
		return instance!=null;
	}
	
	// Stages without a daily limit count as 10 sweeps.
	final int getRemainingSweeps()
	{
		// Example: a limit of 5 with 2 used gives 3; the result goes negative if used exceeds the
		// limit, which callers treat like zero by testing <= 0.
		return stageData.getDailyLimit() <= 0 ? 10 : stageData.getDailyLimit() - stageData.getUsedCount();
	}

	/**
	 * Returns this so calls can be chained; it must run before onInit, which dereferences
	 * stageData throughout the layout.
	 */
	public final SweepWindow configure(BattleUnit data, byte b){
		stageData = data;
		sweepMode = b;
		return this;
	}
	
	@Override
	public final void onInit() {
		boolean mEnabled = false;
		buttonBg = DefaultPlatform.getDefault().loadTexture("/images/ui/stagev2/inforwindow_buttonsbg.png");
		expIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/stageinfo_exp.png");
		moneyIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/stageinfo_money.png");
		spellPointIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/stageinfo_spellpoint.png");
		itemBg = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/stageinfo_itembg.png");
		autoIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/stageinfo_auto.png");
		teacherImage = DefaultPlatform.getDefault().loadTexture("/images/ui/guide/teacher06.png");
		loopBookIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/stagev2/stage_loopbook.png");
		monsterBg = DefaultPlatform.getDefault().loadTexture("/images/ui/stagev2/stagev2_monsterbg.png");
		super.setTitle("");
		super.setHeaderHeight(0);
		super.setRenderer(footerRenderer);
		super.setModal();
		super.setFade(0.7f, 0.9f);
		super.setAnimation(TRANSITION_CENTER_CLEAR);
		// Centres the window on the screen: for example, a 1280x720 screen gives x 240 and y 20.
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 800) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 680) / 2, 800, 680);
		super.setTint(0.5f);
		// Rows are 40 pixels narrower than the content area and start at x 20, leaving 20 pixels
		// on each side.
		int mRowWidth = super.getContentArea().getWidth() - 40;
		LabelItem nameLabel = new LabelItem();
		nameLabel.setTextColor(10392425);
		nameLabel.setText(stageData.getName());
		nameLabel.setFont(GameResources.fontSize40);
		nameLabel.setBounds(20, 20, mRowWidth, 70);
		super.getContentArea().addChild(nameLabel);
		// cardPanelHeight is the running y of the next row; each row adds its height plus a gap,
		// so the heads row starts at 70 + 20 = 90.
		int cardPanelHeight = nameLabel.getHeight() + 20;
		Container installedCardDisplay = new Container();
		// The heads area is sized to the stage's banner icon, not to the number of entries that
		// MonsterHeadsPainter draws into it.
		installedCardDisplay.setBounds(20, cardPanelHeight, stageData.getBannerIcon().getWidth(), stageData.getBannerIcon().getHeight());
		installedCardDisplay.setPainter(new MonsterHeadsPainter(this));
		super.getContentArea().addChild(installedCardDisplay);
		cardPanelHeight += installedCardDisplay.getHeight() + 20;
		Container monsterList = new Container();
		monsterList.setBounds( 20, cardPanelHeight, mRowWidth, 50);
		monsterList.setPainter(new StaminaCostPainter(this));
		super.getContentArea().addChild(monsterList);
		
		// Only stages with a daily limit get a reset button. It sits at x=500 on the stamina row,
		// and ResetButtonPainter draws it only when no sweeps are left.
		if(stageData.getDailyLimit() > 0){
			ActionButton resetButton = new ActionButton();
			resetButton.setBounds(500, cardPanelHeight, 150, 50);
			resetButton.setText("重置");
			resetButton.setButtonPainter(new ResetButtonPainter(this));
			resetButton.setHandler(new ResetClickHandler(this));
			super.getContentArea().addChild(resetButton);
		}
		
		// The y offset moves past the stamina row only after the reset button is added, so the
		// button takes that row's y.
		cardPanelHeight += monsterList.getHeight() + 20;
		LabelItem panelInfo = new LabelItem();
		panelInfo.setTextColor(14401442);
		panelInfo.setText("通关奖励：");
		panelInfo.setFont(GameResources.fontSize24);
		panelInfo.setBounds(20, cardPanelHeight, mRowWidth, 50);
		super.getContentArea().addChild(panelInfo);
		cardPanelHeight += panelInfo.getHeight();
		Container reward = new Container();
		// Reward cells take their size from the icon textures, so the icons must be loaded before
		// this point.
		reward.setBounds(50, cardPanelHeight, expIcon.getWidth(), expIcon.getHeight());
		reward.setPainter(new ExpRewardPainter(this));
		super.getContentArea().addChild(reward);
		
		// The money cell starts 80 pixels past the exp cell's width: for example, a 150-wide exp
		// icon places it at x 230.
		int defenseX = 30 + reward.getWidth() + 50;
		Container creditsDisplay = new Container();
		creditsDisplay.setBounds(defenseX, cardPanelHeight, moneyIcon.getWidth(),
				moneyIcon.getHeight());
		creditsDisplay.setPainter(new MoneyRewardPainter(this));
		super.getContentArea().addChild(creditsDisplay);
		cardPanelHeight += creditsDisplay.getHeight() + 10;
		
		// The item height is kept to place the bottom strip below the drop cells, whether or not
		// any drops exist.
		int height = itemBg.getHeight();
		
		LabelItem dropsLabel = new LabelItem();
		dropsLabel.setTextColor(14401442);
		dropsLabel.setText("可能获得：");
		dropsLabel.setFont(GameResources.fontSize24);
		dropsLabel.setBounds(20, cardPanelHeight, mRowWidth, 35);
		super.getContentArea().addChild(dropsLabel);
		cardPanelHeight += dropsLabel.getHeight();
		
		// Drop cells start at x 100, one per skill entry, each sized to itemBg with 30-pixel gaps,
		// all on a single row.
		if(stageData.hasSkills()){
			int x = 100;
			for(int i=0;i<stageData.getSkills().length;i++){
				DropEntry dropData = stageData.getSkills()[i];
				Container gridLayoutBg2 = new Container();
				gridLayoutBg2.setBounds(x, cardPanelHeight, itemBg.getWidth(), itemBg.getHeight());
				gridLayoutBg2.setPainter(new RowRenderer(this, dropData));
				super.getContentArea().addChild(gridLayoutBg2);
				x += gridLayoutBg2.getWidth()+30;
			}
		}
		// Bottom strip y is the drop row's y plus one item height plus 20: for example, y 400 with
		// a 90-high item gives 510.
		int areaWidthPadding = 20 + cardPanelHeight + height;
		
		// The enter button is right-aligned 30 pixels from the content edge, and its x also
		// anchors the sweep strip.
		int mHpRatio = super.getContentArea().getWidth() - 30 - 110;
		ActionButton enterButton = new ActionButton();
		enterButton.setBounds(mHpRatio, areaWidthPadding+10, 110, 60);
		enterButton.setText("进入");
		if(!stageData.isLocked() && sweepMode==1){
			enterButton.setFocused(true);
		}
		
		enterButton.setButtonPainter(buttonPainter);
		enterButton.setHandler( new StaminaGate(this));
		super.getContentArea().addChild(enterButton);
		// The sweep strip exists only when the stage has a body icon; it is 515 pixels wide and
		// ends 20 pixels left of the enter button (x - 535 + 515).
		if(stageData.getBodyIcon()!=null){
			mHpRatio=mHpRatio-535;
			Container line = new Container();
			line.setBounds(mHpRatio, areaWidthPadding, 515, 85);
			line.setPainter(new ButtonBgPainter(this));
			super.getContentArea().addChild(line);
			
			Container line2 = new Container();
			line2.setBounds(10, 10, 195, 60);
			line2.setPainter(new SweepCountPainter(this));
			line.addChild(line2);
			// Strip x positions work out to 10 for the count panel, 205 for the multi-sweep button
			// and 365 for the single-sweep button.
			areaWidthPadding = 10 + line2.getWidth();
			int scanAmount = getRemainingSweeps();
			// When no sweeps are left, the label shows the full daily limit instead of zero or a
			// negative number.
			if(scanAmount<=0){
				scanAmount = stageData.getDailyLimit();
			}
			sweepButton = new ActionButton();
			sweepButton.setBounds(areaWidthPadding, 10, 150, 60);
			sweepButton.setText("扫荡"+scanAmount+"次");
			// The sweep buttons are disabled when isLocked is false, the opposite of the case in
			// which the enter button is focused.
			sweepButton.setDisabled(!stageData.isLocked());
			sweepButton.setButtonPainter(buttonPainter);
			sweepButton.setHandler(new SweepClickHandler(this));
			line.addChild(sweepButton);
			
			areaWidthPadding = sweepButton.getWidth() + 10 + areaWidthPadding;
			ActionButton singleSweepButton = new ActionButton();
			singleSweepButton.setBounds(areaWidthPadding, 10, 130, 60);
			singleSweepButton.setText("扫荡");
			// mEnabled never changes from false, so this expression reduces to !isLocked, the same
			// rule as the multi-sweep button.
			singleSweepButton.setDisabled((!stageData.isLocked()?true:mEnabled)&true);
			singleSweepButton.setButtonPainter(buttonPainter);
			singleSweepButton.setHandler(new SingleSweepClickHandler(this));
			line.addChild(singleSweepButton);
		}
	}

	@Override
	public final void cancel() {
		// Clearing the instance first makes isOpen report false and lets the next getInstance
		// build a new window.
		instance = null;
		cooldownText.dispose();
		footerRenderer.dispose();
		expIcon.dispose();
		expIcon=null;
		moneyIcon.dispose();
		moneyIcon=null;
		spellPointIcon.dispose();
		spellPointIcon=null;
		itemBg.dispose();
		itemBg=null;
		autoIcon.dispose();
		autoIcon=null;
		teacherImage.dispose();
		teacherImage=null;
		buttonBg.dispose();
		loopBookIcon.dispose();
		monsterBg.dispose();
	}
	
	/**
	 * Uses the same labelling rule as onInit; it needs onInit to have created sweepButton, which
	 * happens only for stages with a body icon.
	 */
	public final void refreshSweepButton()
	{
		int count = getRemainingSweeps();
		if(count<=0){
			count = stageData.getDailyLimit();
		}
		sweepButton.setText("扫荡"+ count +"次");
	}

}
