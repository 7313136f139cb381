/*
 * Handles taps on a GridView built with its row and column constructor, using the same cell walk
 * as the other grid listener. Boxes step by cell width plus column gap across and by cell height
 * plus row gap down from the widget's screen origin, and the first box holding the point becomes
 * the selection.
 */
package com.ralbero.ui;

final class GridMouseListener implements WidgetListener {
	GridView owner;

	GridMouseListener(GridView owner) {
		this.owner = owner;
	}

	public final void onDragOver() {
	}

	public final void onDragEnter() {
	}

	public final void onDragExit() {
	}

	public final void onPointerDown(int x, int y, int m, Widget w) {
	}

	public final void onPointerTap(int x, int y) {
		int startX = owner.getScreenX();
		int startY = owner.getScreenY();
		for (int j = 0; j < owner.cells.length; j++) {
			for (int k = 0; k < owner.cells[j].length; k++) {
				int endX = startX + owner.cellPainter.getCellWidth();
				int endY = startY + owner.cellPainter.getCellHeight();
				if ((x >= startX) && (x <= endX) && (y >= startY)
						&& (y <= endY)) {
					// Row-major index: with 3 columns, row 1 column 2 gives 3 * 1 + 2 = 5, the
					// same number paintContent compares against selectedCell.
					int index = owner.cells[0].length * j + k;
					owner.originX = startX;
					owner.originY = startY;
					owner.selectedCell = index;
					if (owner.cellListener != null) {
						owner.cellListener.onItemSelected(owner.cells[j] [k]
								.getValue());
					}
					owner.refresh();
					return;
				}
				startX += owner.cellPainter.getCellWidth()
						+ owner.cellPainter.getColumnGap();
			}

			startX = owner.getScreenX() + owner.cellPainter.getColumnGap();
			startY += owner.cellPainter.getCellHeight() + owner.cellPainter.getRowGap();
		}
	}

	public final void onPointerUp(int x, int y, int m, Widget w) {
	}
}
