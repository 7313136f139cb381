/*
 * Paints one guild activity row: the background, an optional icon, then stacked text lines whose
 * colours show whether the entry's requirements are met. Each text line moves the pen down by the
 * current font's line height, so the lines stay aligned whatever font is set. Requirement checks
 * compare against the guild info passed in and the current player's level.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.GameResources;
import com.ralbero.guild.GuildDetail;
import com.ralbero.guild.TongPage;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

/** * 

帮派活动内容条目 渲染器 */

final class ActivityItemPainter implements ItemPainter {
    /** 帮派活动面板 */
    final ActivityPanel panel;
    /** 帮派活动详情 */
    private final GuildDetail entry;
    /** 帮派信息 */
    private final TongPage guildInfo;
    
    ActivityItemPainter(ActivityPanel activitypanel, GuildDetail    entry, TongPage    guildInfo) {
    	super();
        panel = activitypanel;
        this.entry = entry;
        this.guildInfo = guildInfo;
    }
      
    @Override
    public final void paintItem(Renderer renderer, int itemx, int itemy, int itemwidth, int itemheight, boolean flag, Container c) {
    	/** 绘制背景 */
    	renderer.drawRegion(panel.background8, itemx, itemy, itemwidth, itemheight, 0, 0, panel.background8.getWidth(), panel.background8.getHeight());
    	
    	// 绘制活动的图标
        int entryX = itemx + 30;
        int entryY = itemy + 25;
        // With no icon, text starts 30 px from the row's left edge. With an icon, the icon is
        // centred vertically and the text shifts right by its width plus 20, e.g. a 64 px icon
        // puts text at itemx + 114.
        if (entry.getIconImage() != null) {
            int entryCenterY = (itemheight - entry.getIconImage().getHeight()) / 2;
            int titleHeight = entryCenterY + itemy;
            renderer.drawImage(entry.getIconImage(), entryX, titleHeight);
            entryY = itemy + 25;
            entryX += entry.getIconImage().getWidth() + 20;
        }
        
        // 绘制活动标题
        renderer.setFont(GameResources.fontSize26);
        // The title is drawn in yellow with fontSize26.
        renderer.drawText(0xffff00, entry.getTitleText(), entryX, entryY);
        
        // 在下面绘制活动的其它内容
        entryY += renderer.getFont().getLineHeight();
        
        // The step just above used the title font's line height, because the smaller font is only
        // set here.
        renderer.setFont(GameResources.fontSize22);
        // The position line is skipped when positionY is 0 or the entry is sacrifice level 3. It
        // is white while positionX is below positionY and red otherwise, e.g. 3 against 5 is white
        // and 5 against 5 is red.
        if ((entry.getPositionY() != 0) && (entry.getSacrificeLevel() != 3)) {
            if(entry.getPositionX() < entry.getPositionY()) {
            	renderer.drawText(0xFFFFFF, entry.getPositionText(), entryX, entryY);
            }else{
            	renderer.drawText(0xFF0000, entry.getPositionText(), entryX, entryY);
            }
            entryY += renderer.getFont().getLineHeight();
        }
        
        renderer.drawText(0xFFFFFF, entry.getNameText(), entryX, entryY);
        entryY += renderer.getFont().getLineHeight();
        
        // 活动要求的行会等级
        if(entry.getRequiredGuildLevel() <= guildInfo.getLevel()){
        	// Cyan when the required guild level is at most the guild's current level, red
        	// otherwise; the pen advances either way.
        	renderer.drawText(0x00FFFF, entry.getGuildLevelText(), entryX, entryY);
        }else{
        	renderer.drawText(0xFF0000, entry.getGuildLevelText(), entryX, entryY);
        }
        entryY += renderer.getFont().getLineHeight();
        
     // 活动要求的人物等级
        if (entry.getRequiredPlayerLevel() <= (GameManager.getInstance().getPlayerStats().getPlayer().getLevel())) {
        	// The same rule is applied against the current player's level. This is the last line,
        	// so the pen is not advanced after it.
        	renderer.drawText(0x00FFFF, entry.getPlayerLevelText(), entryX, entryY);
        } else {
        	renderer.drawText(0xFF0000, entry.getPlayerLevelText(), entryX, entryY);
        }
    }

}
