package com.ralbero.ui;

/**
 * Holds one GridView value and a checked flag. getLabel returns the same text for every cell.
 */
public final class GridCell implements Checkable {
	/**
	 * Is cell selected.
	 */
	private boolean selected;

	private Object value;

	public GridCell() {
	}
	/**
	 * Obtain cell content.
	 * @return cell content
	 */
	public final Object getValue() {
		return value;
	}

	/**
	 * Set cell content
	 * @param value Cell contents.
	 */
	public final void setValue(final Object value) {
	    this.value = value;
	}

	/**
	 * Set cell selection.
	 * @param selected Cell state
	 */
	public final void setChecked(final boolean selected) {
	    this.selected = selected;
	}

	/**
	 * Default name
	 */
	public final String getLabel() {
		return "default";
	}
}
