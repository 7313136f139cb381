/*
 * Base for the detail pages shown in the action center's right area. setSlot records the task id
 * and a level. setTitle then builds the page: a header whose height and painter depend on the
 * level, a button inside that header, and a content panel below it that the subclass fills in
 * layoutContent. The header painters read the title from titleSprite directly.
 */
package com.ralbero.reward.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;

public abstract class ActionCenterSection extends Container {
   /**
    * Task id that the header painters use to look up TaskStore data.
    */
   int slot;
   /**
    * The task type passed in by refreshDetail. setTitle uses it to choose the header layout.
    */
   private byte level;
   public Container contentPanel = null;
   /**
    * release sets this to null, so setTitle must not run after release.
    */
   Cursor titleSprite = DefaultPlatform.getDefault().createText("");

   @Override
   public void release() {
      super.release();
      this.titleSprite.release();
      this.titleSprite = null;
   }

   final int getSlot() {
      return this.slot;
   }

   public final void setSlot(int slot, byte level) {
      // The id is also set on the container itself.
      super.setId(slot);
      this.slot = slot;
      this.level = level;
   }

   public abstract void layoutContent(Container content);

   /**
    * Each call adds another header and content panel, so call it once per section, after setSlot
    * and setBounds.
    */
   public final void setTitle(String title) {
      this.titleSprite.setText(title);
      Container header = new Container();
      // Levels 1 to 3 get a 75-high title header, level 4 a 180-high item info header, and level 5
      // a 190-high header with a subtitle. Any other level leaves the header with no bounds or
      // painter.
      switch (this.level) {
         case 1:
         case 2:
         case 3:
            header.setBounds(0, 0, super.getWidth(), 75);
            header.setPainter(new SectionTitleRenderer(this));
            break;
         case 4:
            header.setBounds(0, 0, super.getWidth(), 180);
            header.setPainter(new ItemInfoPainter(this));
            break;
         case 5:
            header.setBounds(0, 0, super.getWidth(), 190);
            header.setPainter(new SectionSubtitleRenderer(this));
      }

      ActionButton button = new ActionButton();
      button.setText("");
      // For level 5 the button sits 10 pixels further left and 15 lower than for the other levels.
      if (this.level == 5) {
         button.setBounds(header.getWidth() - 180, 25, 145, 60);
      } else {
         button.setBounds(header.getWidth() - 170, 10, 145, 60);
      }

      button.setHandler(new RechargeClickListener(this));
      header.addChild(button);
      super.addChild(header);
      this.contentPanel = new Container();
      // The content takes what the header leaves. A 680-high section with a 75-high header gets
      // 605.
      this.contentPanel.setBounds(0, header.getHeight(), super.getWidth(), super.getHeight() - header.getHeight());
      this.contentPanel.setPainter(ActionCenterPanel.getInstance().getScrollModel());
      super.addChild(this.contentPanel);
      // Called last so the subclass finds contentPanel already sized and attached.
      this.layoutContent(this.contentPanel);
   }
}
