/*
 * Shows a modal, single-instance screen for a two-camp battle event: each side column holds one
 * camp's score and player list, and the centre holds the end time, the top killer, a scrollable
 * battle record list with all/personal toggles, the player's own stats, and the fight and
 * stimulate buttons. onInit loads every texture and cursor, lays out the three columns behind
 * loading overlays, then either sends a request or calls refreshPanels. refreshPanels copies
 * CampBattleState's battle info into battleData, and the renderer classes read battleData and this
 * panel's textures while painting. cancel disposes those resources and clears the singleton.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;
import com.ralbero.game.ui.GameResources;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.panel.TitledWindowFrameRenderer;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.CheckBox;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.TextField;

import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

public final class CampBattlePanel extends AnimatedScreen {
   private Container myPanel = new Container();
   private Container myListPanel = new Container();
   private Container resultPanel = new Container();
   private TitledWindowFrameRenderer theme = TitledWindowFrameRenderer.getInstance();
   private Container otherPanel = new Container();
   private Container otherListPanel = new Container();
   /**
    * Scroll area for the battle record list; refreshPanels adds it to the record frame, and
    * refreshRecordList refills it without rebuilding the other columns.
    */
   private ScrollPanel recordPanel = new ScrollPanel();
   /**
    * One fight/stop button kept across refreshes: refreshPanels sets its text from
    * isInFightingScene and adds it again, while showStopLabel and showFightLabel change it in
    * place.
    */
   private ActionButton actionButton = new ActionButton();
   /**
    * These textures and cursors are loaded in onInit, read directly by the renderer classes while
    * painting, and disposed and nulled in cancel.
    */
   Texture uncheckedBgImage;
   Texture checkedBgImage;
   Texture topPanelImage;
   Texture rightPanelImage;
   Texture skyImage;
   Texture submergeImage;
   Texture downPanelImage;
   Texture middlePanelImage;
   Texture utilPanelImage;
   Texture utilTextBgImage;
   Texture firstStatusImage;
   private Texture winTitleImage;
   Texture fightBgImage;
   Cursor camp1PlayerText;
   Cursor camp2PlayerText;
   Cursor placeholderText;
   /**
    * Snapshot taken from CampBattleState in refreshPanels; when it is null, refreshPanels only
    * resets the columns and adds nothing to them.
    */
   CampBattleVO battleData;
   int pendingCount = 0;
   /**
    * Start of the current one-second countdown interval; null means the next tickSurplusTime call
    * starts a new interval.
    */
   Date tickTime = null;
   /**
    * When true, the record list is sized for selected records only; the personal and all toggle
    * listeners set and clear it.
    */
   boolean filterActive = false;
   /**
    * Start of the current click interval; null means the next isClickIntervalPassed call starts a
    * new interval.
    */
   Date clickTime = null;
   /**
    * Created by the first getInstance call and cleared by cancel; isOpen reports whether it
    * currently exists.
    */
   private static CampBattlePanel instance;
   int counterA;
   int counterB;

   private CampBattlePanel() {
      this.counterA = 0;
      this.counterB = 0;
   }

   public static CampBattlePanel getInstance() {
      if(instance == null) {
         instance = new CampBattlePanel();
      }

      return instance;
   }

   public static boolean isOpen() {
      return instance != null;
   }

   /**
    * Finds the current player's entry by id, searching the skyshatter list first and then the
    * submerge list, and returns the first match, or null when the player is in neither list. The
    * id from player stats is cast to int before the comparison. Both lists are read before any
    * check, so getBattleInfo must not return null here.
    */
   public static CampBattlePlayerVO findCurrentEntry() {
      int playerId = (int)GameManager.getInstance().getPlayerStats().getPlayerId();
      Vector skyshatterPlayers = CampBattleState.getInstance().getBattleInfo().getSkyshatterPlayers();
      Vector submergePlayers = CampBattleState.getInstance().getBattleInfo().getSubmergePlayers();
      Iterator iterator = skyshatterPlayers.iterator();

      CampBattlePlayerVO entry;
      while(iterator.hasNext()) {
         entry = (CampBattlePlayerVO)iterator.next();
         if(playerId == entry.getPlayerId()) {
            return entry;
         }
      }

      iterator = submergePlayers.iterator();

      // The do-while walks the second list: it returns null once the iterator runs out and leaves
      // the loop on the first id match.
      do {
         if(!iterator.hasNext()) {
            return null;
         }

         entry = (CampBattlePlayerVO)iterator.next();
      } while(playerId != entry.getPlayerId());

      return entry;
   }

   // Counts the remaining activity time down by one once a second has passed.
   static void tickSurplusTime(CampBattlePanel panel) {
      Date now = new Date();
      if(panel.tickTime == null) {
         panel.tickTime = now;
      }

      // The time drops by one only after a full second and is clamped at 0. Resetting tickTime to
      // null makes the next call start a fresh interval, so with a call every 400 ms (at 0, 400,
      // 800 and 1200) the time drops once every 1200 ms.
      if(now.getTime() - panel.tickTime.getTime() >= 1000L) {
         // battleData must already be set by refreshPanels, because it is read here without a null
         // check.
         panel.battleData.setActivitySurplusTime(panel.battleData.getActivitySurplusTime() - 1);
         if(panel.battleData.getActivitySurplusTime() <= 0) {
            panel.battleData.setActivitySurplusTime(0);
         }

         panel.tickTime = null;
      }
   }

   // True once at least 10 ms have passed since the first call of the current interval.
   static boolean isClickIntervalPassed(CampBattlePanel panel) {
      Date now = new Date();
      if(panel.clickTime == null) {
         panel.clickTime = now;
      }

      boolean passed;
      // A call that finds the interval passed clears clickTime, so the next call starts a new
      // interval and returns false.
      if(now.getTime() - panel.clickTime.getTime() >= 10L) {
         panel.clickTime = null;
         passed = true;
      } else {
         passed = false;
      }

      return passed;
   }

   public final void showStopLabel(int mode) {
      // The text changes only for mode 1; in every mode the button is enabled again.
      if(mode == 1) {
         this.actionButton.setText("\u505c\u6b62");
      }

      this.actionButton.setDisabled(false);
   }

   public final void buildPlayerList(Container target, Vector players) {
      // The target's painter draws the 35 px band above the list, and the scroll area fills the
      // rest; for example, a 427 px target leaves 392 px.
      target.setPainter(new TeamNameRenderer(this));
      ScrollPanel scrollPanel = new ScrollPanel();
      scrollPanel.setBounds(0, 35, target.getWidth(), target.getHeight() - 35);
      scrollPanel.setDirection((byte)1);
      target.addChild(scrollPanel);
      Container content = new Container();
      // Content is 35 px per player: 12 players give 420 px, which scrolls inside a 392 px area,
      // and an empty vector gives zero height.
      content.setBounds(0, 0, scrollPanel.getWidth(), players.size() * 35);
      content.setPainter(new TeamMemberListRenderer(this, players));
      scrollPanel.addChild(content);
   }

   @Override
   public final void onInit() {
      // Each texture and cursor loaded here has a matching dispose call in cancel, so the two
      // lists must change together.
      this.utilTextBgImage = DefaultPlatform.getDefault().loadTexture("/images/ui/campBattle/campBattle_utilTextBg.png");
      this.firstStatusImage = DefaultPlatform.getDefault().loadTexture("/images/ui/campBattle/campBattle_atFirstStatus.png");
      this.winTitleImage = DefaultPlatform.getDefault().loadTexture("/images/ui/campBattle/campBattle_winTitle.png");
      this.fightBgImage = DefaultPlatform.getDefault().loadTexture("/images/ui/campBattle/campBattle_fightBg.png");
      this.camp1PlayerText = DefaultPlatform.getDefault().loadCursor("遁地参战玩家");
      this.camp2PlayerText = DefaultPlatform.getDefault().loadCursor("破天参战玩家");
      this.placeholderText = DefaultPlatform.getDefault().loadCursor("");
      this.checkedBgImage = DefaultPlatform.getDefault().loadTexture("/images/ui/campBattle/campBattle_checkedBg_true.png");
      this.uncheckedBgImage = DefaultPlatform.getDefault().loadTexture("/images/ui/campBattle/campBattle_checkedBg_false.png");
      this.utilPanelImage = DefaultPlatform.getDefault().loadTexture("/images/ui/campBattle/campBattle_utilPanel.png");
      this.skyImage = DefaultPlatform.getDefault().loadTexture("/images/ui/campBattle/campBattle_sky.png");
      this.submergeImage = DefaultPlatform.getDefault().loadTexture("/images/ui/campBattle/campBattle_submerge.png");
      this.topPanelImage = DefaultPlatform.getDefault().loadTexture("/images/ui/campBattle/campBattle_topPanel.png");
      this.middlePanelImage = DefaultPlatform.getDefault().loadTexture("/images/ui/campBattle/campBattle_middlePanel.png");
      this.downPanelImage = DefaultPlatform.getDefault().loadTexture("/images/ui/campBattle/campBattle_downPanel.png");
      this.rightPanelImage = DefaultPlatform.getDefault().loadTexture("/images/ui/campBattle/campBattle_rightPanel.png");
      super.setTitle("群雄争霸");
      // Centres the fixed 1150 x 690 window: on a 1920 x 1080 screen it sits at (385, 195), and a
      // smaller screen gives negative offsets.
      super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1150) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 690) / 2, 1150, 690);
      super.setModal();
      super.setRenderer(this.theme);
      super.setListener(new CampEventListener(this));
      this.myPanel.setBounds(13, 17, 270, 584);
      super.getContentArea().addChild(this.myPanel);
      // The columns sit side by side from x 13. The result panel starts at 13 + 270 = 283, and the
      // other panel starts at 283 + 517 = 800, which overlaps the result panel by 3 px.
      int resultX = this.myPanel.getWidth() + 13;
      this.resultPanel.setBounds(resultX, 17, 520, 584);
      super.getContentArea().addChild(this.resultPanel);
      int otherX = resultX + (this.resultPanel.getWidth() - 3);
      this.otherPanel.setBounds(otherX, 17, 270, 584);
      super.getContentArea().addChild(this.otherPanel);
      // Each column first gets a loading overlay that covers its whole area.
      LoadingOverlay overlay = new LoadingOverlay();
      overlay.setBounds(0, 0, this.otherPanel.getWidth(), this.otherPanel.getHeight());
      this.otherPanel.addChild(overlay);
      overlay = new LoadingOverlay();
      overlay.setBounds(0, 0, this.myPanel.getWidth(), this.myPanel.getHeight());
      this.myPanel.addChild(overlay);
      LoadingOverlay resultOverlay = new LoadingOverlay();
      resultOverlay.setBounds(0, 0, this.resultPanel.getWidth(), this.resultPanel.getHeight());
      this.resultPanel.addChild(resultOverlay);
      // With a tip pending, a request carrying activityId is sent here instead of building the
      // panels.
      if(CampBattleState.getInstance().isShowTip()) {
         Packet packet = Packet.create(16912);
         packet.getTrailer().writeInt(CampBattleState.getInstance().activityId);
         packet.getBody().writeBoolean(true);
         packet.send();
      } else {
         this.refreshPanels();
      }

   }

   public final void showFightLabel(int mode) {
      if(mode == 1) {
         this.actionButton.setText("\u53c2\u6218");
      }

      this.actionButton.setDisabled(false);
   }

   public final void buildRecordList(Container target, Vector players) {
      // Uses the same layout as buildPlayerList (a 35 px header band and 35 px rows) but with the
      // side-name and side-member painters; refreshPanels uses it for the skyshatter players.
      target.setPainter(new SideNameRenderer(this));
      ScrollPanel scrollPanel = new ScrollPanel();
      scrollPanel.setBounds(0, 35, target.getWidth(), target.getHeight() - 35);
      scrollPanel.setDirection((byte)1);
      target.addChild(scrollPanel);
      Container content = new Container();
      content.setBounds(0, 0, scrollPanel.getWidth(), players.size() * 35);
      content.setPainter(new SideMemberListRenderer(this, players));
      scrollPanel.addChild(content);
   }

   @Override
   public final void cancel() {
      // Disposes all sixteen textures and cursors loaded in onInit and then nulls them. Resetting
      // CampBattleState and clearing instance means isOpen turns false and the next getInstance
      // builds a fresh panel.
      this.utilTextBgImage.dispose();
      this.firstStatusImage.dispose();
      this.winTitleImage.dispose();
      this.fightBgImage.dispose();
      this.camp1PlayerText.dispose();
      this.camp2PlayerText.dispose();
      this.placeholderText.dispose();
      this.checkedBgImage.dispose();
      this.uncheckedBgImage.dispose();
      this.utilPanelImage.dispose();
      this.skyImage.dispose();
      this.submergeImage.dispose();
      this.topPanelImage.dispose();
      this.middlePanelImage.dispose();
      this.downPanelImage.dispose();
      this.rightPanelImage.dispose();
      this.rightPanelImage = null;
      this.downPanelImage = null;
      this.middlePanelImage = null;
      this.topPanelImage = null;
      this.submergeImage = null;
      this.skyImage = null;
      this.utilPanelImage = null;
      this.uncheckedBgImage = null;
      this.checkedBgImage = null;
      this.placeholderText = null;
      this.camp2PlayerText = null;
      this.camp1PlayerText = null;
      this.fightBgImage = null;
      this.winTitleImage = null;
      this.firstStatusImage = null;
      this.utilTextBgImage = null;
      CampBattleState.getInstance().reset();
      instance = null;
   }

   public final Container getMyListPanel() {
      return this.myListPanel;
   }

   public final Container getOtherListPanel() {
      return this.otherListPanel;
   }

   public final void startBattle() {
      // Sends the request carrying activityId only when battle data exists and the player's real
      // money covers getStimulateNeedRealMoney, with an equal amount counting as enough.
      // Otherwise, including when battleData is null, it shows the info dialog.
      if(this.battleData != null && this.battleData.getStimulateNeedRealMoney() <= GameManager.getInstance().getPlayerStats().getRealMoney()) {
         Packet packet = Packet.create(16921);
         packet.getTrailer().writeInt(CampBattleState.getInstance().activityId);
         packet.send();
      } else {
         OverlayManager.showInfoDialog("鼓舞失败", "抱歉!您的元宝<c=0xFFFF00>数量</c>不足，请先充值吧!");
      }
   }

   public final void refreshPanels() {
      // Each column is reset before it is rebuilt from battleData; the list containers and
      // actionButton are reused fields that are added again on every call.
      this.battleData = CampBattleState.getInstance().getBattleInfo();
      this.myPanel.reset();
      if(this.battleData != null) {
         // The left column shows the submerge camp's score and players. The score is cast to int,
         // so any fraction is dropped from the label.
         this.myPanel.setPainter(new ScoreArrowRenderer(this));
         TextField scoreLabel = new TextField();
         scoreLabel.setBounds(0, 105, this.myPanel.getWidth(), 50);
         scoreLabel.setTextSilently("积分 " + (int)this.battleData.getSubmergeScore());
         scoreLabel.disableInput();
         scoreLabel.setPainter(new PointsLabelRenderer(this, scoreLabel));
         this.myPanel.addChild(scoreLabel);
         // listY = 105 + (50 - 18) = 137, which overlaps the score label by 18 px; the list then
         // gets 250 px of width and 584 - 137 - 20 = 427 px of height.
         int listY = 105 + (scoreLabel.getHeight() - 18);
         this.myListPanel.setBounds(10, listY, this.myPanel.getWidth() - 20, this.myPanel.getHeight() - listY - 20);
         this.buildPlayerList(this.myListPanel, this.battleData.getSubmergePlayers());
         this.myPanel.addChild(this.myListPanel);
      }

      this.resultPanel.reset();
      if(this.battleData != null) {
         Container header = new Container();
         header.setBounds(0, 0, this.resultPanel.getWidth(), 132);
         header.setPainter(new PanelBackgroundRenderer(this));
         this.resultPanel.addChild(header);
         TextField endTimeLabel = new TextField();
         endTimeLabel.setBounds(0, 20, header.getWidth(), 50);
         endTimeLabel.setTextSilently("结束时间：" + this.battleData.getTimeString());
         endTimeLabel.disableInput();
         endTimeLabel.setPainter(new EndTimeRenderer(this, endTimeLabel));
         header.addChild(endTimeLabel);
         // headerY = 20 + (50 - 15) = 55. The win title is centred horizontally there, then
         // headerY moves past it plus 5 px; winTitleImage must already be loaded by onInit for its
         // size to be read.
         int headerY = 20 + (endTimeLabel.getHeight() - 15);
         LabelItem winTitle = new LabelItem();
         winTitle.setBounds(0 + (header.getWidth() - this.winTitleImage.getWidth()) / 2, headerY, this.winTitleImage.getWidth(), this.winTitleImage.getHeight());
         winTitle.setImage(this.winTitleImage);
         header.addChild(winTitle);
         headerY += winTitle.getHeight() + 5;
         // Only element 0 of the kill list is shown, and only when the list is not empty.
         if(this.battleData.getActivityKillPeoples().size() != 0) {
            CampBattlePlayerVO topKiller = (CampBattlePlayerVO)this.battleData.getActivityKillPeoples().get(0);
            TextField topKillerLabel = new TextField();
            topKillerLabel.setBounds(0, headerY, header.getWidth(), 40);
            topKillerLabel.disableInput();
            topKillerLabel.setTextSilently("【" + topKiller.getPlayerName() + "】" + (int)topKiller.getMaxKillCount() + "连杀");
            topKillerLabel.setPainter(new KillStreakRenderer(this, topKiller, topKillerLabel));
            header.addChild(topKillerLabel);
         }

         // The record frame starts at 132 + 5 = 137 and is 202 px tall; the scroll area inside it
         // is inset 2 px at each side and loses 18 px of height, leaving 184 px.
         int recordY = header.getHeight() + 5 + 0;
         Container recordFrame = new Container();
         recordFrame.setBounds(0, recordY, this.resultPanel.getWidth(), 202);
         recordFrame.setPainter(new HeaderBackgroundRenderer(this));
         this.resultPanel.addChild(recordFrame);
         this.recordPanel.setBounds(2, 5, recordFrame.getWidth() - 4, recordFrame.getHeight() - 18);
         this.recordPanel.setDirection((byte)1);
         recordFrame.addChild(this.recordPanel);
         // The recordPanel bounds must be set first, because refreshRecordList sizes its content
         // to the panel's width.
         this.refreshRecordList();
         // toggleY = 137 + 202 + 5 = 344. The all box sits at x 10, its label at 69, the personal
         // box at 69 + 115 = 184, and its label at 243.
         int toggleY = recordY + (recordFrame.getHeight() + 5);
         CheckBox allBox = new CheckBox();
         CheckBox personalBox = new CheckBox();
         // The all-reports box starts checked and the personal box unchecked.
         allBox.setChecked(true);
         allBox.setRenderer(new SideToggleRenderer(this));
         allBox.setBounds(10, toggleY, 54, 54);
         this.resultPanel.addChild(allBox);
         int toggleX = 10 + (allBox.getWidth() + 5);
         LabelItem allLabel = new LabelItem();
         allLabel.setBounds(toggleX, toggleY + 13, 100, 50);
         allLabel.setFont(GameResources.fontSize24);
         allLabel.setTextColor(16777215);
         allLabel.setText("全部战报");
         this.resultPanel.addChild(allLabel);
         toggleX += allLabel.getWidth() + 15;
         personalBox.setChecked(false);
         personalBox.setBounds(toggleX, toggleY, 54, 54);
         personalBox.setRenderer(new ModeToggleRenderer(this));
         this.resultPanel.addChild(personalBox);
         // the two boxes act as a pair: checking one unchecks the other
         personalBox.setListener(new FirstModeListener(this, allBox));
         allBox.setListener(new SecondModeListener(this, personalBox));
         toggleX += personalBox.getWidth() + 5;
         LabelItem personalLabel = new LabelItem();
         personalLabel.setBounds(toggleX, toggleY + 13, 100, 50);
         personalLabel.setFont(GameResources.fontSize24);
         personalLabel.setTextColor(16777215);
         personalLabel.setText("个人战报");
         this.resultPanel.addChild(personalLabel);
         // statsY = 344 + 50 + 13 = 407, which leaves the stats panel 584 - 407 - 2 = 175 px of
         // height.
         int statsY = toggleY + (personalLabel.getHeight() + 13);
         Container statsPanel = new Container();
         statsPanel.setBounds(0, statsY, this.resultPanel.getWidth(), this.resultPanel.getHeight() - statsY - 2);
         statsPanel.setPainter(new PanelRenderer(this));
         this.resultPanel.addChild(statsPanel);
         // Two columns of 250 px and 150 px are centred: (520 - 400) / 2 = 60 for the left labels,
         // and the right labels start 260 px further on at 320.
         int leftX = (statsPanel.getWidth() - 250 - 150) / 2;
         TextField bestLabel = new TextField();
         bestLabel.setBounds(leftX, 15, 250, 30);
         bestLabel.disableInput();
         bestLabel.setTextSilently("最高" + (int)this.battleData.getMyMaxWinningStreakCount() + "连杀  赢" + (int)this.battleData.getMyWinningCount() + "场");
         bestLabel.setPainter(new TopKillRenderer(this, bestLabel));
         statsPanel.addChild(bestLabel);
         int rightX = leftX + (bestLabel.getWidth() + 10);
         TextField reputationLabel = new TextField();
         reputationLabel.setBounds(rightX, 15, 140, 30);
         reputationLabel.disableInput();
         reputationLabel.setTextSilently("声望" + this.battleData.getHavedGetReputation());
         reputationLabel.setPainter(new ReputationRenderer(this, reputationLabel));
         statsPanel.addChild(reputationLabel);
         // The second row sits at 30 - 10 + 15 = 35, so it overlaps the 30 px first row at y 15 by
         // 10 px.
         int rowY = reputationLabel.getHeight() - 10 + 15;
         int secondLeftX = (statsPanel.getWidth() - 250 - 150) / 2;
         TextField currentLabel = new TextField();
         currentLabel.setBounds(secondLeftX, rowY, 250, 30);
         currentLabel.disableInput();
         currentLabel.setTextSilently("当前" + (int)this.battleData.getMyCurrentKillPeopleCount() + "连杀  输" + (int)this.battleData.getMyLoserCount() + "场");
         currentLabel.setPainter(new CurrentStatRenderer(this, currentLabel));
         statsPanel.addChild(currentLabel);
         int secondRightX = bestLabel.getWidth() + 10 + secondLeftX;
         TextField goldLabel = new TextField();
         goldLabel.setBounds(secondRightX, rowY, 140, 30);
         goldLabel.disableInput();
         goldLabel.setTextSilently("金币" + this.battleData.getHavedGetGameMoney());
         goldLabel.setPainter(new GoldRenderer(this, goldLabel));
         statsPanel.addChild(goldLabel);
         // bonusY starts at 35 + 20 = 55. With soul money shown it becomes 55 + 5 = 60, otherwise
         // 55 + 12 = 67, and 8 more is added before the bonus label is placed.
         int bonusY = rowY + (goldLabel.getHeight() - 10);
         if(this.battleData.getHavedGetGameSoulMoney() != 0) {
            TextField soulLabel = new TextField();
            soulLabel.setBounds(secondRightX, bonusY, 140, 30);
            soulLabel.disableInput();
            soulLabel.setTextSilently("灵元" + this.battleData.getHavedGetGameSoulMoney());
            soulLabel.setPainter(new SpiritLabelRenderer(this, soulLabel));
            statsPanel.addChild(soulLabel);
            bonusY += soulLabel.getHeight() - 25;
         } else {
            bonusY += 12;
         }

         // Centres a 445 px group: two 105 px buttons, the gaps and a 220 px span. (520 - 445) / 2
         // = 37, so the buttons sit at x 37 and 152, 67 px above the panel's bottom edge, and the
         // bonus label at x 262.
         int buttonX = (statsPanel.getWidth() - 105 - 105 - 10 - 5 - 220) / 2;
         this.actionButton.setBounds(buttonX, statsPanel.getHeight() - 67, 105, 60);
         if(this.battleData.isInFightingScene()) {
            this.actionButton.setText("停止");
         } else {
            this.actionButton.setText("参战");
         }

         this.actionButton.setHandler(new FightButtonListener(this));
         statsPanel.addChild(this.actionButton);
         buttonX += this.actionButton.getWidth() + 10;
         ActionButton stimulateButton = new ActionButton();
         stimulateButton.setBounds(buttonX, statsPanel.getHeight() - 67, 105, 60);
         stimulateButton.setText("鼓舞");
         stimulateButton.setHandler(new StimulateButtonListener(this));
         statsPanel.addChild(stimulateButton);
         buttonX += stimulateButton.getWidth() + 5;
         bonusY += 8;
         TextField bonusLabel = new TextField();
         bonusLabel.setBounds(buttonX, bonusY, 240, 30);
         bonusLabel.disableInput();
         // The odds are shown as a whole percent: 0.25 * 10000 / 100 = 25, and the int cast drops
         // any fraction.
         bonusLabel.setTextSilently("战力加成" + (int)(this.battleData.getStimulatePromoteOdds() * 10000.0D / 100.0D) + "%");
         bonusLabel.setPainter(new PowerBonusRenderer(this, bonusLabel));
         statsPanel.addChild(bonusLabel);
      }

      this.otherPanel.reset();
      if(this.battleData != null) {
         // The right column mirrors the left one for the skyshatter camp, but keeps 10 px rather
         // than 20 px free below its list (584 - 137 - 10 = 437 px).
         this.otherPanel.setPainter(new WinIndicatorRenderer(this));
         TextField otherScoreLabel = new TextField();
         otherScoreLabel.setBounds(0, 105, this.otherPanel.getWidth(), 50);
         otherScoreLabel.setTextSilently("积分 " + (int)this.battleData.getSkyshatterScore());
         otherScoreLabel.disableInput();
         otherScoreLabel.setPainter(new KillPointsRenderer(this, otherScoreLabel));
         this.otherPanel.addChild(otherScoreLabel);
         int otherListY = 105 + (otherScoreLabel.getHeight() - 18);
         this.otherListPanel.setBounds(10, otherListY, this.otherPanel.getWidth() - 20, this.otherPanel.getHeight() - otherListY - 10);
         this.buildRecordList(this.otherListPanel, this.battleData.getSkyshatterPlayers());
         this.otherPanel.addChild(this.otherListPanel);
      }

   }

   /**
    * Does nothing without battleData. Otherwise it replaces the record content with a container
    * sized at 55 px per row: for example, 8 results with 3 selected give 165 px when filterActive
    * is set and 440 px when it is not.
    */
   public final void refreshRecordList() {
      if(this.battleData != null) {
         this.recordPanel.reset();
         Container content = new Container();
         if(this.filterActive) {
            int width = this.recordPanel.getWidth();
            int count = 0;
            // Only records whose isSelected returns true are counted; the MessageListRenderer set
            // below draws the rows.
            Iterator iterator = this.battleData.getFightedResults().iterator();

            while(iterator.hasNext()) {
               PlayerNameHolder record = (PlayerNameHolder)iterator.next();
               if(record.isSelected()) {
                  ++count;
               }
            }

            content.setBounds(0, 0, width, count * 55);
         } else {
            content.setBounds(0, 0, this.recordPanel.getWidth(), this.battleData.getFightedResults().size() * 55);
         }

         content.setPainter(new MessageListRenderer(this));
         this.recordPanel.addChild(content);
      }

   }
}
