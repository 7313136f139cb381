/*
 * Sends a friend request when column 3 of a nearby player row is clicked and the row's title label
 * still reads "添加". It writes the player id into the trailer of packet 12341 and sends it.
 */
package com.ralbero.friend;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.RowClickListener;
import com.ralbero.ui.RowData;

final class AddFriendClickListener implements RowClickListener
{
    final NearbyPlayersWindow owner;

    AddFriendClickListener(NearbyPlayersWindow friendWindow) {
        this.owner = friendWindow;
    }

    @Override
    public final void onRowClick(final RowData rowData, final int column) {
        if (column == 3 && rowData != null) {
            final Friend friend = (Friend)rowData;
            if (friend.getTitleLabel().getText().equalsIgnoreCase("添加")) {
                final Packet create = Packet.create(12341);
                create.getTrailer().write(friend.getPlayerId());
                create.send();
                // Changing the title keeps a second click from sending again, and makes
                // ActionCellRenderer draw this row as plain text.
                friend.setTitle("已添加");
            }
        }
    }
}
