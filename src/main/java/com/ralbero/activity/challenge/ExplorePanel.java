/*
 * Builds the exploration screen and its three cards from the shared ExploreManager data. onInit
 * loads the textures, shows a loading overlay and sends request 12658. The cards appear only when
 * layoutSlots is later called, which clears the content area and calls the three build methods in
 * turn. Each build method resets its own card container and can be called alone to refresh one
 * card, but only after layoutSlots has created the containers. Painters created here read the
 * panel's textures, and cancel disposes them and clears the static instance.
 */
package com.ralbero.activity.challenge;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.e.render.SkinRegistry;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.panel.TitledWindowFrameRenderer;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;

/**
 * Modal 1080x570 screen holding three cards: challenge, exchange and exploration. At most one
 * instance exists at a time, and cancel clears it so hasInstance turns false.
 */
public final class ExplorePanel extends AnimatedScreen
  {
    /**
     * Static singleton, created on demand by getInstance and set back to null by cancel.
     */
    private static ExplorePanel instance;
    
    /**
     * Card containers stay null until layoutSlots creates them, so buildStageCard,
     * buildExchangeCard and buildSessionCard must not run before it.
     */
    private Container stagePanel;
    
    private Container exchangePanel;
    
    private Container sessionPanel;
    /**
     * Shared painter from SkinRegistry; cancel only drops this reference and does not dispose it.
     */
    ButtonPainter buttonPainter;
    Texture copyImg;
    Texture copyHasTimesImg;
    Texture copyNoTimesImg;
    Texture exchangeImg;
    Texture exchangeHasTimesImg;
    Texture exchangeNoTimesImg;
    Texture explorationImg;
    Texture explorationBorderImg;
    Texture explorationHasTimesImg;
    Texture explorationNoTimesImg;
	Texture indicatorsImg;
	Texture backgroundImg;
	Texture backgroundFrameImg;
	private TitledWindowFrameRenderer rewardList;
    
    private ExplorePanel()
    {
      this.buttonPainter = SkinRegistry.getInstance().getButtonPainter();
      
      this.copyImg = null;
      this.copyHasTimesImg = null;
      this.copyNoTimesImg = null;
      
      this.exchangeImg = null;
      this.exchangeHasTimesImg = null;
      this.exchangeNoTimesImg = null;
      
      this.explorationImg = null;
      this.explorationBorderImg = null;
      this.explorationHasTimesImg = null;
      this.explorationNoTimesImg = null;
      this.indicatorsImg = null;
      this.backgroundImg = null;
      this.backgroundFrameImg = null;
      
      this.rewardList = new TitledWindowFrameRenderer();
    }
    
    /**
     * Creates a new panel if none exists, including after cancel has cleared the old one. A fresh
     * panel has no textures until onInit runs.
     */
    public static ExplorePanel getInstance()
    {
      if (instance == null) {
        instance = new ExplorePanel();
      }
      return instance;
    }
    
    /**
     * Lets packet handlers refresh an open panel without creating one, as getInstance would.
     */
    public static boolean hasInstance()
    {
      return instance != null;
    }

    /**
     * Each card gets its own BackgroundDrawer, but all of them read the same textures from this
     * panel.
     */
    private ItemPainter createBackgroundPainter()
    {
      return new BackgroundDrawer(this);
    }

    // Asks whether the player wants to recharge after running out of ingots.
    static void showRechargePrompt(ExplorePanel panel)
    {
      OverlayManager.showListDialog("您的元宝不足,是否立即充值?",
          new String[]{"取    消", "立即充值"}, new RechargeClickListener(panel));
    }

    @Override
    public final void onInit()
    {
      // Every texture loaded here is disposed in cancel, so each must be loaded before close is
      // possible.
      this.copyHasTimesImg = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/coins_copy_hasTimes.png");
      this.copyNoTimesImg = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/coins_copy_noTimes.png");
      this.copyImg = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/coins_copy.png");
   
      this.exchangeHasTimesImg = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/exchange_coins_hasTimes.png");
      this.exchangeNoTimesImg = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/exchange_coins_noTimes.png");
      this.exchangeImg = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/exchange_coins.png");

      this.explorationHasTimesImg = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/exploration_hasTimes.png");
      this.explorationNoTimesImg = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/exploration_noTimes.png");
      this.explorationImg = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/exploration.png");
      this.explorationBorderImg = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/exploration_border_bg.png");
      this.indicatorsImg = DefaultPlatform.getDefault().loadTexture("/images/ui/earcoins/indicators.png");
      this.backgroundImg = DefaultPlatform.getDefault().loadTexture("/images/ui/earcoins/background.png");
      this.backgroundFrameImg = DefaultPlatform.getDefault().loadTexture("/images/ui/earcoins/backgroundframe.png");
 
      super.setTitle("");
      super.setModal();
      
      // Centers the window: on a 1280x720 screen it lands at (100, 75).
      super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1080) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 570) / 2, 1080, 570);
      
      super.setTint(0.5F);
      
      Container panel = new Container();
      // The inner panel is inset by 25 px on each side, 40 at the top and 50 at the bottom, so at
      // 1080x570 it is 1030x480.
      panel.setBounds(25, 40, super.getWidth() - 50, super.getHeight() - 90);
      panel.setForceRedraw(true);
      super.addChild(panel);

      // The overlay covers the content area until layoutSlots resets that area, which removes it.
      LoadingOverlay loading = new LoadingOverlay();
      loading.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
      super.getContentArea().addChild(loading);
      
      // The request carries no payload. The screen keeps showing the loading overlay until
      // something calls layoutSlots.
      Packet.create(12658).send();
    }
    
    @Override
    public final void cancel()
    {
      // Cleared first, so hasInstance is already false while the textures are torn down and
      // handlers stop rebuilding cards.
      instance = null;
      
      // Resets bonus state on the shared ChallengeData, which outlives this panel inside the
      // ExploreManager singleton.
      ExploreManager.getInstance().getStage().resetBonus();
      
      // Each texture is disposed and then nulled. All of them must be non-null here, so cancel
      // requires that onInit ran first.
      this.copyHasTimesImg.dispose();
      this.copyHasTimesImg = null;
      this.copyNoTimesImg.dispose();
      this.copyNoTimesImg = null;
      this.copyImg.dispose();
      this.copyImg = null;
      
      this.exchangeHasTimesImg.dispose();
      this.exchangeHasTimesImg = null;
      this.exchangeNoTimesImg.dispose();
      this.exchangeNoTimesImg = null;
      this.exchangeImg.dispose();
      this.exchangeImg = null;
 
      this.explorationHasTimesImg.dispose();
      this.explorationHasTimesImg = null;
      this.explorationNoTimesImg.dispose();
      this.explorationNoTimesImg = null;
      this.explorationImg.dispose();
      this.explorationImg = null;
      this.explorationBorderImg.dispose();
      this.explorationBorderImg = null;
     
      this.buttonPainter = null;      
      
      this.indicatorsImg.dispose();
      this.indicatorsImg = null;
      
      this.backgroundImg.dispose();
      this.backgroundImg = null;
      this.backgroundFrameImg.dispose();
      this.backgroundFrameImg = null;
    }
    
    public final void layoutSlots()
    {
      // Clearing first removes the loading overlay and any earlier cards, so repeated calls do not
      // stack containers.
      super.getContentArea().reset();
      
      // Three equal columns: a content width of 1030 gives (1030 + 10) / 3 - 10 = 336 px, and a
      // height of 480 gives 470.
      int width = (super.getContentArea().getWidth() + 10) / 3 - 10;
      
      int height = super.getContentArea().getHeight() - 10;
      
      this.stagePanel = new Container();
      this.stagePanel.setBounds(10, 10, width, height);
      this.stagePanel.setForceRedraw(true);
      this.stagePanel.setPainter(createBackgroundPainter());
      super.getContentArea().addChild(this.stagePanel);
      
      // Cards are spaced 5 px apart after a 10 px left margin. With width 336, the second card
      // starts at 351 and the third at 692.
      int posx = this.stagePanel.getWidth() + 5 + 10;
      
      this.exchangePanel = new Container();
      this.exchangePanel.setForceRedraw(false);
      this.exchangePanel.setBounds(posx, 10, width, height);
      this.exchangePanel.setPainter(createBackgroundPainter());
      super.getContentArea().addChild(this.exchangePanel);
      
      posx = posx + (this.exchangePanel.getWidth() + 5);
      
      this.sessionPanel = new Container();
      this.sessionPanel.setBounds(posx, 10, width, height);
      this.sessionPanel.setForceRedraw(true);
      this.sessionPanel.setPainter(createBackgroundPainter());
      super.getContentArea().addChild(this.sessionPanel);
      
      // The cards are built only now, since each build method resets the container created above.
      buildStageCard();
      buildExchangeCard();
      buildSessionCard();
    }
    
    /**
     * Chooses the challenge button's state in this order: level below getThreshold, no remaining
     * times, a running countdown, then ready. For example, a level-20 player with threshold 30
     * gets a disabled button showing the required level.
     */
    public final void buildStageCard()
    {
      this.stagePanel.reset();
      
      Container panel = new Container();
      ChallengeData stage = ExploreManager.getInstance().getStage();
      
      panel.setBounds(10, 10, this.stagePanel.getWidth() - 20, this.stagePanel.getHeight() - 20);
      
      panel.setPainter(new ChallengeItemPainter(this, stage));
      
      this.stagePanel.addChild(panel);
      
      ActionButton btn = new ActionButton();
      btn.setId(8002018);
      // Centered and 60 px above the bottom: a panel width of 316 puts the 170 px button at x =
      // 73.
      btn.setBounds((panel.getWidth() - 170) / 2, panel.getHeight() - 60, 170, 50);
      btn.setButtonPainter(this.buttonPainter);
      
      if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < stage.getThreshold())
      {
        btn.setText("需" + (int)stage.getThreshold() +  "级");
        btn.setDisabled(true);
      }
      else if (stage.getRemainingTimes() == 0)
      {
        btn.setText("次数不足");
        // Stays enabled, so clicks still reach ChallengeClickListener.
        btn.setDisabled(false);
      }
      else if (stage.getRemainingSeconds() > 0L)
      {
        // While seconds remain, OverlayPainter draws the button in place of a text label.
        btn.setButtonPainter(new OverlayPainter(this, stage));
        btn.setDisabled(true);
      }
      else if (stage.getRemainingSeconds() <= 0L)
      {
        btn.setText("立即挑战");
        btn.setDisabled(false);
      }
      else
      {
        btn.setText("进入挑战");
        btn.setDisabled(true);
      }
      btn.setHandler(new ChallengeClickListener(this, stage));
      panel.addChild(btn);
    }
    
    /**
     * Follows the stage card's pattern, but compares the player's level with getCost and real
     * money with getCoinsGained. The button starts disabled, and each branch then sets its state.
     */
    public final void buildExchangeCard()
    {
      this.exchangePanel.reset();
      
      CountdownTimer timer = ExploreManager.getInstance().getExchange();
      
      Container panel = new Container();
      panel.setBounds(10, 10, this.exchangePanel.getWidth() - 20, this.exchangePanel.getHeight() - 20);
      
      panel.setPainter(new RewardItemPainter(this, timer));
      
      this.exchangePanel.addChild(panel);
      
      ActionButton btn = new ActionButton();
      btn.setBounds((panel.getWidth() - 170) / 2, panel.getHeight() - 60, 170, 50);
      btn.setDisabled(true);
      if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < timer.getCost())
      {
        btn.setText("需" + timer.getCost() + "级");
        btn.setDisabled(true);
      }
      else if (timer.getUsesLeft() == 0)
      {
        btn.setText("次数不足");
        btn.setDisabled(false);
      }
      else if (timer.getCoinsGained() > GameManager.getInstance().getPlayerStats().getRealMoney())
      {
        btn.setText("元宝不足");
        btn.setDisabled(false);
      }
      else
      {
        btn.setText("立即换取");
        btn.setDisabled(false);
      }
      btn.setPainter(new PaintDelegate(this, timer));
      btn.setHandler(new ExchangeClickListener(this));
      
      panel.addChild(btn);
    }

    /**
     * Rebuilds the exploration card. Here getCount is compared against the player id, and a value
     * of 0 also passes the check below.
     */
    public final void buildSessionCard()
    {
      this.sessionPanel.reset();
      
      PlayerStatus session = ExploreManager.getInstance().getSession();
      
      Container panel = new Container();
      panel.setBounds(10, 10, this.sessionPanel.getWidth() - 20, this.sessionPanel.getHeight() - 20);
      
      panel.setPainter(new ListItemPainter(this, session));
      
      this.sessionPanel.addChild(panel);
      
      ActionButton btn;
      // Buttons are only shown for the player's own exploration or when none is running.
      if ((session.getCount() != GameManager.getInstance().getPlayerStats().getPlayerId()) && (session.getCount() != 0)) {
        // Leaves only the painted info panel, with no buttons.
        return;
      }
      // The main button is centered by default. When the flag is set, the recruit button takes the
      // left side (x 23, 130 px wide) and the main button moves to the right edge; for example, a
      // width of 316 gives x = 136.
      int posx = (panel.getWidth() - 170) / 2;
      
      if (session.isFlag())
      {
        btn = new ActionButton();
        btn.setText("招聘助手");
        btn.setHandler(new RecruitHelperClickListener(this));
        btn.setBounds(23, panel.getHeight() - 60, 130, 50);
        btn.setPainter(new RecruitButtonPainter(this));
        panel.addChild(btn);
        posx = panel.getWidth() - 10 - 170;
      }

      btn = new ActionButton();
      btn.setBounds(posx, panel.getHeight() - 60, 170, 50);
      // Starts disabled; the no-points branch never enables it, unlike the other cards.
      btn.setDisabled(true);
      if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < session.getLevel())
      {
        btn.setText("需" + (int)session.getLevel() + "级");
        btn.setDisabled(true);
      }
      else if (session.getPoints() == 0)
      {
        btn.setText("次数不足");
      }
      else if (session.getTotal() > GameManager.getInstance().getPlayerStats().getRealMoney())
      {
        btn.setText("元宝不足");
        btn.setDisabled(false);
      }
      else if (session.isFlag())
      {
        // Exactly four helper icons selects the full-harvest label. Fewer icons widen the button
        // via setFullWidth and shift it 22 px right, for example from 136 to 158.
        if (session.getItems().size() == 4)
        {
          btn.setText("完美收获");
        }
        else
        {
          btn.setFullWidth();
          
          posx += 22;
          btn.setPosX(posx);
          btn.setText("提前收获");
        }
        btn.setDisabled(false);
      }
      else
      {
        btn.setDisabled(false);
        btn.setText("立即探索");
      }
      // One listener handles every state of this button.
      btn.setHandler(new IngotShortageListener(this, session));
      
      panel.addChild(btn);
    }
  }
