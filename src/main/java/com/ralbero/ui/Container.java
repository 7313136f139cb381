/*
 * A widget that holds an ordered list of child widgets, paints itself through an item painter and
 * then each child, and passes pointer and drag events to the children under the point. addChild
 * links the child and then pushes this container's manager, scroll panel, pager and picker
 * ancestors down the whole subtree. Drag handling keeps one active child container, chosen at drag
 * start. That child receives the following drag and drag-end calls until the drag end clears it.
 * Subclasses hook onPress, onDrag and onDragEnd, which are empty here, and each runs after the
 * active child has handled the same step.
 */
package com.ralbero.ui;

import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.e.render.SkinRegistry;
import java.util.Vector;

public class Container extends Widget {
	private Vector children;

	private ItemPainter painter;

	protected float friction;
	private Container activeChild;

	private InputListener scrollHandler;

	private int lastX;

	private int lastY;

	private boolean forceRedraw;

	private Texture backgroundImage;

	public Container() {
		this.forceRedraw = false;
		this.children = new Vector();
	}

	/**
	 * The result of getInstance is discarded; reset is then called statically on ScreenManager.
	 */
	public final void refresh() {
		ScreenManager.getInstance();
		ScreenManager.reset();
	}

	public final Vector getChildren() {
		return this.children;
	}

	public final Texture getBackgroundImage() {
		return this.backgroundImage;
	}

	public void release() {
	}

	public final void setPainter(final ItemPainter painter) {
		this.painter = painter;
	}

	/**
	 * setBackground, setItemPainter, setRenderer and setBackgroundPainter all store into the same
	 * painter field through setPainter.
	 */
	public final void setBackground(final ItemPainter painter) {
		this.setPainter(painter);
	}

	public final void setItemPainter(final ItemPainter painter) {
		this.setPainter(painter);
	}

	public final void setRenderer(final ItemPainter painter) {
		this.setPainter(painter);
	}

	public final void setBackgroundPainter(final ItemPainter painter) {
		this.setPainter(painter);
	}

	/**
	 * A null picker is ignored. Otherwise the picker is set on this widget and then on every
	 * child, and child containers repeat this for their own children.
	 */
	final void setPickerParent(final ItemPicker itemPicker) {
		if (itemPicker == null) {
			return;
		}
		super.setPickerParent(itemPicker);
		for (int i = 0; i < this.children.size(); ++i) {
			((Widget) this.children.elementAt(i))
					.setPickerParent(itemPicker);
		}
	}

	final void setScrollParent(final ScrollPanel scrollParent) {
		if (scrollParent == null) {
			return;
		}
		super.setScrollParent(scrollParent);
		for (int i = 0; i < this.children.size(); ++i) {
			((Widget) this.children.elementAt(i))
					.setScrollParent(scrollParent);
		}
	}

	/**
	 * Checkable children are also joined to the manager's group. refresh runs once per call, not
	 * once per child.
	 */
	final void setManager(final Window manager) {
		if (manager == null) {
			return;
		}
		super.setManager(manager);
		for (int i = 0; i < this.children.size(); ++i) {
			final Widget childWidget = (Widget) this.children.elementAt(i);
			childWidget.setManager(manager);
			if (childWidget instanceof Checkable) {
				manager.addToGroup((Checkable) childWidget);
			}
		}
		manager.refresh();
	}

	final void setPagerParent(final PagedScroller pagerParent) {
		if (pagerParent == null) {
			return;
		}
		super.setPagerParent(pagerParent);
		for (int i = 0; i < this.children.size(); ++i) {
			((Widget) this.children.elementAt(i)).setPagerParent(pagerParent);
		}
	}

	public final void add(final Widget widget) {
		this.addChild(widget);
	}

	/**
	 * parentWidget is set and the child appended before the propagation calls, so the loops in
	 * those setters reach the new child. If this container has no manager yet, setManager returns
	 * early, and the child gets one only when an ancestor later pushes it down. Because setManager
	 * walks the whole list, children added earlier are passed to addToGroup again on each later
	 * add.
	 */
	public void addChild(final Widget widget) {
		widget.parentWidget = this;
		this.children.add(widget);
		this.setManager(super.getManager());
		// A container that is itself a ScrollPanel, PagedScroller or ItemPicker becomes that
		// ancestor for its children instead of passing on its own.
		if (this instanceof ScrollPanel) {
			this.setScrollParent((ScrollPanel) this);
		} else {
			this.setScrollParent(super.getScrollParent());
		}
		if (this instanceof PagedScroller) {
			this.setPagerParent((PagedScroller) this);
		} else {
			this.setPagerParent(super.getPagerParent());
		}
		if (this instanceof ItemPicker) {
			this.setPickerParent((ItemPicker) this);
		} else {
			this.setPickerParent(super.getPickerParent());
		}
	}

