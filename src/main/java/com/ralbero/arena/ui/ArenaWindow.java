/*
 * Builds and paints the arena entry screen. onInit loads every texture, centres a 1230×715 window
 * on screen, installs ArenaWindowPainter as the frame painter, sends a request packet and
 * registers with WindowManager. The painter then calls the draw methods on each frame. They
 * repaint backgrounds and BattleData text every time, but they add child buttons, opponent slot
 * containers and the battle-log scroll panel only once, guarded by flags or null checks. Child
 * positions are made relative to the content by subtracting getX()/getY(). cancel clears the
 * singleton, releases the textures and unregisters the window.
 */
package com.ralbero.arena.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.game.ui.GameResources;
import com.ralbero.ui.panel.ButtonRenderer;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.hud.WindowManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.cache.ResourceCache;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

/**
 * 竞技场入口界面
 */
public class ArenaWindow extends AnimatedScreen {
	/**
	 * Shared instance, created lazily by getInstance and cleared in cancel so the next call
	 * builds a fresh window.
	 */
	private static ArenaWindow instance;

	// 绘制带背景的标签，返回标签背景高度
	private int drawLabel(Renderer renderer, String label, int x, int y) {
		// The background is drawn 10 px right of x, while the text is centred on the span from x
		// with the background's width. The returned height lets callers step Y past the label.
		renderer.drawImage(myScoreLabelBg, x + 10, y);
		Cursor labelCursor = ResourceCache.getInstance().loadPage(label);
		renderer.drawOutlinedText(labelCursor, 0xffa200, 0x536b, FrameRenderer.centerTextX(renderer, labelCursor, x,
				myScoreLabelBg.getWidth()), FrameRenderer.centerTextY(renderer, y, myScoreLabelBg.getHeight()), Alignment.LEFT);
		return myScoreLabelBg.getHeight();
	}

	/**
	 * Because cancel nulls the field, a closed window is never handed out again. Its one-shot
	 * flags and lazily built buttons therefore start fresh in the next instance.
	 */
	public static ArenaWindow getInstance() {
		if (instance == null) {
			instance = new ArenaWindow();
		}
		return instance;
	}

	/* 窗口顶部图标 */
	Texture closeButton5;
	Texture background15;
	Texture titleBg;
	Texture title6;
	
	/* 中间主体 */
	Texture myScorePanel;				//我的排名
	Texture enemiesPanel;				//对手列表
	Texture battleLogPanel;				//战报面板 
		
	/* 敌人信息 */
	Texture playerPanel;				//面板背景
	Texture playerNameBg;				//姓名背景
	Texture playerHeadBg;				//头像背景
	Texture logIcon;					//战报图标
	Texture myScoreLabelBg;				//我的文本背景
	
	/**
	 * These three flags make the matching draw methods add their child widgets only on first
	 * paint. The shown code never resets them on this instance.
	 */
	boolean enemyListBuilt = false;
	boolean battleLogBuilt = false;
	boolean rankButtonsBuilt = false;
	ButtonRenderer buttonStyle;
	/**
	 * Both buttons are created lazily inside drawChallengeInfo. Until the first paint they are
	 * null.
	 */
	ActionButton buyButton;		//购买
	ActionButton claimButton;	//领取
	
	/**
	 * Called from EnemyEntryPainter with coordinates already made content-relative. It adds a
	 * 95×95 head button whose painter and click handler both keep the given opponent.
	 */
	void buildOpponentSlot(ArenaOpponent opponent, int absX, int absY) {
		ActionButton slot = new ActionButton();
		slot.setBounds(absX, absY, 95, 95);  
		slot.setPainter(new OpponentHeadPainter(this, opponent));
		slot.setHandler(new OpponentHeadClickHandler(this, opponent));
		this.getContent().addChild(slot);
	}

