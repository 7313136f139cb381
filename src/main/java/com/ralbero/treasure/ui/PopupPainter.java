/*
 * Draws the ItemPopup's contents, but only while the popup is in the foreground. It draws a glow
 * image spun 2 degrees per frame, the circle background and the item icon. Below them it draws the
 * message and, when the compound state is enabled, a second line of fixed success text. The spin
 * angle lives in this painter and carries across frames. The font in use on entry is restored at
 * the end.
 */
package com.ralbero.treasure.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.ui.Window;

final class PopupPainter implements WindowFramePainter {
  int spinAngle;
  final ItemPopup popup;
  
  PopupPainter(ItemPopup itempopup) {
    popup = itempopup;
    spinAngle = 0;
  }
  
  @Override
  public final void paintWindowFrame(Renderer renderer, Cursor nameText,
				     int x, int y, int width, int height, byte b) {
    // Nothing is drawn in other states, and the angle advances only while drawing.
    if (popup.state == Window.WINDOW_STATE_FOREGROUND) {
      renderer.save();
      // The clip is set to the whole screen between save and restore, and that span covers only
      // the glow.
      renderer.clipRect(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
			DefaultPlatform.getDefault().getScreenHeight());
      int centerX = x + width / 2;
      // The centre is 50 above the popup's middle; for example, y 100 and height 180 give 140.
      int centerY = y - 50 + height / 2;
      // The glow is drawn at 150 percent, so a 200-wide image becomes 300.
      int glowWidth = popup.glowIcon.getWidth() * 150 / 100;
      int glowHeight = popup.glowIcon.getHeight() * 150 / 100;
      // Spinning glow behind the item icon.
      renderer.drawRotated(popup.glowIcon, glowWidth, glowHeight, centerX - glowWidth / 2,
			   centerY - glowHeight / 2, centerX, centerY, spinAngle);
      spinAngle += 2;
      // Reset once it passes 360, so the drawn angles run from 0 to 360 in steps of 2.
      if (spinAngle > 360)
        spinAngle = 0;
      renderer.restore();
      renderer.drawImage(popup.circleBackground,
			 centerX - popup.circleBackground.getWidth() / 2,
			 centerY - popup.circleBackground.getHeight() / 2);
      Texture texture
	= ImageCache.getInstance().getImage("/images/ui/icons/items",
					    popup.itemId, 888888);
      renderer.drawImage(texture, centerX - texture.getWidth() / 2,
			 centerY - texture.getHeight() / 2);
      Font font = renderer.getFont();
      renderer.setFont(GameResources.fontSize35);
      Cursor messageCursor
	= ResourceCache.getInstance().loadPage(new StringBuilder().append
					       (" ").append(popup.message)
					       .append(" ").toString());
      int messageY
	= centerY + popup.circleBackground.getHeight() / 2 + 10;
      renderer.drawTextWithAlign(messageCursor, popup.messageColor, 0,
			  centerX - renderer.getFont().measureText(popup.message) / 2,
			  messageY, Alignment.LEFT);
      if (CompoundState.getInstance().isEnabled()) {
        // The success line sits one line height below the message.
        messageY += renderer.getFont().getLineHeight();
        Cursor successCursor
	  = ResourceCache.getInstance().loadPage("成功开启");
        renderer.drawTextWithAlign(successCursor, popup.messageColor, 0,
			    centerX - (renderer.getFont().measureText
				    (successCursor.toString())) / 2,
			    messageY, Alignment.LEFT);
      }
      renderer.setFont(font);
    }
  }
}
