package com.ralbero.scripting;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.RecordRegistry;
import com.ralbero.ui.Widget;

/**
 * Hint overlay pinned to one item of a list widget.
 */
public final class ArrayHintOverlay extends HintOverlay {
	/**
	 * Once set, the list disappearing ends the action on the next release.
	 */
	private boolean started = false; // Overlay lifecycle flag
	private int entityIndex; // Index of the highlighted item

	public final void setEntityIndex(int place) {
		entityIndex = place;
	}

	/**
	 * Draws the hint at the bounds of the selected item.
	 */
	@Override
	public final void render(Renderer renderer) {
		Widget panel = RecordRegistry.findById(super.entityId);

		if (panel != null) {
			started = true;
			// entityId must name a ListWidget, or the cast fails. The rectangle is x, y, width,
			// height.
			int[] dims = ((ListWidget) panel).getItemRect(entityIndex);
			super.drawEntity(renderer, null, dims[0], dims[1], dims[2], dims[3]);
		}
	}

	// Prevents interactions from being sent to behind-the-scenes widgets when
	// tutorial hint frame is open
	@Override
	final boolean onPointerPressed(int px, int py) {
		// Presses are always blocked, unlike the base class, which passes presses inside the
		// target.
		return false;
	}

	@Override
	final boolean onPointerReleased(int px, int py) {
		Widget panel = RecordRegistry.findById(super.entityId);
		boolean lockState = false;

		// A missing list lets the release pass. The action ends only if the list was seen before.
		if (panel == null) {
			if (started) {
				super.getTarget().onActionEnded(this);
			}
			lockState = true;
		} else {
			started = true;
			int[] dims = ((ListWidget) panel).getItemRect(entityIndex);
			int left = dims[0];
			int top = dims[1];
			int width = dims[2];
			int height = dims[3];

			// A release inside the item ends the action and passes. Outside it is blocked.
			if ((px >= left) && (px <= left + width) && (py >= top) && (py <= top + height)) {
				super.getTarget().onActionEnded(this);
				lockState = true;
			}
		}

		return lockState;
	}
}
