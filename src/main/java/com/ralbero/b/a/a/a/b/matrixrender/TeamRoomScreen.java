/*
 * A single shared modal team screen whose lifetime runs from getInstance, which creates it on
 * first use, to cancel, which clears it, so isOpen is true only in between. onInit loads five
 * textures, sets title, modality and centred bounds, adds a frame and the member rows panel, then
 * calls rebuildMemberList. rebuildMemberList adds the stage label and the disband and enter
 * buttons, then one column per entry of ShortcutSlots, choosing each column's button from the slot
 * and TeamManager's hasReadyMember. cancel releases the textures and, when dirty is set, sends a
 * closing request.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.state.GameManager;
import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlot;
import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlots;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Container;
import com.ralbero.ui.TextField;
import com.ralbero.ui.panel.Button1Renderer;
import com.ralbero.e.render.skin.PanelBorderPainter;
import com.ralbero.ui.widget.AnimatedScreen;

/**
 * Single shared team screen with one column per shortcut slot.
 */
public final class TeamRoomScreen extends AnimatedScreen
{
  /**
   * Null until the first getInstance call and again after cancel; isOpen only tests this field.
   */
  private static TeamRoomScreen instance = null;
  private int memberRowCount = 3;
  /**
   * Holds the stage label; rebuildMemberList resets it before adding a new field, so labels do not
   * pile up on repeated rebuilds.
   */
  private Container memberListPanel = new Container();
  private Button1Renderer disbandButtonStyle = new Button1Renderer();
  private Button1Renderer enterButtonStyle = new Button1Renderer();
  Texture teamLeadIcon;
  private Texture teamBgImage;
  Texture checkpointsFrame;
  Texture frameBgImage;
  Texture wordBgImage;
  /**
   * Holds one column per shortcut slot; onInit sizes it from teamBgImage, and rebuildMemberList
   * resets it before adding columns.
   */
  private Container memberRowsPanel = new Container();
  PanelBorderPainter resourceLoader = PanelBorderPainter.getInstance();
  ActionButtonHandler dialogHandler = new TeamDialogHandler(this);

  private boolean firstUsing = false;
  private boolean reloaded = false;

  private TeamRoomScreen()
  {
  }

  public static TeamRoomScreen getInstance()
  {
    if (instance == null)
    {
      // Once cancel has cleared the field, the next call builds a fresh screen with new containers
      // and button styles.
      instance = new TeamRoomScreen();
    }

    return instance;
  }

  public static boolean isOpen()
  {
    return instance != null;
  }