	/**
	 * Draws a 1200-wide header from one 600×100 nine-patch. The left half is drawn normally, and
	 * the right half starts at bx+1200 with a negative width so it mirrors back to bx+600. It then
	 * writes rank and combat-power text and adds the two right-hand buttons on the first call.
	 */
	void drawPlayerHeader(Renderer g, int bx, int by) {
		//排名面板
		int HEADER_W = 600;
		int HEADER_H = 100;
		String ASSET_PATH = "/images/ui/png9/panel_bg_0103_arena.9.png";
		byte ASSET_ID = 70;

		CachedItem panelImg = ExpiringCache.getInstance().loadNinePatch(ASSET_ID, HEADER_W, HEADER_H, ASSET_PATH);
		int panelHeight = HEADER_H;

		// 左半部分正常绘制，右半部分镜像绘制
		g.drawDrawableAt(panelImg, bx, by, HEADER_W, HEADER_H, false);
		g.drawDrawableAt(panelImg, bx + HEADER_W * 2, by, -HEADER_W, HEADER_H,  false);

		// 绘制玩家信息
		int contentX = bx + 30;
		int infoX = contentX;
		int infoY = by;
		int infoHeight = HEADER_H;

		// 我的排名标签
		String myRankText = "我的排名:";
		Cursor myRankTextPage =  ResourceCache.getInstance().loadPage(myRankText);

		g.drawOutlinedText(myRankTextPage, 0xffc000, 0x536b, infoX, FrameRenderer.centerTextY(g, infoY, infoHeight),Alignment.LEFT);

		// myRankWidth accumulates label and value widths so the combat label can follow after a 50
		// px gap. Example: a 100 px label and a 30 px value put the combat label at infoX+180.
		int myRankWidth = g.getFont().measureText(myRankTextPage.getText());

		// 排名数字
		String myRankValue= ""+BattleData.getInstance().getMyRank();
		Cursor myRankValuePage = ResourceCache.getInstance().loadPage(myRankValue);

		g.drawOutlinedText(myRankValuePage, 0xffff00, 0x536b, infoX + myRankWidth, FrameRenderer.centerTextY(g, infoY, infoHeight),Alignment.LEFT);
		myRankWidth +=  g.getFont().measureText(myRankValuePage.getText());

		//战斗力标签
		String combatText = "战斗力:";
		Cursor combatTextPage =  ResourceCache.getInstance().loadPage(combatText);

		g.drawOutlinedText(combatTextPage, 0xffc000, 0x536b, infoX + myRankWidth + 50 , FrameRenderer.centerTextY(g, infoY, infoHeight),Alignment.LEFT);

		// 战斗力数字
		String combatValue= "" + GameManager.getInstance().getPlayerStats().getCombatPower() + " ";
		Cursor combatValuePage =  ResourceCache.getInstance().loadPage(combatValue);

		g.drawOutlinedText(combatValuePage, 0xffff00, 0x536b, infoX + myRankWidth + 50 + g.getFont().measureText(combatTextPage.getText()), FrameRenderer.centerTextY(g, infoY, infoHeight),Alignment.LEFT);

		// 右侧按钮   需要两个按钮 "排行榜" "兑换"
		String rankListText = "排行榜";
		String exchangeText = "兑换奖励";
		int buttonWidth = 150;
		int buttonHeight = 50;
		int buttonSpacing = 20;

		// Worked position: rank button X = bx+1200-40-150-20-150 = bx+840, and the exchange button
		// sits at bx+1010 and ends at bx+1160, 40 px inside the header's right edge. Y is centred:
		// (100-50)/2 = 25 below by. Both values are then shifted into content coordinates.
		if(!rankButtonsBuilt){
			// 排行榜按钮（左侧）
			int rankListButtonX = bx + HEADER_W * 2 - 40 - buttonWidth - buttonSpacing 
					- buttonWidth -getX();
			int rankListButtonY = by + (panelHeight - buttonHeight) / 2-getY();

			ActionButton targetBtn = new ActionButton();
			targetBtn.setBounds(rankListButtonX, rankListButtonY, buttonWidth, buttonHeight);
			targetBtn.setText(rankListText);

			targetBtn.setStyle(buttonStyle);
			targetBtn.setHandler(new RankListButtonListener(this));
			this.getContent().addChild(targetBtn);
			// 兑换按钮（右侧）
			int exchangeButtonX = rankListButtonX + targetBtn.getWidth() + buttonSpacing;
			int exchangeButtonY = by + (panelHeight - buttonHeight) / 2 - getY();
			ActionButton lvl = new ActionButton();
			lvl.setBounds(exchangeButtonX, exchangeButtonY, 150, 50);
			lvl.setText(exchangeText);

			lvl.setStyle(buttonStyle);
			lvl.setHandler(new ExchangeButtonListener(this));
			this.getContent().addChild(lvl);
			rankButtonsBuilt = true;
		}
	}
	/**
	 * Paints the 210×490 left column: remaining challenges, a buy button, the reward label and
	 * lines, a countdown and a claim button. Labels are right-aligned in the column because textX
	 * is bx+210 minus the label background width. The caller's font is saved here and restored at
	 * the end.
	 */
	void drawChallengeInfo(Renderer g, int bx, int by) {
		// 背景
		g.drawRegion(myScorePanel, bx, by, 210, 490, 0, 0, myScorePanel.getWidth(), myScorePanel.getHeight());

		// 保存原始字体
		Font originalFont = g.getFont();

		// 标签与文本所在区域的左侧X坐标
		int textX = bx + 210 - myScoreLabelBg.getWidth();
		int bgY = by + 30;

		// 挑战次数标签
		g.setFont(GameResources.fontSize24);
		String challengeText = "今日剩余次数";
		// The value row starts 10 px below the label background, whose height drawLabel returns.
		int labelY = bgY + (drawLabel(g,challengeText,textX,bgY) + 10);

		// 设置正常字体
		g.setFont(GameResources.fontSize22);

		// 挑战次数值
		String challengeValue= BattleData.getInstance().getChallengesLeft()+"/"+BattleData.getInstance().getDailyChallenges();
		// Text is getChallengesLeft() + "/" + getDailyChallenges(), e.g. "3/5".
		Cursor valueCursor =  ResourceCache.getInstance().loadPage(challengeValue);
		g.drawOutlinedText(valueCursor, 16777215, 21355, FrameRenderer.centerTextX(g, valueCursor, textX,myScoreLabelBg.getWidth()), labelY,Alignment.LEFT);

		// "购买"按钮
		int buyRowY = g.getFont().getLineHeight() + 10 + labelY;
		// Created once; its Y depends on the fontSize22 line height at first paint. Visibility below is
		// re-checked on every frame and follows getChallengesLeft().
		if(buyButton == null){
			// bx+50 and buyRowY are screen coordinates; subtracting the window origin makes them
			// content-relative for addChild.
			int buttonX = bx + 50 - getX();
			int buttonY = buyRowY - getY();
			buyButton = new ActionButton();
			buyButton.setText("购买");
			buyButton.setStyle(buttonStyle);
			buyButton.setBounds(buttonX, buttonY, 110, 45);
			buyButton.setHandler(new BuyChallengeListener(this));
			this.getContent().addChild(buyButton);
		}
		// 次数用完时才显示购买按钮
		if(BattleData.getInstance().getChallengesLeft()<=0){
			if(buyButton.isVisible()==false){
				buyButton.setVisible(true);
			}
		}else{
			if(buyButton.isVisible()==true){
				buyButton.setVisible(false);
			}
		}
		// 当前排名奖励标签
		int rewardLabelY = buyRowY + buyButton.getHeight() + 10 + 10;

		// 设置标题字体
		g.setFont(GameResources.fontSize24);

		// Rows below leave room for the buy button even while it is hidden, so they do not shift.
		// The label uses the generic text when getRewardRank() is 0; otherwise it names that rank, e.g.
		// 排名第3奖励.
		rewardLabelY += drawLabel(g,BattleData.getInstance().getRewardRank() == 0 ? "当前排名奖励" : ("排名第" + BattleData.getInstance().getRewardRank() + "奖励"),textX,rewardLabelY) + 10;

		// 恢复普通字体
		g.setFont(GameResources.fontSize22);

		// 绘制奖励项
		for (int i = 0; i < BattleData.getInstance().getRewardLog().size(); i++) {
			// The cast requires getRewardLog() to hold only Strings.
			String currencyLine = (String) BattleData.getInstance().getRewardLog().elementAt(i);

			// 跳过空白行
			if (currencyLine.trim().length() == 0) {
				continue;
			}
			Cursor currencyCursor = ResourceCache.getInstance().loadPage(currencyLine);

			g.drawOutlinedText(currencyCursor, 16777215, 21355, FrameRenderer.centerTextX(g, currencyCursor, textX,myScoreLabelBg.getWidth()), rewardLabelY,Alignment.LEFT);

			rewardLabelY += g.getFont().getLineHeight();
		}

		// Calculate countdown y position
		rewardLabelY += 10;

		// Draw countdown
		String countdownText = BattleData.getInstance().getCountdownText();

		// Set small font for countdown
		g.setFont(GameResources.fontSize18);

		// The countdown uses fontSize18, so its line height sets the gap before the claim button.
		String countdownLabel = "距领奖时间：" + countdownText;
		Cursor countdownCursor = ResourceCache.getInstance().loadPage(countdownLabel);
		g.drawOutlinedText(countdownCursor, 0xff0000, 0x0000,FrameRenderer.centerTextX(g, countdownCursor, textX,myScoreLabelBg.getWidth()), rewardLabelY,Alignment.LEFT);

		// Claim button Y is fixed from the first paint's layout, including that frame's number of
		// non-blank reward lines.
		rewardLabelY +=  g.getFont().getLineHeight()+10;
		// Calculate "领取奖励" button position
		if(claimButton == null){
			// Like the buy button, it is created once and keeps the position computed on that
			// first paint.
			int claimButtonX = bx + 25 -getX();
			int claimButtonY = rewardLabelY-getY();
			// Create claim button on demand
			claimButton = new ActionButton();
			claimButton.setText("领取奖励");
			claimButton.setBounds(claimButtonX, claimButtonY, 160, 45);
			claimButton.setHandler(new ClaimRewardListener(this));
			this.getContent().addChild(claimButton);
		}
		// Re-applied every frame: disabled unless getRewardRank() is positive.
		if(BattleData.getInstance().getRewardRank()>0){
			claimButton.setDisabled(false);
		}else{
			claimButton.setDisabled(true);
		}

		// 恢复原始字体
		g.setFont(originalFont);
	}

