/*
 * Singleton modal screen with a horizontal picker of chapters across the top and, below it, a
 * vertical scroll view holding a grid of stage cards for one chapter. onInit loads textures, lays
 * out the header, the two thin strips, the content view and the buy-count button, then calls
 * showCurrentChapter. That method reads StageDataCache to rebuild the picker and calls showChapter
 * to fill the grid. Painter and listener objects are built with this panel and read its
 * package-private textures and fields, so the textures must be loaded before anything paints.
 * cancel clears the singleton and disposes the textures loaded in onInit.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.Oscillator;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.panel.Panel1Renderer;
import com.ralbero.ui.panel.Button1Renderer;
import com.ralbero.quest.model.QuestManager;
import com.ralbero.game.client.screens.modules.features.reward.PhaseCounter;
import com.ralbero.autofight.BattleStage;
import com.ralbero.autofight.BattleUnit;
import com.ralbero.battle.control.TutorialGuide;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ItemPicker;
import com.ralbero.ui.ScrollPanel;

public final class StageCopyPanel extends AnimatedScreen {
    /**
     * 单例
     */
    private static StageCopyPanel instance;
    /**
     * 关卡列表
     */
    ItemPicker stageList;
    /**
     * Top-right button of the content area; onInit gives it CountCardRenderer as painter and
     * StageInfoClickListener as handler.
     */
    ActionButton actionButton;
    /**
     * 箭头图片
     */
    Texture arrowLeft;
    /**
     * 底线背景
     */
    Texture lineBackground;
    Oscillator leftScroll;
    Oscillator rightScroll;
    /**
     * 星级图标
     */
    Texture starIcon;
    /**
     * 锁图标
     */
    Texture lockIcon;
    /**
     * 未解锁提示文本
     */
    Texture lockedText;
    /**
     * "指引"图标
     */
    Texture guideIcon;
    /**
     * "指引"图标的闪光
     */
    private Texture guideFlash;
    /**
     * 分隔细线
     */
    Texture topLine;
    /**
     * 面板背景
     */
    Texture panelBackground;
    /**
     * 边框（右）
     */
    Texture borderRight;
    /**
     * 边框（左）
     */
    Texture borderLeft;
    /**
     * 按钮背景
     */
    Texture buttonCenter;
    /**
     * 收益背景
     */
    Texture tileBackground;
    /**
     * 等级背景
     */
    Texture levelBackground;
    Button1Renderer frameRenderer;
    Panel1Renderer contentRenderer;
    /**
     * Starts at 0.1 and is set back to 0.1 each time showChapter builds a card grid.
     */
    float scrollRatio;
    private Container spareScrollPanel;
    /**
     * 内容窗
     */
    private ScrollPanel contentView;
    /**
     * 当前选中关卡所在行的Y坐标
     */
    private int selectedRowY;
    /**
     * 购买次数
     */
    private ActionButton buyCountButton;
    /**
     * 是否跳转到当前任务目标所在的章节
     */
    private boolean jumpToTarget;

    /**
     * Creates the widgets only. Every texture field stays null until onInit runs, and onInit
     * replaces buyCountButton with a new button.
     */
    public StageCopyPanel() {
        this.stageList = new ItemPicker();
        this.frameRenderer = new Button1Renderer();
        this.contentRenderer = new Panel1Renderer();
        this.leftScroll = new Oscillator((byte) 0);
        this.rightScroll = new Oscillator((byte) 0);
        this.buyCountButton = new ActionButton();
        this.scrollRatio = 0.1F;
        this.spareScrollPanel = new Container();
        this.contentView = new ScrollPanel();
        this.jumpToTarget = false;
    }

    /**
     * Linear search over StageDataCache's chapter list by getIndex(). It returns the position of
     * the first match, or -1 when no chapter has that id.
     */
    private static int indexOfChapter(int chapterId) {
        int i = 0;

        while (true) {
            if (i >= StageDataCache.getInstance().getChapters().size()) {
                i = -1;
                break;
            }

            if (((BattleStage) StageDataCache.getInstance().getChapters().elementAt(i)).getIndex() == chapterId) {
                break;
            }
            ++i;
        }

        return i;
    }

    /**
     * Created on the first call and returned on later calls until cancel sets it back to null.
     */
    public static StageCopyPanel getInstance() {
        if (instance == null) {
            instance = new StageCopyPanel();
        }

        return instance;
    }

    /**
     * Static forwarder so that other classes in this package can run showChapter on a given panel.
     */
    static void access$1200(StageCopyPanel panel, BattleStage chapter) {
        panel.showChapter(chapter);
    }

    /**
     * A null chapter leaves the view unchanged. Each branch resets contentView, then adds one
     * child: a card grid when isEnabled() is false, otherwise a single container painted by
     * LockedTextRenderer. selectedRowY is zeroed first, so it stays 0 when no card is focused.
     */
    final void showChapter(BattleStage chapter) {
        if (chapter != null) {
            int y = 0;
            this.selectedRowY = 0;
            int rows;
            if (!chapter.isEnabled()) {
                this.contentView.reset();
                // Cards per row: each card takes 270 px plus a 30 px gap, so a 1200-wide view
                // gives 1200 / 300 = 4.
                rows = this.contentView.getWidth() / 300;
                int rowY = StageDataCache.getInstance().getChapterById(chapter.getIndex()).getUnits().size() / rows;
                // Rounds the row count up. For example, 10 units at 4 per row give 10 / 4 = 2 with
                // remainder 2, so 3 rows and a grid height of 3 × 160 = 480 (a 150-high card plus
                // a 10 px gap).
                rowY = StageDataCache.getInstance()
                                     .getChapterById(chapter.getIndex())
                                     .getUnits()
                                     .size() % rows > 0 ? rowY + 1 : rowY;
                Container grid = new Container();
                grid.setBounds(0, 0, this.contentView.getWidth(), rowY * 160);
                this.contentView.addChild(grid);
                this.scrollRatio = 0.1F;
                // From here rowY is reused as the x position of the next card within its row,
                // while y holds the top of the current row.
                rowY = 0;

                for (int i = 0; i < StageDataCache.getInstance()
                                                  .getChapterById(chapter.getIndex())
                                                  .getUnits()
                                                  .size(); ++i) {
                    BattleUnit hero = (BattleUnit) StageDataCache.getInstance()
                                                                 .getChapterById(chapter.getIndex())
                                                                 .getUnits()
                                                                 .elementAt(i);
                    // The first unit with tier 1 ends the loop, so it and every unit after it get
                    // no card, even though the grid height above counted them.
                    if (hero.getTier() == 1) {
                        break;
                    }

                    boolean focus;
                    // The card whose id equals the phase limit is the focused one, and its row
                    // is kept for scrolling.
                    if (hero.getStageId() == PhaseCounter.getInstance().getLimit()) {
                        focus = true;
                    } else {
                        focus = false;
                    }

                    if (focus) {
                        this.selectedRowY = y;
                    }

                    ActionButton btn = new ActionButton();
                    if (focus && TutorialGuide.getInstance().isActive()) {
                        btn.setFocused(true);
                    }

                    // Only the card for stage 104003 gets a setId call, with 8002021.
                    if (hero.getStageId() == 104003) {
                        btn.setId(8002021);
                    }

                    btn.setBounds(rowY, y, 270, 150);
                    // The user data is an Object[] of {unit, Boolean focus}, which the card's
                    // painter and handler can reach through the button.
                    btn.setUserData(new Object[]{hero, Boolean.valueOf(focus)});
                    btn.setButtonPainter(new HeroCardRenderer(this));
                    btn.setHandler(new HeroCardClickListener(this));
                    grid.addChild(btn);
                    // Wrapping example with a 1200-wide grid: cards go at x 0, 300, 600 and 900.
                    // After the third card, 270 + 900 = 1170 still fits. After the fourth, x is
                    // 1200 and 270 + 1200 exceeds 1200, so y moves down 160 and x returns to 0.
                    rowY += btn.getWidth() + 30;
                    // 放不下下一张卡片时换行
                    if (btn.getWidth() + rowY > grid.getWidth()) {
                        y += btn.getHeight() + 10;
                        rowY = 0;
                    }
                }

                // Scrolls only when the focused row's top plus 160 runs past the view's height.
                // For example, a height of 400 and selectedRowY of 320 give 480 > 400 and a scroll
                // value of 400 − 320 − 160 − 10 = −90.
                if (this.selectedRowY + 150 + 10 > this.contentView.getHeight()) {
                    this.contentView.setScrollY(this.contentView.getHeight() - this.selectedRowY - 160 - 10);
                }
            } else {
                // 未解锁的章节只显示提示文本
                this.contentView.reset();
                // rows is reused here as the locked container's height, 8 px less than the view's.
                rows = this.contentView.getHeight() - 8;
                Container container = new Container();
                container.setBounds(0, 0, this.contentView.getWidth(), rows);
                container.setBackground(new LockedTextRenderer(this));
                this.contentView.addChild(container);
            }
        }
    }

    /**
     * Rebuilds the picker from scratch with one container per chapter, each carrying its
     * BattleStage as user data and painted by StageNameRenderer. Returns the row whose getIndex()
     * matches chapterId, or the last such row if several match. When none matches it returns 0,
     * which cannot be told apart from a match at row 0.
     */
    private int buildChapterList(int chapterId) {
        this.stageList.reset();
        int i = 0;

        for (int row = 0; row < StageDataCache.getInstance().getChapters().size(); ++row) {
            BattleStage chapter = (BattleStage) StageDataCache.getInstance().getChapters().elementAt(row);
            if (chapter.getIndex() == chapterId) {
                i = row;
            }

            Container container = new Container();
            container.setUserData(chapter);
            container.setBackground(new StageNameRenderer(this));
            this.stageList.addChild(container);
        }

        return i;
    }

    /**
     * 单例是否已创建
     */
    public static boolean isOpen() {
        return instance != null;
    }

    /**
     * Textures are loaded first because the layout below uses lineBackground's width and topLine's
     * height.
     */
    @Override
    public final void onInit() {
        this.lineBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/line_bg2.png");
        this.lockIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/locker2.png");
        this.starIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/star.png");
        this.arrowLeft = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/arrow_left.png");
        this.lockedText = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/locked_text.png");
        this.guideIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/guide.png");
        this.guideFlash = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/guide_flash.png");
        this.topLine = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/topline.png");
        this.panelBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/defaultpanelbg.png");
        this.borderRight = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/hero/border_r.png");
        this.borderLeft = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/hero/border_l.png");
        this.buttonCenter = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/hero/button_c.png");
        this.tileBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/course/gain_bg.png");
        this.levelBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/hero/levelbg.png");
        super.setTitle("精英副本");
        super.setModal();
        super.setAnimation(TRANSITION_SLIDE_TO_BOTTOM);
        this.scrollMode = 3;
        // Centres a 1250×680 window; on a 1920×1080 screen it sits at (335, 200).
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1250) / 2,
                (DefaultPlatform.getDefault().getScreenHeight() - 680) / 2, 1250, 680);
        super.getContentArea().setBackground(new PanelBackgroundRenderer(this));
        Container container = new Container();
        // The header strip is as wide as lineBackground, centred in the content area, 75 px high,
        // and painted by PageArrowRenderer.
        container.setBounds((super.getContentArea().getWidth() - this.lineBackground.getWidth()) / 2 + 0, 0,
                this.lineBackground.getWidth(), 75);
        container.setBackground(new PageArrowRenderer(this));
        super.getContentArea().addChild(container);
        this.actionButton = new ActionButton();
        this.actionButton.setBounds(super.getContentArea().getWidth() - 250, 10, 200, 72);
        this.actionButton.setButtonPainter(new CountCardRenderer(this));
        this.actionButton.setHandler(new StageInfoClickListener(this));
        super.getContentArea().addChild(this.actionButton);
        // The chapter picker fills the header except for 140 px at each side.
        this.stageList.setBounds(140, 0, container.getWidth() - 280, container.getHeight());
        this.stageList.alignment = 0;
        this.stageList.setListener(new StageSelectListener(this));
        container.addChild(this.stageList);
        // y tracks the vertical layout from top to bottom: header, top strip, content view, bottom
        // strip.
        int y = 0 + container.getHeight();
        Container topContainer = new Container();
        topContainer.setBounds(0, y, super.getContentArea().getWidth(), this.topLine.getHeight());
        topContainer.setBackground(new LinkingButtonRenderer(this));
        super.getContentArea().addChild(topContainer);
        y += topContainer.getHeight();
        // The content height is what remains below the top strip after reserving the bottom strip
        // (as tall as topLine) and 70 px for the row that holds the buy button.
        int h = (super.getContentArea().getHeight() - y) - this.topLine.getHeight() - 70;
        Container contentViewContainer = new Container();
        contentViewContainer.setBounds(0, y, super.getContentArea().getWidth(), h);
        super.getContentArea().addChild(contentViewContainer);
        this.contentView.setBounds(0, 0, contentViewContainer.getWidth(), contentViewContainer.getHeight());
        this.contentView.setDirection((byte) 1);
        contentViewContainer.addChild(this.contentView);
        y += contentViewContainer.getHeight();
        Container bottomContainer = new Container();
        bottomContainer.setBounds(0, y, super.getContentArea().getWidth(), this.topLine.getHeight());
        bottomContainer.setBackground(new TopButtonRenderer(this));
        super.getContentArea().addChild(bottomContainer);
        // The buy button's top ends up 15 px below a point 20 px above the bottom strip's lower
        // edge, and its left edge is 300 px in from the window's right edge.
        y += bottomContainer.getHeight() - 20;
        int x = super.getWidth() - 100 - 200;
        this.buyCountButton = new ActionButton();
        this.buyCountButton.setText("购买次数");
        this.buyCountButton.setBounds(x, y + 15, 200, 60);
        // getRemaining() gives -1 while the total is unset, so that case also sets the button
        // disabled.
        if (StageDataCache.getInstance().getRemaining() <= 0) {
            this.buyCountButton.setDisabled(true);
        } else {
            this.buyCountButton.setDisabled(false);
        }

        this.buyCountButton.setHandler(new ButtonClickListener(this));
        super.getContentArea().addChild(this.buyCountButton);
        // Called last because showChapter sizes the grid from contentView, whose bounds are set
        // above.
        this.showCurrentChapter();
        SoundBank.getInstance().play(1003);
    }

    @Override
    public final void cancel() {
        // Clearing the instance first means the next getInstance() builds a new panel.
        instance = null;
        this.lineBackground.dispose();
        this.lineBackground = null;
        this.starIcon.dispose();
        this.starIcon = null;
        this.lockIcon.dispose();
        this.lockIcon = null;
        this.guideIcon.dispose();
        this.guideIcon = null;
        this.lockedText.dispose();
        this.lockedText = null;
        this.guideFlash.dispose();
        this.guideFlash = null;
        this.contentRenderer = null;
        this.arrowLeft.dispose();
        this.topLine.dispose();
        this.panelBackground.dispose();
        this.borderRight.dispose();
        this.borderLeft.dispose();
        this.buttonCenter.dispose();
        this.tileBackground.dispose();
        this.levelBackground.dispose();
    }

    /**
     * Chooses which chapter to display. When currentStage holds a nonzero id that differs from
     * currentChapter, that pending chapter's cards are shown while the picker scrolls to
     * currentChapter. currentStage is then reset to currentChapter, so the pending id is used
     * once. Otherwise currentChapter is both shown and selected in the picker.
     */
    public final void showCurrentChapter() {
        BattleStage chapter;
        if (StageDataCache.getInstance().getCurrentStage() != 0 && StageDataCache.getInstance()
                                                                                .getCurrentStage() != StageDataCache.getInstance()
                                                                                                                    .getCurrentChapter()) {
            this.buildChapterList(StageDataCache.getInstance().getCurrentStage());
            chapter = StageDataCache.getInstance().getChapterById(StageDataCache.getInstance().getCurrentStage());
            this.showChapter(chapter);
            this.stageList.scrollToItem((byte) indexOfChapter(StageDataCache.getInstance().getCurrentChapter()));
            StageDataCache.getInstance().setCurrentStage(StageDataCache.getInstance().getCurrentChapter());
        } else {
            this.buildChapterList(StageDataCache.getInstance().getCurrentChapter());
            chapter = StageDataCache.getInstance().getChapterById(StageDataCache.getInstance().getCurrentChapter());
            this.showChapter(chapter);
            this.stageList.setSelectedIndex((byte) indexOfChapter(StageDataCache.getInstance().getCurrentChapter()));
        }

        // Applies when jumpToTarget is set and the current quest's extra value is positive. It
        // searches chapters in list order for the first unit whose stage id equals that value,
        // scrolls the picker there and stores the chapter's id as currentStage. A later
        // showCurrentChapter call then displays it, provided it differs from currentChapter.
        if (this.jumpToTarget && QuestManager.getInstance().getCurrent() != null) {
            int targetId = QuestManager.getInstance().getCurrent().getExtra();
            if (targetId > 0) {
                int chapterId = -1;

                // 找到第一个包含目标单位的章节
                search:
                for (int i = 0; i < StageDataCache.getInstance().getChapters().size(); ++i) {
                    chapter = (BattleStage) StageDataCache.getInstance().getChapters().elementAt(i);

                    for (int i1 = 0; i1 < chapter.getUnits().size(); ++i1) {
                        if (((BattleUnit) chapter.getUnits().elementAt(i1)).getStageId() == targetId) {
                            chapterId = chapter.getIndex();
                            break search;
                        }
                    }
                }

                // If no unit matches, chapterId stays -1 and -1 is what gets stored as
                // currentStage.
                this.stageList.scrollToItem((byte) indexOfChapter(chapterId));
                StageDataCache.getInstance().setCurrentStage(chapterId);
            }
        }
    }
}
