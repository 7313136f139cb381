/*
 * Holds the team-search window. openForTeam records the team id and starts the screen. onInit
 * loads the textures, centres a modal 1100x650 window, covers it with a loading overlay and sends
 * request 12325. buildMemberList then replaces that content with the checkpoint combo box, the
 * create and refresh buttons, the team table and the footer. The painters and handlers in this
 * package reach the shared labels, textures and checkpointList through their owner field. cancel
 * releases those resources.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ColumnTable;
import com.ralbero.ui.ComboBox;
import com.ralbero.ui.Container;
import com.ralbero.ui.panel.Button1Renderer;
import com.ralbero.e.render.ColumnCellPainter;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;

/**
 * Single shared team-search screen; cancel clears it so the next getInstance builds a fresh
 * one.
 */
public final class TeamCreatePanel extends AnimatedScreen
{
  /**
   * Set by getInstance and cleared only by cancel; isOpen reports whether it is set.
   */
  private static TeamCreatePanel instance;
  private Button1Renderer buttonStyle = new Button1Renderer();
  Cursor searchLabel;
  Cursor matchCountLabel;
  Cursor countLabel;
  Texture checkpointImage;
  Texture dropdownArrowImage;
  Texture buttonBgImage;
  Texture itemBgImage;
  private Texture dropdownImage;
  private Container memberList = new Container();
  ComboBox checkpointList;
  /**
   * Sent as the boolean in onInit's request; openForTeam always resets it to false.
   */
  private boolean checkpointLocked;
  private ColumnCellPainter memberRenderer = new MemberCellRenderer(this);
  private Container memberListPanel = null;
  /**
   * Sent as the int in onInit's request.
   */
  private int selectedTeamId = 0;

  private TeamCreatePanel()
  {
    // The labels are created here rather than in onInit, so HeaderRenderer can use them as soon as
    // an instance exists.
    this.matchCountLabel = DefaultPlatform.getDefault().createText("个符合条件的队伍");
    this.searchLabel = DefaultPlatform.getDefault().createText("查找");
    this.countLabel = DefaultPlatform.getDefault().createText("0");
  }

  public static TeamCreatePanel getInstance()
  {
    if (instance == null)
    {
      instance = new TeamCreatePanel();
    }

    return instance;
  }

  public static boolean isOpen()
  {
    return instance != null;
  }

  /**
   * Must be called before the screen initialises, because onInit reads both fields when it builds
   * its request.
   */
  public final void openForTeam(int teamId)
  {
    this.selectedTeamId = teamId;
    this.checkpointLocked = false;
    super.start();
  }

