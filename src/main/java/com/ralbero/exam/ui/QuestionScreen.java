/*
 * A modal singleton screen with a question panel on the left and a table of ExamLabels rows on the
 * right, both built from ExamState. onInit loads the textures, covers the content with a loading
 * overlay and sends a request packet. QuestionPacketHandler later calls buildPanels,
 * buildLeftPanel or buildRightPanel. rightPanel starts as null and is created only in buildPanels,
 * so buildPanels must run before buildRightPanel. cancel clears the singleton and frees the
 * textures and text cursors the screen owns.
 */
package com.ralbero.exam.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ColumnTable;
import com.ralbero.ui.Container;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.panel.Panel6Renderer;
import com.ralbero.ui.panel.WPanel01Renderer;
import com.ralbero.ui.panel.WPanel03Renderer;
import com.ralbero.e.render.ColumnCellPainter;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;

public final class QuestionScreen
extends AnimatedScreen {
    Panel6Renderer questionView;
    WPanel01Renderer answerView;
    WPanel03Renderer timeText;
    Texture optionNoImage;
    Texture optionErrorImage;
    Texture optionSuccessImage;
    Texture optionSelectImage;
    Container leftPanel;
    Container rightPanel;
    Texture scoreBackground;
    Texture chineImage;
    Cursor activityText;
    Cursor finishedText;
    private ColumnCellPainter optionListener;
    private static QuestionScreen instance;

    private QuestionScreen() {
        this.questionView = new Panel6Renderer();
        this.answerView = new WPanel01Renderer();
        this.timeText = new WPanel03Renderer();
        this.optionNoImage = null;
        this.optionErrorImage = null;
        this.optionSuccessImage = null;
        this.optionSelectImage = null;
        this.leftPanel = new Container();
        this.rightPanel = null;
        this.activityText = DefaultPlatform.getDefault().createCursor("\u6d3b\u52a8\u5373\u5c06\u5f00\u59cb");
        this.finishedText = DefaultPlatform.getDefault().createCursor("\u672c\u6b21\u7b54\u9898\u5df2\u7ed3\u675f");
        this.optionListener = new CellPainter(this);
        super.setTitle("");
        super.setModal();
        // Centres a 1200 by 690 window. For example, a 1920 by 1080 screen gives x = 360 and y =
        // 195.
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1200) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 690) / 2, 1200, 690);
    }

    /**
     * Created on the first call. From then on isOpen reports true, whether or not the screen has
     * been shown.
     */
    public static QuestionScreen getInstance() {
        if (instance == null) {
            instance = new QuestionScreen();
        }
        return instance;
    }

    // Rebuilds the left panel with a fixed hint area and an action button instead of the option list.
    static void layoutPendingPanel(QuestionScreen screen) {
        // Stacks the same areas as buildLeftPanel: a 55-high title strip at y 0, a 200-high block
        // at y 60 (55 + 5), and the rest from y 270 (60 + 200 + 10).
        screen.leftPanel.reset();
        CountdownState countdownState = ExamState.getInstance().getCountdown();
        // Unlike buildLeftPanel, this leaves activityText unchanged when the countdown is
        // inactive.
        if (countdownState.isActive()) {
            screen.activityText.setText("" + countdownState.getPhase() + "/" + countdownState.getScoreValue());
        }
        Container container = new Container();
        container.setBounds(0, 0, 295, 55);
        container.setPainter(new TitleLinePainter(screen));
        screen.leftPanel.addChild(container);
        int n = container.getHeight() + 5 + 0;
        Container container2 = new Container();
        container2.setBounds(0, n, screen.leftPanel.getWidth(), 200);
        container2.setPainter(new HeaderPainter(screen));
        screen.leftPanel.addChild(container2);
        int n2 = n + (container2.getHeight() + 10);
        Container container3 = new Container();
        container3.setBounds(0, n2, screen.leftPanel.getWidth(), screen.leftPanel.getHeight() - n2);
        container3.setPainter(new PanelDelegate(screen));
        Container container4 = new Container();
        container4.setBounds(0, 0, container3.getWidth(), container3.getHeight());
        container4.setPainter(new TimerPainter(screen));
        container3.addChild(container4);
        screen.leftPanel.addChild(container3);
        ActionButton actionButton = new ActionButton();
        // Centres a 120-wide button horizontally in the lower area, 230 pixels below its top.
        actionButton.setBounds((container3.getWidth() - 120) / 2, 230, 120, 60);
        actionButton.setText("");
        actionButton.setHandler(new ActionHandler(screen));
        container3.addChild(actionButton);
        Container container5 = new Container();
        // Starts 40 pixels above the lower area, so it overlaps the bottom of the block above.
        container5.setBounds(0, n2 - 40, screen.leftPanel.getWidth(), screen.leftPanel.getHeight() - n2);
        container5.setPainter(new SeparatorPainter(screen));
        screen.leftPanel.addChild(container5);
    }

    public static boolean isOpen() {
        return instance != null;
    }

    @Override
    public final void onInit() {
        this.optionNoImage = DefaultPlatform.getDefault().loadTexture("/images/ui/question/option_no_select.png");
        this.optionSelectImage = DefaultPlatform.getDefault().loadTexture("/images/ui/question/option_select.png");
        this.optionErrorImage = DefaultPlatform.getDefault().loadTexture("/images/ui/question/option_result_error.png");
        this.optionSuccessImage = DefaultPlatform.getDefault().loadTexture("/images/ui/question/option_result_succes.png");
        this.scoreBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/question/score_bg.png");
        this.chineImage = DefaultPlatform.getDefault().loadTexture("/images/ui/question/chine1.png");
        LoadingOverlay loadingOverlay = new LoadingOverlay();
        loadingOverlay.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
        super.getContentArea().addChild(loadingOverlay);
        // The loading overlay stays until buildPanels resets the content area.
        Packet.create(16960).send();
    }

    @Override
    public final void cancel() {
        // Clearing the singleton first makes isOpen false, so the packet handler stops rebuilding
        // this screen.
        instance = null;
        // Each resource is null-checked because cancel can run before onInit has loaded anything.
        if (this.scoreBackground != null) {
            this.scoreBackground.dispose();
        }
        this.scoreBackground = null;
        if (this.chineImage != null) {
            this.chineImage.dispose();
        }
        this.chineImage = null;
        if (this.activityText != null) {
            this.activityText.release();
        }
        this.activityText = null;
        if (this.optionNoImage != null) {
            this.optionNoImage.dispose();
        }
        this.optionNoImage = null;
        if (this.optionSelectImage != null) {
            this.optionSelectImage.dispose();
        }
        this.optionSelectImage = null;
        if (this.optionErrorImage != null) {
            this.optionErrorImage.dispose();
        }
        this.optionErrorImage = null;
        if (this.optionSuccessImage != null) {
            this.optionSuccessImage.dispose();
        }
        this.optionSuccessImage = null;
        if (this.finishedText != null) {
            this.finishedText.release();
        }
        this.finishedText = null;
    }

    public final void buildLeftPanel() {
        // Rebuilt from scratch each time. n becomes 60, then 270; because arguments are evaluated
        // left to right, container3's height uses the updated n, which is leftPanel height minus
        // 270.
        this.leftPanel.reset();
        CountdownState countdownState = ExamState.getInstance().getCountdown();
        if (countdownState.isActive()) {
            this.activityText.setText("" + countdownState.getPhase() + "/" + countdownState.getScoreValue());
        } else {
            this.activityText.setText("\u6d3b\u52a8\u5373\u5c06\u5f00\u59cb");
        }
        Container container = new Container();
        container.setBounds(0, 0, 295, 55);
        container.setPainter(new DetailTitlePainter(this));
        this.leftPanel.addChild(container);
        int n = container.getHeight();
        Container container2 = new Container();
        container2.setBounds(0, n += 5, this.leftPanel.getWidth(), 200);
        container2.setPainter(new QuestionStatusPainter(this, countdownState));
        this.leftPanel.addChild(container2);
        Container container3 = new Container();
        container3.setBounds(0, n += 10 + container2.getHeight(), this.leftPanel.getWidth(), this.leftPanel.getHeight() - n);
        container3.setPainter(new ResultDelegate(this));
        // An active countdown shows the selectable option list; otherwise only a painted area is
        // shown.
        if (countdownState.isActive()) {
            ListWidget listWidget = new ListWidget();
            listWidget.setBounds(40, 60, container3.getWidth() - 20, 270);
            listWidget.setItems(countdownState.getOptions());
            container3.addChild(listWidget);
            listWidget.setItemPainter(new ListItemPainter(this));
            listWidget.setSelectionListener(new SubmitAction(this, listWidget, countdownState));
        } else {
            Container container4 = new Container();
            container4.setPainter(new AnswerTimePainter(this, countdownState));
            container4.setBounds(0, 0, container3.getWidth(), container3.getHeight());
            container3.addChild(container4);
        }
        this.leftPanel.addChild(container3);
        Container container5 = new Container();
        // As in layoutPendingPanel, this container starts 40 pixels above the lower block.
        container5.setBounds(0, n - 40, this.leftPanel.getWidth(), this.leftPanel.getHeight() - n);
        container5.setPainter(new BackgroundPainter(this, countdownState));
        this.leftPanel.addChild(container5);
    }

    public final void buildRightPanel() {
        // rightPanel must already have been created by buildPanels; before that it is null.
        this.rightPanel.reset();
        Container container = new Container();
        container.setBounds(25, 120, 335, this.rightPanel.getHeight() - 120);
        container.setPainter(this.questionView);
        this.rightPanel.addChild(container);
        Container container2 = new Container();
        container2.setBounds(0, 0, this.rightPanel.getWidth(), this.rightPanel.getHeight());
        container2.setPainter(new InfoPanelPainter(this));
        this.rightPanel.addChild(container2);
        ColumnTable columnTable = new ColumnTable();
        columnTable.setHeaders(new String[]{"", "", ""});
        columnTable.setRowHeight(50);
        columnTable.setHeaderHeight(30);
        columnTable.setHeaderVisible(false);
        columnTable.setBounds(35, 140, container2.getWidth() - 88, 440);
        // Splits the table width 1/5, 3/5, 1/5. For example, 400 gives 80, 240 and 80; integer
        // division can leave a few pixels unused.
        columnTable.setColumnWidths(new int[]{columnTable.getWidth() / 5, columnTable.getWidth() * 3 / 5, columnTable.getWidth() / 5});
        container2.addChild(columnTable);
        columnTable.setRows(ExamState.getInstance().getLabels());
        // One shared cell renderer draws all three columns.
        columnTable.setCellRenderer(0, this.optionListener);
        columnTable.setCellRenderer(1, this.optionListener);
        columnTable.setCellRenderer(2, this.optionListener);
    }

    public final void buildPanels() {
        // Resetting the content area removes the loading overlay and any old panels. The left
        // panel is 710 wide at x 10, and the right panel starts at x 740 (710 + 20 + 10); for
        // example, a content width of 1180 leaves it 440 wide.
        super.getContentArea().reset();
        this.leftPanel = new Container();
        this.leftPanel.setBounds(10, 0, 710, super.getContentArea().getHeight());
        super.getContentArea().addChild(this.leftPanel);
        this.buildLeftPanel();
        int n = this.leftPanel.getWidth() + 20 + 10;
        this.rightPanel = new Container();
        this.rightPanel.setBounds(n, 0, super.getContentArea().getWidth() - n, super.getContentArea().getHeight());
        super.getContentArea().addChild(this.rightPanel);
        this.buildRightPanel();
    }
}
