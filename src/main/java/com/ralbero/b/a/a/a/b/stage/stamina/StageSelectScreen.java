/*
 * Full-screen stage selection screen, kept as a lazily created singleton until cancel. onInit
 * loads its textures and builds two framed areas: a header with an ItemPicker of every stage in
 * StageRegistry, and an info area whose horizontal ScrollPanel showStage fills with one card per
 * unit of the chosen stage. The package-private textures and flags (autoScrolling,
 * highlightActive, highlightAlpha, flashAnimator, pathLeft, pathRight) are state shared with the
 * card painters and listeners, which read and advance them while painting. refreshStageList
 * rebuilds the picker and, after markTargetCompleted, scrolls it to the stage holding the current
 * quest's target.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.FadeController;
import com.ralbero.ui.widget.Oscillator;
import com.ralbero.render.TileMap;
import com.ralbero.autofight.BattleStage;
import com.ralbero.autofight.BattleUnit;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.panel.BgPanel0105Renderer;
import com.ralbero.ui.panel.BgPanel0104Renderer;
import com.ralbero.ui.panel.BgPanel0106Renderer;
import com.ralbero.ui.panel.TitleBarRenderer;
import com.ralbero.quest.model.QuestManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ItemPicker;
import com.ralbero.ui.ScrollListener;
import com.ralbero.ui.ScrollPanel;

import java.util.HashMap;

public final class StageSelectScreen extends AnimatedScreen {
    /**
     * Created by getInstance and cleared by cancel; isOpen tests it.
     */
    private static StageSelectScreen instance = null;
    Texture background;
    Texture title;
    Texture chineTop;
    Texture chineBottom;
    Texture monster;
    Texture closeButton;
    Texture locker;
    Texture lockedText;
    Texture star;
    private Texture stageAlpha;
    Texture guide;
    Texture guideFlash;
    private Texture levelBg;
    Texture todayTarget;

    private ItemPicker stageList = new ItemPicker();

    private BgPanel0104Renderer stageInfoPanel = new BgPanel0104Renderer();
    private TitleBarRenderer headerPainter = new TitleBarRenderer();
    private BgPanel0105Renderer rewardPainter = new BgPanel0105Renderer();
    private BgPanel0106Renderer listPainter = new BgPanel0106Renderer();

    /**
     * Set by showStage when the target card fits without scrolling; StageCardRenderer then draws
     * the guide flash over flagged cards.
     */
    boolean autoScrolling = false;
    /**
     * Alpha of the guide image: showStage resets it to 0.1, and StageCardRenderer raises it to at
     * most 0.9.
     */
    float highlightAlpha = 0.1F;
    /**
     * Turned on by PopupResultListener when the flash animator reports state 0, and turned off
     * again by each showStage.
     */
    boolean highlightActive = false;
    FadeController flashAnimator = new FadeController(800);

    /**
     * Card containers keyed by unit stage id; showStage fills the map and cancel empties it.
     */
    HashMap cardPanels = new HashMap();

    ScrollPanel scrollPanel = new ScrollPanel();

    /**
     * In StageCardRenderer, pathLeft offsets the guide image and pathRight offsets the lock image.
     */
    Oscillator pathLeft = new Oscillator((byte) 0);
    Oscillator pathRight = new Oscillator((byte) 0);

    /**
     * Set by markTargetCompleted; it makes refreshStageList scroll to the stage holding the quest
     * target.
     */
    private boolean targetCompleted = false;

    private StageSelectScreen() {
    }

    public static StageSelectScreen getInstance() {
        if (instance == null) {
            instance = new StageSelectScreen();
        }

        return instance;
    }

    /**
     * True from the first getInstance() until cancel() clears the instance.
     */
    public static boolean isOpen() {
        return instance != null;
    }

    // Fills the scroll panel with a card per reachable unit of the stage, or with the locked notice.
    static void showStage(StageSelectScreen screen, BattleStage stage) {
        Container content = new Container();
        if (stage.isEnabled()) {
            int contentWidth = 0;
            // Counts only the units ahead of the first tier-1 unit, 215 pixels each (a 210 card
            // plus a 5 gap); three such units give 645, where the third card ends.
            for (int i = 0; i < stage.getUnits().size() && ((BattleUnit) stage.getUnits().elementAt(i)).getTier() != 1; i++) {
                contentWidth += 215;
            }
            // The height leaves 8 pixels below the cards; with the 290-tall panel from onInit this
            // is 282, enough for the 275-tall cards.
            content.setBounds(0, 0, contentWidth, screen.scrollPanel.getHeight() - 8);
            screen.scrollPanel.addChild(content);
            // The guide state is reset before the cards are built, so a previous stage's flash or
            // fade does not carry over.
            screen.autoScrolling = false;
            screen.highlightActive = false;
            screen.highlightAlpha = 0.1F;
            int cardX = 5;
            int targetRight = 0;
            boolean found = false;
            for (int i = 0; i < stage.getUnits().size(); i++) {
                BattleUnit unit = (BattleUnit) stage.getUnits().elementAt(i);
                if (unit.getTier() == 1) {
                    // Building stops at the first tier-1 unit, which matches the width computed
                    // above.
                    break;
                }
                Container card = new Container();
                card.setBounds(cardX, 0, 210, 275);
                card.setForceRedraw(true);
                content.addChild(card);
                // found stays true once set, so this card and every later card carry true as their
                // flag, and StageCardRenderer draws the guide on flagged cards.
                if (unit.getStageId() == TileMap.getInstance().getCurrentLevel()) {
                    // The right edge used for scrolling lies 430 pixels past the card's left edge,
                    // two card steps; for the third card, at x 435, it is 865.
                    targetRight = cardX + 430;
                    found = true;
                }
                card.reset();
                // The same array is shared by the card, its body painter and its button, so all
                // three see the same unit and flag.
                Object[] cardData = {unit, found};
                card.setUserData(cardData);
                Container body = new Container();
                body.setBounds(10, 5, 190, 250);
                body.setUserData(cardData);
                body.setPainter(new StageCardRenderer(screen, card));
                card.addChild(body);
                ActionButton actionButton = new ActionButton();
                actionButton.setBounds((card.getWidth() - 150) / 2, card.getHeight() - 85, 150, 65);
                // Visible units get the first label, and the button stays enabled only at tier 3;
                // other units get the second label.
                if (unit.isVisible()) {
                    actionButton.setText("挑战");
                    if (unit.getTier() != 3) {
                        actionButton.setDisabled(true);
                    }
                } else {
                    actionButton.setText("刷新");
                }
                actionButton.setUserData(cardData);
                actionButton.setListener(new RefreshClickListener(screen));
                card.addChild(actionButton);
                // Keyed by stage id, so a later unit with the same id replaces the earlier entry.
                screen.cardPanels.put(unit.getStageId(), card);
                cardX += card.getWidth() + 5;
            }
            if (found) {
                // With the 870-wide panel from onInit, a target card at x 650 gives 1080, so the
                // content scrolls by -210; for a card at x 435, 865 fits and the in-place flash is
                // used instead.
                if (targetRight > screen.scrollPanel.getWidth()) {
                    screen.scrollPanel.scrollBy(-(targetRight - screen.scrollPanel.getWidth()), 0);
                    screen.scrollPanel.setScrollListener(new ScrollResetListener(screen));
                } else {
                    screen.scrollPanel.setScrollListener((ScrollListener) null);
                    screen.autoScrolling = true;
                }
                // The animator's listener later turns on highlightActive, which starts the guide
                // fade-in.
                screen.flashAnimator.setListener(new PopupResultListener(screen));
            }
            return;
        }
        // Content for a disabled stage spans the visible width, so the locked image is centred in
        // the panel.
        content.setBounds(0, 0, screen.scrollPanel.getWidth(), screen.scrollPanel.getHeight() - 8);
        content.setPainter(new LockedTextRenderer(screen));
        screen.scrollPanel.addChild(content);
    }

    /**
     * RechargeDialogListener compares the pressed button's text with the second option here, so
     * the two strings must stay identical, spaces included.
     */
    static void showRechargeDialog(StageSelectScreen screen, String message) {
        OverlayManager.showListDialog(message, new String[]{"取   消", "充    值"}, new RechargeDialogListener(screen));
    }

    @Override
    public final void onInit() {
        // All textures are loaded here and released in cancel, which has no null checks, so cancel
        // needs onInit to have run first.
        this.background = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/devil/bg.png");
        this.title = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/devil/title.png");
        this.chineTop = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/devil/chine1.png");
        this.chineBottom = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/devil/chine2.png");
        this.monster = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/devil/monster.png");
        this.closeButton = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/devil/close.png");
        this.lockedText = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/locked_text.png");
        this.locker = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/locker.png");
        this.stageAlpha = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/stage_alpha.png");
        this.star = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/star.png");
        this.guide = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/guide.png");
        this.guideFlash = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/guide_flash.png");
        this.levelBg = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/hero/levelbg.png");
        this.todayTarget = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/devil/today_target.png");

        super.setTitle("魔王副本");
        super.setBounds(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        super.hideCloseButton();
        super.setAnimation(TRANSITION_SLIDE_TO_BOTTOM);
        this.scrollMode = 3;
        super.setRenderer(new FadeImageRenderer(this));

        Container rootPanel = new Container();
        rootPanel.setBounds(0, 0, super.getWidth(), super.getHeight());
        super.addChild(rootPanel);
        Container headerPanel = new Container();
        // top tracks the vertical layout: the header starts at 60 and is 170 tall, and a 20-pixel
        // gap puts the info area at 250.
        int top = 60;
        headerPanel.setBounds(290, top, 950, 170);
        headerPanel.setPainter(this.headerPainter);
        super.getContentArea().addChild(headerPanel);
        Container listPanel = new Container();
        listPanel.setBounds(20, 20, headerPanel.getWidth() - 40, headerPanel.getHeight() - 40);
        listPanel.setPainter(this.listPainter);
        headerPanel.addChild(listPanel);
        // The picker is created here, before refreshStageList fills it from StageRegistry, so
        // stages must be registered before onInit runs.
        this.stageList = new ItemPicker();
        this.stageList.setBounds(10, 10, listPanel.getWidth() - 20, listPanel.getHeight() - 20);
        this.stageList.setListener(new ItemClickListener(this));
        listPanel.addChild(this.stageList);
        this.refreshStageList();
        Container headerOverlay = new Container();
        headerOverlay.setBounds(0, 0, headerPanel.getWidth(), headerPanel.getHeight());
        headerOverlay.setPainter(new TitleFrameRenderer(this));
        headerPanel.addChild(headerOverlay);
        top += headerPanel.getHeight() + 20;
        Container infoPanel = new Container();
        infoPanel.setBounds(290, top, 950, 420);
        infoPanel.setPainter(this.stageInfoPanel);
        super.getContentArea().addChild(infoPanel);
        Container rewardPanel = new Container();
        // The reward panel is inset 30 on each side and 110 off the height, giving 890 x 310; the
        // scroll panel inside, inset 10, is 870 x 290.
        rewardPanel.setBounds(30, 30, infoPanel.getWidth() - 60, infoPanel.getHeight() - 110);
        rewardPanel.setPainter(this.rewardPainter);
        infoPanel.addChild(rewardPanel);
        // This replaces the field's initial panel, and showStage adds cards to whichever panel the
        // field holds, so onInit must run before showStage.
        this.scrollPanel = new ScrollPanel();
        this.scrollPanel.setBounds(10, 10, rewardPanel.getWidth() - 20, rewardPanel.getHeight() - 20);
        this.scrollPanel.setDirection((byte) 0);
        rewardPanel.addChild(this.scrollPanel);
        Container infoOverlay = new Container();
        infoOverlay.setBounds(0, 0, infoPanel.getWidth(), infoPanel.getHeight());
        infoOverlay.setPainter(new BottomBarRenderer(this));
        infoPanel.addChild(infoOverlay);
        ActionButton closeAction = new ActionButton();
        // The close button sits at the top-right corner and is sized to the close texture.
        closeAction.setBounds(super.getWidth() - this.closeButton.getWidth(), 0, this.closeButton.getWidth(), this.closeButton.getHeight());
        closeAction.setPainter(new CloseButtonRenderer(this));
        closeAction.setListener(new CloseListener(this));
        super.getContentArea().addChild(closeAction);
    }

    @Override
    public final void cancel() {
        // With instance cleared, isOpen() returns false and getInstance() will build a
        // new screen.
        instance = null;
        this.lockedText.release();
        this.locker.release();
        this.background.release();
        this.star.release();
        this.stageAlpha.release();
        this.guide.release();
        this.guideFlash.release();
        this.title.release();
        this.chineTop.release();
        this.chineBottom.release();
        this.monster.release();
        this.closeButton.release();
        this.levelBg.release();
        this.todayTarget.release();

        // Clearing the map drops the references it holds to the card containers built by
        // showStage.
        this.cardPanels.clear();
    }

    /**
     * Only sets the flag; the scroll takes effect at the next refreshStageList.
     */
    public final void markTargetCompleted() {
        this.targetCompleted = true;
    }

    public final void refreshStageList() {
        // The picker is reset, then one container per registered stage is added in registry order,
        // each painted by ItemIconRenderer from the stage in its user data.
        this.stageList.reset();

        Container container;
        BattleStage stage;
        for (int i = 0; i < StageRegistry.getInstance().getStages().size(); ++i) {
            stage = (BattleStage) StageRegistry.getInstance().getStages().elementAt(i);
            container = new Container();
            container.setUserData(stage);
            container.setPainter(new ItemIconRenderer(this));
            this.stageList.addChild(container);
        }

        // Scrolling needs both the completed flag and a current quest; an extra value of 0 or less
        // skips it.
        if (this.targetCompleted && QuestManager.getInstance().getCurrent() != null) {
            int targetLevel = QuestManager.getInstance().getCurrent().getExtra();
            if (targetLevel > 0) {
                int targetId = -1;

                // The first pass finds the getIndex of the first stage holding a unit whose stage
                // id equals the quest's extra value.
                search:
                for (int i = 0; i < StageRegistry.getInstance().getStages().size(); ++i) {
                    BattleStage battleStage = (BattleStage) StageRegistry.getInstance().getStages().elementAt(i);
                    for (int j = 0; j < battleStage.getUnits().size(); ++j) {
                        BattleUnit unit = (BattleUnit) battleStage.getUnits().elementAt(j);
                        if (unit.getStageId() == targetLevel) {
                            targetId = battleStage.getIndex();
                            break search;
                        }
                    }
                }

                int targetIndex = -1;
                // The second pass turns that index into the stage's position in the list, which is
                // what the picker scrolls by; with no match targetIndex stays -1 unless some stage
                // has index -1.
                for (int i = 0; i < StageRegistry.getInstance().getStages().size(); ++i) {
                    BattleStage battleStage = (BattleStage) StageRegistry.getInstance().getStages().elementAt(i);
                    if (battleStage.getIndex() == targetId) {
                        targetIndex = i;
                        break;
                    }
                }

                // The byte cast leaves positions up to 127 unchanged.
                this.stageList.scrollToItem((byte) targetIndex);
            }
        }

    }
}
