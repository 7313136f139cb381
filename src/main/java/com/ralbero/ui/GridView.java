/*
 * Lays out a fixed grid of GridCell values, paints it through a cell painter and an item painter
 * taken from the skin when none is set, and tracks one selected cell by row-major index. The
 * pointer listeners and handleKey change selectedCell, and scrollToSelected moves an enclosing
 * vertical or horizontal scroll panel to keep it in view. Painting, hit testing, bounds and
 * scrolling all compute positions from the same four cellPainter values: width, height, column gap
 * and row gap.
 */
package com.ralbero.ui;

import com.ralbero.e.render.GridItemPainter;
import com.ralbero.e.render.GridCellPainter;
import com.ralbero.e.render.SkinRegistry;
import com.ralbero.platform.Renderer;
import java.lang.reflect.Array;
import java.util.Vector;

public final class GridView extends Widget {
	/**
	 * Indexed [row][column]; createCells(x, y) makes x rows of y columns, and the no-argument
	 * constructor leaves this null until createCells is called.
	 */
	GridCell[][] cells;
	GridCellPainter cellPainter;
	private GridItemPainter gridPainter;
	ItemSelectListener cellListener;
	private int[] cellBounds = new int[4];

	/**
	 * Row-major index of the selected cell, or -1 for none; gaining focus sets it to 0 and losing
	 * focus sets it back to -1.
	 */
	int selectedCell = -1;
	int originX;
	int originY = 0;

	public GridView() {
	    super.setWidgetListener(new GridClickListener(this));
	}

	public GridView(int x, int y) {
	    super.setInteractive(true);
	    super.disableHighlight();
		createCells(x, y);
		super.setWidgetListener(new GridMouseListener(this));
	}

	/**
	 * Screen position of a cell's top-left corner. With 4 columns, index 9 is row 2, column 1. The
	 * step is cell width + column gap across and cell height + row gap down, and cellPainter must already be set.
	 */
	private int[] cellPosition(int position) {
		int[] position2 = new int[] {
			-1, -1
		};
		int row = position / cells[0].length;
		int column = position % cells[0].length;
		int screenX = getScreenX();
		position2[0] = column * (cellPainter.getCellWidth() + cellPainter.getColumnGap()) + screenX;
		int screenY = getScreenY();
		position2[1] = row * (cellPainter.getCellHeight() + cellPainter.getRowGap()) + screenY;
		return position2;
	}

	/* Scrolls the parent panel so that the selected cell is visible. */
	private void scrollToSelected() {
		// The else binds to the inner direction test, so nothing happens without a scroll parent.
		// For direction 1, a cell top at 90 with the panel at 100 gives before = -10 and
		// scrollBy(0, 10).
		if(getScrollParent() != null) if(getScrollParent().getDirection() == 1) {
			int[] position = cellPosition(selectedCell);
			int before = position[1] - getScrollParent().getPosY();

			if(before < 0) getScrollParent().scrollBy(0, -before);
			// How far the cell's bottom, plus one row gap, passes the panel's bottom edge; a
			// positive amount scrolls by its negative.
			int after = (position[1] + cellPainter.getCellHeight() + cellPainter.getRowGap()) - (getScrollParent().getPosY() + getScrollParent().getHeight());
			if(after > 0) getScrollParent().scrollBy(0, -after);
		} else
		if(getScrollParent().getDirection() == 0) {
			int[] position = cellPosition(selectedCell);
			int before = position[0] - getScrollParent().getPosX();

			if(before < 0) getScrollParent().scrollBy(-before, 0);
			int after = (position[0] + cellPainter.getCellWidth() + cellPainter.getColumnGap()) - (getScrollParent().getPosX() + getScrollParent().getWidth());
			if(after > 0) getScrollParent().scrollBy(-after, 0);
		}
	}

	public final void release() {
	}

	public final void createCells(int x, int y) {
		int[] c3 = new int[] {
			x, y
		};
		// Array.newInstance with dimensions {x, y} yields GridCell[x][y], and every slot is then
		// filled so getValue never meets a null cell.
		cells = (GridCell[][]) Array.newInstance(GridCell.class, c3);
		for(int i = 0; i < x; i++) {
			for(int j = 0; j < y; j++) cells[i][j] = new GridCell();
		}

	}

	public final void setGridPainter(GridItemPainter gridPainter) {
		this.gridPainter = gridPainter;
	}

	public final void setCellListener(ItemSelectListener cellListener) {
		this.cellListener = cellListener;
	}

