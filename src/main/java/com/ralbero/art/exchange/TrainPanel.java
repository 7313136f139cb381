/*
 * Modal window for training one item's stat rows. A centred panel shows the item and one row per
 * stat: a kind 0 row gets a train button, and any other kind except -1 gets a lock check box. The
 * panel also shows the cost text, the treasure balance and two pay buttons. open keeps at most one
 * instance in a static field until cancel clears it. onInit sizes the window from the alert
 * background, builds the rows with refreshSlotRows and then the widgets with rebuildContent. The
 * rows, trainCount, costText, the buttons and the textures are package fields, read and written by
 * the painters and handlers created here.
 */
package com.ralbero.art.exchange;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.CheckBox;
import com.ralbero.ui.Container;
import com.ralbero.ui.TextField;
import com.ralbero.ui.panel.CloseWindowFrameRenderer;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.game.ui.GameResources;

public final class TrainPanel extends AnimatedScreen {
    /**
     * Set by open and cleared by cancel. isOpen reports whether it is set.
     */
    private static TrainPanel instance;
    /**
     * Starts empty so the first refreshSlotRows call builds the rows.
     */
    AttributeCell[] slotRows = new AttributeCell[0];
    private CloseWindowFrameRenderer layout = new CloseWindowFrameRenderer();
    /**
     * Only used to size and centre the window in onInit.
     */
    private Texture alertBg = DefaultPlatform.getDefault().loadTexture(
            "/images/ui/sixArt/sixArtAlertBg.png");

    Texture mainPanelBg = DefaultPlatform.getDefault().loadTexture(
            "/images/ui/sixArt/sixArt_alert_mainPanel_bg.png");

    Texture lockBg = DefaultPlatform.getDefault().loadTexture(
            "/images/ui/sixArt/lock_bg.png");

    Texture lockBorder = DefaultPlatform.getDefault().loadTexture(
            "/images/ui/sixArt/lock_border.png");

    private Texture moneyIcon = DefaultPlatform.getDefault().loadTexture(
            "/images/ui/sixArt/moneyIcon_01.png");
    /**
     * Shared with TrainTextPainter, which draws it, and with LockToggle, which rewrites it.
     */
    Cursor costText = DefaultPlatform.getDefault().createCursor("");
    /**
     * The number of locked rows among those whose kind is neither -1 nor 0, as counted by
     * LockToggle. It feeds the cost formula.
     */
    int trainCount = 0;
    /**
     * Both buttons are replaced on every rebuildContent. The fields always point at the buttons
     * currently added.
     */
    ActionButton treasureTrainButton;
    ActionButton ingotTrainButton;
    ItemInfo equipTarget;
    ArtEntry playerData;

    /**
     * Private, so instances come only from open.
     */
    private TrainPanel(ArtEntry playerData, ItemInfo equipTarget) {
        this.equipTarget = equipTarget;
        this.playerData = playerData;
    }

    /**
     * Returns the existing panel when one is open and ignores the new arguments.
     */
    public static TrainPanel open(ArtEntry playerData, ItemInfo equipTarget) {
        if (instance == null) {
            instance = new TrainPanel(playerData, equipTarget);
        }
        return instance;
    }

    public static boolean isOpen() {
        return instance != null;
    }

