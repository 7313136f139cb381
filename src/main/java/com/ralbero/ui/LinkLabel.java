package com.ralbero.ui;

import com.ralbero.platform.Renderer;

/**
 * A text, underlined when set so, that toggles like a CheckBox: each tap flips the checked state
 * and passes the new value to the handler.
 */
public final class LinkLabel extends Widget {

   private boolean underlined;
   CheckListener handler;
   boolean checked = false;

   public LinkLabel() {
      super.setInteractive(true);
      super.setWidgetListener(new LinkLabelListener(this));
   }

   public final void setUnderlined(boolean underlined) {
      this.underlined = underlined;
   }

   public final void setHandler(CheckListener handler) {
      this.handler = handler;
   }

   @Override
   public final void release() {
   }

   @Override
   protected final void paintContent(Renderer renderer, int x, int y) {
      renderer.drawText(16777215, prepareTextRenderer(), x, y);
      if (underlined) {
         int lineY = y + renderer.getFont().getLineHeight();
         renderer.drawLine(16777215, x, lineY, x + renderer.getFont().measureText(getText()), lineY);
      }
   }
}
