/*
 * Shows a modal 810x650 screen listing guilds in a six-column table, with a create button for
 * players not in a guild. onInit loads the selected-row textures, lays out the list panel under a
 * loading overlay, configures the table and sends a list request. rebuildContent then puts the
 * table on the panel, binds it to GuildData's guild list, and installs one painter per column plus
 * the row click handler. GuildRowPainter reads selectedIndex and the three textures straight from
 * the fields.
 */
package com.ralbero.guild;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ColumnTable;
import com.ralbero.ui.Container;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;
import java.util.Vector;

/**
 * 公会列表界面。显示所有公会的列表，支持创建公会和申请加入。
 */
public final class GuildListWindow extends AnimatedScreen {

    /**
     * Created lazily by getInstance. cancel clears it, so the next open builds a new
     * instance.
     */
    private static GuildListWindow instance;
    private Container listPanel;
    private ColumnTable table;
    /**
     * -1 means nothing is selected. GuildSelectHandler sets it to a guild's position in
     * GuildData's list, and GuildRowPainter compares it with each row index.
     */
    int selectedIndex;
    /**
     * Selected-row backgrounds, in this order: column 0, then column 5, then the other columns.
     */
    Texture listBgTop;
    Texture listBgMiddle;
    Texture listBgBottom;

    private GuildListWindow() {
        listPanel = new Container();
        selectedIndex = -1;
        table = new ColumnTable();
    }

    public static GuildListWindow getInstance() {
        if (instance == null) {
            instance = new GuildListWindow();
        }
        return instance;
    }

    public static boolean isOpen() {
        return instance != null;
    }

    @Override
    public final void onInit() {
        listBgTop = DefaultPlatform.getDefault().loadImage("/images/ui/tong/tong_people_listBg01.png");
        listBgMiddle = DefaultPlatform.getDefault().loadImage("/images/ui/tong/tong_people_listBg02.png");
        listBgBottom = DefaultPlatform.getDefault().loadImage("/images/ui/tong/tong_people_listBg03.png");

        setTitle("\u516c\u4f1a\u5217\u8868");
        int windowW = 810;
        int windowH = 650;
        // Centred on screen. A 1280x720 screen gives x 235 and y 35.
        setBounds((DefaultPlatform.getDefault().getScreenWidth() - windowW) / 2, (DefaultPlatform.getDefault().getScreenHeight() - windowH) / 2, windowW, windowH);
        setModal();
        setListener(new GuildListListener(this));

        // Leaves a 60 px strip at the bottom for the create button.
        listPanel.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight() - 60);
        super.getContentArea().addChild(listPanel);

        // 玩家已有公会则不显示创建按钮
        TongPage freshData = GuildData.getInstance().getMyGuild();
        TongMemberEntry playerInTong = null;
        if (freshData != null) {
            // The player's owner id is cast to int for the member lookup.
            playerInTong = freshData.findMemberEntry((int) GameManager.getInstance().getPlayerStats().getOwnerId());
        }
        // The button appears when there is no guild page, or when the page has no entry for this
        // player.
        if (freshData == null || (freshData != null && playerInTong == null)) {
            // The button is 167 wide with a 10 px right margin, and it sits 5 px below the list
            // panel.
            int btnX = super.getContentArea().getWidth() - 177;
            int btnY = listPanel.getHeight() + 5;
            ActionButton createBtn = new ActionButton();
            createBtn.setBounds(btnX, btnY, 167, 60);
            createBtn.setText("\u521b\u5efa\u516c\u4f1a");
            createBtn.setHandler(new CreateGuildClickHandler(this));
            super.getContentArea().addChild(createBtn);
        }

        // 发送列表请求期间显示加载状态
        LoadingOverlay loadingOverlay = new LoadingOverlay();
        // The overlay covers the list until rebuildContent resets the panel.
        loadingOverlay.setBounds(0, 0, listPanel.getWidth(), listPanel.getHeight());
        listPanel.addChild(loadingOverlay);

        String[] columnTitles = new String[]{"\u6392\u540d", "\u516c\u4f1a", "\u4f1a\u957f", "\u7b49\u7ea7", "\u4eba\u6570", "\u516c\u4f1a\u6218\u529b\u503c"};
        table.setBounds(0, 0, listPanel.getWidth(), listPanel.getHeight());
        table.setHeaders(columnTitles);
        // The six widths sum to 750 px.
        table.setColumnWidths(new int[]{80, 180, 180, 80, 80, 150});
        table.setRowHeight(65);
        // Requests the list. The table is filled only when rebuildContent runs.
        Packet packet = Packet.create(12674);
        packet.send();
    }

    @Override
    public final void cancel() {
        listBgTop.release();
        listBgTop = null;
        listBgMiddle.release();
        listBgMiddle = null;
        listBgBottom.release();
        listBgBottom = null;
        // The guild panels are disposed here, so the next open starts with an empty list until
        // rebuildContent runs again.
        GuildData.getInstance().clearGuilds();
        instance = null;
    }

    /**
     * 用已收到的公会数据更新列表内容。
     */
    public final void rebuildContent() {
        // Each call re-adds the table and creates fresh painters and a fresh click handler.
        listPanel.reset();
        listPanel.addChild(table);
        Vector guilds = GuildData.getInstance().getGuilds();
        table.setRows(guilds);
        // Each painter receives its column index, which picks the selected-row background.
        for (int col = 0; col < 6; col++) {
            table.setCellRenderer(col, new GuildRowPainter(this, col));
        }
        // The handler gets the live Vector, so lookups follow later changes to GuildData's list.
        table.setRowClickListener(new GuildSelectHandler(this, guilds));
    }
}