	/**
	 * Falls back to the skin painters. getCellWidth and getCellHeight of cellPainter give the cell size, and
	 * getColumnGap and getRowGap the gaps.
	 */
	public final void paintContent(Renderer renderer, int x, int y) {
		if(cellPainter == null) {
			SkinRegistry.getInstance();
			cellPainter = SkinRegistry.getGridCellPainter();
		}
		if(gridPainter == null) {
			SkinRegistry.getInstance();
			gridPainter = SkinRegistry.getGridItemPainter();
		}
		// Each row restarts at the given x and moves y down by cell height plus row gap; both
		// painters get the same index test, so the highlighted cell matches selectedCell.
		for(int i = 0; i < cells.length; i++) {
			int z = x;
			for(int k = 0; k < cells[i].length; k++) {
				int index = cells[0].length * i + k;
				cellPainter.paintCell(renderer, z, y, index == selectedCell);
				gridPainter.paintGridItem(renderer, cells[i][k].getValue(), z, y, cellPainter.getCellWidth(), cellPainter.getCellHeight(), index == selectedCell);
				z += cellPainter.getCellWidth() + cellPainter.getColumnGap();
			}

			y += cellPainter.getCellHeight() + cellPainter.getRowGap();
		}

	}

	public final void setItems(Vector values, GridCellPainter painter) {
		cellPainter = painter;
		int k = 0;
		// Values fill cells row by row in vector order; extra values are ignored, and cells past
		// the end of the vector keep their previous values.
		for(int y = 0; y < cells.length; y++) {
			for(int x = 0; x < cells[y].length; x++) {
				if(k < values.size()) {
				    cells[y][x].setValue(values.elementAt(k));
				    k++;
				}
			}
		}
		if(cellPainter == null) {
			SkinRegistry.getInstance();
			cellPainter = SkinRegistry.getGridCellPainter();
		}
		// Size follows the grid: 3 columns of width 80 with gap 4 give 3 * 84 = 252, and each row
		// adds cell height, row gap and one more pixel.
		super.setBounds(super.getPosX(), super.getPosY(), cells[0].length * (cellPainter.getCellWidth() + cellPainter.getColumnGap()), cells.length * (cellPainter.getCellHeight() + cellPainter.getRowGap() + 1));
	}

	public final int[] getCellBounds(int position) {
		if(cellPainter == null) {
			SkinRegistry.getInstance();
			cellPainter = SkinRegistry.getGridCellPainter();
		}
		if(gridPainter == null) {
			SkinRegistry.getInstance();
			gridPainter = SkinRegistry.getGridItemPainter();
		}
		// Scans every cell rather than dividing, writing into the shared cellBounds array that
		// every call returns; an index outside the grid leaves the previous contents in place.
		int x = super.getScreenX();
		int y = super.getScreenY();
		for(int j = 0; j < cells.length; j++) {
			for(int k = 0; k < cells[j].length; k++) {
				int index = cells[0].length * j + k;
				if(index == position) {
					cellBounds[0] = x;
					cellBounds[1] = y;
					cellBounds[2] = cellPainter.getCellWidth();
					cellBounds[3] = cellPainter.getCellHeight();
				}
				x += cellPainter.getCellWidth() + cellPainter.getColumnGap();
			}

			x = super.getScreenX();
			y += cellPainter.getCellHeight() + cellPainter.getRowGap();
		}

		return cellBounds;
	}

	public final int getColumnCount() {
		return cells == null || cells.length <= 0 ? -1 : cells[0].length;
	}

	final void handleKeyPress(byte k) {
		// Acts only for key 1 with a cell selected: it records that cell's screen origin and
		// reports its value, as a tap would.
		if(k == 1) if(selectedCell != -1) {
			int j = selectedCell;
			int[] position = cellPosition(j);
			originX = position[0];
			originY = position[1];
			int row = j / cells[0].length;
			int column = j % cells[0].length;
			selectedCell = j;
			if(cellListener != null) {
				cellListener.onItemSelected(cells[row][column].getValue());
			}
			super.refresh();
		}
	}

	final boolean handleKey(int key) {
		boolean active = false;
		// Key 87 moves one row back and 83 one row forward by the column count; 65 and 68 step the
		// linear index, so stepping past a row's end wraps into the next row. With 4 columns and
		// selectedCell 2, key 87 gives 2 - 4 < 0 and returns false.
		if(key == 87) {
			int index = cells[0].length;
			if(selectedCell - index >= 0) {
				selectedCell -= index;
				scrollToSelected();
				active = true;
			}
		} else
		if(key == 83) {
			int index = cells[0].length;
			if(selectedCell + index < cells.length * cells[0].length) {
				selectedCell += index;
				scrollToSelected();
				active = true;
			}
		} else
		if(key == 65) {
			if(selectedCell > 0) {
				selectedCell--;
				scrollToSelected();
				active = true;
			}
		} else
		if(key == 68) {
			if(selectedCell < cells.length * cells[0].length - 1) {
				selectedCell++;
				scrollToSelected();
				active = true;
			}
		} else {
			// Any other key is reported as handled without changing the selection.
			active = true;
		}
		return active;
	}

	public final int getOriginX() {
		return originX;
	}

	public final int getOriginY() {
		return originY;
	}

	public final void setFocused(boolean focused) {
		super.setFocused(focused);
		if(focused) selectedCell = 0;
		else selectedCell = -1;
	}

	public final int getRowCount() {
	    return cells.length;
	}
}
