/*
 * Runs a full-screen transition as a byte state machine that advances once per update call. State
 * 3 slides a shadow band in, holds it 500 ms, then moves to 4, which draws it still. State 1
 * slides it back out, holds 500 ms, then moves to 2, which releases the texture. State 5 grows
 * filled bars from top and bottom until they meet at mid-screen, then state 6 keeps them drawn.
 * update returns true only in states 3, 1 and 5.
 */
package com.ralbero.scripting;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Platform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

public final class ScreenTransition {
   private Texture shadowImage;
   /**
    * Height in pixels of the filled bars at the top and bottom in states 5 and 6.
    */
   private int slideOffset = 0;
   private byte state = 2;
   /**
    * Vertical offset of the top band: 0 means fully on screen, minus the texture height means
    * fully hidden.
    */
   private int position = 0;
   /**
    * Start time of the 500 ms hold; 0 means the hold has not begun.
    */
   private long timestamp = 0L;

   // Draws the shadow band at the top and a vertically mirrored copy at the bottom.
   private void drawShadow(Renderer renderer) {
      Platform platform = DefaultPlatform.getDefault();
      renderer.drawImage(this.shadowImage, 0, this.position, platform.getScreenWidth(), this.shadowImage.getHeight(), 0, 0, this.shadowImage.getWidth(), this.shadowImage.getHeight());
      Texture image = this.shadowImage;
      Platform screen = DefaultPlatform.getDefault();
      // bottom + height equals screenHeight - position, which is the start point for the
      // negative-height draw, so the mirrored band moves in step with the top one.
      int bottom = screen.getScreenHeight() - this.shadowImage.getHeight() - this.position;
      int height = image.getHeight();
      screen = DefaultPlatform.getDefault();
      renderer.drawImage(image, 0, bottom + height, screen.getScreenWidth(), -image.getHeight(), 0, 0, image.getWidth(), image.getHeight());
   }

   public final void setState(byte state) {
      this.state = state;
      // State 7 is never kept: it rewinds to the hidden resting state 2, with the band fully off
      // screen and no bars.
      if(this.state == 7) {
         this.state = 2;
         this.position = -this.shadowImage.getHeight();
         this.slideOffset = 0;
      }

   }

   public final boolean update(Renderer renderer) {
      boolean animating = false;
      if(this.state == 3) {
         // The texture is loaded lazily on first entry and starts fully hidden.
         if(this.shadowImage == null) {
            this.shadowImage = DefaultPlatform.getDefault().loadTexture("/images/fw/script_screenshadow.png");
            this.position = -this.shadowImage.getHeight();
         }

         this.drawShadow(renderer);
         // The band moves 20 px per update and is clamped at 0; with a 50 px texture, -50 becomes
         // -30, then -10, then 0 on the third update.
         this.position += 20;
         if(this.position >= 0) {
            this.position = 0;
         }

         if(this.position == 0) {
            if(this.timestamp == 0L) {
               this.timestamp = System.currentTimeMillis();
            }

            if(System.currentTimeMillis() - this.timestamp > 500L) {
               this.state = 4;
               this.timestamp = 0L;
               this.slideOffset = this.shadowImage.getHeight() - 5;
            }
         }

         animating = true;
      } else if(this.state == 4) {
         this.drawShadow(renderer);
      } else if(this.state == 1) {
         this.drawShadow(renderer);
         this.position -= 20;
         if(this.position < -this.shadowImage.getHeight()) {
            this.position = -this.shadowImage.getHeight();
         }

         if(this.position == -this.shadowImage.getHeight()) {
            if(this.timestamp == 0L) {
               this.timestamp = System.currentTimeMillis();
            }

            if(System.currentTimeMillis() - this.timestamp > 500L) {
               this.state = 2;
               this.timestamp = 0L;
               this.slideOffset = 0;
            }
         }

         animating = true;
      } else if(this.state == 2) {
         if(this.shadowImage != null) {
            this.shadowImage.release();
            this.shadowImage = null;
         }
      } else if(this.state == 5) {
         renderer.fillRect(0, 0, 0, DefaultPlatform.getDefault().getScreenWidth(), this.slideOffset);
         renderer.fillRect(0, 0, DefaultPlatform.getDefault().getScreenHeight() - this.slideOffset, DefaultPlatform.getDefault().getScreenWidth(), this.slideOffset);
         this.slideOffset += 3;
         // With a 320 px screen and bars starting at 0, 54 updates of 3 px reach 162, which is at
         // least 160, and move the state to 6.
         if(this.slideOffset >= DefaultPlatform.getDefault().getScreenHeight() / 2) {
            this.state = 6;
         }

         animating = true;
      } else if(this.state == 6) {
         this.drawShadow(renderer);
         renderer.fillRect(0, 0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
         renderer.fillRect(0, 0, DefaultPlatform.getDefault().getScreenHeight() - this.slideOffset, DefaultPlatform.getDefault().getScreenWidth(), this.slideOffset);
      }

      return animating;
   }
}
