/*
 * Modal ranking screen. onInit loads every texture, centers a 1250x700 frame on screen, sets up
 * the close button and tabbed panel, shows a loading overlay and sends the ranking request,
 * optionally carrying a target name. When the reply arrives, RankListPacketHandler fills
 * RankDataStore and calls fillRows, which swaps the overlay for one tab per board. cancel disposes
 * the textures and calls refresh on the store, so the textures are valid only between onInit and
 * cancel.
 */
package com.ralbero.ranklist;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ColumnTable;
import com.ralbero.ui.Container;
import com.ralbero.ui.TabbedPanel;
import com.ralbero.ui.Widget;
import com.ralbero.e.render.WindowFramePainter;

import java.util.Vector;

/**
 * Modal ranking screen with one tab per board in RankDataStore. Only one instance exists at a
 * time; cancel clears it so isOpen turns false.
 */
public final class RankListWindow extends AnimatedScreen {
    private static RankListWindow instance;
    private Texture bothRowLeftIcon;
    private Texture bothRowMiddleIcon;
    private Texture bothRowRightIcon;
    private Texture simpleRowLeftIcon;
    private Texture simpleRowMiddleIcon;
    private Texture simpleRowRightIcon;
    private String targetName;
    /**
     * Holds one tab per board; the tabs are added in fillRows.
     */
    private TabbedPanel rankList = new TabbedPanel();
    private ActionButton closeWidget = new ActionButton();
    private WindowFramePainter headerRenderer = new HeaderRenderer(this);
    /**
     * Parallel to RankDataStore's boards: entry i is the table shown in tab i.
     */
    private ColumnTable[] rowWidgets;
    /**
     * These package-visible textures are read by HeaderRenderer and CloseButtonRenderer.
     */
    Texture spikeIcon;
    Texture windowBgIcon;
    Texture closeButtonIcon;
    Texture titleBgIcon;
    Texture titleFontIcon;

    private RankListWindow() {
    }

    public static RankListWindow getInstance() {
        if (instance == null) {
            instance = new RankListWindow();
        }

        return instance;
    }

    /**
     * True from the first getInstance call until cancel, even before the reply has arrived.
     */
    public static boolean isOpen() {
        return instance != null;
    }

    @Override
    public final void onInit() {
        this.simpleRowLeftIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/ranklist/rankList_simpleRow_left.png");
        this.simpleRowMiddleIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/ranklist/rankList_simpleRow_middle.png");
        this.simpleRowRightIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/ranklist/rankList_simpleRow_right.png");
        this.bothRowLeftIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/ranklist/rankList_bothRow_left.png");
        this.bothRowMiddleIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/ranklist/rankList_bothRow_middle.png");
        this.bothRowRightIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/ranklist/rankList_bothRow_right.png");
        this.spikeIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/ranklist/spike.png");
        this.windowBgIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/ranklist/window_bg.png");
        this.closeButtonIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/ranklist/close_btn.png");
        this.titleBgIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/ranklist/title_bg.png");
        this.titleFontIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/ranklist/title_font.png");
        // Centers the fixed-size frame: a 1920x1080 screen gives x 335 and y 190.
        int x = (DefaultPlatform.getDefault().getScreenWidth() - 1250) / 2;
        int y = (DefaultPlatform.getDefault().getScreenHeight() - 700) / 2;
        super.setTitle("排行榜");
        super.setBounds(x, y, 1250, 700);
        super.setModal();
        super.setHeaderHeight(1);
        super.setRenderer(this.headerRenderer);
        super.setAnimation(TRANSITION_SLIDE_TO_BOTTOM);
        super.setTint(0.5F);
        this.closeWidget.setText("关闭");
        // Places the close button inside the right spike, 10 pixels above the content origin.
        this.closeWidget.setBounds(1250 - this.spikeIcon.getWidth() - 110, -10, this.closeButtonIcon.getWidth(), this.closeButtonIcon.getHeight());
        this.closeWidget.setHandler(new CloseListener(this));
        this.closeWidget.setButtonPainter(new CloseButtonRenderer(this));
        // The panel starts 20 pixels past the left spike and 38 pixels above the bottom of the
        // title plate, and is 180 pixels narrower than the content area.
        this.rankList.setBounds(this.spikeIcon.getWidth() + 20, this.titleBgIcon.getHeight() - 38, super.getContentArea().getWidth() - 180, super.getContentArea().getHeight());
        // The overlay covers the whole content area until fillRows resets it.
        LoadingOverlay loadingOverlay = new LoadingOverlay();
        loadingOverlay.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
        super.getContentArea().addChild(loadingOverlay);
        Packet packet = Packet.create(12832);
        // Only a target name set before onInit runs is written into the request.
        if (this.targetName != null) {
            packet.getBody().writeUTF(this.targetName);
        }

        packet.send();
    }

