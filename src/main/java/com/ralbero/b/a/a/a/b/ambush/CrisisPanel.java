/*
 * Builds a full-screen 1280x720 panel holding a monster progress panel, a timer panel, a return
 * button and a row of tab buttons. Its background painter draws the countdown. The panel owns the
 * title and time text objects and the textures its buttons draw. The painter and the button
 * painters reach these through the panel reference passed to them at construction. release frees
 * all of them after the container's own release, so the panel must not be painted again
 * afterwards.
 */
package com.ralbero.b.a.a.a.b.ambush;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Container;

public final class CrisisPanel extends Container {
   Cursor titleText = DefaultPlatform.getDefault().createCursor("");
   Cursor timeText = DefaultPlatform.getDefault().createTextLabel();
   private String[] tabNames = new String[]{"\u5929\u5ead\u5371\u673a\u5956\u52b1", "\u5929\u5ead\u5371\u673a\u6392\u540d"};
   Texture returnButtonImage;
   private Texture flagImage;
   Texture[] tabButtonImages;
   private Texture titleImage;
   private byte selectedTab;
   ActionButtonHandler actionListener;

   public CrisisPanel() {
      this.returnButtonImage = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/backcity.png");
      this.flagImage = DefaultPlatform.getDefault().loadTexture("/images/ui/cnTianTingWeiJi/button_flag.png");
      // The two tab images pair with the two entries of tabNames by index. tabNames must have at
      // least as many entries as this array, or the loop below reads past its end.
      this.tabButtonImages = new Texture[]{DefaultPlatform.getDefault().loadTexture("/images/ui/buttons/bt2116.png"), DefaultPlatform.getDefault().loadTexture("/images/ui/buttons/bt2117.png")};
      this.titleImage = DefaultPlatform.getDefault().loadTexture("/images/ui/cnTianTingWeiJi/title.png");
      this.selectedTab = 1;
      this.actionListener = new ReturnCityListener(this);
      this.setBounds(0, 0, 1280, 720);
      // CrisisTimerRenderer reads titleText and timeText from this panel on every paint.
      this.setPainter(new CrisisTimerRenderer(this));
      this.addChild(new MonsterProgressPanel());
      this.addChild(new TimerPanel());
      ActionButton returnButton = new ActionButton();
      returnButton.setText("");
      // The return button is sized from its image, so the texture must be loaded before this line.
      returnButton.setBounds(13, 200, this.returnButtonImage.getWidth(), this.returnButtonImage.getHeight());
      returnButton.setHandler(this.actionListener);
      returnButton.setButtonPainter(new ReturnButtonPainter(this));
      super.addChild(returnButton);
      int buttonX = 1080;

      // tab buttons are laid out left to right from the top-right corner
      for(int i = 0; i < this.tabButtonImages.length; ++i) {
         ActionButton tabButton = new ActionButton();
         tabButton.setBounds(buttonX, 15, this.tabButtonImages[i].getWidth(), this.tabButtonImages[i].getHeight());
         tabButton.setText(this.tabNames[i]);
         // Each tab button carries its index as user data, so one handler type and one painter
         // type can serve every tab.
         tabButton.setUserData(Integer.valueOf(i));
         tabButton.setHandler(new CommandTrigger(this));
         tabButton.setButtonPainter(new IndexedDrawHandler(this));
         super.addChild(tabButton);
         // Each next button starts at the previous one's right edge; if the first image is 90 px
         // wide, the second sits at x = 1170.
         buttonX += tabButton.getWidth();
      }

   }

   @Override
   public final void release() {
      super.release();
      this.titleText.release();
      this.timeText.release();
      this.titleImage.release();
      this.flagImage.release();
      this.returnButtonImage.release();

      // Every loaded tab texture is released, matching the array built in the constructor.
      for(int i = 0; i < this.tabButtonImages.length; ++i) {
         this.tabButtonImages[i].release();
      }

   }
}