	/**
	 * Paints a 984×345 opponent panel from two mirrored 492-wide halves. On the first call it also
	 * adds five slot containers, each with a challenge button.
	 */
	void drawEnemyPanel(Renderer g, int bx, int by) {
		//分两等分
		int etempH=345;
		int etempW=492;
		g.drawRegion(enemiesPanel,bx,by,etempW,etempH,0, 0, enemiesPanel.getWidth(), enemiesPanel.getHeight());
		g.drawRegion(enemiesPanel,bx+etempW*2,by,-etempW,etempH,0, 0, enemiesPanel.getWidth(), enemiesPanel.getHeight()); 
	 	//独立控制容器
		if(enemyListBuilt==false){
			// Five slots are always built once, whatever the opponents list holds. Painter and
			// listener both take slot index i. Coordinates are content-relative.
			int playerPanelY = by - getY()+15; 
			int playerPanelX = bx - getX() + 10; 
			
			// Slots are laid out left to right, each as wide as the playerPanel texture and 8 px
			// apart. Example: a 180 px texture gives X offsets +10, +198, +386, +574, +762.
			for (int i = 0; i < 5; ++i) {
				Container container = new Container();
				container.setBounds(playerPanelX, playerPanelY, playerPanel.getWidth(), playerPanel.getHeight());
		        container.setPainter(new EnemyEntryPainter(this, i));
		        this.getContent().addChild(container);

		    //挑战按钮
		        int buttonWidth  = 115;
		        int buttonHeight = 45;
		        // Button coordinates are relative to the slot container. The button is centred
		        // horizontally and its top sits 80 px above the container's bottom.
		        int buttonX = (container.getWidth() - buttonWidth) / 2;
		        int buttonY = container.getHeight() - 80;

		        ActionButton challengeBtn;
		        challengeBtn = new ActionButton();
		        challengeBtn.setBounds(buttonX, buttonY, buttonWidth, buttonHeight);
		        challengeBtn.setText("挑战");
		        challengeBtn.setHandler(new ChallengeButtonListener(this, i));
		        container.addChild(challengeBtn);
		        
				int[] sa2 = new int[]{container.getWidth(),container.getHeight()};
				playerPanelX=playerPanelX+8+sa2[0];
			}
			enemyListBuilt=true;
		}
	}

