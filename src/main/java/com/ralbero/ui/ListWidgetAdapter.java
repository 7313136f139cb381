/*
 * Routes a ListWidget's pointer callbacks to selection, and reacts only to taps. A tap hit-tests
 * each row in screen coordinates, selects the first row containing the point, records the point
 * and reports the item.
 */
package com.ralbero.ui;

final class ListWidgetAdapter implements WidgetListener
{
	final ListWidget owner;
	ListWidgetAdapter(final ListWidget owner)
	{
		this.owner = owner;
	}

	public final void onDragOver()
	{
	}

	public final void onPointerDown(int pointerId,int x, int y, final Widget widget)
	{
	}

	public final void onDragEnter()
	{
	}

	public final void onDragExit()
	{
	}

	public final void onPointerUp(int pointerId,int x, int y, final Widget widget)
	{
	}

	public final void onPointerTap(int x, int y)
	{
		// Locked lists ignore taps.
		if (owner.locked)
		{
			return;
		}
		for (int i = 0; i < owner.items.size(); i++)
		{
			final int ax = owner.getScreenX();
			final int ay = owner.getScreenY() + (owner.itemPainter.getHeight() + owner.itemPainter.getWidth()) * i;
			final int bx = owner.getWidth() + ax;
			final int by = (owner.itemPainter.getHeight() + owner.itemPainter.getWidth()) + ay;
			// Bounds are inclusive at both ends, so a point on a row border selects the upper row;
			// e.g. with pitch 22 at screen Y 100, y=122 hits row 0.
			if (!(x < ax) && !(x > bx) && !(y < ay) && !(y > by))
			{
				owner.touchX = x;
				owner.touchY = y;
				if (owner.selectedIndex != i && owner.selectedIndex >= 0 && owner.selectionListener != null)
					owner.items.elementAt(owner.selectedIndex);
				owner.selectedIndex = i;
				final Object value = owner.items.elementAt(owner.selectedIndex);
				if (owner.selectionListener != null)
				{
					owner.selectionListener.onValue(value);
				}

				return;
			}
		}
	}
}
