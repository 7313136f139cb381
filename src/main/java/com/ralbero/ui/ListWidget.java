/*
 * Shows a vertical list of items drawn by a ComboItemPainter, one row per item, with one selected
 * index and a separate keyboard focus index. The widget's height is recomputed from the item count
 * whenever the items or the painter change. Selection comes from taps routed through
 * ListWidgetAdapter, from key presses on the focused row, or from selectItem, and each of these
 * hands the chosen item to a ValueListener. Once lock() is called, taps and key presses no longer
 * change the selection.
 */
package com.ralbero.ui;

import com.ralbero.e.render.ComboItemPainter;
import com.ralbero.e.render.SkinRegistry;
import com.ralbero.platform.Renderer;
import java.util.Vector;

public final class ListWidget extends Widget
{
    /**
     * Row holding keyboard focus; -1 while unfocused, reset to 0 when focus is gained.
     */
    private int              focusIndex = -1;
    /**
     * -1 means nothing is selected; package-visible so the adapter can update it on taps.
     */
    int                      selectedIndex  = -1;
    /**
     * Set by lock() and never cleared in this class, so locking is permanent for the widget.
     */
    boolean                  locked         = false;
    ValueListener         selectionListener;
    /**
     * Raw Vector whose elements are passed untyped to the painter and the listener.
     */
    Vector                   items          = new Vector();
    /**
     * Fetched lazily from SkinRegistry if not set; its height plus its width is the row pitch used
     * by every layout and hit-test here.
     */
    ComboItemPainter         itemPainter;
    /**
     * Where the last selection happened: the tap point, or the row's top-left for a key selection.
     */
    int                      touchX;
    int                      touchY;

    public ListWidget()
    {
        super.setInteractive(true);
        super.disableHighlight();
        super.setWidgetListener(new ListWidgetAdapter(this));
    }

    public final void refresh()
    {
        // Does nothing while nothing is selected.
        if (selectedIndex < 0)
            return;
        // Re-runs setBounds so the height follows the current item count.
        setBounds(super.getPosX(), super.getPosY(), super.getWidth(), super.getHeight());
        if (selectedIndex >= items.size())
        {
            if (items.size() == 0 && selectionListener != null)
            {
                selectionListener.onValue(null);
            }
            // A positive index past the end is clamped to size-1, which is -1 for an empty list;
            // e.g. index 4 with 3 items becomes 2 and item 2 is then reported.
            if (selectedIndex > 0)
            {
                selectedIndex = items.size() - 1;
            }
        }
        // The current item is re-reported on every refresh, even if it did not change.
        if (selectionListener != null && items.size() > 0)
        {
            selectionListener.onValue(items.elementAt(selectedIndex));
        }
        super.refresh();
    }

    /**
     * The given height is ignored: height is item count times row pitch, e.g. 5 items with painter
     * height 20 and width 2 give 110.
     */
    public final void setBounds(int x, int y, int width, int height)
    {
        if (itemPainter == null)
            itemPainter = SkinRegistry.getInstance().getComboItemPainter();
        super.setBounds(x, y, width, items.size() * (itemPainter.getHeight() + itemPainter.getWidth()));
    }

    public final void selectItem(int index, boolean fireEvent)
    {
        // Throws IllegalArgumentException when index is not below the size; with fireEvent false
        // the change is silent.
        if (index >= items.size())
        {
            throw new IllegalArgumentException("set index out of max size!");
        }
        selectedIndex = index;
        if (fireEvent && selectionListener != null)
            selectionListener.onValue(items.elementAt(selectedIndex));
    }

    public final void setItemPainter(ComboItemPainter comboItemPainter)
    {
        itemPainter = comboItemPainter;
        setBounds(super.getPosX(), super.getPosY(), super.getWidth(), super.getHeight());
    }

    public final void setSelectionListener(ValueListener selectionListener)
    {
        this.selectionListener = selectionListener;
    }

    public final void setItemsAndPainter(Vector items, ComboItemPainter comboItemPainter)
    {
        selectedIndex = -1;
        // The painter is set first so the following setItems sizes rows with it.
        itemPainter = comboItemPainter;
        setItems(items);
    }

    /**
     * Replacing items clears the selection without notifying the listener; the list keeps the
     * given Vector itself, not a copy.
     */
    public final void setItems(Vector items)
    {
        selectedIndex = -1;
        this.items = items;
        setBounds(super.getPosX(), super.getPosY(), super.getWidth(), super.getHeight());
    }

