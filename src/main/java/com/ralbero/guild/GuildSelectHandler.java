/*
 * Handles clicks on the guild table. It matches the clicked row's second cell text against each
 * GuildStatsPanel name and records the matching position as the selection. It then opens the apply
 * dialog for that guild: directly if the dialog is closed, or through a GuildJoinListener after
 * dismissing an open one.
 */
package com.ralbero.guild;

import com.ralbero.guild.dialog.ApplyGuildDialog;
import com.ralbero.platform.Cursor;
import com.ralbero.ui.RowClickListener;
import com.ralbero.ui.RowData;
import java.util.Vector;

/**
 * 公会选择处理器。点击列表中的公会时弹出/显示申请加入对话框。
 */
final class GuildSelectHandler implements RowClickListener {

    private final Vector guilds;
    final GuildListWindow owner;

    GuildSelectHandler(GuildListWindow owner, Vector guilds) {
        this.owner = owner;
        this.guilds = guilds;
    }

    @Override
    public final void onRowClick(RowData rowData, int colIndex) {
        Cursor[] cells = (Cursor[]) rowData.getValues();
        // Cell 1 is the guild-name column. Rows with no value there are ignored.
        if (cells[1] != null) {
            for (int i = 0; i < guilds.size(); i++) {
                // The first matching name wins, so with duplicate names the earlier guild is
                // selected.
                if (cells[1].toString().equals(((GuildStatsPanel) guilds.get(i)).getGuildName())) {
                    owner.selectedIndex = i;
                    if (ApplyGuildDialog.isOpen()) {
                        // 对话框已存在，关闭后重新打开
                        ApplyGuildDialog.getInstance().dismiss();
                        ApplyGuildDialog.getInstance().setListener(new GuildJoinListener(this, guilds, i));
                    } else {
                        ApplyGuildDialog.getInstance().setGuildInfo((GuildStatsPanel) guilds.get(i));
                        ApplyGuildDialog.getInstance().start();
                    }
                    // Stops after the first match. If nothing matches, the selection is left
                    // unchanged.
                    return;
                }
            }
        }
    }
}
