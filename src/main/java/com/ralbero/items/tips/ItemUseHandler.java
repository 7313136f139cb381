/*
 * Keeps item tips and open upgrade views in step with bag slot changes. onSlotChanged first
 * chooses the feedback: a scheduled NewEquipmentTip or NewItemTip for additions, or a
 * LevelNameFloat for removals. It then reads slot.getCount() once and pushes it, in order, into
 * the enhance dialog's entries, its result slot and its entry pool, then the compound window's
 * recipes and selected ingredient, and finally the compound dialog. Items are matched by equal
 * getDuration() values, and a match inside any list returns from the whole method.
 */
package com.ralbero.items.tips;

import com.ralbero.compound.CompoundIngredient;
import com.ralbero.compound.CompoundManager;
import com.ralbero.compound.CompoundWindow;
import com.ralbero.b.a.a.a.b.enhance.EnhanceDialog;
import com.ralbero.b.a.a.a.b.enhance.EntryPool;
import com.ralbero.b.a.a.a.b.enhance.ItemSlot;
import com.ralbero.b.a.a.a.b.enhance.UpgradeState;
import com.ralbero.b.a.a.a.b.floattext.LevelNameFloat;
import com.ralbero.treasure.ui.CompoundDialog;
import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.equip.upgrade.EquipmentCard;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.equip.slot.EquipSlot;
import com.ralbero.equip.slot.SlotListener;

/**
 * Slot listener. On add it queues a one-shot tip for item type 1 or 2 items, other types get
 * none. On removal it shows a floating level name. Either way it then copies the slot's current
 * count into the first matching row of any open enhance or compound view.
 */
public final class ItemUseHandler implements SlotListener
{
    @Override
    public final void onSlotChanged(ItemCard item, EquipSlot slot, boolean add)
    {
        if (add)
        {
            if (item.getItemType() == 1)
            {
                // Item type 1 items must be EquipmentCard instances, or this cast throws.
                NewEquipmentTip.getInstance().setItem((EquipmentCard)item, slot);
                ScheduleManager.getInstance().schedule(NewEquipmentTip.getInstance());
            }
            else if (item.getItemType() == 2)
            {
                NewItemTip.getInstance().setItem(item, slot);
                ScheduleManager.getInstance().schedule(NewItemTip.getInstance());
            }
        }
        else
        {
            new LevelNameFloat(item).show();
        }

        // This is the slot's count after the change, and it is the single value written into every
        // view below.
        int level = slot.getCount();

        // Push the new count into whichever open view shows the same item
        if (EnhanceDialog.isOpen())
        {
            if (UpgradeState.getInstance().getEntries() != null)
            {
                for (int i = 0; i < UpgradeState.getInstance().getEntries().size(); i++)
                {
                    // These are the enhance package's EquipSlot type, not the slot parameter's
                    // type. Entries of any other type throw ClassCastException.
                    com.ralbero.b.a.a.a.b.enhance.EquipSlot slot2 =
                        (com.ralbero.b.a.a.a.b.enhance.EquipSlot)UpgradeState.getInstance()
                        .getEntries().elementAt(i);

                    // Rows are matched on getDuration() values, not on object identity.
                    if (slot2.getItem().getDuration() == item.getDuration())
                    {
                        slot2.setLevel(level);
                        // This return also skips the result slot, the entry pool and both compound
                        // views.
                        return;
                    }
                }
            }

            // The result slot is reached only when no entry matched. A match here does not return,
            // so the entry pool is still scanned.
            com.ralbero.b.a.a.a.b.enhance.EquipSlot slot2 = UpgradeState.getInstance().getResult();

            if ((slot2 != null) && (slot2.getItem().getDuration() == item.getDuration()))
            {
                slot2.setLevel(level);
            }

            if (EntryPool.getInstance().getEntries() != null)
            {
                for (int i = 0; i < EntryPool.getInstance().getEntries().length; i++)
                {
                    ItemSlot slot3 = EntryPool.getInstance().getEntries()[i];

                    if (slot3.getItem().getDuration() == item.getDuration())
                    {
                        slot3.setBagCount(level);
                        return;
                    }
                }
            }
        }

        if (CompoundWindow.isOpen())
        {
            // The recipes are read from the manager's state on each pass and cast to
            // CompoundIngredient.
            for (int i = 0; i < CompoundManager.getInstance().getState().getRecipes().size(); i++)
            {
                CompoundIngredient ingredient =
                    (CompoundIngredient)CompoundManager.getInstance().getState().getRecipes()
                    .elementAt(i);

                if (ingredient.getItem().getDuration() == item.getDuration())
                {
                    ingredient.setCount(level);
                    return;
                }
            }

            // The selected ingredient is the fallback when no recipe row matched. A null selection
            // is skipped.
            CompoundIngredient ingredient = CompoundManager.getInstance().getState()
                    .getSelected();

            if ((ingredient != null) &&
                    (ingredient.getItem().getDuration() == item.getDuration()))
            {
                ingredient.setCount(level);
            }
        }

        // This runs only if no list match returned earlier. The dialog receives both the item and
        // the count and does its own matching.
        if (CompoundDialog.isOpen())
        {
            CompoundDialog.getInstance().setSlotLevel(item, level);
        }
    }
}
