/*
 * Holds three texture arrays, one each for normal, hover and pressed states, plus a level, and
 * hands out the pair of textures for that level from any of the arrays. The level icon comes from
 * the shared image cache instead. Each array is laid out as consecutive pairs, so it needs at
 * least 2 × level entries.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Texture;

public final class AttributeIconSet {
   private Texture[] normalIcons;
   private Texture[] hoverIcons;
   private Texture[] pressedIcons;
   /**
    * Selects which pair the getters return. Level n maps to indices 2n-2 and 2n-1, so level 3
    * gives indices 4 and 5. Only levels 1 to 4 are handled; any other value makes the getters
    * return two null entries.
    */
   private byte level;

   public AttributeIconSet(Texture[] normalIcons, Texture[] hoverIcons, Texture[] pressedIcons, byte level) {
      this.normalIcons = normalIcons;
      this.hoverIcons = hoverIcons;
      this.pressedIcons = pressedIcons;
      this.level = level;
   }

   /**
    * Each call returns a new two-element array holding the stored Texture references.
    * getPressedIcons and getHoverIcons use the same level mapping on their own arrays.
    */
   public final Texture[] getNormalIcons() {
      Texture[] icons = new Texture[2];
      if(this.level == 1) {
         icons[0] = this.normalIcons[0];
         icons[1] = this.normalIcons[1];
      } else if(this.level == 2) {
         icons[0] = this.normalIcons[2];
         icons[1] = this.normalIcons[3];
      } else if(this.level == 3) {
         icons[0] = this.normalIcons[4];
         icons[1] = this.normalIcons[5];
      } else if(this.level == 4) {
         icons[0] = this.normalIcons[6];
         icons[1] = this.normalIcons[7];
      }

      return icons;
   }

   public final Texture[] getPressedIcons() {
      Texture[] icons = new Texture[2];
      if(this.level == 1) {
         icons[0] = this.pressedIcons[0];
         icons[1] = this.pressedIcons[1];
      } else if(this.level == 2) {
         icons[0] = this.pressedIcons[2];
         icons[1] = this.pressedIcons[3];
      } else if(this.level == 3) {
         icons[0] = this.pressedIcons[4];
         icons[1] = this.pressedIcons[5];
      } else if(this.level == 4) {
         icons[0] = this.pressedIcons[6];
         icons[1] = this.pressedIcons[7];
      }

      return icons;
   }

   public final Texture[] getHoverIcons() {
      Texture[] icons = new Texture[2];
      if(this.level == 1) {
         icons[0] = this.hoverIcons[0];
         icons[1] = this.hoverIcons[1];
      } else if(this.level == 2) {
         icons[0] = this.hoverIcons[2];
         icons[1] = this.hoverIcons[3];
      } else if(this.level == 3) {
         icons[0] = this.hoverIcons[4];
         icons[1] = this.hoverIcons[5];
      } else if(this.level == 4) {
         icons[0] = this.hoverIcons[6];
         icons[1] = this.hoverIcons[7];
      }

      return icons;
   }

   /**
    * Fetches the image for this level from the attributes folder through the shared ImageCache,
    * passing the level as the image index.
    */
   public final Texture getLevelIcon() {
      return ImageCache.getInstance().getImage("/images/ui/icons/bodies/attributes", this.level, 888888);
   }
}