	/**
	 * Paints a 984×145 log strip from two mirrored halves, with the icon 65 px in. On the first
	 * call it adds a vertical scroll panel filling the area right of the icon.
	 */
	void drawBattleLogPanel(Renderer g,int bx, int by) {
		//分两等分
		int etempH=145;
		int etempW=492;
		g.drawRegion(battleLogPanel,bx,by,etempW,etempH,0, 0, battleLogPanel.getWidth(), battleLogPanel.getHeight());
		g.drawRegion(battleLogPanel,bx+etempW*2,by,-etempW,etempH,0, 0, battleLogPanel.getWidth(), battleLogPanel.getHeight()); 

		// 绘制战报图标
		int iconX = bx + 65;
		int iconY = by + 5;
		g.drawImage(logIcon, iconX, iconY);

		// 计算可用区域（扣除图标空间）
		int innerX = iconX + logIcon.getWidth() + 10;
		int innerY = iconY + 5;
		// Example: a 100 px icon gives innerX = bx+175, so innerW = 984-175-10 = 799.
		int innerW = etempW*2 - (innerX - bx) - 10;
		int innerH = logIcon.getHeight() - 15;
		//战报滚动面板
		if(battleLogBuilt==false){
			int scrollX = innerX-getX() ;
			int scrollY = innerY-getY() ;
			int scrollW = innerW ;
			int scrollH = innerH ;
			ScrollPanel scrollContainer = new ScrollPanel();
			scrollContainer.setBounds(scrollX, scrollY, scrollW, scrollH);
			scrollContainer.setDirection((byte) 1);
			this.getContent().addChild(scrollContainer);
			Container container = new Container();
			// The inner container starts with zero height and is 13 px narrower than the scroll
			// panel. BattleLogPainter resizes it as events arrive.
			container.setBounds(5, 5, scrollContainer.getWidth()-13,0);
			container.setPainter(new BattleLogPainter(this, scrollContainer));
			scrollContainer.addChild(container);
			battleLogBuilt=true;
		}

	}
	

