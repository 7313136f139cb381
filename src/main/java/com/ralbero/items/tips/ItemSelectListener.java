/*
 * Reacts to a grid cell pick by storing the slot as the bag's selection. When the slot holds an
 * item, it opens a ChoiceDialog near the grid origin with actions chosen from the item card. The
 * action label comes from the card's broken flag, item type, category and subtype. Every button
 * routes back to the bag's shared BagActionHandler, which matches on these labels.
 */
package com.ralbero.items.tips;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.state.GameManager;
import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.equip.slot.EquipSlot;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.GridView;

final class ItemSelectListener implements com.ralbero.ui.ItemSelectListener {
   final BagScreen screen;
   /**
    * The grid this listener is attached to; its origin positions the popup.
    */
   private final GridView list;

   ItemSelectListener(BagScreen bagScreen, GridView grid) {
      this.screen = bagScreen;
      this.list = grid;
   }

   @Override
   public final void onItemSelected(Object item) {
      if (item != null) {
         SoundBank.getInstance().play(1007);
         EquipSlot slot = (EquipSlot)item;
         // The selection is stored even for an empty slot, though no dialog opens in that case.
         this.screen.selectedItem = slot;
         if (this.screen.selectedItem.getItem() != null) {
            int gridX = this.list.getOriginX();
            int gridY = this.list.getOriginY();
            // The dialog is offset 40 px right and down from the grid origin; an origin of (10, 5)
            // gives (50, 45).
            int x = gridX + 40;
            int y = gridY + 40;
            ItemCard card = this.screen.selectedItem.getItem();
            String action;
            // Broken cards always get 合成高级, whatever their item type.
            if (card.isBroken()) {
               action = "合成高级";
            } else {
               // Type 2 splits by category: 2 gives 打开, 3 gives 合成, and any other category gives
               // 使用. Types 6 and 7 give 佩戴, and any type other than 1, 2, 3, 5, 6 and 7 gets no
               // action.
               switch(card.getItemType()) {
                  case 1:
                     action = "装备";
                     break;
                  case 2:
                     if (card.getCategory() == 2) {
                        action = "打开";
                     } else if (card.getCategory() == 3) {
                        action = "合成";
                     } else {
                        action = "使用";
                     }
                     break;
                  case 3:
                     action = "合成";
                     break;
                  default:
                     action = null;
                     break;
                  case 5:
                     // Item type 5 gets an action only for subtype 2.
                     if (card.getSubType() == 2) {
                        action = "进阶";
                     } else {
                        action = null;
                     }
                     break;
                  case 6:
                  case 7:
                     action = "佩戴";
               }
            }

            if (action != null) {
               String[] labels;
               ActionButtonHandler[] handlers;
               // selling is only offered above level 20
               if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() > 20) {
                  // only the first button gets an id
                  int[] ids = new int[]{8002009, 0};
                  labels = new String[]{"卖出", action};
                  handlers = new ActionButtonHandler[]{this.screen.buttonListener, this.screen.buttonListener};
                  ChoiceDialog.getInstance().open(card, x, y, (byte)1, ids, labels, handlers).start();
               } else {
                  int[] ids = new int[]{8002009};
                  labels = new String[]{action};
                  handlers = new ActionButtonHandler[]{this.screen.buttonListener};
                  ChoiceDialog.getInstance().open(card, x, y, (byte)1, ids, labels, handlers).start();
               }
            } else {
               // Items with no action get only a 卖出 button, through openSimple, at any player
               // level.
               String[] sellLabels = new String[]{"卖出"};
               ActionButtonHandler[] sellHandlers = new ActionButtonHandler[]{this.screen.buttonListener};
               ChoiceDialog.getInstance().openSimple(card, x, y, (byte)1, sellLabels, sellHandlers).start();
            }
         }
      }

   }
}
