/*
 * Same tab hit test as the listener used by the plain constructor, installed when a TabbedPanel is
 * built with a painter, so tabPainter is already present for the first tap. A hit on an unselected
 * tab swaps which child is visible, updates selectedIndex and calls the selection visitor with the
 * new index and child.
 */
package com.ralbero.ui;

final class TabPanelMouseListener implements WidgetListener {
	TabbedPanel owner;
	
	TabPanelMouseListener(TabbedPanel owner) {
		this.owner = owner;
	}

	public final void onDragOver() {}
	public final void onDragEnter() {}
	public final void onDragExit() {}
	public final void onPointerDown(int x, int y, int m, Widget w) {}
	/**
	 * Hit boxes repeat paintContent's tab layout in screen coordinates, with inclusive edges. This
	 * relies on tabPainter having been set by the constructor, addChild or a paint.
	 */
	public final void onPointerTap(int x, int y) {
		if(owner.orientation == 0) {
			for(int i = 0; i < owner.getChildren().size(); i++) {
				int x3 = owner.getScreenX() + 20 + owner.tabPainter.getTabWidth(owner) * i;
				int y3 = owner.getScreenY() + 1;
				int x4 = x3 + owner.tabPainter.getTabWidth(owner);
				int y4 = y3 + owner.tabPainter.getTabHeight(owner);
				if(x >= x3 && x <= x4 && y >= y3 && y <= y4 && owner.selectedIndex != i) {
					((Widget) owner.getChildren().elementAt(owner.selectedIndex)).setVisible(false);
					owner.selectedIndex = i;
					Widget widget = (Widget) owner.getChildren().elementAt(owner.selectedIndex);
					widget.setVisible(true);
					if(owner.selectionListener != null) owner.selectionListener.visit(owner.selectedIndex, widget);
				}
				owner.refresh();
			}

		} else
		if(owner.orientation == 1) {
			for(int j = 0; j < owner.getChildren().size(); j++) {
				int x1 = owner.getScreenX() + 1;
				// Vertical tabs sit one pixel in from the left and start 20 pixels down; with tab
				// height 30, tab 2 spans screen Y + 80 to + 110.
				int y1 = (owner.getScreenY() + 20) + owner.tabPainter.getTabHeight(owner) * j;
				int x2 = x1 + owner.tabPainter.getTabWidth(owner);
				int y2 = y1 + owner.tabPainter.getTabHeight(owner);
				// The selected tab never counts as a hit, so tapping it only repaints.
				if(x >= x1 && x <= x2 && y >= y1 && y <= y2 && owner.selectedIndex != j) {
					((Widget) owner.getChildren().elementAt(owner.selectedIndex)).setVisible(false);
					owner.selectedIndex = j;
					Widget widget = (Widget) owner.getChildren().elementAt(owner.selectedIndex);
					widget.setVisible(true);
					if(owner.selectionListener != null) owner.selectionListener.visit(owner.selectedIndex, widget);
				}
				owner.refresh();
			}

		}
	}

	public final void onPointerUp(int x, int y, int m, Widget w) {}
}