	/**
	 * Loads every texture that the painters and cancel rely on, so it must run before the first
	 * paint.
	 */
	@Override
	public final void onInit() {
		/* 初始化资源 */
		closeButton5 = DefaultPlatform.getDefault().loadTexture( "/quiimgs/window_v2_close1.png");
		background15 = DefaultPlatform.getDefault().loadTexture( "/images/ui/arenav2/arena_window_bg.png");
		titleBg = DefaultPlatform.getDefault().loadTexture( "/images/ui/arenav2/arena_window_titlebg.png");
		title6 = DefaultPlatform.getDefault().loadTexture( "/images/ui/arenav2/arena_window_title.png");
		
		myScorePanel = DefaultPlatform.getDefault().loadTexture( "/images/ui/arenav2/arena_myscore_panelbg.png");
		enemiesPanel = DefaultPlatform.getDefault().loadTexture( "/images/ui/arenav2/arena_enimies_panelbg.png");
		battleLogPanel = DefaultPlatform.getDefault().loadTexture( "/images/ui/arenav2/arena_battlelog_panelbg.png");
		
		playerPanel = DefaultPlatform.getDefault().loadTexture( "/images/ui/arenav2/arena_player_panelbg.png");
		playerNameBg = DefaultPlatform.getDefault().loadTexture( "/images/ui/arenav2/arena_player_namebg.png");
		
		logIcon = DefaultPlatform.getDefault().loadTexture( "/images/ui/arenav2/arena_log_icon.png");
		myScoreLabelBg = DefaultPlatform.getDefault().loadTexture( "/images/ui/arenav2/arena_myscore_labelbg.png");
		playerHeadBg = DefaultPlatform.getDefault().loadTexture( "/images/ui/arenav2/arena_player_headbg.png");

		buttonStyle=new ButtonRenderer();
		/* 界面参数 */
		int windowWidth = 1230;
		int windowHeight = 715;
		// Centres the window, e.g. a 1280×720 screen gives windowX 25 and windowY 2. A screen
		// smaller than the window gives negative origins.
		int windowX = (DefaultPlatform.getDefault().getScreenWidth() - windowWidth) / 2;
		int windowY = (DefaultPlatform.getDefault().getScreenHeight() - windowHeight) / 2;

		super.setBounds(windowX, windowY, windowWidth, windowHeight);

		super.setAnimation(TRANSITION_SLIDE_TO_BOTTOM);
		super.setTint(0.5f);
		super.setBackgroundColor(0);

		/* 视觉绘制回调 */
		super.setFramePainter(new ArenaWindowPainter(this));

		/* 创建子容器 */
		Container arenaRoot = new Container();
		// The root container spans the whole window.
		arenaRoot.setBounds(0, 0, super.getWidth(), super.getHeight());
		super.addChild(arenaRoot);

		/* 发送数据请求 */
		Packet.create(12629).send();

		/* 注册界面 */
		WindowManager.getInstance().addWindow(this);
	}

	/**
	 * Clears the shared instance first so getInstance builds a new window next time. Every
	 * texture from onInit is released, so painters that read them must not run after this.
	 */
	@Override
	public final void cancel() {
		ArenaWindow.instance = (ArenaWindow)null;
		this.closeButton5.release();
		this.background15.release();
		this.titleBg.release();
		this.title6.release();
		this.myScorePanel.release();
		this.enemiesPanel.release();
		this.battleLogPanel.release();
		this.playerPanel.release();
		this.playerNameBg.release();
		this.logIcon.release();
		this.myScoreLabelBg.release();
		this.playerHeadBg.release();
		// Unregistering comes last, after the textures are released and the singleton is cleared.
		WindowManager.getInstance().removeWindow(this);
	}
	
	
}