  @Override
  public final void onInit()
  {
    this.dropdownImage = DefaultPlatform.getDefault().loadImage("/images/ui/team/dropdown.png");
    this.checkpointImage = DefaultPlatform.getDefault().loadImage("/images/ui/team/selectcheckpoints.png");
    this.dropdownArrowImage = DefaultPlatform.getDefault().loadImage("/images/ui/team/dropdown.png");
    this.buttonBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/team/btnbg.png");
    this.itemBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/team/itembg.png");
    super.setTitle("组队");
    super.setModal();
    // Centres the window; on a 1280x720 screen the origin is (90, 35).
    super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1100) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 650) / 2, 1100, 650);
    LoadingOverlay loadingOverlay = new LoadingOverlay();
    loadingOverlay.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
    super.getContentArea().addChild(loadingOverlay);
    // The loading overlay stays until buildMemberList resets the content area.
    Packet packet = Packet.create(12325);
    packet.getTrailer().writeInt(this.selectedTeamId);
    packet.getBody().writeBoolean(this.checkpointLocked);
    packet.send();
  }

  /**
   * Lays out the full window for the given checkpoint id from TeamManager's slots and rows. The
   * top bar holds the combo container at x 290 (410 wide), the create button at 290 + 410 + 20 =
   * 720 and the refresh button at 720 + 140 + 10 = 870. The table sits at y 80 with height 420,
   * and the footer at 420 + 10 + 80 = 510.
   */
  public final void buildMemberList(int checkpointId)
  {
    super.getContentArea().reset();
    this.memberList = new Container();
    this.memberList.setBounds(290, 0, 410, 60);
    super.getContentArea().addChild(this.memberList);
    int createX = this.memberList.getWidth() + 20 + 290;
    ActionButton createButton = new ActionButton();
    createButton.setId(8002023);
    createButton.setBounds(createX, 1, 140, 60);
    createButton.setText("创建队伍");
    createButton.setStyle(this.buttonStyle);
    createButton.setOnAction(new CreateTeamClickHandler(this));
    super.getContentArea().addChild(createButton);
    int refreshX = createX + (createButton.getWidth() + 10);
    ActionButton refreshButton = new ActionButton();
    refreshButton.setBounds(refreshX, 1, 140, 60);
    refreshButton.setText("刷新");
    refreshButton.setStyle(this.buttonStyle);
    refreshButton.setOnAction(new RefreshHandler(this));
    super.getContentArea().addChild(refreshButton);
    this.memberListPanel = new Container();
    this.memberListPanel.setBounds(0, 80, super.getContentArea().getWidth(), 420);
    super.getContentArea().addChild(this.memberListPanel);
    int footerY = this.memberListPanel.getHeight() + 10 + 80;
    Container footer = new Container();
    footer.setBounds(0, footerY, super.getContentArea().getWidth(), 40);
    footer.setPainter(new HeaderRenderer(this));
    super.getContentArea().addChild(footer);
    this.memberList.reset();
    this.checkpointList = new ComboBox();
    this.checkpointList.setBounds(0, 0, 500, this.memberList.getHeight());
    this.checkpointList.setText("选择关卡：");
    this.checkpointList.setFont(GameResources.fontSize26);
    this.checkpointList.setItems(TeamManager.getInstance().getSlots());
    // Every slot is checked, so the last slot whose id matches wins. With no match, the combo's
    // own default selection stays.
    for (int index = 0; index < TeamManager.getInstance().getSlots().size(); index++)
    {
      TeamSlot slot = (TeamSlot)TeamManager.getInstance().getSlots().elementAt(index);
      if (slot.getId() == checkpointId)
      {
        this.checkpointList.setSelectedIndex(index);
      }
    }
    this.checkpointList.setSelectionListener(new CheckpointSelectListener(this));
    this.checkpointList.setItemPainter(new TeamRowRenderer(this));
    this.memberList.addChild(this.checkpointList);
    this.memberListPanel.reset();
    ColumnTable table = new ColumnTable();
    table.setBounds(0, 0, this.memberListPanel.getWidth(), this.memberListPanel.getHeight());
    // The table width is split into eighths in a 2, 2, 3, 1 ratio; a width of 1000 gives 250, 250,
    // 375 and 125.
    int columnUnit = this.memberListPanel.getWidth() / 8;
    table.setColumnWidths(new int[] { columnUnit * 2, columnUnit * 2, columnUnit * 3, columnUnit });
    table.setHeaders(new String[] { "队长", "关卡名", "成员情况", "操作" });
    this.memberListPanel.addChild(table);
    table.setRowHeight(100);
    table.setRows(TeamManager.getInstance().getRows());
    // The row count becomes the number shown in the footer by HeaderRenderer.
    this.countLabel.setText(Integer.toString(TeamManager.getInstance().getRows().size()));
    // One shared painter serves all four columns, relying on its internal column counter.
    table.setCellRenderer(0, this.memberRenderer);
    table.setCellRenderer(1, this.memberRenderer);
    table.setCellRenderer(2, this.memberRenderer);
    table.setCellRenderer(3, this.memberRenderer);
    table.setRowClickListener(new TeamSelectListener(this));
  }

  @Override
  public final void cancel()
  {
    // Clearing the static reference first makes isOpen false and makes the next getInstance build
    // a new panel. This matters because the labels and textures released below cannot be reused.
    instance = null;
    this.buttonStyle = null;
    if (this.dropdownImage != null)
    {
      this.dropdownImage.release();
      this.dropdownImage = null;
    }
    this.countLabel.release();
    this.countLabel = null;
    this.searchLabel.release();
    this.searchLabel = null;
    this.matchCountLabel.release();
    this.matchCountLabel = null;
    this.checkpointImage.release();
    this.checkpointImage = null;
    this.dropdownArrowImage.release();
    this.dropdownArrowImage = null;
    this.buttonBgImage.release();
    this.buttonBgImage = null;
    this.itemBgImage.release();
    this.itemBgImage = null;
  }
}
