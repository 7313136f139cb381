/*
 * Tab-change handler for BagScreen. It records the chosen tab. For tabs 0 to 4 it scans the
 * matching SlotRegistry list (primary through quinary) and sets showAttributeButton when any slot
 * reports not available, then rebuilds the toolbar. Any other index only updates initialTab and
 * leaves the flag and toolbar unchanged. The page container argument is not used.
 */
package com.ralbero.items.tips;

import com.ralbero.equip.slot.EquipSlot;
import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.ui.CommandHandler;
import com.ralbero.ui.Container;
import com.ralbero.ui.ItemPicker;

final class TabSelectionListener implements CommandHandler
{
    final BagScreen owner;

    TabSelectionListener(BagScreen screen)
    {
        owner = screen;
    }

    @Override
    public final void onItemSelected(ItemPicker itemPicker, int newTab, Container page)
    {
        // The tab is stored before any branch, so even indexes above 4 are recorded.
        owner.initialTab = newTab;

        if (newTab == 0)
        {
            // The flag is reset first so it reflects only this tab's list. An empty list leaves it
            // false.
            owner.showAttributeButton = false;

            for (int j = 0;
                    j < SlotRegistry.getInstance().getPrimarySlots().size(); j++)
            {
                // One unavailable slot is enough. For example, with [available, unavailable,
                // available] the scan stops at j=1 with the flag true.
                if (!((EquipSlot)SlotRegistry.getInstance()
                            .getPrimarySlots().get(j)).isAvailable())
                {
                    owner.showAttributeButton = true;
                    break;
                }
            }

            // The toolbar is rebuilt after the flag is settled, so it reads the final value.
            owner.rebuildToolbar();
        }
        else if (newTab == 1)
        {
            owner.showAttributeButton = false;

            for (int j = 0;
                    j < SlotRegistry.getInstance().getSecondarySlots().size(); j++)
            {
                if (!((EquipSlot)SlotRegistry.getInstance()
                            .getSecondarySlots().get(j)).isAvailable())
                {
                    owner.showAttributeButton = true;
                    break;
                }
            }

            owner.rebuildToolbar();
        }
        else if (newTab == 2)
        {
            owner.showAttributeButton = false;

            for (int j = 0;
                    j < SlotRegistry.getInstance().getTertiarySlots().size(); j++)
            {
                if (!((EquipSlot)SlotRegistry.getInstance()
                            .getTertiarySlots().get(j)).isAvailable())
                {
                    owner.showAttributeButton = true;
                    break;
                }
            }

            owner.rebuildToolbar();
        }
        else if (newTab == 3)
        {
            owner.showAttributeButton = false;

            for (int j = 0; j < SlotRegistry.getInstance().getQuaternarySlots()
                    .size(); j++)
            {
                if (!((EquipSlot)SlotRegistry.getInstance()
                            .getQuaternarySlots().get(j)).isAvailable())
                {
                    owner.showAttributeButton = true;
                    break;
                }
            }

            owner.rebuildToolbar();
        }
        else if (newTab == 4)
        {
            owner.showAttributeButton = false;

            for (int j = 0;
                    j < SlotRegistry.getInstance().getQuinarySlots().size(); j++)
            {
                if (!((EquipSlot)SlotRegistry.getInstance()
                            .getQuinarySlots().get(j)).isAvailable())
                {
                    owner.showAttributeButton = true;

                    break;
                }
            }

            owner.rebuildToolbar();
        }
    }
}