	/**
	 * The painter is fetched from the skin registry on the first paint and then kept. Children
	 * paint in list order, so later children draw over earlier ones.
	 */
	public void paintContent(final Renderer renderer, final int screenX, final int screenY) {
		if (this.painter == null) {
			SkinRegistry.getInstance();
			this.painter = SkinRegistry.getItemPainter();
		}
		this.painter.paintItem(renderer, screenX, screenY, this.getWidth(), this
				.getHeight(), this.forceRedraw, this);
		for (int i = 0; i < this.children.size(); ++i) {
			final Widget childWidget = (Widget) this.children.elementAt(i);
			// A child without a font inherits the parent's font. This happens at paint
			// time and is permanent.
			if (this.getFont() != null && childWidget.getFont() == null) {
				childWidget.setFont(this.getFont());
			}
			childWidget.paint(renderer);
		}
	}

	public final void setBackgroundImage(final Texture backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

	public void onDragEnd(final int screenX, final int screenY) {
	}

	public void onDrag(final int screenX, final int screenY) {
	}

	/**
	 * Forwards only to children under the point that this pointer is not already pressing.
	 */
	final void onDragEnter(final int pointerId, final int screenX, final int screenY) {
		super.onDragEnter(pointerId, screenX, screenY);
		for (int i = 0; i < this.children.size(); ++i) {
			final Widget childContainer = (Widget) this.children.elementAt(i);
			if (childContainer.contains(screenX, screenY)
					&& !childContainer.isPressedBy(pointerId)) {
				childContainer.onDragEnter(pointerId, screenX, screenY);
			}
		}
	}

	/**
	 * destroy runs only when the widget was actually in the list, so null or foreign widgets are
	 * ignored.
	 */
	public void removeChild(final Widget widget) {
		if (widget != null && this.children.remove(widget)) {
			widget.destroy();
		}
	}

	public final void setForceRedraw(final boolean forceRedraw) {
		this.forceRedraw = forceRedraw;
	}

	public void onPress(final int screenX, final int screenY) {
	}

	final void onDragOver(final int pointerId, final int screenX, final int screenY) {
		super.onDragOver(pointerId, screenX, screenY);
		for (int i = 0; i < this.children.size(); ++i) {
			final Widget childContainer = (Widget) this.children.elementAt(i);
			// Unlike onDragEnter, this only reaches children already pressed by this pointer.
			if (childContainer.contains(screenX, screenY) && childContainer.isPressedBy(pointerId)) {
				childContainer.onDragOver(pointerId, screenX, screenY);
			}
		}
	}

	/**
	 * Children are tried from last to first, the reverse of paint order, so the topmost child gets
	 * the tap first. The bounds check includes both edges: a child 10 wide at x 0 accepts x 0
	 * through 10. If no child consumes the tap, the widget's own handler decides.
	 */
	public final boolean onPointerTap(final int pointerId, final int screenX, final int screenY,
			final int unitIndex) {
		if (!super.isVisible()) {
			return false;
		}
		for (int i = this.children.size() - 1; i >= 0; --i) {
			// Guards against the list shrinking while a child's tap handler runs.
			if (i < this.children.size()) {
				final Widget childWidget = (Widget) this.children.elementAt(i);
				if (childWidget.isVisible()) {
					final int childX = childWidget.getScreenX();
					final int childY = childWidget.getScreenY();
					final int childWidth = childWidget.getWidth();
					final int childHeight = childWidget.getHeight();
					if (screenX >= childX && screenX <= childX + childWidth
							&& screenY >= childY && screenY <= childY + childHeight
							&& childWidget.onPointerTap(pointerId, screenX, screenY, unitIndex)) {
						return true;
					}
				}
			}
		}
		return super.onPointerTap(pointerId, screenX, screenY, unitIndex);
	}

	final void onDragExit(final int pointerId, final int screenX, final int screenY) {
		super.onDragExit(pointerId, screenX, screenY);
		for (int i = 0; i < this.children.size(); ++i) {
			final Widget childContainer = (Widget) this.children.elementAt(i);
			if (childContainer.isPressedBy(pointerId)) {
				childContainer.onDragExit(pointerId, screenX, screenY);
			}
		}
	}

	/**
	 * Each visible child is registered as a touch listener before its hit test, up to and
	 * including the one that consumes the press; later children are not registered. The widget's
	 * own handler runs after the loop whether or not a child consumed the press.
	 */
	public final boolean onPointerDown(final int pointerId, final int screenX, final int screenY) {
		if (!super.isVisible()) {
			return false;
		}
		for (int i = 0; i < this.children.size(); ++i) {
			final Widget childWidget = (Widget) this.children.elementAt(i);
			if (childWidget.isVisible()) {
				ScreenManager.getInstance().addTouchListener(childWidget);
				if (childWidget.contains(screenX, screenY)
						&& childWidget.onPointerDown(pointerId, screenX, screenY)) {
					break;
				}
			}
		}
		return super.onPointerDown(pointerId, screenX, screenY);
	}

	/**
	 * Children are tried first to last, and the first one that consumes the release stops the
	 * loop; the widget's own result is returned either way.
	 */
	public final boolean onPointerUp(final int pointerId, final int screenX, final int screenY) {
		if (!super.isVisible()) {
			return false;
		}
		for (int i = 0; i < this.children.size(); ++i) {
			final Widget childWidget = (Widget) this.children.elementAt(i);
			if (childWidget.isVisible() && childWidget.contains(screenX, screenY)
					&& childWidget.onPointerUp(pointerId, screenX, screenY)) {
				break;
			}
		}
		return super.onPointerUp(pointerId, screenX, screenY);
	}

	/**
	 * Only a visible Container child under the point can become the active child, and it receives
	 * the start recursively. This builds a chain from the outermost container down. The child's
	 * onPress runs before this one's, so inner containers see the press first.
	 */
	final void handleDragStart(final int pointerId, final int screenX, final int screenY) {
		if (!super.isVisible()) {
			return;
		}
		this.lastX = screenX;
		this.lastY = screenY;
		for (int i = 0; i < this.children.size(); ++i) {
			final Widget childWidget = (Widget) this.children.elementAt(i);
			if (!childWidget.isVisible() || !(childWidget instanceof Container)) {
				continue;
			}
			final Container childContainer = (Container) childWidget;
			if (childContainer.contains(screenX, screenY)) {
				this.activeChild = childContainer;
				this.activeChild.handleDragStart(pointerId, screenX, screenY);
				break;
			}
		}
		if (this.scrollHandler != null) {
			this.scrollHandler.onDragStart(screenX, screenY);
		}
		this.onPress(screenX, screenY);
	}

	/**
	 * Visibility is pushed to every child, overriding any child that was hidden on its own.
	 */
	public final void setVisible(final boolean visible) {
		super.setVisible(visible);
		for (int i = 0; i < this.children.size(); ++i) {
			((Widget) this.children.elementAt(i)).setVisible(visible);
		}
	}

	/**
	 * Removes from the front until the list is empty, destroying each child; a child container's
	 * destroy resets it in turn, so the whole subtree is torn down.
	 */
	public void reset() {
		while (this.children.size() > 0) {
			((Widget) this.children.remove(0)).destroy();
		}
	}

	/**
	 * The active child handles the drag before this container's own onDrag, so nested scrolling
	 * applies innermost first.
	 */
	final void handleDrag(final int pointerId, final int screenX, final int screenY) {
		if (!super.isVisible()) {
			return;
		}
		if (this.activeChild != null) {
			this.activeChild.handleDrag(pointerId, screenX, screenY);
		}
		if (this.scrollHandler != null) {
			this.scrollHandler.onDrag(pointerId, screenX, screenY);
		}
		this.onDrag(screenX, screenY);
	}

	/**
	 * Children are destroyed before the widget itself.
	 */
	final void destroy() {
		this.reset();
		super.destroy();
	}

	final void handleDragEnd(final int pointerId, final int screenX, final int screenY) {
		if (!super.isVisible()) {
			return;
		}
		if (this.activeChild != null) {
			this.activeChild.handleDragEnd(pointerId, screenX, screenY);
			// Clearing activeChild ends the chain; the next drag start picks a new one.
			this.activeChild = null;
		}
		if (this.scrollHandler != null) {
			this.scrollHandler.onDragEnd(screenX, screenY);
		}
		this.onDragEnd(screenX, screenY);
	}
}
