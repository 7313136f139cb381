/*
 * Container that shows one child at a time behind a strip of tabs along the top or left edge, with
 * selectedIndex naming the visible child. addChild sizes each child into the area beside the tabs.
 * paintContent draws the tabs and body through a TabbedPanelPainter, then paints only the selected
 * child, clipped to that area. Key handling and the tap listeners switch tabs by flipping child
 * visibility and notifying the selection visitor.
 */
package com.ralbero.ui;

import com.ralbero.e.render.TabbedPanelPainter;
import com.ralbero.e.render.SkinRegistry;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

public final class TabbedPanel extends Container {
	TabbedPanelPainter tabPainter;
	ChildVisitor selectionListener;
	/**
	 * Inset in pixels between the panel edge or tab strip and the child area.
	 */
	private int padding = 11;

	int selectedIndex = 0;
	/* 0: tabs along the top edge, 1: tabs along the left edge */
	byte orientation = 0;
	private String typeName = "QTabbedPanel";
	/**
	 * Filled during a horizontal paint for the tab index last passed to getItemBounds.
	 */
	private int[] cellBounds = new int[4];
	private int itemIndex = -1;

	public TabbedPanel() {
	    setInteractive(true);
	    disableHighlight();
		setWidgetListener(new TabPanelClickListener(this));
	}

	public TabbedPanel(TabbedPanelPainter painter) {
		this.tabPainter = painter;
		setInteractive(true);
		setWidgetListener(new TabPanelMouseListener(this));
	}

	/**
	 * Returns false at the last tab so handleKey reports the key as unused; otherwise the manager
	 * repaints before the visitor hears of the change.
	 */
	private boolean selectNext() {
		if(selectedIndex < getChildren().size() - 1) {
			((Widget) getChildren().elementAt(selectedIndex)).setVisible(false);
			selectedIndex++;
			Widget widget = (Widget) getChildren().elementAt(selectedIndex);
			widget.setVisible(true);
			getManager().refresh();
			if(selectionListener != null) selectionListener.visit(selectedIndex, widget);
			return true;
		}
		return false;
	}

	private boolean selectPrevious() {
		if(selectedIndex > 0) {
			((Widget) getChildren().elementAt(selectedIndex)).setVisible(false);
			selectedIndex--;
			Widget widget = (Widget) getChildren().elementAt(selectedIndex);
			widget.setVisible(true);
			getManager().refresh();
			if(selectionListener != null) selectionListener.visit(selectedIndex, widget);
			return true;
		}
		return false;
	}

	public final void setTabPainter(TabbedPanelPainter painter) {
		this.tabPainter = painter;
	}

	public final void setSelectionListener(ChildVisitor selectionListener) {
		this.selectionListener = selectionListener;
	}

	public final void addChild(Widget child) {
		// The layout below needs the tab height or width, so the skin's painter is fetched here if
		// none was given.
		if(tabPainter == null) {
			SkinRegistry.getInstance();
			tabPainter = SkinRegistry.getTabbedPanelPainter();
		}
		if(orientation == 0) {
			// A panel of 300 by 200 with tab height 40 and a child at 0, 0 gives child bounds 11,
			// 51, 278, 138; the panel's own size must be set before adding.
			child.setBounds(child.getPosX() + padding, child.getPosY() + tabPainter.getTabHeight(this) + padding, getWidth() - 2 * padding, getHeight() - tabPainter.getTabHeight(this) - 2 * padding);
			child.setSelectable(false);
			// The empty branch means a child is hidden only when selectedIndex is 0 and another
			// child already exists, so the first child stays visible; paintContent sets visibility
			// again on each paint.
			if(selectedIndex != 0 || getChildren().size() <= 0) ;
			else child.setVisible(false);
			super.addChild(child);
		} else
		if(orientation == 1) {
			child.setBounds(child.getPosX() + tabPainter.getTabWidth(this) + padding, child.getPosY() + padding, getWidth() - tabPainter.getTabWidth(this) - 2 * padding, getHeight() - 2 * padding);
			child.setSelectable(false);
			if(selectedIndex != 0 || getChildren().size() <= 0) ;
			else child.setVisible(false);
			super.addChild(child);
		}
	}