  @Override
  public final void onInit()
  {
    // Loading comes before layout because the width of memberRowsPanel is computed from
    // teamBgImage below.
    this.teamLeadIcon = DefaultPlatform.getDefault().loadImage("/images/ui/team/teamlead_ico.png");
    this.teamBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/team/teambg.png");
    this.checkpointsFrame = DefaultPlatform.getDefault().loadImage("/images/ui/team/checkpointsbottomframe.png");
    this.frameBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/share/frame_bg1.png");
    this.wordBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/share/word_bg1.png");
    super.setTitle("组队");
    super.setModal();
    // Same centred 1100x650 window as the search screen.
    super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1100) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 650) / 2, 1100, 650);

    Container frame = new Container();
    // The frame is inset 25 on the left and 40 at the top, leaving 25 right and 50 bottom margins.
    frame.setBounds(25, 40, super.getWidth() - 50, super.getHeight() - 90);
    frame.setForceRedraw(true);
    super.addChild(frame);
    // The width depends on teamBgImage, so it must be loaded above.
    this.memberRowsPanel.setBounds(0, 65, 40 + this.teamBgImage.getWidth(), 490);
    super.getContentArea().addChild(this.memberRowsPanel);
    rebuildMemberList();
  }

  @Override
  public final void cancel()
  {
    // The singleton is cleared first, so getInstance returns a new screen even while this one is
    // still releasing its textures.
    instance = null;

    // The null checks skip release for a texture that was never loaded, and nulling each field
    // makes a second cancel do nothing for it.
    if (this.teamLeadIcon != null)
    {
      this.teamLeadIcon.release();
      this.teamLeadIcon = null;
    }
    if (this.teamBgImage != null)
    {
      this.teamBgImage.release();
      this.teamBgImage = null;
    }
    if (this.checkpointsFrame != null)
    {
      this.checkpointsFrame.release();
      this.checkpointsFrame = null;
    }
    if (this.frameBgImage != null)
    {
      this.frameBgImage.release();
      this.frameBgImage = null;
    }
    if (this.wordBgImage != null)
    {
      this.wordBgImage.release();
      this.wordBgImage = null;
    }
    if (dirty)
    {
      // The close request depends on hasReadyMember, the same test that decides the invite and
      // kick buttons.
      if (TeamManager.getInstance().hasReadyMember())
      {
        // 12336 is sent with nothing added to it.
        Packet packet = Packet.create(12336);
        packet.send();
      }
      else
      {
        // 12328 is the same empty request that LeaveClickListener sends.
        Packet packet = Packet.create(12328);
        packet.send();
      }
    }
  }

  public final void markFirstUsing()
  {
    this.firstUsing = true;
    System.out.println("teammember.firstUsing=" + this.firstUsing);
  }

  /**
   * Lays out the stage field, the disband and enter buttons, and one column per shortcut slot.
   */
  public final void rebuildMemberList()
  {
    // The stage panel's bounds are fixed; the button positions below are derived from its 460 px
    // width.
    this.memberListPanel.setBounds(200, 10, 460, 60);
    super.getContentArea().addChild(this.memberListPanel);
    // disbandX = 460 + 20 + 200 = 680 and enterX = 680 + 150 + 10 = 840.
    int disbandX = this.memberListPanel.getWidth() + 20 + 200;
    // Only the two panels are reset; the disband and enter buttons are created anew on every call.
    ActionButton disbandButton = new ActionButton();
    disbandButton.setBounds(disbandX, 10, 150, 55);
    disbandButton.setText("解散队伍");
    disbandButton.setStyle(this.disbandButtonStyle);
    disbandButton.setOnAction(new DisbandTeamListener(this));
    super.getContentArea().addChild(disbandButton);
    int enterX = disbandX + (disbandButton.getWidth() + 10);
    ActionButton enterButton = new ActionButton();
    enterButton.setBounds(enterX, 10, 150, 55);
    enterButton.setText("进入关卡");
    enterButton.setId(8002024);
    enterButton.setStyle(this.enterButtonStyle);
    enterButton.setOnAction(new SingleChallengeListener(this));
    super.getContentArea().addChild(enterButton);
    this.memberListPanel.reset();
    TextField stageField = new TextField();
    stageField.setBounds(0, 0, this.memberListPanel.getWidth(), this.memberListPanel.getHeight());
    stageField.setText("挑战关卡：");
    stageField.setTextSilently(TeamManager.getInstance().getCurrentTeam().getName());
    stageField.disableInput();
    stageField.setPainter(new StageLabelRenderer(this));
    stageField.setFont(GameResources.fontSize26);
    this.memberListPanel.addChild(stageField);
    this.memberRowsPanel.reset();
    TeamManager.getInstance().getCurrentTeam();
    ShortcutSlot[] slots = ShortcutSlots.getInstance().getSlots();
    // Each entry yields one column; a null entry stands for an empty slot and takes the first
    // branch below.
    for (int k = 0; k < slots.length; k++)
    {
      // Restarts at 0 for each column and becomes the info area's height plus 5, giving 420 for a
      // 490 px panel.
      int buttonY = 0;
      ShortcutSlot slot = slots[k];
      Container rowsPanel = this.memberRowsPanel;
      Container column = new Container();
      // Column k starts at k times a third of the width less 80, plus 15; width 1000 gives a 321
      // step.
      column.setBounds(((rowsPanel.getWidth() - 80) / 3 + 15) * k, 0, 380, rowsPanel.getHeight());
      rowsPanel.addChild(column);
      Container infoArea = new Container();
      // The info area leaves 75 pixels under it; with height 490 it is 415 tall and the button
      // sits at 420, ending at 485.
      infoArea.setBounds(0, 0, column.getWidth() - 10, column.getHeight() - 65 - 5 - 5);
      column.addChild(infoArea);
      infoArea.setPainter(new AttributeRowRenderer(this, slot));
      buttonY = buttonY + infoArea.getHeight();
      buttonY += 5;
      // An empty slot gets an invite button only when hasReadyMember is true.
      if (slot == null)
      {
        if (TeamManager.getInstance().hasReadyMember())
        {
          ActionButton inviteButton = new ActionButton();
          // Centres the 140 px button in the 380 px column: (380 - 140) / 2 = 120.
          inviteButton.setBounds((column.getWidth() - 140) / 2, buttonY, 140, 65);
          inviteButton.setText("邀请");
          // Only the second column's invite button gets this id.
          if (k == 1)
          {
            inviteButton.setId(8002031);
          }
          inviteButton.setOnAction(new InviteClickListener(this));
          column.addChild(inviteButton);
        }
      }
      else if (TeamManager.getInstance().hasReadyMember())
      {
        ActionButton actionButton = new ActionButton();
        actionButton.setBounds((column.getWidth() - 140) / 2, buttonY, 140, 65);
        // Visible slots get a leave button, the others a kick button.
        if (slot.isVisible())
        {
          actionButton.setText("离开");
          actionButton.setOnAction(new LeaveClickListener(this));
        }
        else
        {
          actionButton.setText("踢出");
          actionButton.setOnAction(new KickClickListener(this, slot));
        }
        column.addChild(actionButton);
      }
      else if (slot.getId() == GameManager.getInstance().getPlayerStats().getPlayerId())
      {
        ActionButton actionButton = new ActionButton();
        actionButton.setBounds((column.getWidth() - 140) / 2, buttonY, 140, 65);
        actionButton.setText("离开");
        actionButton.setOnAction(new LeaveTeamListener(this));
        column.addChild(actionButton);
      }
    }
  }
}