    public final void paintContent(Renderer g, int x, int y)
    {
        if (itemPainter == null)
            itemPainter = SkinRegistry.getInstance().getComboItemPainter();
        // Rows are stacked at the row pitch, but the focus effect covers only the painter's
        // height, not the full pitch.
        for (int i = 0; i < items.size(); i++)
        {
            final int itemY = y + (itemPainter.getHeight() + itemPainter.getWidth()) * i;
            itemPainter.paintComboItem(g, items.elementAt(i), x, itemY, getWidth(), i == selectedIndex, i, false);
            if (isFocused() && i == focusIndex)
                getManager().setEffect(x, itemY, getWidth(), itemPainter.getHeight());
        }
    }

    public final void release()
    {

    }

    /**
     * Returns {x, y, width, height} in screen coordinates, with all four left at 0 past the end;
     * e.g. row 2 with pitch 22 starts 44 below the widget's screen Y.
     */
    public final int[] getItemRect(int i)
    {
        final int[] rect = new int[4];
        if (i < items.size())
        {
            rect[0] = super.getScreenX();
            rect[1] = super.getScreenY() + (itemPainter.getHeight() + itemPainter.getWidth()) * i;
            rect[2] = super.getWidth();
            rect[3] = itemPainter.getHeight();
        }
        return rect;
    }

    public final int getTouchX()
    {
        return touchX;
    }

    /**
     * Returns {x, y} of a row, or {-1, -1} past the end; y is based on posY rather than screen Y,
     * matching the scroll parent's posY in scrollToFocus.
     */
    private int[] getItemPosition(int i)
    {
        final int[] position = { -1, -1 };
        if (i < items.size())
        {
            position[0] = super.getScreenX();
            position[1] = super.getPosY() + (itemPainter.getHeight() + itemPainter.getWidth()) * i;
        }
        return position;
    }

    /**
     * Unlike Widget.handleKeyPress, which reacts to 0, this reacts only to 0x01 while a row is
     * focused. It selects the focused row unless locked, records the row position as the touch
     * point, and reports the item without simulating pointer events.
     */
    final void handleKeyPress(byte isPress)
    {
        if (isPress == 0x01 && focusIndex != -1)
        {
            final int _selectedIndex = focusIndex;
            if (locked)
            {
                return;
            }
            final int[] position = getItemPosition(_selectedIndex);
            if (position[0] != -1)
            {
                touchX = position[0];
                touchY = position[1];
                if (selectedIndex != _selectedIndex && selectedIndex >= 0 && selectionListener != null)
                    items.elementAt(selectedIndex);
                selectedIndex = _selectedIndex;
                final Object value = items.elementAt(selectedIndex);
                if (selectionListener != null)
                {
                    selectionListener.onValue(value);
                }
            }
        }
    }

    /**
     * W stops at the first row; S stops at the last row.
     */
    final boolean handleKey(int code)
    {
        // Returns true only when focus moved; at either end it returns false.
        boolean handled = false;
        // 'W' moves the focus up
        if (code == 87)
        {
            if (focusIndex > 0)
            {
                focusIndex--;
                scrollToFocus();
                handled = true;
            }
        }
        // 'S' moves the focus down
        else if (code == 83)
        {
            if (focusIndex < items.size() - 1)
            {
                focusIndex++;
                scrollToFocus();
                handled = true;
            }
        }
        return handled;
    }

    public final int getSelectedIndex()
    {
        return selectedIndex;
    }

    public final void lock()
    {
        locked = true;
    }

    /**
     * The base class first scrolls the whole widget into view; focus then starts at row 0 or is
     * cleared.
     */
    public final void setFocused(boolean focused)
    {
        super.setFocused(focused);
        if (focused)
        {
            focusIndex = 0;
        }
        else
        {
            focusIndex = -1;
        }
    }

    /**
     * Only vertical scroll parents (direction 1) are handled. A row above the viewport top is
     * scrolled by the gap, and one whose bottom passes the viewport bottom by its overshoot; e.g.
     * a row at 90 with pitch 22 in a viewport 0..100 gives diff 12 and scrollBy(0, -12).
     */
    private void scrollToFocus()
    {
        if (super.getScrollParent() != null)
        {         
            
            // vertical scrolling
            if( getScrollParent().getDirection() == 1 )
            {
            final int[] position = getItemPosition(focusIndex);
            int diff = (position[1] - super.getScrollParent().getPosY());
            if (diff < 0)
            {
                super.getScrollParent().scrollBy(0, -diff);
            }
            diff = (position[1] + itemPainter.getHeight() + itemPainter.getWidth()) - 
				   (super.getScrollParent().getPosY() + super.getScrollParent().getHeight());
            if (diff > 0)
            {
                super.getScrollParent().scrollBy(0, -diff);
            }
            }
        }
    }

}
