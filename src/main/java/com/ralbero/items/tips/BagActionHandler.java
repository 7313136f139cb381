/*
 * Handles every toolbar and ChoiceDialog button of the bag by matching the button's label text
 * against a fixed set of labels, ignoring case. BagScreen and ItemSelectListener both use this
 * class as the handler, so the labels they assign must match the strings tested here exactly. Item
 * actions read bagScreen.selectedItem, which ItemSelectListener sets before the dialog opens, and
 * most of them close the ChoiceDialog after acting.
 */
package com.ralbero.items.tips;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.equip.slot.EquipSlot;
import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.attribute.EquipWindow;
import com.ralbero.compound.CompoundWindow;
import com.ralbero.client.game.view.scene.window.detail.ItemDetailWindow;
import com.ralbero.b.a.a.a.b.enhance.EnhanceDialog;
import com.ralbero.b.a.a.a.b.floattext.FloatTextManager;
import com.ralbero.reward.ui2.VipWindow;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class BagActionHandler implements ActionButtonHandler {
   /**
    * Bag window whose selection and position these actions read and change; PopupRefreshListener
    * also reaches it through this field.
    */
   final BagScreen bagScreen;

   BagActionHandler(BagScreen screen) {
      this.bagScreen = screen;
   }

   @Override
   public final void onAction(ActionButton button) {
      // The click sound plays before any label is matched, so an unmatched label still makes it.
      SoundBank.getInstance().play(1007);
      if (button.getText().equalsIgnoreCase("升级VIP权限")) {
         VipWindow.getInstance().start();
         this.bagScreen.dismiss();
      } else if (button.getText().equalsIgnoreCase("整理")) {
         // Sorting pauses floating text and shows a loading dialog while the sort request is sent;
         // neither is undone in this method.
         FloatTextManager.getInstance().setPaused(true);
         new ItemUseHelper();
         OverlayManager.showLoadingDialog();
         Packet.create(12309).send();
      } else if (button.getText().equalsIgnoreCase("属性")) {
         // The attribute button toggles EquipWindow, closing any open item popups first.
         if (ChoiceDialog.isOpen()) {
            ChoiceDialog.getInstance().dismiss();
         }

         if (SellWindow.isOpen()) {
            SellWindow.create((EquipSlot)null).dismiss();
         }

         if (EquipWindow.isOpen()) {
            EquipWindow.getInstance().dismiss();
         } else {
            // Recording EquipWindow as the parent makes BagScreen.cancel() dismiss it when the bag
            // closes.
            this.bagScreen.setParentWindow(EquipWindow.getInstance());
            EquipWindow.getInstance().setAnimation(Window.TRANSITION_SLIDE_TO_LEFT);
            EquipWindow.getInstance().disableKeepOpen();
            EquipWindow.getInstance().setSlowSpeed();
            EquipWindow.getInstance().start();
            // Docks the bag 50 px from the right edge, using its 550 px width from onInit: on a
            // 1280 px screen, 1280 - 550 - 50 = 680.
            this.bagScreen.moveBy(DefaultPlatform.getDefault().getScreenWidth() - 550 - 50, this.bagScreen.getY());
         }
      } else if (button.getText().equalsIgnoreCase("打开")) {
         // Category 2 items are shown in ItemDetailWindow instead of being used.
         if (this.bagScreen.selectedItem.getItem().getCategory() == 2) {
            ItemDetailWindow.getInstance().show(this.bagScreen.selectedItem.getType());
            ItemDetailWindow.getInstance().start();
         } else {
            new ItemUseHelper();
            ItemUseHelper.use(this.bagScreen.selectedItem.getType());
         }

         if (ChoiceDialog.isOpen()) {
            ChoiceDialog.getInstance().dismiss();
         }
      } else if (button.getText().equalsIgnoreCase("使用")) {
         new ItemUseHelper();
         ItemUseHelper.use(this.bagScreen.selectedItem.getType());
         if (ChoiceDialog.isOpen()) {
            ChoiceDialog.getInstance().dismiss();
         }
      } else if (button.getText().equalsIgnoreCase("卖出")) {
         if (this.bagScreen.selectedItem.getItem() == null) {
            new FloatingText("该物品不存在", 16711680, 0).start();
         } else if (this.bagScreen.selectedItem.getCount() <= 1) {
            Packet sellPacket = Packet.create(12838);
            sellPacket.getTrailer().writeShort(this.bagScreen.selectedItem.getType());
            sellPacket.getTrailer().writeInt(this.bagScreen.selectedItem.getCount());
            sellPacket.getBody().writeString(this.bagScreen.selectedItem.getItem().getName());
            sellPacket.send();
            SlotRegistry.getInstance().updateSlot(this.bagScreen.selectedItem.getType(), this.bagScreen.selectedItem.getItem(), 0, false, false);
            if (ChoiceDialog.isOpen()) {
               ChoiceDialog.getInstance().dismiss();
            }
         } else if (SellWindow.isOpen()) {
            SellWindow.create((EquipSlot)null).setListener(new PopupRefreshListener(this));
            SellWindow.create((EquipSlot)null).start();
         } else if (ChoiceDialog.isOpen()) {
            // Centres the 400x280 sell window over the ChoiceDialog: a dialog at x 100 with width
            // 600 gives 100 + (600 - 400) / 2 = 200.
            int x = ChoiceDialog.getInstance().getX() + (ChoiceDialog.getInstance().getWidth() - 400) / 2;
            int y = ChoiceDialog.getInstance().getY() + (ChoiceDialog.getInstance().getHeight() - 280) / 2;
            SellWindow.create(this.bagScreen.selectedItem).setBounds(x, y, 400, 280);
            SellWindow.getInstance().start();
         } else {
            SellWindow.create(this.bagScreen.selectedItem).start();
         }
      } else if (button.getText().equalsIgnoreCase("装备")) {
         SoundBank.getInstance().play(1007);
         OverlayManager.showLoadingDialog();
         // The equip request sends the slot type and, in the body, the values ItemRenderer stored
         // through setHeight and setIndex, which are the cell's x and y when it was last painted.
         Packet equipPacket = Packet.create(12312);
         equipPacket.getTrailer().writeShort(this.bagScreen.selectedItem.getType());
         equipPacket.getTrailer().writeLong(0L);
         equipPacket.getBody().writeInt(this.bagScreen.selectedItem.getHeight());
         equipPacket.getBody().writeInt(this.bagScreen.selectedItem.getIndex());
         equipPacket.getBody().writeLong(0L);
         equipPacket.send();
         if (ChoiceDialog.isOpen()) {
            ChoiceDialog.getInstance().dismiss();
         }
      } else if (!button.getText().equalsIgnoreCase("合成") && !button.getText().equalsIgnoreCase("合成高级")) {
         if (!button.getText().equalsIgnoreCase("佩戴") && button.getText().equalsIgnoreCase("进阶")) {
            EnhanceDialog.getInstance().setType((byte)1);
            EnhanceDialog.getInstance().start();
            if (ChoiceDialog.isOpen()) {
               ChoiceDialog.getInstance().dismiss();
            }
         }
      } else {
         CompoundWindow.getInstance().setSourceId(this.bagScreen.selectedItem.getType());
         if (ChoiceDialog.isOpen()) {
            // When a ChoiceDialog is open, CompoundWindow is registered as its close listener
            // before CompoundWindow starts.
            ChoiceDialog.getInstance().setCloseListener(CompoundWindow.getInstance());
         }

         CompoundWindow.getInstance().start();
      }
   }
}
