/*
 * Builds the stage-map window. onInit loads the textures and sizes a 1175x720 modal window centred
 * on the screen. It then fills an ItemPicker with one container per StageManager stage, each
 * holding one button per unit. A row of mode buttons and image strips is added when a sprite named
 * 精英 is registered. The painter and listener classes each hold this screen and share its textures
 * and its touchX, touchY, glowAlpha and highlightStageId fields. setSelection affects the opening
 * page only if called before onInit, which reads initialStageId.
 */
package com.ralbero.b.a.a.a.b.aq.listeners;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.Oscillator;
import com.ralbero.autofight.BattleStage;
import com.ralbero.autofight.BattleUnit;
import com.ralbero.ui.panel.ButtonAltRenderer;
import com.ralbero.ui.panel.ButtonRenderer;
import com.ralbero.ui.panel.WindowBodyRenderer;
import com.ralbero.battle.control.SpriteRegistry;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Container;
import com.ralbero.ui.ItemPicker;
import com.ralbero.e.render.ButtonPainter;

/**
 * Modal stage-map window with one scroll page per stage in StageManager. One instance lives from
 * getInstance() until cancel() clears it.
 */
public final class StageScreen extends AnimatedScreen {
    private static StageScreen instance;
    private int initialStageId;
    /**
     * The stage id whose button gets the guide marker and whose units open the sweep window in
     * mode 1.
     */
    int highlightStageId;
    Texture stage1Img;
    Texture stage2Img;
    Texture titleBgImg;
    Texture starImg;
    Texture guideImg;
    private Texture buttonBgImg;
    Texture lockerImg;
    Texture closeImg;
    Texture linkButtonImg;
    Texture topButtonImg;
    /**
     * StageHeaderPainter uses it to map the guide marker's position to drawing coordinates.
     */
    Oscillator clipRegion = new Oscillator((byte) 0);
    /**
     * Top-centre of the highlighted stage button. StageItemPainter writes it and
     * StageHeaderPainter zeroes it after drawing, so (0,0) means there is no marker to draw.
     */
    int touchX = 0;
    int touchY = 0;
    WindowBodyRenderer actionPanel;
    private ButtonRenderer eliteFont;
    private ButtonAltRenderer normalFont;
    /**
     * Guide marker alpha. It starts at 0 and StageHeaderPainter raises it on each marker draw.
     */
    float glowAlpha;
    private ItemPicker mapScroll;
    BattleStage selectedStage;

    /**
     * Returns the list position of the stage whose getIndex() equals stageId, or -1 if there is
     * none. Unlike StageManager.getStageById, it leaves currentIndex alone.
     */
    private static int indexOfStage(int stageId) {
        int index = 0;
        int result = -1;  // Default return value if not found

        while (index < StageManager.getInstance().getStages().size()) {
            BattleStage stage = (BattleStage) StageManager.getInstance().getStages().elementAt(index);
            if (stage.getIndex() == stageId) {
                return index;  // Return immediately when found
            }
            ++index;
        }

        return result;  // Return result if loop completes without finding stageId
    }

    public static StageScreen getInstance() {
        if (instance == null) {
            instance = new StageScreen();
        }

        return instance;
    }

    /**
     * True between getInstance() and cancel().
     */
    public static boolean isOpen() {
        return instance != null;
    }

    /**
     * index is stored as a stage id and compared with getIndex(), not used as a list position.
     * onInit treats 0 as no request.
     */
    public final void setSelection(int index, int highlightId) {
        this.initialStageId = index;
        this.highlightStageId = highlightId;
    }

