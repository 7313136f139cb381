/*
 * Opens the guild activity screen that matches an activity entry when its button is pressed;
 * ActivityPanel attaches one of these handlers to each entry. The entry's sacrifice level picks
 * the target: 1 opens the guild panel, 2 the refresh goods window, 3 the matrix panel and 4 the
 * guild war window. Any other value does nothing.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.guild.GuildDetail;
import com.ralbero.guild.GuildPanel;
import com.ralbero.guild.GuildWarWindow;
import com.ralbero.guild.MatrixPanel;
import com.ralbero.guild.RefreshGoodsWindow;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/** * 

帮派活动，进入动作处理 */

final class ActivityEntryAction implements ActionButtonHandler {
    /** 帮派活动面板 */
    final ActivityPanel panel;
    /** 帮派活动内容 */
    private final GuildDetail entry;
    
    ActivityEntryAction(ActivityPanel activitypanel, GuildDetail entry) {
        this.panel = activitypanel;
        this.entry = entry;
    }
    
    /** 动作处理 */
    @Override
    public final void onAction(ActionButton actionbutton) {
    	if (entry.getSacrificeLevel() == 1) {
            GuildPanel.getInstance().start();
        } else if (entry.getSacrificeLevel() == 2) {
            RefreshGoodsWindow.getInstance().start();
        }else if (entry.getSacrificeLevel() == 3) {
        	MatrixPanel.getInstance().start();
        }else if(entry.getSacrificeLevel() == 4){
        	GuildWarWindow.getInstance().start();
        }
    }
}
