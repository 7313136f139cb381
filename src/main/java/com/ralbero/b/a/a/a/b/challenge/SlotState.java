package com.ralbero.b.a.a.a.b.challenge;

public final class SlotState {
	private LayerReward selectedLayer;
	private int selectedRow;
	private int selectedColumn;

	public final LayerReward getItem() {
		return this.selectedLayer;
	}

	public final void setRow(int row) {
		this.selectedRow = row;
	}

	public final void setItem(LayerReward layer) {
		this.selectedLayer = layer;
	}

	public final int getRow() {
		return this.selectedRow;
	}

	public final void setColumn(int col) {
		this.selectedColumn = col;
	}

	public final int getColumn() {
		return this.selectedColumn;
	}

}
