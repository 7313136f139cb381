/*
 * Shared holder for the upgrade screen's textures, all loaded from the platform when an instance
 * is built. dispose clears the static instance and frees every texture, so the next getInstance
 * builds a fresh instance and reloads them all. Textures taken from the old instance must not be
 * drawn after dispose.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class UpgradeIcons {
   /**
    * Built when the class loads. getInstance only builds a new one after dispose has set this to
    * null.
    */
   private static UpgradeIcons INSTANCE = new UpgradeIcons();
   private Texture panelBg = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/advancing_panel_bg.png");
   private Texture playerSite = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/advancing_player_site.png");
   private Texture equipContainerBg = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/upgrading_equip_containerbg.png");
   private Texture specialMaterialBg = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/advancing_operation_specialmaterialbg.png");
   private Texture materialBg = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/advancing_operation_materialbg.png");
   private Texture gameMoneyIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_gamemoney.png");
   private Texture realMoneyIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_realmoney.png");

   public static UpgradeIcons getInstance() {
      if (INSTANCE == null) {
         INSTANCE = new UpgradeIcons();
      }

      return INSTANCE;
   }

   private UpgradeIcons() {
   }

   public final void dispose() {
      // INSTANCE is cleared first, so a later getInstance never hands back this disposed holder.
      INSTANCE = null;
      this.panelBg.dispose();
      this.playerSite.dispose();
      this.equipContainerBg.dispose();
      this.specialMaterialBg.dispose();
      this.materialBg.dispose();
      this.gameMoneyIcon.dispose();
      this.realMoneyIcon.dispose();
   }

   public final Texture getGameMoneyIcon() {
      return this.gameMoneyIcon;
   }

   public final Texture getMaterialBg() {
      return this.materialBg;
   }

   public final Texture getPanelBg() {
      return this.panelBg;
   }

   /**
    * Returns the same texture as getPanelBg.
    */
   public final Texture getPanelBackground() {
      return this.panelBg;
   }

   public final Texture getPlayerSite() {
      return this.playerSite;
   }

   public final Texture getEquipContainerBg() {
      return this.equipContainerBg;
   }

   public final Texture getSpecialMaterialBg() {
      return this.specialMaterialBg;
   }

   public final Texture getRealMoneyIcon() {
      return this.realMoneyIcon;
   }
}
