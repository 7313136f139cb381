/*
 * Paints the server selection window's frame and, on the first paint only, builds its widgets.
 * Layout from top to bottom: a centred title, a 75 px strip showing the default character with a
 * 520 x 365 role panel to its right, and then a scrolling server list. Flags on the screen make
 * sure each widget group is added once, while the textures are redrawn on every paint.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.e.render.WindowFramePainter;

final class ServerPanelRenderer implements WindowFramePainter {

  final ServerSelectScreen screen;

  ServerPanelRenderer(ServerSelectScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void paintWindowFrame(Renderer renderer, Cursor cursor, int x, int y, int width, int height,
                                     byte state) {
    // The base frame is drawn first so the title and panels appear on top of it.
    this.screen.serverPanel.paintWindowFrame(renderer, cursor, x, y, width, height, state);
    // The title background is centred horizontally and placed 55 px below the top. The title image
    // is centred inside it.
    int baseX = (width - this.screen.titleBg.getWidth()) / 2 + x;
    int baseY = y + 55;
    renderer.drawTexture(this.screen.titleBg, baseX, baseY);
    renderer.drawTexture(this.screen.titleImage,
            baseX + (this.screen.titleBg.getWidth() - this.screen.titleImage.getWidth()) / 2,
            baseY + (this.screen.titleBg.getHeight() - this.screen.titleImage.getHeight()) / 2);
    int contentX = x + 85;
    int contentY = baseY + (this.screen.titleBg.getHeight() + 20);
    // The panel texture is stretched to 75 px high to make the strip for the default character.
    renderer.drawSpriteRegion(this.screen.panelBg, contentX, contentY, this.screen.panelBg.getWidth(), 75, 0, 0,
            this.screen.panelBg.getWidth(), this.screen.panelBg.getHeight());
    if (!this.screen.infoDrawn) {
      // Widgets take coordinates relative to the content area, hence the subtraction of x and y
      // from the painted positions.
      this.screen.buildRoleRow(ServerList.getInstance().getDefaultCharacter(), contentX + 10 - x, contentY + 10 - y,
              180, this.screen.getContentArea(), false);
      this.screen.infoDrawn = true;
    }

    // The role panel starts 10 px right of the strip and is stretched to 520 x 365.
    renderer.drawSpriteRegion(this.screen.panelBg, this.screen.panelBg.getWidth() + contentX + 10, contentY, 520,
            365, 0, 0, this.screen.panelBg.getWidth(), this.screen.panelBg.getHeight());
    if (!this.screen.panelDrawn) {
      // The scroll panel must exist and have its bounds before fillRoleList runs, because
      // fillRoleList adds to it and reads its width.
      this.screen.container = new ScrollPanel();
      this.screen.container.setBounds(
              this.screen.panelBg.getWidth() + contentX + 10 - x, contentY - y, 520,
              365);
      this.screen.container.setDirection((byte) 1);
      this.screen.getContentArea().addChild(this.screen.container);
      this.screen.fillRoleList();
      this.screen.panelDrawn = true;
    }
    // 85 = the 75 px strip plus a 10 px gap.
    contentY += 85;
    renderer.drawTexture(this.screen.panelBg, contentX, contentY);
    if (!this.screen.listDrawn) {
      ScrollPanel listPanel = new ScrollPanel();
      listPanel.setBounds(contentX - x, contentY - y,
              this.screen.panelBg.getWidth(), this.screen.panelBg.getHeight());
      listPanel.setDirection((byte) 1);
      this.screen.getContentArea().addChild(listPanel);
      Container itemList = new Container();
      itemList.setBounds(5, 5, listPanel.getWidth() - 8, 500);
      listPanel.addChild(itemList);
      int itemY = 5;
      // Server buttons are 185 x 55 and stacked with a 5 px gap: y = 5, 65, 125 and so on. Each
      // button carries its own index for painting and clicks.
      for (int i1 = 0; i1 < ServerList.getInstance().getServers().size(); ++i1) {
        String name = ((RoleGroup) ServerList.getInstance().getServers().elementAt(i1)).getName();
        ActionButton btn = new ActionButton();
        btn.setBounds(0, itemY, 185, 55);
        btn.setText(name);
        btn.setButtonPainter(new SlotHighlightRenderer(this.screen, i1));
        btn.setHandler(new SlotSelectClickListener(this.screen, i1));
        itemList.addChild(btn);
        int[] result = new int[] {
            btn.getWidth(), btn.getHeight()
        };
        itemY += result[1] + 5;
      }

      this.screen.listDrawn = true;
    }
  }
}