    @Override
    public final void onInit() {
        this.actionPanel = new WindowBodyRenderer();
        this.eliteFont = new ButtonRenderer();
        this.normalFont = new ButtonAltRenderer();
        this.stage1Img = DefaultPlatform.getDefault().loadTexture("/images/ui/stagev2/icon_stage_1.png");
        this.stage2Img = DefaultPlatform.getDefault().loadTexture("/images/ui/stagev2/icon_stage_2.png");
        this.titleBgImg = DefaultPlatform.getDefault().loadTexture("/images/ui/stagev2/stage_window_titlebg.png");
        this.starImg = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/star.png");
        this.guideImg = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/guide.png");
        this.buttonBgImg = DefaultPlatform.getDefault().loadTexture("/images/ui/stagev2/buttonbg.png");
        this.closeImg = DefaultPlatform.getDefault().loadTexture("/quiimgs/window_v2_close1.png");
        this.linkButtonImg = DefaultPlatform.getDefault().loadTexture("/images/ui/stagev2/stage_button_linking.png");
        this.topButtonImg = DefaultPlatform.getDefault().loadTexture("/images/ui/stagev2/stage_button_top.png");
        this.lockerImg = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/locker2.png");
        // The window is centred on screen. For example, on a 1280x720 display it lands at (52,0).
        super.setBounds(
                (DefaultPlatform.getDefault().getScreenWidth() - 1175) / 2,
                (DefaultPlatform.getDefault().getScreenHeight() - 720) / 2,
                1175, 720);
        super.setTitle("");
        super.setHeaderHeight(0);
        super.setModal();
        super.hideCloseButton();
        super.setTint(0.5F);
        // This frame painter draws nothing. The visible frame comes from ContentFramePainter on
        // the content container.
        super.setRenderer(new EmptyFramePainter(this));

        Container windowContainer = new Container();
        windowContainer.setBounds(0, 0, super.getWidth(), super.getHeight());
        super.addChild(windowContainer);

        Container contentArea = new Container();
        // The content starts 20 px down and is 20 px shorter, so it is 700 px tall in the 720 px
        // window.
        contentArea.setBounds(0, 20, windowContainer.getWidth(), windowContainer.getHeight() - 20);
        contentArea.setBackground(new ContentFramePainter(this));
        super.getContentArea().addChild(contentArea);

        // Laid out left to right from x 715, with each piece starting where the previous one ends.
        // The two buttons are 150x60 and the strips take their image sizes.
        if (SpriteRegistry.getInstance().findByName("精英") != null) {
            Container topButtonContainer1 = new Container();
            topButtonContainer1.setBounds(715, 0, this.topButtonImg.getWidth(), this.topButtonImg.getHeight());
            topButtonContainer1.setBackground(new TopButtonPainter(this));
            super.getContentArea().addChild(topButtonContainer1);

            int x1 = topButtonContainer1.getWidth() + 715;
            ActionButton normalButton = new ActionButton();
            normalButton.setBounds(x1, 0, 150, 60);
            normalButton.setText("普通");
            normalButton.setRenderer(this.normalFont);
            super.getContentArea().addChild(normalButton);

            int x2 = x1 + normalButton.getWidth();
            Container linkButtonContainer = new Container();
            linkButtonContainer.setBounds(x2, 0, this.linkButtonImg.getWidth(), this.linkButtonImg.getHeight());
            linkButtonContainer.setBackground(new TitleRenderer(this));
            super.getContentArea().addChild(linkButtonContainer);

            int x3 = x2 + linkButtonContainer.getWidth();
            ActionButton eliteButton = new ActionButton();
            eliteButton.setBounds(x3, 0, 150, 60);
            eliteButton.setText("精英");
            eliteButton.setRenderer(this.eliteFont);
            eliteButton.setHandler(new ClickHandler(this));
            super.getContentArea().addChild(eliteButton);

            int x4 = x3 + eliteButton.getWidth();
            Container topButtonContainer2 = new Container();
            topButtonContainer2.setBounds(x4, 0, this.topButtonImg.getWidth(), this.topButtonImg.getHeight());
            topButtonContainer2.setBackground(new BarRenderer(this));
            super.getContentArea().addChild(topButtonContainer2);
        }

        this.mapScroll = new ItemPicker();
        // The picker is inset 10 px on every side of the content container.
        this.mapScroll.setBounds(10, 10, contentArea.getWidth() - 20, contentArea.getHeight() - 20);
        this.mapScroll.setListener(new SelectHandler(this));
        this.mapScroll.alignment = 1;
        contentArea.addChild(this.mapScroll);

        ItemPicker scrollPane = this.mapScroll;

        BattleStage stage;

        int stageIndex;

        // Pages are added in StageManager list order, so page positions match the indexOfStage
        // results used below.
        for (stageIndex = 0; stageIndex < StageManager.getInstance().getStages().size(); ++stageIndex) {
            stage = (BattleStage) StageManager.getInstance().getStages().elementAt(stageIndex);
            Container stageContainer = new Container();
            stageContainer.setBackground(new StageBackgroundDrawer(this, stage));
            stageContainer.setUserData(stage);
            scrollPane.addChild(stageContainer);

            for (int j = 0; j < stage.getUnits().size(); ++j) {
                BattleUnit battleUnit = (BattleUnit) stage.getUnits().elementAt(j);
                // A stored unit position overrides the unit's own position before its button is
                // placed.
                short[] position = StageManager.getInstance().getUnitPosition(stage.getIndex(), battleUnit.getStageId());
                if (position != null) {
                    battleUnit.setPosition(position[0], position[1]);
                }

                ActionButton stageButton = new ActionButton();
                // Each button is centred on its unit's position: 100x110 with a body icon, 60x60
                // without. Example: a body-icon unit at (300,400) gets a button at (250,345).
                if (battleUnit.getBodyIcon() != null) {
                    stageButton.setBounds(
                            battleUnit.getPosition()[0] + 0 - 50,
                            battleUnit.getPosition()[1] + 0 - 55,
                            100, 110);
                } else {
                    stageButton.setBounds(
                            battleUnit.getPosition()[0] + 0 - 30,
                            battleUnit.getPosition()[1] + 0 - 30,
                            60, 60);
                }
                stageButton.setText(battleUnit.getName());
                stageButton.setUserData(battleUnit);
                stageButton.setRenderer(this.stageItemPainter);
                stageButton.setHandler(this.stageItemClick);
                stageContainer.addChild(stageButton);
            }
        }

        // 0 means no stage was requested through setSelection.
        if (this.initialStageId == 0) {
            this.initialStageId = StageManager.getInstance().getCurrentStageId();
        }

        // If the last remembered selection differs from the stage being opened, the picker's
        // selected index goes to the remembered stage and it scrolls to the requested one.
        // Otherwise the requested stage is selected directly.
        if (StageManager.getInstance().getSelectedStageId() != this.initialStageId) {
            scrollPane.setSelectedIndex((byte) indexOfStage(StageManager.getInstance().getSelectedStageId()));
            scrollPane.scrollToItem((byte) indexOfStage(initialStageId));
        } else {
            scrollPane.setSelectedIndex((byte) indexOfStage(initialStageId));
        }

        // The opened stage becomes the remembered selection that the next opening compares
        // against.
        StageManager.getInstance().setSelectedStageId(initialStageId);
        Container container = new Container();
        // The title strip sits 65 px in, and StageHeaderPainter draws it 33 px higher than this
        // container.
        container.setBounds(65, 0, this.titleBgImg.getWidth(), this.titleBgImg.getHeight());
        container.setBackground(new StageHeaderPainter(this));
        contentArea.addChild(container);

        ActionButton closeButton = new ActionButton();
        // The 80x80 close button sits in the top-right corner of the content container.
        closeButton.setBounds(contentArea.getWidth() - 80, 0, 80, 80);
        closeButton.setRenderer(new CloseButtonPainter(this));
        closeButton.setHandler(new CloseClickListener(this));
        contentArea.addChild(closeButton);
    }

    /**
     * Disposes the textures loaded in onInit and clears the singleton, so the next
     * getInstance() builds a new screen and reloads them.
     */
    @Override
    public final void cancel() {
        // Only the textures are released here. The renderers and containers built in onInit are
        // left as they are.
        this.stage1Img.dispose();
        this.stage2Img.dispose();
        this.titleBgImg.dispose();
        this.starImg.dispose();
        this.guideImg.dispose();
        this.buttonBgImg.dispose();
        this.closeImg.dispose();
        this.linkButtonImg.dispose();
        this.topButtonImg.dispose();
        this.lockerImg.dispose();
        this.lockerImg = null;
        instance = null;
    }

    /**
     * One painter and one handler are created with the screen and shared by every unit button
     * built in onInit.
     */
    private ButtonPainter stageItemPainter = new StageItemPainter(this);
    private ActionButtonHandler stageItemClick = new StageItemClickListener(this);
}
