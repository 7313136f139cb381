/*
 * Shows the player's guild members in a seven-column table with a strip of action buttons below
 * it. initLayout sizes the panel and splits it into the table and a bottom body panel, so it must
 * run before the other methods, which use those sizes. loadMembers fills the table from the
 * guild's member entries and attaches per-column renderers and a row-click listener.
 * buildActionButtons rebuilds the bottom strip from the viewing player's own role.
 * updateActionButtons relabels the shared appoint button from selectedMember, which is
 * package-private like selectedIndex and can be changed from outside this class.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.battle.state.GameManager;
import com.ralbero.guild.GuildData;
import com.ralbero.guild.TongMemberEntry;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ColumnTable;
import com.ralbero.ui.Container;

import java.util.Vector;

public final class GuildMemberPanel extends Container {
  /**
   * Member whose row is selected; while null, updateActionButtons leaves the appoint button as it
   * is.
   */
  TongMemberEntry selectedMember;
  Texture selectIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/tong/tong_people_list_sel.png");
  private Container bodyPanel = new Container();
  private ColumnTable memberTable = new ColumnTable();
  private ActionButton appointButton = new ActionButton();
  /**
   * Starts at -1, before any row has been chosen.
   */
  int selectedIndex = -1;
  
  /**
   * Picks the appoint button's label and enabled state from the selected member's role: roles 3
   * and 2 get different labels and are enabled, and role 1 is disabled. With no selection or any
   * other role, the button keeps its earlier text and state.
   */
  final void updateActionButtons() {
    if (selectedMember != null && selectedMember.getRole() == 3) {
      appointButton.setText("任命");
      appointButton.setDisabled(false);
    } else if (selectedMember != null && selectedMember.getRole() == 2) {
      appointButton.setText("任免");
      appointButton.setDisabled(false);
    } else if (selectedMember != null && selectedMember.getRole() == 1) {
      appointButton.setDisabled(true);
    }
  }
  
  @Override
  public final void release() {
    super.release();
    // The icon is nulled after release, so a second call skips it.
    if (selectIcon != null) selectIcon.release();
    selectIcon = null;
  }
  
  
  public final void initLayout(int width, int height) {
    super.setText("成员");
    super.setBounds(0, 0, width - 22, height);
    // The table takes all but the bottom 150 pixels, and bodyPanel fills that remainder below it.
    memberTable.setBounds(0, 0, super.getWidth(), super.getHeight() - 150);
    String[] strings = {"成员", "职位", "等级", "职业", "总贡献", "个人战力", "状态"};
    // Each column starts at a seventh of the width. The first column gains 50, the next three lose
    // 20 each and the last gains 10, so the total stays 7 sevenths. For example, width 700 gives
    // 150, 80, 80, 80, 100, 100 and 110.
    int columnWidth = memberTable.getWidth() / 7;
    int[] is = {columnWidth + 50, columnWidth - 20, columnWidth - 20, columnWidth - 20, columnWidth, columnWidth, columnWidth + 10};
    memberTable.setColumnWidths(is);
    memberTable.setHeaders(strings);
    memberTable.setRowHeight(65);
    super.addChild(memberTable);
    bodyPanel.setBounds(0, memberTable.getHeight(), super.getWidth(), super.getHeight() - memberTable.getHeight());
    super.addChild(bodyPanel);
  }
  
  
  public final void buildActionButtons() {
    // Clears earlier buttons so repeated calls do not stack duplicates.
    bodyPanel.reset();
    ActionButton contactButton = new ActionButton();
    contactButton.setBounds(10, 5, 160, 60);
    contactButton.setText("联系此人");
    contactButton.setHandler(new PrivateChatAction(this));
    bodyPanel.addChild(contactButton);
    // Finds the viewing player's own entry by id, cast to int for the lookup.
    TongMemberEntry self = (GuildData.getInstance().getMyGuild().findMemberEntry
                                   ((int) (GameManager.getInstance().getPlayerStats().getPlayerId())));
    // Only the leader (role 1) and deputies (role 2) may manage members.
    if (self != null && (self.getRole() == 1 || self.getRole() == 2)) {
      // The kick button is right-aligned with a 10-pixel margin. The appoint and transfer buttons
      // are 105 wide and laid out leftwards from it with 10-pixel gaps.
      int kickX = bodyPanel.getWidth() - 160 - 10;
      ActionButton kickButton = new ActionButton();
      kickButton.setBounds(kickX, 5, 160, 60);
      kickButton.setText("逐出公会");
      kickButton.setHandler(new KickMemberAction(this, self));
      bodyPanel.addChild(kickButton);
      if (self.getRole() == 1) {
        int appointX = kickX - 115;
        // The shared field is reused here so updateActionButtons can later relabel this same
        // button.
        appointButton.setBounds(appointX, 5, 105, 60);
        appointButton.setText("任命");
        appointButton.setHandler(new AppointAction(this));
        bodyPanel.addChild(appointButton);
        int transferX = appointX - (appointButton.getWidth() + 10);
        ActionButton transferButton = new ActionButton();
        transferButton.setBounds(transferX, 5, 105, 60);
        transferButton.setText("禅让");
        transferButton.setHandler(new TransferLeaderAction(this));
        bodyPanel.addChild(transferButton);
      }
    }
  }
  
  
  public final void loadMembers() {
    // The appoint button is refreshed from whatever member is still selected before the rows are
    // replaced.
    updateActionButtons();
    Vector vector = GuildData.getInstance().getMyGuild().getMemberEntries();
    memberTable.setRows(vector);
    // Every column gets its own renderer built over the same member vector.
    for (int i = 0; i < 7; i++) memberTable.setCellRenderer(i, new MemberListRenderer(this, vector));
    memberTable.setRowClickListener(new MemberSelectListener(this));
  }
}
