package com.ralbero.ui;

/**
 * Row content for ColumnTable, one value per column, in column order.
 */
public interface RowData {
    /**
     * Contents of the row.
     * @return The content of the row
     */
    Object[] getValues();
}
