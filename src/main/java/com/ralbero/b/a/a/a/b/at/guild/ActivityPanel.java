/*
 * Lists the current guild's activities in a scrolling panel, with one row per GuildDetail, each
 * with its own painter and action button. buildLayout must run after this panel has its size,
 * since the scroll panel copies the width and height; it then calls buildEntries, which can also
 * be called alone to rebuild the rows from GuildData. The row background texture is loaded once
 * here, read by every ActivityItemPainter and released with the panel.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.battle.state.GameManager;
import com.ralbero.guild.GuildData;
import com.ralbero.guild.GuildDetail;
import com.ralbero.guild.TongPage;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;

import java.util.Vector;

/**
 * 帮派活动面板类
 */
public final class ActivityPanel extends Container {
    /** 活动条目背景图 */
    Texture background8 = DefaultPlatform.getDefault().loadTexture("/images/ui/tong/tong_activity_bg.png");
    /** 列表面板 */
    private ScrollPanel listPanel = new ScrollPanel();
    
    /**
    * 释放
    */
    @Override
    public final void release() {
        super.release();
        background8.release();
    }
    
    /**
     * 初始化大小
     */
    public final void buildLayout() {
        this.listPanel.setBounds(0, 0, super.getWidth(), super.getHeight());
        this.listPanel.setDirection((byte) 1);
        super.addChild(this.listPanel);
        this.buildEntries();
    }
    
    /**
     * 创建真正的帮派活动条目数据
     */
    public final void buildEntries() {
        // Clears the old rows so repeated calls don't stack entries.
        this.listPanel.reset();
        Vector guildDetails = GuildData.getInstance().getMyGuild().getDetails();
        TongPage guildInfo = GuildData.getInstance().getMyGuild();
        int itemY = 10;
        Container panel = new Container();
        // The content height is n times (background height + 10). Rows start at y 10 and step by
        // height + 10, so the last row ends exactly at the bottom, e.g. three 140 px rows give 450
        // with rows at 10, 160 and 310.
        panel.setBounds(0, 0, this.listPanel.getWidth(), this.background8.getHeight() * guildDetails.size() + 10 * guildDetails.size());
        this.listPanel.addChild(panel);
        
        for (int i = 0; i < guildDetails.size(); i++) {
            final Container item = new Container();
            GuildDetail detail = (GuildDetail) guildDetails.get(i);
            item.setBounds(0, itemY, this.background8.getWidth() - 15, this.background8.getHeight());
            item.setPainter(new ActivityItemPainter(this, detail, guildInfo));
            ActionButton btn = new ActionButton();
            // The 165 by 65 button sits 10 px from the row's right edge and is centred vertically,
            // e.g. a 145 px row puts it at y 40.
            btn.setBounds(item.getWidth() - 175, ((item.getHeight() - 65) / 2), 165, 65);
            
            // By Java precedence, this disables the button in three cases: the entry is not
            // sacrifice level 3 and has a nonzero positionY no greater than positionX; the guild
            // level is below the entry's requirement; or the player level is below it. Otherwise
            // the button is enabled.
            if ((detail.getSacrificeLevel() != 3) && (detail.getPositionY() != 0) && ((detail.getPositionY() != 0) && (detail.getPositionY() <= detail.getPositionX())) || ((detail.getRequiredGuildLevel() > guildInfo.getLevel())) || ((detail.getRequiredPlayerLevel() > (GameManager.getInstance().getPlayerStats().getPlayer().getLevel())))) {
                btn.setText("等待开始");
                btn.setDisabled(true);
            } else {
                btn.setText("立即前往");
                btn.setDisabled(false);
            }
            
            // Disabled buttons are still given a handler.
            btn.setHandler(new ActivityEntryAction(this, detail));
            item.addChild(btn);
            itemY += item.getHeight() + 10;
            panel.addChild(item);
        }
    }
}