    public final void fillRows(String tabName) {
        // reset removes the loading overlay and any earlier content, so the close button and panel
        // must be added back after it.
        super.getContentArea().reset();
        super.getContentArea().addChild(this.closeWidget);
        super.getContentArea().addChild(this.rankList);
        String[] expHeaders = new String[]{"排名", "名称", "等级", "职业", "经验值", "公会"};
        String[] powerHeaders = new String[]{"排名", "名称", "等级", "职业", "战力值", "公会"};
        // Six widths are built from one sixth of the panel width with offsets -50, +50, -50, 0, 0
        // and +30, totalling about 20 less than the panel. For a width of 1200 they are 150, 250,
        // 150, 200, 200 and 230.
        int[] columnWidths = new int[]{this.rankList.getWidth() / 6 - 50, this.rankList.getWidth() / 6 + 50, this.rankList.getWidth() / 6 - 50, this.rankList.getWidth() / 6, this.rankList.getWidth() / 6, this.rankList.getWidth() / 6 + 30};
        Vector boards = RankDataStore.getInstance().getBoards();
        // One table per board, so a rowWidgets index matches both the board index and the tab
        // index.
        this.rowWidgets = new ColumnTable[boards.size()];
        int index;
        Container tab;
        for (index = 0; index < boards.size(); index++) {
            tab = new Container();
            tab.setBounds(0, 0, this.rankList.getWidth(), this.rankList.getHeight());
            tab.setText(((RankBoard) boards.get(index)).getTitle());
            tab.paletteIndex = 16711680;
            this.rankList.addChild(tab);
            this.rowWidgets[index] = new ColumnTable();
            // The table leaves 80 pixels at the bottom of the tab, and the MyRankRow below it
            // starts 10 pixels under the table.
            this.rowWidgets[index].setBounds(0, 0, tab.getWidth(), tab.getHeight() - 80);
            // Board type 1 uses the experience headers and every other type uses the power
            // headers; the two differ only in the fifth column.
            if (((RankBoard) boards.get(index)).getType() == 1) {
                this.rowWidgets[index].setHeaders(expHeaders);
            } else {
                this.rowWidgets[index].setHeaders(powerHeaders);
            }

            this.rowWidgets[index].setColumnWidths(columnWidths);
            this.rowWidgets[index].setRowHeight(55);
            this.rowWidgets[index].setRowClickListener(new RowClickListener(this));
            tab.addChild(this.rowWidgets[index]);
            tab.addChild(new MyRankRow(this.rowWidgets[index].getHeight() + 10, tab.getWidth(), ((RankBoard) boards.get(index)).getUpdateTime(), ((RankBoard) boards.get(index)).getRank()));
        }

        // Rows are assigned in a second pass, after every tab and table exists.
        boards = RankDataStore.getInstance().getBoards();

        for (index = 0; index < boards.size(); index++) {
            this.rowWidgets[index].setRows(((RankBoard) boards.get(index)).getRows());
        }

        // select the tab whose title matches the requested name
        if (tabName != null) {
            // The comparison trims both sides and ignores case. The first matching tab wins, and
            // with no match the panel keeps its current selection.
            String name = tabName.trim();
            int i = 0;

            while (true) {
                if (i >= this.rankList.getChildren().size()) {
                    break;
                }

                if (((Widget) this.rankList.getChildren().elementAt(i)).getText().trim().equalsIgnoreCase(name)) {
                    this.rankList.setSelectedIndex(i);
                    break;
                }

                i++;
            }
        }
    }

    /**
     * The name is stored before start is called.
     */
    public final void setTargetName(String targetName) {
        this.targetName = targetName;
        super.start();
    }

    @Override
    public final void cancel() {
        // Every texture is disposed and nulled, so the painters that read them must not run after
        // this.
        this.bothRowRightIcon.dispose();
        this.bothRowRightIcon = null;
        this.bothRowMiddleIcon.dispose();
        this.bothRowMiddleIcon = null;
        this.bothRowLeftIcon.dispose();
        this.bothRowLeftIcon = null;
        this.simpleRowRightIcon.dispose();
        this.simpleRowRightIcon = null;
        this.simpleRowMiddleIcon.dispose();
        this.simpleRowMiddleIcon = null;
        this.simpleRowLeftIcon.dispose();
        this.simpleRowLeftIcon = null;
        this.spikeIcon.dispose();
        this.spikeIcon = null;
        this.windowBgIcon.dispose();
        this.windowBgIcon = null;
        this.closeButtonIcon.dispose();
        this.closeButtonIcon = null;
        this.titleBgIcon.dispose();
        this.titleBgIcon = null;
        this.titleFontIcon.dispose();
        this.titleFontIcon = null;
        // With instance cleared, the next getInstance call builds a fresh window that has no
        // textures until its onInit runs.
        RankDataStore.getInstance().refresh();
        instance = null;
    }
}
