/*
 * Shows the guild's pending join applications in a five-column table, with a side column of
 * accept, reject and select-all controls. initLayout must run first, since it sizes the table and
 * side column that refreshApplicants and buildButtons fill. Row selection lives in the selected
 * array, indexed in the order of the applicant Vector. ApplySelectListener toggles entries,
 * SelectAllListener sets selectAll, and ApplyRowRenderer reads both to highlight rows. The accept
 * and reject handlers receive this panel and so see that state.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.guild.GuildData;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.CheckBox;
import com.ralbero.ui.ColumnTable;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;

import java.util.Vector;

/**
 * 审核申请加入会公会的成员
 */
public final class ApplyReviewPanel extends Container {
    /** 每一行申请的选中状态 */
    boolean[] selected;
    
    /**
     * Side column to the right of the table, holding the select-all box and the accept and reject
     * buttons.
     */
    private Container listPanel = new Container();
    
    private ColumnTable table = new ColumnTable();
    /**
     * When true, every row is drawn highlighted; this flag does not change the selected array.
     */
    boolean selectAll = false;
    /** 选中图标 */
    Texture background9 = DefaultPlatform.getDefault().loadTexture("/images/ui/tong/tong_people_list_sel.png");
    
    /**
     * 释放资源
     */
    @Override
    public final void release() {
        super.release();
        if (null != background9) {
            background9.release();
        }
        background9 = null;
    }
    
    /**
     * 设置模组
     */
    public final void initLayout(int width, int height) {
        super.setText("审核");
        // The panel is 22 px narrower and 87 px shorter than the size given.
        super.setBounds(0, 0, width - 22, height - 87);
        String columns[] = {"申请玩家", "等级", "职业", "个人战力", "申请时间"};
        // The table takes the width minus 120 for the side column, e.g. width 1000 gives a 978
        // panel, an 858 table, a base column of 171 and widths 211, 146, 146, 161 and 191.
        int columnWidth = (super.getWidth() - 120) / 5;
        
        int columnWidths[] = {columnWidth + 40, columnWidth - 25, columnWidth - 25, columnWidth - 10, columnWidth + 20};
        this.table.setBounds(0, 0, super.getWidth() - 120, super.getHeight());
        this.table.setHeaders(columns);
        this.table.setRowHeight(65);
        this.table.setColumnWidths(columnWidths);
        super.addChild(this.table);
        
        // The side column starts 5 px past the table and is 115 wide, so it fits in the 120 px
        // left free.
        int listPanelX = this.table.getWidth() + 5;
        this.listPanel.setBounds(listPanelX, 0, 115, super.getHeight());
        super.addChild(this.listPanel);
    }
    
    /**
     * 重新设置模组
     */
    public final void refreshApplicants() {
        Vector guildDetails = GuildData.getInstance().getMyGuild().getApplicants(); // Vector<TongListEntry>
        
        // The array is replaced only when it is shorter than the applicant list, which drops
        // earlier selections. When the list shrinks, the old, longer array is kept.
        if (this.selected != null && this.selected.length < guildDetails.size()) {
            this.selected = new boolean[guildDetails.size()];
        }
        
        // The first call allocates one flag per applicant, all false.
        if (this.selected == null) {
            this.selected = new boolean[guildDetails.size()];
        }
        
        this.table.setRows(guildDetails);
        // A new listener is bound on each refresh, so names are matched against the current
        // Vector.
        this.table.setRowClickListener(new ApplySelectListener(this, guildDetails));
        
        // Installs one renderer at each index from 0 to 4, the same count as the header columns.
        for (int row = 0; row < 5; row++) {
            this.table.setCellRenderer(row, new ApplyRowRenderer(this));
        }
    }
    
    /** 创建待审批成员列表按钮 */
    public final void buildButtons() {
        // Clears the side column so repeated calls don't duplicate controls.
        this.listPanel.reset();
        
        ActionButton btnAccept = null;
        ActionButton btnReject = null;
        int figureY = 50;
        CheckBox box = new CheckBox();
        // Controls stack upward from the bottom of the side column. With its 115 px width, the box
        // sits at x 12 and at y equal to the height minus 60.
        int x = (this.listPanel.getWidth() - 100 + 10) / 2;
        int y = this.listPanel.getHeight() - figureY - 10;
        box.setBounds(x, y, 50, 50);
        box.setListener(new SelectAllListener(this));
        this.listPanel.addChild(box);
        
        LabelItem allCheck = new LabelItem();
        
        int size1 = 50;
        // The label starts 40 px right of the checkbox's left edge, overlapping its last 10 px,
        // and 8 px lower.
        int allX = x + (box.getWidth() - 10);
        allCheck.setBounds(allX, y + 8, size1, size1);
        allCheck.setText("全选");
        allCheck.setFont(GameResources.fontSize24);
        allCheck.setTextColor(0xffffff);
        this.listPanel.addChild(allCheck);
        
        figureY = 60;
        size1 = 105;
        // Buttons are 105 by 60 and centred, at x 5 for a width of 115. Reject sits 70 px above
        // the checkbox row, and accept sits 70 px above reject.
        int btnX = (this.listPanel.getWidth() - size1) / 2;
        int btnY = y - 70;
        
        btnReject = new ActionButton();
        btnReject.setBounds(btnX, btnY, size1, figureY);
        btnReject.setText("拒收");
        btnReject.setHandler(new AuditRejectListener(this));
        this.listPanel.addChild(btnReject);
        
        btnAccept = new ActionButton();
        btnAccept.setBounds(btnX, btnY - 70, size1, figureY);
        btnAccept.setText("接收");
        btnAccept.setHandler(new AuditAcceptListener(this));
        this.listPanel.addChild(btnAccept);
    }
}
