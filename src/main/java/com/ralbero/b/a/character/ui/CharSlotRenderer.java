/*
 * Paints one character slot of the server list window. A slot with a stored role shows that role's
 * job icon, name and a line built from its class label and appearance value. A slot past the last
 * stored role shows a fixed prompt instead. The selected slot uses the bright background. The clip
 * is widened to the whole screen while painting and then restored.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;

final class CharSlotRenderer implements ButtonPainter {

  private final byte slotIndex;
  final ServerListWindow owner;

  CharSlotRenderer(ServerListWindow window, byte index) {
    this.owner = window;
    this.slotIndex = index;
  }

  @Override
  public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int width, int height,
                                boolean enabled, Object data, ActionButton button) {
    // The window's scrollX value is added to the vertical position, so every part of the slot
    // moves with the window's scroll offset.
    int baseY = y + this.owner.scrollX;
    Rect clip = renderer.getClip();
    renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), 
        DefaultPlatform.getDefault().getScreenHeight());
    if (this.owner.selectedIndex == this.slotIndex)
      renderer.drawTexture(this.owner.enterButtonBright, x, baseY);
    else {
      renderer.drawTexture(this.owner.enterButtonDark, x, baseY);
    }
    // Slots beyond the stored entries are empty. For example, with 2 entries, slots 0 and 1 show
    // roles and slot 2 shows the prompt.
    if (this.slotIndex > RoleNameHolder.getInstance().getEntries().size() - 1) {
      Cursor msg = ResourceCache.getInstance().loadPage("\u70B9\u51FB\u521B\u5EFA\u89D2\u8272");
      renderer.drawText(16768512, msg, FrameRenderer.centerTextX(renderer, msg, x, width), FrameRenderer.centerTextY(renderer, baseY, height));
    } else {
      RoleData role = (RoleData)RoleNameHolder.getInstance().getEntries().elementAt(this.slotIndex);
      Texture icon = role.getJobIcon();
      int iconX = x + 30;
      // The icon sits 30 px in from the left edge and is centred vertically in the slot height.
      int iconY = baseY + (height - icon.getHeight()) / 2;
      renderer.drawTexture(icon, iconX, iconY);
      // Text starts 20 px right of the icon and 20 px below the icon's top. The second line goes
      // one font line height lower.
      iconX += icon.getWidth() + 20;
      iconY += 20;
      renderer.drawText(ResourceCache.getInstance().loadPage(role.getName()), 16768512, 666974, iconX, iconY, Alignment.LEFT);
      iconY += renderer.getFont().getLineHeight();
      // Builds the second line as the class label, three spaces, the appearance value, and then a
      // one-character suffix.
      Cursor info = ResourceCache.getInstance().loadPage(new StringBuilder(
              String.valueOf(GameDisplayUtils.getClassLabel(role.getJob()).toString())).append(
              "   ").append(role.getAppearance())
          .append("\u7EA7").toString());
      renderer.drawText(16776958, info, iconX, iconY);
    }
    // Restores the clip saved before painting, so the widened clip does not leak into later
    // widgets.
    renderer.setClip(clip);
  }
}
