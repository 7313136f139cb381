/*
 * Singleton dialog for sweeping a stage, with a scrolling list on the left and a control panel on
 * the right. onInit loads textures and labels, lays out both halves and shows the start panel,
 * whose field, cost text and start button feed StartSweepHandler. While a sweep runs,
 * SweepController swaps in the sweep panel, and the left list becomes a log that appendMessage
 * extends. Both panels read the stage's equipment and cost, so setStage must come before onInit or
 * any rebuild.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.game.client.screens.modules.features.reward.PhaseCounter;
import com.ralbero.autofight.BattleUnit;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.ui.panel.Panel3Renderer;
import com.ralbero.ui.panel.Button1Renderer;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Platform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.TextField;

public final class SweepDialog extends AnimatedScreen
{

    public static SweepDialog getInstance()
    {
        if(instance == null)
            instance = new SweepDialog();
        return instance;
    }

    /**
     * sweepCount ends up as the PhaseCounter step, the same value buildStartPanel puts into the
     * input field.
     */
    private SweepDialog()
    {
        panelBackground = new Panel3Renderer();
        buttonStyle = new Button1Renderer();
        itemList = new ScrollPanel();
        sweepCount = 1;
        panel = new Container();
        stopButton = null;
        sweepCount = PhaseCounter.getInstance().getStep();
    }

    /**
     * Adds one 22-high row for each equipment slot that holds an item, in slot order; empty slots
     * are skipped without leaving a gap. The backing container is sized at 25 per slot, skipped
     * slots included.
     */
    private void renderItemList(ScrollPanel list)
    {
        Container rows = new Container();
        rows.setBounds(0, 0, list.getWidth(), stage.getEquips().length * 25);
        list.addChild(rows);
        int y = 0;
        for(int index = 0; index < stage.getEquips().length; index++)
        {
            ItemCard card;
            if(stage.getEquips()[index] != null)
                card = stage.getEquips()[index].getItem();
            else
                card = null;
            if(card == null)
                continue;
            String name = card.getName();
            // A name that does not already contain the level marker gets the item level and the
            // marker prefixed; a null name is kept as it is.
            if(card.getName() != null && card.getName().indexOf("\u7EA7") == -1)
                name = (new StringBuilder()).append(card.getLevel()).append("\u7EA7").append(card.getName()).toString();
            ActionButton row = new ActionButton();
            row.setText(name);
            // The quality color is stored as user data, for ItemRowRenderer to draw the name with.
            row.setUserData(Integer.valueOf(GameDisplayUtils.getStatColor(card.getQuality())));
            row.setBounds(0, y, list.getWidth(), 22);
            row.setButtonPainter(new ItemRowRenderer(this));
            rows.addChild(row);
            y += row.getHeight();
        }

    }

    /**
     * Adds a 50-high notice at (10, 20) inside the target and returns that height, which both
     * panel builders add to their starting offset.
     */
    private int renderVipNotice(Container target)
    {
        ActionButton notice = new ActionButton();
        notice.setBounds(10, 20, target.getWidth() - 20, 50);
        // This is the same test as getIntervalMillis: a VIP level at or above continuousVipLevel means no wait.
        if(SweepController.getInstance().getContinuousVipLevel() <= GameManager.getInstance().getPlayerStats().getPlayer().getVipLevel())
        {
            notice.setText((new StringBuilder()).append("\u60a8\u5df2\u662fVIP").append(GameManager.getInstance().getPlayerStats().getPlayer().getVipLevel()).append("\u7528\u6237\uff0c\u6c38\u4e45\u514d\u9664\u626b\u8361\u7b49\u5f85").toString());
            notice.setButtonPainter(new VipNoticeRenderer(this));
        } else
        {
            notice.setText((new StringBuilder()).append("VIP").append(SweepController.getInstance().getContinuousVipLevel()).append("\u6c38\u4e45\u514d\u9664\u7b49\u5f85\u65f6\u95f4").toString());
            notice.setButtonPainter(buttonStyle);
            // Only the notice shown to players below continuousVipLevel gets a handler.
            notice.setHandler(new VipNoticeListener(this));
        }
        target.addChild(notice);
        return notice.getHeight();
    }

    /**
     * True while a dialog instance exists. False after cancel() until getInstance() is called
     * again.
     */
    public static boolean isOpen()
    {
        return instance != null;
    }

    /**
     * Example: with cost 6 and sweepCount 5, the value 30 is placed between the fixed text pieces.
     */
    final String buildRoundText()
    {
        return (new StringBuilder()).append("\u8f6e,\u9700\u4f53\u529b").append(stage.getStaminaCost() * sweepCount).append("\u70b9").toString();
    }

    public final void setStage(BattleUnit unit)
    {
        // The dialog title follows the stage name.
        super.setTitle(unit.getName());
        stage = unit;
    }

    @Override
    public final void onInit()
    {
        Platform platform = DefaultPlatform.getDefault();
        String tip = "<c=0xD9C2A0><s=0x000000>\u626b\u8361\u5C0F\u63D0\u793A</c></s>";
        // The tip text is built from markup pieces, which tipLabel later renders through
        // TipTextRenderer.
        tip = (new StringBuilder()).append(tip).append("<br><br>1.\u8BF7\u4FDD\u8BC1\u80CC\u5305\u6709\u8DB3\u591F\u7684\u7A7A\u95F4\u6765\u62FE\u53D6\u6218\u5229\u54C1;").toString();
        tipLabel = platform.createText((new StringBuilder()).append(tip).append("<br><br>2.\u80CC\u5305\u5DF2\u6EE1\u60C5\u51B5\u4E0B,\u626B\u8361\u7684\u7269\u54C1\u4F1A\u88AB\u81EA\u52A8\u552E\u51FA;").toString());
        roundLabel = DefaultPlatform.getDefault().createText(buildRoundText());
        sweepTimeLabel = DefaultPlatform.getDefault().createText("\u626b\u8361\u65f6\u95f4:");
        lineImage = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/raidslinebg.png");
        dotImage = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/raidsdot.png");
        labelImage = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/raidslable.png");
        frameBgImage = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/raidsfbg.png");
        // Centres a 950 by 650 dialog on the screen; on a 1280 by 720 screen it sits at (165, 35).
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 950) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 650) / 2, 950, 650);
        Container leftPane = new Container();
        leftPane.setBounds(0, 0, 500, super.getContentArea().getHeight());
        leftPane.setForceRedraw(true);
        super.getContentArea().addChild(leftPane);
        itemList.setBounds(0, 0, leftPane.getWidth(), leftPane.getHeight());
        itemList.setDirection((byte)1);
        leftPane.addChild(itemList);
        // The right panel starts 5 pixels after the 500-wide left pane and takes the rest of the
        // content width.
        int panelX = leftPane.getWidth() + 5 + 0;
        int panelWidth = super.getContentArea().getWidth() - leftPane.getWidth() - 5;
        panel.setBounds(panelX, 0, panelWidth, super.getContentArea().getHeight());
        panel.setPainter(panelBackground);
        panel.setForceRedraw(true);
        super.getContentArea().addChild(panel);
        buildStartPanel();
    }

    @Override
    public final void cancel()
    {
        // Cleared first so isOpen() is false during stop() below, which then skips rebuilding
        // this dialog's panels.
        instance = null;
        tipLabel.release();
        roundLabel.release();
        sweepTimeLabel.release();
        frameBgImage.dispose();
        lineImage.dispose();
        dotImage.dispose();
        labelImage.dispose();
        PhaseCounter.getInstance().reset();
        // Because cancel cleared the dialog instance above, stop skips the rebuild. getInstance()
        // creates a new controller if release has already cleared the old one.
        SweepController.getInstance().stop();
    }

    public final Texture getFrameImage()
    {
        return frameBgImage;
    }

    public final ScrollPanel getItemListPanel()
    {
        return itemList;
    }

    public final Container getContentPanel()
    {
        return contentPanel;
    }

    public final void buildSweepPanel()
    {
        // contentPanel starts at height 0 and grows with each row that SweepController.appendMessage
        // appends.
        panel.reset();
        // The start panel's field, labels and lists are dropped along with the left list's tip
        // panel.
        itemList.reset();
        contentPanel = new Container();
        contentPanel.setBounds(0, 0, itemList.getWidth() - 8, 0);
        itemList.addChild(contentPanel);
        // The layout starts at 10 + 20 + 50 = 80, below the notice, which ends at y 70.
        int y = 10 + 20 + renderVipNotice(panel);
        Container titleRow = new Container();
        // The title row is as tall as the label image.
        titleRow.setBounds(10, y, panel.getWidth() - 10, labelImage.getHeight());
        titleRow.setPainter(new TitleRowRenderer(this));
        panel.addChild(titleRow);
        y += titleRow.getHeight() + 20;
        ActionButton countButton = new ActionButton();
        countButton.setText("\u626B\u8361\u6B21\u6570:");
        countButton.setBounds(10, y, 185, 30);
        countButton.setButtonPainter(new RoundLabelRenderer(this));
        panel.addChild(countButton);
        ActionButton leftButton = new ActionButton();
        leftButton.setText("\u5269\u4F59\u6B21\u6570:");
        // The second column starts at 185 + 10 = 195 and spans the panel width minus 185.
        leftButton.setBounds(countButton.getWidth() + 10, y, panel.getWidth() - countButton.getWidth(), 30);
        leftButton.setButtonPainter(new LeftCountLabelRenderer(this));
        panel.addChild(leftButton);
        y += countButton.getHeight() + 10;
        ActionButton bagButton = new ActionButton();
        bagButton.setText("\u80CC\u5305\u7A7A\u95F2:");
        bagButton.setBounds(10, y, 185, 30);
        bagButton.setButtonPainter(new BagSpaceLabelRenderer(this));
        panel.addChild(bagButton);
        ActionButton powerButton = new ActionButton();
        powerButton.setText("\u5269\u4F59\u4F53\u529B:");
        powerButton.setBounds(bagButton.getWidth() + 10, y, panel.getWidth() - bagButton.getWidth(), 30);
        powerButton.setButtonPainter(new PowerLabelRenderer(this));
        panel.addChild(powerButton);
        y += bagButton.getHeight() + 10;
        LabelItem line = new LabelItem();
        line.setBounds(10, y, lineImage.getWidth(), lineImage.getHeight());
        line.setImage(lineImage);
        panel.addChild(line);
        y += line.getHeight() + 10;
        ScrollPanel list = new ScrollPanel();
        // The equipment list is 200 high here, against 300 on the start panel.
        list.setBounds(10, y, line.getWidth(), 200);
        panel.addChild(list);
        renderItemList(list);
        y += list.getHeight() + 10;
        line = new LabelItem();
        line.setBounds(10, y, lineImage.getWidth(), lineImage.getHeight());
        line.setImage(lineImage);
        panel.addChild(line);
        y += line.getHeight() + 10;
        stopButton = new ActionButton();
        // The button is 150 wide, centred and shifted 10 right: with a panel 445 wide, (445 - 150)
        // / 2 + 10 = 157.
        stopButton.setBounds((panel.getWidth() - 150) / 2 + 10, y, 150, 65);
        stopButton.setText("\u505C\u6B62\u626B\u8361");
        stopButton.setHandler(new ScanStopListener(this));
        panel.addChild(stopButton);
    }

    public final void buildStartPanel()
    {
        // The time is taken before building so StartSweepHandler can ignore a click within 100 ms
        // of the panel being rebuilt.
        long startTime = System.currentTimeMillis();
        panel.reset();
        itemList.reset();
        Container tipPanel = new Container();
        tipPanel.setBounds(0, 0, itemList.getWidth(), itemList.getHeight());
        tipPanel.setFont(GameResources.fontSize20);
        tipPanel.setPainter(new TipTextRenderer(this));
        itemList.addChild(tipPanel);
        int y = 10 + 20 + renderVipNotice(panel);
        LabelItem dot = new LabelItem();
        dot.setBounds(10, y + 10, 25, 30);
        dot.setText("");
        dot.setImage(dotImage);
        panel.addChild(dot);
        int x = dot.getWidth() + 10;
        // Each build creates a new field, whose text is then replaced, without notifying the
        // change listener, by the PhaseCounter step.
        sweepCountInput = new TextField();
        sweepCountInput.setBounds(x, y, 120, 30);
        sweepCountInput.setText("\u626b\u8361");
        sweepCountInput.setTextSilently((new StringBuilder()).append(PhaseCounter.getInstance().getStep()).toString());
        sweepCountInput.disableInput();
        sweepCountInput.setChangeListener(new SweepCountListener(this));
        panel.addChild(sweepCountInput);
        x += sweepCountInput.getWidth();
        LabelItem costLabel = new LabelItem();
        // The cost label spans the panel width less the field and dot widths, and matches the
        // field's height.
        costLabel.setBounds(x, y, panel.getWidth() - sweepCountInput.getWidth() - dot.getWidth(), sweepCountInput.getHeight());
        costLabel.setDrawable(new CostLabelDrawable(this));
        panel.addChild(costLabel);
        y += sweepCountInput.getHeight() + 20;
        LabelItem line = new LabelItem();
        line.setBounds(10, y, lineImage.getWidth(), lineImage.getHeight());
        line.setImage(lineImage);
        panel.addChild(line);
        y += line.getHeight() + 10;
        ScrollPanel list = new ScrollPanel();
        list.setBounds(10, y, line.getWidth(), 300);
        list.setDirection((byte)1);
        panel.addChild(list);
        renderItemList(list);
        y += list.getHeight() + 10;
        line = new LabelItem();
        line.setBounds(10, y, lineImage.getWidth(), lineImage.getHeight());
        line.setImage(lineImage);
        panel.addChild(line);
        y += line.getHeight() + 10;
        ActionButton startButton = new ActionButton();
        startButton.setBounds((panel.getWidth() - 150) / 2 + 10, y, 150, 65);
        startButton.setText("\u5f00\u59cb\u626b\u8361");
        startButton.setHandler(new StartSweepHandler(this, startTime));
        panel.addChild(startButton);
        // Brings the cost text in line with sweepCount, which SweepCountListener may have changed.
        roundLabel.setText(buildRoundText());
    }

    /**
     * Created when the class loads; getInstance creates a new one after cancel has cleared it.
     */
    private static SweepDialog instance = new SweepDialog();
    private Panel3Renderer panelBackground;
    private Button1Renderer buttonStyle;
    private Texture frameBgImage;
    private ScrollPanel itemList;
    Cursor tipLabel;
    Cursor roundLabel;
    Cursor sweepTimeLabel;
    private Texture lineImage;
    private Texture dotImage;
    Texture labelImage;
    /**
     * The count accepted by SweepCountListener; here it feeds only the cost text, since
     * StartSweepHandler reads the field itself.
     */
    int sweepCount;
    /**
     * Log container of the sweep panel; it stays null until buildSweepPanel first runs.
     */
    private Container contentPanel;
    TextField sweepCountInput;
    private Container panel;
    BattleUnit stage;
    private ActionButton stopButton;
}
