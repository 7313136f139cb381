/*
 * Shows nearby players as a single modal window, with setCloseOnMiss enabled, holding a
 * four-column table of avatar, name, guild and add action. onInit asks FriendList to refresh its
 * nearby list and then builds the table from it. Each column gets its own cell renderer with the
 * same row count, and clicks go to AddFriendClickListener. cancel clears the static instance so
 * the next getInstance creates a fresh window.
 */
package com.ralbero.friend;

import com.ralbero.ui.panel.Button1Renderer;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ColumnTable;

public final class NearbyPlayersWindow extends AnimatedScreen {

    private static NearbyPlayersWindow instance;
    Button1Renderer buttonRenderer;

    private NearbyPlayersWindow() {
        this.buttonRenderer = new Button1Renderer();
        super.setTitle("附近玩家");
        super.setModal();
        super.setCloseOnMiss(true);
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 660) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 650) / 2, 660, 650);
    }

    public static NearbyPlayersWindow getInstance() {
        if (instance == null) instance = new NearbyPlayersWindow();
        return instance;
    }

    /**
     * True from the first getInstance call until cancel, whether or not the window is showing.
     */
    public static boolean isOpen() {
        return instance != null;
    }

    @Override
    public final void onInit() {
        FriendList.getInstance().refreshNearby();
        this.buildList();
    }

    @Override
    public final void cancel() {
        instance = null;
        this.buttonRenderer = null;
    }

    public final void buildList() {
        super.getContentArea().reset();
        final ColumnTable list = new ColumnTable();
        list.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
        list.setHeaders(new String[]{"头像", "名字", "公会", "好友"});
        // Widths are shares of 610 (100, 200, 210 and 100) that add up to 610, so they fill the
        // content width apart from rounding. A 600 px area gives 98, 196, 206 and 98.
        list.setColumnWidths(new int[]{super.getContentArea().getWidth() * 100 / 610, super.getContentArea().getWidth() * 200 / 610, super.getContentArea().getWidth() * 210 / 610, super.getContentArea().getWidth() * 100 / 610});
        list.setText("");
        list.setRowHeight(70);
        super.getContentArea().addChild(list);
        // The row count is read from the same nearby list that is set as the rows, so the
        // renderers' last-row check matches this table.
        final int rowCount = FriendList.getInstance().getNearby().size();
        list.setRows(FriendList.getInstance().getNearby());
        list.setCellRenderer(0, new NearbyAvatarCellRenderer(this, rowCount));
        list.setCellRenderer(1, new NearbyNameCellRenderer(this, rowCount));
        list.setCellRenderer(2, new GuildCellRenderer(this, rowCount));
        list.setCellRenderer(3, new ActionCellRenderer(this, rowCount));
        // Column 3 pairs ActionCellRenderer's drawing with this listener; both test the same title
        // label text.
        list.setRowClickListener(new AddFriendClickListener(this));
    }
}
