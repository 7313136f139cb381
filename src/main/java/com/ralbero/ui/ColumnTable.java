package com.ralbero.ui;

import com.ralbero.e.render.ColumnCellPainter;
import com.ralbero.e.render.SkinRegistry;
import com.ralbero.e.render.TitlePainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import java.util.Vector;

/**
 * Table with a painted header row above a vertical scroll panel that holds one list row per
 * RowData.
 */
public final class ColumnTable extends Container {
	int headerHeight = 60;
	private boolean headerVisible = true;
	/**
	 * Labels for header cells.
	 */
	Cursor[] headerLabels = {
	    DefaultPlatform.getDefault().createCursor("A"),
	    DefaultPlatform.getDefault().createCursor("B")
	};

	/**
	 * Column widths.
	 */
	int[] columnWidths = {
	    150, 150
	};

	/**
	 * Null until setHeaders. The header and row painters index it by column, so setHeaders must
	 * give at least as many entries as columnWidths.
	 */
	TitlePainter[] headerRenderers;
	int rowHeight;
	ColumnCellPainter[] cellRenderers;
	private RowRenderer rowRenderer = new RowRenderer(this);
	ListWidget list;
	RowClickListener rowClickListener;
	private ScrollPanel scrollPane = null;

	public ColumnTable() {
		rowHeight = 30;
	}

	public final void release() {
		super.release();
		/* Release the labels of the header cells */
		for(int i = 0; i < headerLabels.length; i++) {
		    if(headerLabels[i] != null) {
		        headerLabels[i].dispose();
		    }
		}
	}

	/**
	 * Set the height of the upper row.
	 * @param headerHeight Header height
	 */
	public final void setHeaderHeight(final int headerHeight) {
	    this.headerHeight = headerHeight;
	}

	/**
	 * While false, setBounds paints no header row and puts the scroll panel at the top.
	 * @param headerVisible Whether the header row is shown
	 */
	public final void setHeaderVisible(final boolean headerVisible) {
	    this.headerVisible = headerVisible;
	}

	/**
	 * Set the coordinates and size of the table.
	 * @param x  X coordinate
	 * @param y  Y coordinate
	 * @param width  Width
	 * @param height Height
	 */
	public final void setBounds(final int x, final int y, final int width, final int height) {
		// Each call clears the children and builds a new scroll panel, so setRows must follow
		// setBounds. A height of 400 with header 60 puts the panel at y 63, 337 high.
		super.reset();
		super.setBounds(x, y, width, height);
		final int top = headerVisible ? headerHeight : 0;
		if (headerVisible) super.setBackground(new HeaderRenderer(this));
		scrollPane = new ScrollPanel();
		scrollPane.setBounds(1, top + 3, width - 2, height - top - 3);
		scrollPane.setScrollEnabled(true);
		scrollPane.setDirection((byte) 1);
		super.addChild(scrollPane);
	}

	/**
	 * Set the cell icon renderer
	 * @param column Column.
	 * @param r Cell icon renderer.
	 */
	public final void setCellRenderer(final int column, final ColumnCellPainter r) {
		// cellRenderers exists only after setHeaders.
		cellRenderers[column] = r;
	}

	/**
	 * Configure the row click listener.
	 * @param rowClickListener  Row click listener
	 */
	public final void setRowClickListener(final RowClickListener rowClickListener) {
		this.rowClickListener = rowClickListener;
	}

	/**
	 * Set the contents of the rows.
	 * @param values Row content.
	 */
	public final void setRows(final Vector values) {
	    // Each call adds another list to the current scroll panel. 10 rows at height 30 give a 300
	    // px list, 8 px narrower than the panel.
	    list = new ListWidget();
	    list.setItemsAndPainter(values, rowRenderer);
	    list.setBounds(0, 0, scrollPane.getWidth() - 8,
	    values.size() * rowRenderer.getHeight());
		list.setSelectionListener(new RowSelectListener(this));
		scrollPane.addChild(list);
	}

	/**
	 * Setting the widths of columns.
	 * @param columnWidths Column width.
	 */
	public final void setColumnWidths(final int[] columnWidths) {
		// Copies the array, so later changes by the caller have no effect.
		this.columnWidths = new int[columnWidths.length];
		for(int i = 0; i < this.columnWidths.length; i++) {
		    this.columnWidths[i] = columnWidths[i];
		}
	}

	/**
	 * Setting the labels of the header cells.
	 * @param values Label value
	 */
	public final void setHeaders(final String[] values) {
		for(int i = 0; i < headerLabels.length; i++) {
		    if(headerLabels[i] != null) {
		        headerLabels[i].dispose();
		    }
		}
		headerLabels = new Cursor[values.length];
		for(int i = 0; i < headerLabels.length; i++) {
		    headerLabels[i] = DefaultPlatform.getDefault().createCursor(values[i]);
		}

		headerRenderers = new TitlePainter[values.length];
		for(int i = 0; i < headerRenderers.length; i++) {
			SkinRegistry.getInstance();
			headerRenderers[i] = SkinRegistry.getTitlePainter();
		}

		// Sized by the header count, which must cover every column in columnWidths.
		cellRenderers = new ColumnCellPainter[values.length];
		for(int i = 0; i < headerRenderers.length; i++) {
			SkinRegistry.getInstance();
			cellRenderers[i] = SkinRegistry.getColumnCellPainter();
		}

	}

	/**
	 * Setting row height.
	 * @param rowHeight Row height
	 */
	public final void setRowHeight(final int rowHeight) {
	    // RowRenderer reads this at paint time. Set it before setRows, because the list height is
	    // computed there.
	    this.rowHeight = rowHeight;
	}
}
