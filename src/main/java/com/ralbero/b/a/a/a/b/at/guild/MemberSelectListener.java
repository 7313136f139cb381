/*
 * Selects a guild member when a row of the member table is clicked, by matching the first column's
 * text against member names in GuildData. A match sets both selectedMember and selectedIndex, then
 * updateActionButtons refreshes the panel's buttons. An empty first cell or an unmatched name
 * leaves the selection as it was.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.guild.GuildData;
import com.ralbero.guild.TongMemberEntry;
import com.ralbero.platform.Cursor;
import com.ralbero.ui.RowClickListener;
import com.ralbero.ui.RowData;

import java.util.Vector;

/** * 

选择列表项目监听 */

 final class MemberSelectListener implements RowClickListener {

    final GuildMemberPanel panel;
    
    MemberSelectListener(GuildMemberPanel guildmemberpanel) {
        this.panel = guildmemberpanel;
    }
    
    @Override
    public final void onRowClick(RowData rowdata, int index) {
        Cursor[] lab = (Cursor[]) rowdata.getValues();
        if (lab[0] != null) {
            // The list is looked up on each click, so selectedIndex is a position in this current
            // list. Only the first member with the clicked name is picked.
            Vector v = GuildData.getInstance().getMyGuild().getMemberEntries();
            for (int i = 0; i < v.size(); i++) {
                if (((TongMemberEntry) v.get(i)).getName().equals(lab[0].toString())) {
                    panel.selectedMember = (TongMemberEntry) v.get(i);
                    panel.selectedIndex = i;
                    panel.updateActionButtons();
                    return;
                }
            }
        }
    }
}
