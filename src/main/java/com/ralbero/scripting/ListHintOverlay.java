package com.ralbero.scripting;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.RecordRegistry;
import com.ralbero.ui.TabbedPanel;
import com.ralbero.ui.Widget;

/**
 * Hint overlay pinned to one item of a tabbed panel.
 */
public final class ListHintOverlay extends HintOverlay {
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
			// entityId must name a TabbedPanel, or the cast fails. The bounds are x, y, width,
			// height.
			int[] dims = ((TabbedPanel) panel).getItemBounds(entityIndex);
			super.drawEntity(renderer, null, dims[0], dims[1], dims[2], dims[3]);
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
		Widget panel = RecordRegistry.findById(super.entityId);
		boolean pageMoved = false;

		// A missing panel blocks the release and never ends the action.
		if (panel == null) {
		} else {
			int[] dims = ((TabbedPanel) panel).getItemBounds(entityIndex);
			int left = dims[0];
			int top = dims[1];
			int width = dims[2];
			int height = dims[3];

			// A release inside the item ends the action and passes. Outside it is blocked.
			if ((px >= left) && (px <= left + width) && (py >= top) && (py <= top + height)) {
				super.getTarget().onActionEnded(this);
				pageMoved = true;
			}
		}

		return pageMoved;
	}
}
