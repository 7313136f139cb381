package com.ralbero.scripting;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.GridView;
import com.ralbero.ui.RecordRegistry;
import com.ralbero.ui.Widget;

/**
 * Hint overlay pinned to one cell of a grid view.
 */
public final class TableHintOverlay extends HintOverlay {
	private int entityIndex; // Index of the highlighted cell
	/**
	 * Once set, the grid disappearing ends the action on the next release.
	 */
	private boolean started = false; // Overlay lifecycle flag

	public final void setEntityIndex(int place) {
		entityIndex = place;
	}

	/**
	 * Draws the hint at the bounds of the selected cell.
	 */
	@Override
	public final void render(Renderer renderer) {
		Widget board = RecordRegistry.findById(super.entityId);

		if (board != null) {
			started = true;
			// entityId must name a GridView, or the cast fails. The bounds are x, y, width,
			// height.
			int[] slot = ((GridView) board).getCellBounds(entityIndex);
			super.drawEntity(renderer, null, slot[0], slot[1], slot[2], slot[3]);
		}
	}

	// Prevents interactions from being sent to behind-the-scenes widgets when
	// tutorial hint frame is open
	@Override
	final boolean onPointerPressed(int px, int py) {
		// Presses are always blocked.
		return false;
	}

	@Override
	final boolean onPointerReleased(int px, int py) {
		Widget board = RecordRegistry.findById(super.entityId);
		boolean picked = false;

		// A missing grid lets the release pass. The action ends only if the grid was seen before.
		if (board == null) {
			if (started) {
				super.getTarget().onActionEnded(this);
			}
			picked = true;
		} else {
			started = true;
			int[] slot = ((GridView) board).getCellBounds(entityIndex);
			int left = slot[0];
			int top = slot[1];
			int width = slot[2];
			int height = slot[3];

			// A release inside the cell ends the action and passes. Outside it is blocked.
			if ((px >= left) && (px <= left + width) && (py >= top) && (py <= top + height)) {
				super.getTarget().onActionEnded(this);
				picked = true;
			}
		}

		return picked;
	}
}
