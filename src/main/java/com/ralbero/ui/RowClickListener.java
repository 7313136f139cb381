package com.ralbero.ui;

/**
 * Receives the clicked row and the zero-based column index.
 */
public interface RowClickListener {
    /**
     * row Click event reaction method.
     * @param data data
     * @param cell cell number starting from 0
     */
    void onRowClick(final RowData data, final int cell);
}