	public final void paintContent(Renderer renderer, int x, int y) {
		if(orientation == 0) {
			if(tabPainter == null) {
				SkinRegistry.getInstance();
				tabPainter = SkinRegistry.getTabbedPanelPainter();
			}
			int height = tabPainter.getTabHeight(this);
			int newX = 0;
			Container container = null;
			Cursor title = null;
			for(int i = 0; i < getChildren().size(); i++) {
				Widget widget = (Widget) getChildren().elementAt(i);
				// Tabs start 20 px in and are getTabWidth wide each; with 80, tab 2 starts at x +
				// 180.
				int xpos = (x + 20) + tabPainter.getTabWidth(this) * i;
				// The selected tab is only remembered here and painted after the body, so it draws
				// on top; with no children, paintBody and paintTab receive a null container and
				// title.
				if(selectedIndex == i) {
					title = widget.prepareTextRenderer();
					container = (Container) widget;
					widget.setVisible(true);
					newX = xpos;
				} else {
					tabPainter.paintTab(renderer, this, (Container) widget, widget.prepareTextRenderer(), xpos, y, false);
					widget.setVisible(false);
				}
				if(itemIndex == i) {
					cellBounds[0] = xpos;
					cellBounds[1] = y;
					cellBounds[2] = tabPainter.getTabWidth(this);
					cellBounds[3] = tabPainter.getTabHeight(this);
				}
			}

			tabPainter.paintBody(renderer, this, container, x, y + height, getWidth(), getHeight() - height);
			tabPainter.paintTab(renderer, this, container, title, newX, y, true);
			if(isFocused()) getManager().setEffect(x, y, getWidth(), height);
			y += height + padding;
			x += padding;
			// The clip matches the child area addChild computed, so the selected child paints only
			// inside the padded body.
			renderer.setClip(x, y, getWidth() - 2 * padding, getHeight() - height - 2 * padding);
			if(getChildren().size() > 0) ((Widget) getChildren().elementAt(selectedIndex)).paintContent(renderer, x, y);
		} else
		if(orientation == 1) {
			if(tabPainter == null) {
				SkinRegistry.getInstance();
				tabPainter = SkinRegistry.getTabbedPanelPainter();
			}
			int width = tabPainter.getTabWidth(this);
			int newY = 0;
			Container container = null;
			Cursor cursor = null;
			for(int i = 0; i < getChildren().size(); i++) {
				Widget widget = (Widget) getChildren().elementAt(i);
				int ypos = (y + 20) + tabPainter.getTabHeight(this) * i;
				if(selectedIndex == i) {
					cursor = widget.prepareTextRenderer();
					container = (Container) widget;
					widget.setVisible(true);
					newY = ypos;
				} else {
					tabPainter.paintTab(renderer, this, (Container) widget, widget.prepareTextRenderer(), x, ypos, false);
					widget.setVisible(false);
				}

			}

			// The body lies right of the tab column at full height; no tab bounds are recorded in
			// this orientation.
			tabPainter.paintBody(renderer, this, container, x + width, y, getWidth() - width, getHeight());
			tabPainter.paintTab(renderer, this, container, cursor, x, newY, true);
			if(isFocused()) getManager().setEffect(x, y, width, getHeight());
			x += width + padding;
			y += padding;
			renderer.setClip(x, y, getWidth() - width - 2 * padding, getHeight() - 2 * padding);
			if(getChildren().size() > 0) ((Widget) getChildren().elementAt(selectedIndex)).paintContent(renderer, x, y);
		}
	}

	/**
	 * Records which tab the next horizontal paint measures and returns the shared array, which
	 * still holds the previous result until then.
	 */
	public final int[] getItemBounds(int x) {
		itemIndex = x;
		return cellBounds;
	}

	public final byte getOrientation() {
		return orientation;
	}

	public final void setSelectedIndex(int x) {
		// Clamps into range, so with 3 children 7 becomes 2 and -1 becomes 0; visibility and the
		// visitor are left to the next paint.
		if(getChildren().size() == 0) return;
		selectedIndex = x;
		if(selectedIndex < 0)
			selectedIndex = 0;
		if(selectedIndex > getChildren().size() - 1)
			selectedIndex = getChildren().size() - 1;
	}

	final void handleKeyPress(byte b) {
	}

	final boolean handleKey(int i) {
		boolean active = false;
		// Horizontal panels step with keys 65 and 68, vertical ones with 87 and 83; other keys
		// return false.
		if(orientation == 0) {
			if(i == 65) active = selectPrevious();
			else if(i == 68) active = selectNext();
		} else if(orientation == 1) if(i == 87) active = selectPrevious();
		else if(i == 83) active = selectNext();
		return active;
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Call before addChild, since children are laid out for the orientation in force when they are
	 * added.
	 */
	public final void setVertical() {
	    orientation = 1;
	}

	public final String getText() {
		return typeName;
	}
}
