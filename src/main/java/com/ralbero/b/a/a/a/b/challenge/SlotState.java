/*
 * Records which LayerReward is currently chosen, together with an x and y position.
 * EmpowermentManager keeps one instance and hands it out through getSlotState().
 */
package com.ralbero.b.a.a.a.b.challenge;

public final class SlotState {
	private LayerReward selectedLayer;
	private int selectedX;
	private int selectedY;

	public final LayerReward getItem() {
		return this.selectedLayer;
	}

	public final void setX(int x) {
		this.selectedX = x;
	}

	public final void setItem(LayerReward layer) {
		this.selectedLayer = layer;
	}

	public final int getX() {
		return this.selectedX;
	}

	public final void setY(int y) {
		this.selectedY = y;
	}

	public final int getY() {
		return this.selectedY;
	}

}
