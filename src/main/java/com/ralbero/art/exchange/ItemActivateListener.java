/*
 * Handles a tap on a bag grid cell: for a slot holding an item, it shows an EquipPanel for the
 * entry of the tab that is selected at tap time.
 */
package com.ralbero.art.exchange;

import com.ralbero.ui.GridView;
import com.ralbero.ui.ItemSelectListener;
import com.ralbero.ui.TabbedPanel;

import java.util.Vector;

final class ItemActivateListener implements ItemSelectListener {
    final SixArtWindow owner;
    private final Vector entries;
    private final TabbedPanel listView;
    private final GridView itemGrid;

    ItemActivateListener(SixArtWindow owner, Vector entries, TabbedPanel listView, GridView itemGrid) {
        this.owner = owner;
        this.entries = entries;
        this.listView = listView;
        this.itemGrid = itemGrid;
    }

    @Override
	public final void onItemSelected(Object item) {
        ArtSlot slot = (ArtSlot) item;
        // Null or empty slots are ignored. When an EquipPanel is open, it is dismissed, and
        // DialogResultListener opens the new one only after the old one reports disposal;
        // otherwise the panel opens at once, 230 pixels left of the grid.
        if (slot != null && slot.getItem() != null) {
            if (EquipPanel.isOpen()) {
                EquipPanel panel = EquipPanel.getInstance();
                panel.setListener(new DialogResultListener(this, this.entries, this.listView, slot, this.itemGrid));
                panel.dismiss();
            } else {
                (new EquipPanel((ArtEntry)this.entries.elementAt(this.listView.getSelectedIndex()), slot, this.itemGrid.getOriginX() - 230, this.itemGrid.getOriginY())).start();
            }
        }

    }
}
