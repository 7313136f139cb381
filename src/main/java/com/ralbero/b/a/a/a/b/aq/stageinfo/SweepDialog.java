/*
 * Screen for setting up and watching a stage sweep. onInit loads texts and textures, splits the
 * content area into a left scroll panel and a right panel, and builds the idle layout: a
 * round-count field, a stamina-cost title, the target's equipment list and a start button. The
 * start handler passes the target and count to SweepController, whose startNextRound switches this
 * screen to layoutSweeping. There the left panel becomes a growing message log, and the right
 * panel shows round, remaining, bag and stamina rows and a stop button. cancel clears the
 * singleton, frees resources and stops the sweep.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.autofight.BattleUnit;
import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.game.client.screens.modules.features.reward.PhaseCounter;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.state.GameManager;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Platform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Container;
import com.ralbero.ui.Drawable;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.StringCallback;
import com.ralbero.ui.TextField;
import com.ralbero.ui.panel.WPanel04Renderer;
import com.ralbero.ui.panel.Button1Renderer;
import com.ralbero.ui.widget.AnimatedScreen;

public final class SweepDialog extends AnimatedScreen
{
  private WPanel04Renderer background5 = new WPanel04Renderer();

  private Button1Renderer textStyle = new Button1Renderer();

  /**
   * Left panel content. Both layouts clear it, the idle layout fills it with the tip text, and the
   * sweeping layout fills it with the message log.
   */
  private ScrollPanel itemPanel = new ScrollPanel();

  /**
   * Null until the first layoutSweeping, which replaces it each time.
   * SweepController.appendMessage adds its rows here.
   */
  private Container summaryPanel;

  /**
   * Rebuilt by every layoutIdle, and read by the start button when clicked.
   */
  TextField countInput;

  /**
   * Right panel, cleared and refilled by each layout.
   */
  private Container contentPanel = new Container();

  private Texture lineImage;
  Texture labelImage;
  private Texture frameImage;
  private Texture dotImage;
  private ActionButton stopButton = null;

  Cursor tipLabel;

  Cursor roundTitle;

  Cursor timeTitle;

  /**
   * Must be set before onInit, since buildPowerText and fillRoundList read it there and in both
   * layouts.
   */
  BattleUnit target;

  /**
   * Created eagerly. cancel sets it to null, and isOpen reports whether it exists, which
   * SweepController checks before touching the UI.
   */
  private static SweepDialog instance = new SweepDialog();

  /**
   * The last round count the field accepted, starting from the PhaseCounter step.
   */
  int selectedCount = 1;

  /**
   * After cancel has cleared the instance, this builds a fresh dialog whose round count again
   * comes from PhaseCounter.
   */
  public static SweepDialog getInstance()
  {
    if (instance == null) {
      instance = new SweepDialog();
    }
    return instance;
  }

  private SweepDialog() {
    // For the eagerly created instance this runs when the class loads.
    selectedCount = PhaseCounter.getInstance().getStep();
  }

  /**
   * target must be set. For example, a stamina cost of 6 and 3 rounds gives 18 stamina.
   */
  private String buildPowerText(int rounds) {
    return "轮," + "需" + target.getStaminaCost() * rounds + "点体力";
  }

  /**
   * Lists the target's equipment items as 22-pixel rows, each colored by item quality. The
   * container is sized at 25 pixels per array slot, empty slots included.
   */
  private void fillRoundList(ScrollPanel panel) {
    Container listContainer = new Container();
    listContainer.setBounds(0, 0, panel.getWidth(), target.getEquips().length * 25);
    panel.addChild(listContainer);
    int olnyOffsetY = 0;
    for (int i = 0; i < target.getEquips().length; i++) {
      ItemCard card;
      if (target.getEquips()[i] != null)
        card = target.getEquips()[i].getItem();
      else {
        card = null;
      }
      // Empty slots and slots without an item are skipped, and the next row takes their place with
      // no gap.
      if (card == null)
        continue;
      String itemName = card.getName();
      // Prefixes the level and the level character unless the name already contains that
      // character. For example, name "X" at level 30 becomes "30级X".
      if ((card.getName() != null) && (card.getName().indexOf("级") == -1))
        itemName = card.getLevel() + "级" + card.getName();
      ActionButton itemButton = new ActionButton();
      itemButton.setText(itemName);
      // The quality color travels in userData and is cast back to Integer by the painter below.
      itemButton.setUserData(Integer.valueOf(GameDisplayUtils.getStatColor(card.getQuality())));
      itemButton.setBounds(0, olnyOffsetY, panel.getWidth(), 22);
      itemButton.setButtonPainter(new ButtonPainter() {
        @Override
        public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int width, int height, boolean selected, Object data, ActionButton button) {
          Font font = renderer.getFont();
          renderer.setFont(GameResources.fontSize20);
          renderer.drawTextAt(((Integer)data).intValue(), cursor, FrameRenderer.centerTextX(renderer, cursor, x, width), FrameRenderer.centerTextY(renderer, y, height), Alignment.LEFT);

          renderer.setFont(font);
        }
      });
      listContainer.addChild(itemButton);
      olnyOffsetY += itemButton.getHeight();
    }
  }

  /**
   * Adds a 50-pixel row at y 20. Players at or above the VIP threshold get an informational row,
   * and the others get a clickable row handled by VipNoticeListener. It returns the row height.
   */
  private int buildVipNotice(Container container)
  {
    ActionButton vipLabel = new ActionButton();
    vipLabel.setBounds(10, 20, container.getWidth() - 20, 50);
    if (SweepController.getInstance().getVipThreshold() <= GameManager.getInstance().getPlayerStats().getVipLevel()) {
      vipLabel.setText("您已是VIP" + GameManager.getInstance().getPlayerStats().getVipLevel() + "用户，永久免除扫荡等待");

      vipLabel.setButtonPainter(new VipNoticeRenderer(this));
    }
    else {
      vipLabel.setText("VIP" + SweepController.getInstance().getVipThreshold() + "永久免除等待时间");

      vipLabel.setButtonPainter(textStyle);
      vipLabel.setHandler(new VipNoticeListener(this));
    }
    container.addChild(vipLabel);
    return vipLabel.getHeight();
  }

  public static boolean isOpen()
  {
    return instance != null;
  }

  public final void setTarget(BattleUnit target) {
    // The screen title follows the target's name.
    super.setTitle(target.getName());
    this.target = target;
  }

  @Override
  public final void onInit() {
    Platform platform = DefaultPlatform.getDefault();
    String tipText = "<c=0xD9C2A0><s=0x000000>扫荡小提示</c></s>";
    tipText = tipText + "<br><br>1.请保证背包有足够的空间来拾取战利品;";
    tipText = tipText + "<br><br>2.背包已满情况下,扫荡的物品会被自动售出;";
    this.tipLabel = platform.createText(tipText);

    this.roundTitle = DefaultPlatform.getDefault().createText(buildPowerText(1));
    this.timeTitle = DefaultPlatform.getDefault().createText("扫荡时间:");
    this.lineImage = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/raidslinebg.png");
    this.dotImage = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/raidsdot.png");
    this.labelImage = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/raidslable.png");
    this.frameImage = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/raidsfbg.png");

    // Centers a 950 × 650 dialog. On a 1280 × 720 screen it is placed at x 165, y 35.
    setBounds((DefaultPlatform.getDefault().getScreenWidth() - 950) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 650) / 2, 950, 650);

    int o = 0;
    Container leftPanel = new Container();
    leftPanel.setBounds(o, 0, 500, super.getContentArea().getHeight());
    leftPanel.setForceRedraw(true);
    super.getContentArea().addChild(leftPanel);
    itemPanel.setBounds(0, 0, leftPanel.getWidth(), leftPanel.getHeight());
    itemPanel.setDirection((byte)1);
    leftPanel.addChild(itemPanel);

    o += leftPanel.getWidth() + 5;

    // The right panel takes the width left after the 500-pixel left panel and a 5-pixel gap.
    int n = super.getContentArea().getWidth() - leftPanel.getWidth() - 5;
    contentPanel.setBounds(o, 0, n, super.getContentArea().getHeight());
    contentPanel.setBackground(background5);
    contentPanel.setForceRedraw(true);
    super.getContentArea().addChild(contentPanel);

    layoutIdle();
  }

  @Override
  public final void cancel() {
    // Clearing instance before stopSweep makes isOpen false, so stopSweep does not rebuild
    // the idle layout on a closing dialog.
    instance = null;

    tipLabel.release();
    roundTitle.release();
    timeTitle.release();
    frameImage.release();
    lineImage.release();
    dotImage.release();
    labelImage.release();
    // The counter is reset before stopSweep, so the next dialog reads the reset step.
    PhaseCounter.getInstance().reset();
    SweepController.getInstance().stopSweep();
  }

  public final Texture getFrameImage()
  {
    return frameImage;
  }

  public final ScrollPanel getItemPanel() {
    return itemPanel;
  }

  public final Container getSummaryPanel() {
    return summaryPanel;
  }

  /**
   * Clears both panels, then stacks the right panel's rows top to bottom, with pos tracking the
   * next free y.
   */
  public final void layoutSweeping() {
    contentPanel.reset();
    itemPanel.reset();
    summaryPanel = new Container();
    // Starts at height 0, and appendMessage grows it row by row.
    summaryPanel.setBounds(0, 0, itemPanel.getWidth() - 8, 0);
    itemPanel.addChild(summaryPanel);

    int pos = 0;
    // pos becomes 50 + 10 + 20 = 80, which leaves 10 pixels below the notice spanning y 20 to 70.
    pos += buildVipNotice(contentPanel);
    pos += 10;
    pos += 20;

    Container tipPanel = new Container();
    tipPanel.setBounds(10, pos, contentPanel.getWidth() - 10, labelImage.getHeight());
    tipPanel.setItemPainter(new StageInfoRenderer(this));
    contentPanel.addChild(tipPanel);
    pos += tipPanel.getHeight() + 20;

    ActionButton roundLabel = new ActionButton();
    roundLabel.setText("扫荡次数:");
    roundLabel.setBounds(10, pos, 185, 30);
    roundLabel.setButtonPainter(new RoundLabelRenderer(this));
    contentPanel.addChild(roundLabel);

    ActionButton remainLabel = new ActionButton();
    remainLabel.setText("剩余次数:");
    // Starts right after the 185-pixel round label and takes the remaining width.
    remainLabel.setBounds(roundLabel.getWidth() + 10, pos, contentPanel.getWidth() - roundLabel.getWidth(), 30);
    remainLabel.setButtonPainter(new RemainingLabelRenderer(this));
    contentPanel.addChild(remainLabel);
    pos += roundLabel.getHeight() + 10;

    ActionButton emptywidthLabel = new ActionButton();
    emptywidthLabel.setText("背包空闲:");
    emptywidthLabel.setBounds(10, pos, 185, 30);
    emptywidthLabel.setButtonPainter(new BagSpaceLabelRenderer(this));
    contentPanel.addChild(emptywidthLabel);

    ActionButton leftPowerLabel = new ActionButton();
    leftPowerLabel.setText("剩余体力:");
    leftPowerLabel.setBounds(emptywidthLabel.getWidth() + 10, pos, contentPanel.getWidth() - emptywidthLabel.getWidth(), 30);
    leftPowerLabel.setButtonPainter(new PowerLabelRenderer(this));
    contentPanel.addChild(leftPowerLabel);
    pos += emptywidthLabel.getHeight() + 10;

    LabelItem seperator = new LabelItem();
    seperator.setBounds(10, pos, lineImage.getWidth(), lineImage.getHeight());
    seperator.setImage(lineImage);
    contentPanel.addChild(seperator);
    pos += seperator.getHeight() + 10;

    ScrollPanel scrollPanel = new ScrollPanel();
    // The equipment list is 200 high here, against 300 in the idle layout.
    scrollPanel.setBounds(10, pos, seperator.getWidth(), 200);
    contentPanel.addChild(scrollPanel);
    fillRoundList(scrollPanel);
    pos += scrollPanel.getHeight() + 10;

    LabelItem seperator2 = new LabelItem();
    seperator2.setBounds(10, pos, lineImage.getWidth(), lineImage.getHeight());
    seperator2.setImage(lineImage);
    contentPanel.addChild(seperator2);
    pos += seperator2.getHeight() + 10;

    this.stopButton = new ActionButton();
    this.stopButton.setBounds((contentPanel.getWidth() - 150) / 2 + 10, pos, 150, 65);
    this.stopButton.setText("停止扫荡");
    this.stopButton.setHandler(new ScanStateListener(this));
    contentPanel.addChild(this.stopButton);
  }

  public final void layoutIdle() {
    // Captured when the layout is built, and used by the start button to drop clicks in the first
    // 100 ms.
    final long clickTime = System.currentTimeMillis();
    contentPanel.reset();
    itemPanel.reset();
    Container tipPanel = new Container();
    // The tip text covers the whole left panel.
    tipPanel.setBounds(0, 0, itemPanel.getWidth(), itemPanel.getHeight());
    tipPanel.setFont(GameResources.fontSize20);
    tipPanel.setItemPainter(new ItemPainter() {
      @Override
      public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
        renderer.drawTextBox(9676720, SweepDialog.this.tipLabel, x, y, width, Alignment.LEFT);
      }
    });
    itemPanel.addChild(tipPanel);
    int pos = 0;
    pos += buildVipNotice(contentPanel);
    pos += 10;
    pos += 20;
    LabelItem numberSecondIcon = new LabelItem();
    numberSecondIcon.setBounds(10, pos + 10, 25, 30);
    numberSecondIcon.setText("");
    numberSecondIcon.setImage(dotImage);
    contentPanel.addChild(numberSecondIcon);

    int buttonPos = 10 + numberSecondIcon.getWidth();
    countInput = new TextField();
    countInput.setBounds(buttonPos, pos, 120, 30);
    countInput.setText("扫荡");
    // The field ends up showing the PhaseCounter step, not the text set on the line before.
    countInput.setTextSilently(PhaseCounter.getInstance().getStep() + "");
    countInput.setChangeListener(new StringCallback() {
      @Override
      public final void onTextChanged(TextField field, String oldText) {
        try {
          // Non-numeric or empty input fails to parse, and the catch restores the previous text.
          int cutrrentent = Integer.parseInt(field.getText());

          // This check counts base plus extra stamina, the same as the start button.
          // For example, a stamina cost of 6 with stamina 20 and no extra stamina rejects 4 rounds (24).
          if (cutrrentent * target.getStaminaCost() > GameManager.getInstance().getPlayerStats().getStamina() + GameManager.getInstance().getPlayerStats().getExtraStamina())
          {
            new FloatingText("您的体力不足", 16711680, 0).start();
            field.setTextSilently(oldText);
          }
          else {
            selectedCount = cutrrentent;
            // Writes the parsed number back in normal form, so "007" becomes "7".
            field.setTextSilently(selectedCount + "");
            roundTitle.setText(buildPowerText(selectedCount));
          }
        }
        catch (Exception ex)
        {
          field.setTextSilently(oldText);
        }
      }
    });
    contentPanel.addChild(countInput);
    // The end of this method replaces this with the cost for selectedCount.
    roundTitle.setText(buildPowerText(PhaseCounter.getInstance().getStep()));

    buttonPos += countInput.getWidth();

    final LabelItem roundText = new LabelItem();
    // Width is the right panel minus the field and icon widths, starting just after the field.
    roundText.setBounds(buttonPos, pos, contentPanel.getWidth() - countInput.getWidth() - numberSecondIcon.getWidth(), countInput.getHeight());

    roundText.setDrawable(new Drawable() {
      @Override
      public final int getHeight() {
        return 30;
      }

      @Override
      public final void paintContent(Renderer renderer, int x, int y) {
        // Drawn 10 pixels below the vertical center of a 30-pixel box.
        renderer.drawOutlinedText(SweepDialog.this.roundTitle, 13158340, 0, x, FrameRenderer.centerTextY(renderer, y, 30) + 10, Alignment.LEFT);
      }

      @Override
      public final int getWidth()
      {
        return 30;
      }
    });
    contentPanel.addChild(roundText);

    pos += countInput.getHeight() + 20;

    LabelItem seperator1 = new LabelItem();
    seperator1.setBounds(10, pos, lineImage.getWidth(), lineImage.getHeight());
    seperator1.setImage(lineImage);
    contentPanel.addChild(seperator1);
    pos += seperator1.getHeight() + 10;

    ScrollPanel scrollPanel = new ScrollPanel();
    scrollPanel.setBounds(10, pos, seperator1.getWidth(), 300);
    scrollPanel.setDirection((byte)1);
    contentPanel.addChild(scrollPanel);
    fillRoundList(scrollPanel);
    pos += scrollPanel.getHeight() + 10;

    LabelItem seperator2 = new LabelItem();
    seperator2.setBounds(10, pos, lineImage.getWidth(), lineImage.getHeight());
    seperator2.setImage(lineImage);
    contentPanel.addChild(seperator2);
    pos += seperator2.getHeight() + 10;

    ActionButton actionButton = new ActionButton();
    actionButton.setBounds((contentPanel.getWidth() - 150) / 2 + 10, pos, 150, 65);
    actionButton.setText("开始扫荡");
    actionButton.setHandler(new ActionButtonHandler() {
      @Override
      public final void onAction(ActionButton actionButton) {
        // Ignore clicks that arrive right after the layout was built.
        if (System.currentTimeMillis() - clickTime < 100L) {
          return;
        }

        // A parse failure leaves number at 0, so the zero check below reports it.
        int number = 0;
        try {
          number = Integer.parseInt(countInput.getText());
        }
        catch (Exception ignored)
        {
        }

        if (number <= 0)
        {
          new FloatingText("请设定扫荡次数。", 16711680, 0).start();
        } else {
          // SlotRegistry counts the free slots live, so the count is current.
          if (SlotRegistry.getInstance().countAllFreeSlots() <= 0) {
            OverlayManager.showInfoDialog("提示", "您的背包已满，请先整理背包。");
          } else {
            // For example, a stamina cost of 6 and 5 rounds needs 30. With 20 stamina plus 12 extra
            // (32), the sweep starts.
            int require = target.getStaminaCost() * number;
            if (require > GameManager.getInstance().getPlayerStats().getStamina() + GameManager.getInstance().getPlayerStats().getExtraStamina())
            {
              String tip = "体力不足，需要" + require + "点," +
                "拥有(" + GameManager.getInstance().getPlayerStats().getStamina() + "+" + GameManager.getInstance().getPlayerStats().getExtraStamina() + ")点";

              // The dialog offers two choices, handled by StaminaClickListener.
              OverlayManager.showListDialog(tip, new String[] { "获得体力", "确    定" }, new StaminaClickListener(SweepDialog.this));
            }
            else {
              // The target and total must be set before startNextRound, which reads the total and
              // later sends the target's stage id.
              SweepController sweepController = SweepController.getInstance();
              sweepController.setTarget(target);
              sweepController.setTotalSweeps(number);
              sweepController.startNextRound();
            }
          }
        }
      }
    });
    contentPanel.addChild(actionButton);

    // The title shows the cost for selectedCount. This is the last value the field accepted, or
    // the constructor's PhaseCounter step if none was accepted.
    roundTitle.setText(buildPowerText(selectedCount));
  }
}