    @Override
    public final void onInit() {
        // Centres the window at the alert background's size. Example: a screen 1280 wide with an
        // 800-wide background gives x 240.
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - alertBg.getWidth()) / 2,
                (DefaultPlatform.getDefault().getScreenHeight() - alertBg.getHeight()) / 2,
                alertBg.getWidth(), alertBg.getHeight());
        super.setModal();
        super.setAnimation(TRANSITION_SLIDE_TO_TOP);
        this.scrollMode = 2;
        super.setRenderer(this.layout);
        super.setHeaderHeight(26);
        // Rows must exist before rebuildContent reads slotRows.
        refreshSlotRows();
        rebuildContent();
    }

    @Override
    public final void cancel() {
        // Clears the singleton first, so the next open builds a fresh panel. Every texture and the
        // cost cursor are then disposed and set to null, and the painters read these fields.
        instance = null;
        alertBg.dispose();
        alertBg = null;
        mainPanelBg.dispose();
        mainPanelBg = null;
        lockBg.dispose();
        lockBg = null;
        lockBorder.dispose();
        lockBorder = null;
        moneyIcon.dispose();
        moneyIcon = null;

        for (int i = 0; i < slotRows.length; i++) {
            // Each row frees its own resources.
            slotRows[i].release();
        }

        costText.dispose();
        costText = null;
    }

    public final void refreshSlotRows() {
        // The first call sizes the array to the item's stat list and creates rows typed by
        // position. Later calls only refresh each row's info, which keeps the lock flags. Later
        // calls index the existing array, so the stat list must not grow.
        if (slotRows.length == 0) {
            slotRows = new AttributeCell[equipTarget.getItems().size()];
            for (byte i = 0; i < equipTarget.getItems().size(); i++) {
                slotRows[i] = new AttributeCell();
                slotRows[i].setType(i);
                slotRows[i].setQuality(equipTarget.getQuality());
                slotRows[i].setInfo((ArtStats) equipTarget.getItems().get(i));
            }
        } else {
            for (byte i = 0; i < equipTarget.getItems().size(); i++) {
                slotRows[i].setInfo((ArtStats) equipTarget.getItems().get(i));
            }
        }
    }

    public final void rebuildContent() {
        // Clears the content area, so a second call rebuilds the widgets instead of stacking
        // duplicates.
        super.getContentArea().reset();
        treasureTrainButton = new ActionButton();
        ingotTrainButton = new ActionButton();
        TrainStats stats = ArtManager.getInstance().getPool();

        // Centres the background-sized main panel horizontally in the content area.
        int mainPanelX = (super.getContentArea().getWidth() - mainPanelBg.getWidth()) / 2;
        Container mainPanelContainer = new Container();
        mainPanelContainer.setBounds(mainPanelX, 0, mainPanelBg.getWidth(), mainPanelBg.getHeight());
        mainPanelContainer.setPainter(new TrainBackgroundPainter(this));
        super.getContentArea().addChild(mainPanelContainer);

        for (byte i = 0; i < slotRows.length; i++) {
            // Rows step down 82 px from 46 and are each 54 tall: row 0 is at 46, row 1 at 128 and
            // row 2 at 210.
            int rowY = i * 82 + 46;
            int rowHeight = 54;

            Container slotContainer = new Container();
            slotContainer.setBounds(216, rowY, 376, rowHeight);
            slotContainer.setPainter(new TrainSlotPainter(this, i));
            mainPanelContainer.addChild(slotContainer);

            // Controls start right of the 376-wide box placed at 216, which is 592. A button adds
            // 35 and a check box adds 23.
            int interactX = slotContainer.getWidth() + 216;
            // Kind 0 gets a train button and any other kind except -1 gets a lock box. Kind -1
            // gets no control.
            if (slotRows[i].getInfo().getKind() == 0) {
                interactX += 35;

                ActionButton trainButton = new ActionButton();
                trainButton.setBounds(interactX, rowY, 100, rowHeight);
                trainButton.setText("\u53c2\u609f");
                mainPanelContainer.addChild(trainButton);
                trainButton.setHandler(new TrainSlotClick(this, i));
            } else if (slotRows[i].getInfo().getKind() != -1) {
                interactX += 23;

                CheckBox lockCheckBox = new CheckBox();
                lockCheckBox.setBounds(interactX, rowY, 162, rowHeight - 1);
                lockCheckBox.setText("\u9501\u5b9a");
                // The check state comes from the row, so locks survive a rebuild.
                lockCheckBox.setChecked(slotRows[i].isSelected());
                lockCheckBox.setRenderer(new LockSlotPainter(this, i));
                lockCheckBox.setListener(new LockToggle(this,i));
                mainPanelContainer.addChild(lockCheckBox);
            }
        }

        Container textContainer = new Container();
        Cursor currentCost = costText;
        // trainCount is not recounted here, so the text reflects the last count LockToggle made.
        // Example: base 10, per-train 5 and count 0 give 10.
        int treasureCost = (stats.getBaseTreasureCost() +
                stats.getTreasurePerTrain() * trainCount);
        int ingotCost = (stats.getBaseIngotCost() +
                stats.getIngotPerTrain() * trainCount);

        currentCost.setText("\u672c\u6b21\u6d17\u7ec3\u6d88\u8017<c=0xB05208>" + treasureCost +
                "</c>\u4e2a\u827a\u5b9d\u6216\u8005<c=0xB05208>" + ingotCost + "</c>\u4e2a\u5143\u5b9d");

        textContainer.setFont(GameResources.fontSize24);
        textContainer.setPainter(new TrainTextPainter(this));
        // The container is 390 wide but centred as though it were 350 wide. It sits 60 px above
        // the main panel's bottom edge.
        textContainer.setBounds((mainPanelContainer.getWidth() - 350) / 2,
                mainPanelContainer.getHeight() - 40 - 20,
                390, 70);
        mainPanelContainer.addChild(textContainer);

        byte bottomElements = 0;
        // The bottom widgets sit 10 px below the main panel. bottomElements adds 0.
        int elementY = mainPanelContainer.getHeight() + 10 + bottomElements;

        int currentOffset = 0;
        TextField treasureDisplay = new TextField();
        treasureDisplay.setAlignment(Alignment.LEFT);
        treasureDisplay.disableInput();
        treasureDisplay.setTexture(moneyIcon);
        treasureDisplay.setText("\u6211\u7684\u827a\u5b9d");
        // The balance is read once per rebuild and changes on screen only when rebuildContent runs
        // again.
        treasureDisplay.setTextSilently(String.valueOf(ArtManager.getInstance().
                getPool().getTreasureBalance()));
        treasureDisplay.setBounds(currentOffset + 90, elementY, 300, 70);
        super.getContentArea().addChild(treasureDisplay);
        // Each widget is placed after the previous width plus a gap. The field starts at 90 and is
        // 300 wide, so the treasure button lands at 300+60+90=450 and the ingot button at
        // 450+160+20=630.
        currentOffset += treasureDisplay.getWidth() + 60 + 90;

        treasureTrainButton.setBounds(currentOffset, elementY, 160, 70);
        treasureTrainButton.setText("\u827a\u5b9d\u6d17\u7ec3");
        treasureTrainButton.setHandler(new TrainTreasureAction(this));
        super.getContentArea().addChild(treasureTrainButton);
        currentOffset += treasureTrainButton.getWidth() + 20;

        ingotTrainButton.setBounds(currentOffset, elementY, 160, 70);
        ingotTrainButton.setText("\u5143\u5b9d\u6d17\u7ec3");
        ingotTrainButton.setHandler(new TrainIngotAction(this));
        super.getContentArea().addChild(ingotTrainButton);
    }
}
