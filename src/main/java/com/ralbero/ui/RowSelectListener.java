/*
 * Maps a list row selection to a column: the touch X, made relative to the list, is compared with
 * running sums of the column widths. With widths 150 and 150, a touch at 200 fails 200 < 150 and
 * passes 200 < 300, giving column 1.
 */
package com.ralbero.ui;

final class RowSelectListener implements ValueListener {
    /**
     * Object owner.
     */
    ColumnTable owner;

    /**
     * Constructor.
     * @param owner owner
     */
    RowSelectListener(final ColumnTable owner) {
        this.owner = owner;
    }

    public final void onValue(final Object value) {
        int startX = owner.list.getTouchX() - owner.list.getScreenX();

        int x = 0;
        for(int i = 0; i < owner.columnWidths.length; i++) {
            x += owner.columnWidths[i];
            if(startX < x) {
                if(owner.rowClickListener != null) {
                    owner.rowClickListener.onRowClick((RowData)value, i);
                }
                break;
            }
        }
    }
}
