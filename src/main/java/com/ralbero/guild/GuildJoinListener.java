/*
 * Installed by GuildSelectHandler on an ApplyGuildDialog it has just dismissed. When that dialog
 * reports the disposed state, the listener loads the guild at the saved index into the dialog and
 * starts it again.
 */
package com.ralbero.guild;

import com.ralbero.guild.dialog.ApplyGuildDialog;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;
import java.util.Vector;

/**
 * 公会加入监听器。对话框进入状态4后设置公会信息并重新打开。
 */
final class GuildJoinListener implements WindowListener {

    /**
     * This is the same Vector as GuildData's guild list. The index is resolved only when the event
     * fires, so the list must still hold that position then.
     */
    private final Vector guilds;
    private final int index;
    final GuildSelectHandler owner;

    GuildJoinListener(GuildSelectHandler owner, Vector guilds, int index) {
        this.owner = owner;
        this.guilds = guilds;
        this.index = index;
    }

    @Override
    public final void onStateChanged(Window window, byte oldState) {
        if (window.state == Window.WINDOW_STATE_DISPOSED) {
            ApplyGuildDialog.getInstance().setGuildInfo((GuildStatsPanel) guilds.get(index));
            ApplyGuildDialog.getInstance().start();
        }
    }
}
