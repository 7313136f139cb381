package com.ralbero.ui;

/**
 * Receives the value of the cell chosen in a GridView.
 */
public interface ItemSelectListener {
    /**
     * Event reaction method.
     * @param value Selected item
     */
    void onItemSelected(final Object value);
}
