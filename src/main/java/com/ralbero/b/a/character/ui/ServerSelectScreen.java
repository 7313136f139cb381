/*
 * A centred, modal 900 x 525 window for choosing a server and one of its roles.
 * ServerPanelRenderer builds the widgets during the first paint. fillRoleList lays out the roles
 * of the server at selectedIndex, and refreshRoleList rebuilds that list after selectedIndex
 * changes. cancel clears the shared instance and disposes every texture and the frame painter.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.panel.WindowBottomBarRenderer;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;

public final class ServerSelectScreen extends AnimatedScreen {
  private static ServerSelectScreen instance;

  Texture panelBg;

  Texture titleBg;

  Texture buttonBright;

  Texture buttonDark;

  Texture serverBright;

  Texture serverDark;

  Texture titleImage;

  Texture backButton;

  WindowBottomBarRenderer serverPanel;

  /**
   * Null until ServerPanelRenderer creates it on the first paint. fillRoleList and refreshRoleList
   * depend on it being set.
   */
  ScrollPanel container;

  /**
   * Position in ServerList's servers. It must be valid there, or elementAt in fillRoleList throws.
   */
  int selectedIndex = 0;

  boolean infoDrawn = false;

  boolean listDrawn = false;

  boolean panelDrawn = false;

  /**
   * The server index whose roles are currently listed. refreshRoleList compares it with
   * selectedIndex.
   */
  private int pendingIndex = 0;

  public static ServerSelectScreen getInstance() {
    if (instance == null)
      instance = new ServerSelectScreen();
    return instance;
  }

  @Override
  public final void onInit() {
    this.panelBg = DefaultPlatform.getDefault().loadTexture(
        "/images/ui/login/account_serverwin_button_panel.png");
    this.titleBg = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_serverwin_titlebg.png");
    this.buttonBright = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_button_brightbg.png");
    this.buttonDark = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_button_darkbg.png");
    this.serverBright = DefaultPlatform.getDefault().loadTexture(
        "/images/ui/login/account_serverwin_serverbright.png");
    this.serverDark = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_serverwin_serverdark.png");
    this.titleImage = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_serverwin_title.png");
    this.backButton = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_button_back.png");
    this.serverPanel = new WindowBottomBarRenderer();

    // Centred on the display. For example, a 1280 x 720 screen puts the window at (190, 97).
    super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 900) / 2,
        (DefaultPlatform.getDefault().getScreenHeight() - 525) / 2, 900, 525);
    super.setHeaderHeight(0);
    super.setAnimation(TRANSITION_CENTER_CLEAR);
    super.hideCloseButton();
    super.setModal();
    Container panel = new Container();
    panel.setBounds(0, 0, super.getWidth(), super.getHeight());
    super.addChild(panel);
    super.setRenderer(new ServerPanelRenderer(this));
    ActionButton btn = new ActionButton();
    
    // A 60 x 60 back button in the top-right corner, 10 px in from both edges.
    btn.setBounds(super.getContentArea().getWidth() - 60 - 10, 10, 60, 60);
    btn.setButtonPainter(new BackButtonRenderer(this));
    btn.setHandler(new ServerSelectBackListener(this));
    super.getContentArea().addChild(btn);

  }

  // Lays out the roles of the selected server in two columns.
  final void fillRoleList() {
    // Roles alternate between two columns. For 215 px wide rows, even indexes sit at x = 30 and
    // odd ones at x = 30 + 215 + 20 = 265. After each odd index y grows by 45 + 10 = 55 and x goes
    // back to 30.
    int xPos = 30;
    int yPos = 5;

    // Each call adds a new inner container, so a second fill without resetting the scroll panel
    // would stack lists on top of each other.
    Container itemList = new Container();
    itemList.setBounds(5, 5, this.container.getWidth() - 8, 500);
    this.container.addChild(itemList);

    final int itemWidth = 215;

    RoleGroup group = (RoleGroup) ServerList.getInstance().getServers().elementAt(this.selectedIndex);
    for (int i1 = 0; i1 < group.getRoles().size(); ++i1) {
      int[] result = this.buildRoleRow((CharacterInfo) group.getRoles().elementAt(i1), xPos, yPos, itemWidth, itemList, true);

      if (i1 % 2 == 1) {
        yPos += (result[1] + 10);
        xPos = 30;
      } else {
        xPos += (result[0] + 20);
      }
    }
  }

  /**
   * Rebuilds the role list when another server has been selected since the last fill.
   */
  final void refreshRoleList() {
    if (this.pendingIndex != this.selectedIndex) {
      this.pendingIndex = this.selectedIndex;
      // The scroll panel is reset before refilling so the old list is dropped.
      this.container.reset();
      fillRoleList();
    }
  }

  /**
   * The instance is cleared first so the next getInstance call builds a new screen.
   */
  @Override
  public final void cancel() {
    instance = null;
    this.panelBg.dispose();
    this.titleBg.dispose();
    this.buttonBright.dispose();
    this.buttonDark.dispose();
    this.serverBright.dispose();
    this.serverDark.dispose();
    this.titleImage.dispose();
    this.backButton.dispose();
    this.serverPanel.dispose();
  }

  /**
   * A null character adds no button but still returns a nominal width x 45 size, so layout code
   * can advance as if a row were there. The selected flag is passed to the painter: fillRoleList
   * passes true and the default-character row passes false.
   */
  final int[] buildRoleRow(CharacterInfo info, int x, int y, int width, Container container, boolean selected) {
    if (info == null) {
      return new int[] {
          width, 45
      };
    }

    ActionButton btn = new ActionButton();
    btn.setBounds(x, y, width, 45);
    btn.setText(info.getName());
    btn.setButtonPainter(new RoleButtonRenderer(this, info, selected));
    btn.setHandler(new RoleSelectClickListener(this, info));
    container.addChild(btn);
    return new int[] {
        btn.getWidth(), btn.getHeight()
    };
  }
}
