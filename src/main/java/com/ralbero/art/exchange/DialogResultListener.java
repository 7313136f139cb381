/*
 * Waits for the open EquipPanel to be disposed and then opens a new EquipPanel for the bag slot
 * the user picked.
 */
package com.ralbero.art.exchange;

import com.ralbero.ui.GridView;
import com.ralbero.ui.TabbedPanel;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;

import java.util.Vector;

final class DialogResultListener implements WindowListener {
    final ItemActivateListener parent;
    private final Vector entries;
    private final TabbedPanel listView;
    private final ArtSlot artSlot;
    private final GridView itemGrid;

    DialogResultListener(ItemActivateListener parent, Vector entries, TabbedPanel listView, ArtSlot artSlot, GridView itemGrid) {
        this.parent = parent;
        this.entries = entries;
        this.listView = listView;
        this.artSlot = artSlot;
        this.itemGrid = itemGrid;
    }

    @Override
	public final void onStateChanged(Window window, byte code) {
        // Only the disposed state acts. The entry is taken from the tab panel's selection at
        // disposal time, and the panel goes 230 pixels left of the grid origin.
        if (window.state == Window.WINDOW_STATE_DISPOSED) {
            (new EquipPanel((ArtEntry)this.entries.elementAt(this.listView.getSelectedIndex()), this.artSlot, this.itemGrid.getOriginX() - 230, this.itemGrid.getOriginY())).start();
        }

    }
}
