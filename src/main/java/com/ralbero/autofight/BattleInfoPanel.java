/*
 * Sizes the battle info box to a fixed 118 by 45 area at y 16 and hands painting to
 * BattleInfoPanelRenderer, which reads the two textures here through package access. release
 * disposes both textures and nulls them, so it belongs after the panel has stopped painting.
 */
package com.ralbero.autofight;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.panel.WPanel02Renderer;

public final class BattleInfoPanel extends Container {
   private WPanel02Renderer state = new WPanel02Renderer();
   Texture bannerImage = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/info_bg.png");
   Texture timeIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/time_icon.png");

   public BattleInfoPanel(int posX) {
      super.setBounds(posX, 16, 118, 45);
      super.setItemPainter(new BattleInfoPanelRenderer(this));
   }

   @Override
   public final void release() {
      // The null checks let release run more than once without calling dispose on a texture
      // already cleared.
      if(this.bannerImage != null) {
         this.bannerImage.dispose();
      }

      this.bannerImage = null;
      if(this.timeIcon != null) {
         this.timeIcon.dispose();
      }

      this.timeIcon = null;
   }
}
