/*
 * A vertical list of icons whose row order is kept in the items vector; the icons are also added
 * as container children. insertMessage and appendMessage grow the panel by the icon's height and
 * place the icon in its row, and insertMessage also pushes later rows down. getVisibleArea reports
 * screen rectangles for the first rows or for the area below the last row. startCollapse only
 * records animation fields.
 */
package com.ralbero.battle.control;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.Widget;
import com.ralbero.geom.Rect;
import com.ralbero.util.misc.IntPoint;
import java.util.Vector;

public final class MessageListPanel extends Container
{
    private RemindListener listener;
    /**
     * Row order used by componentAt and by the layout in insertMessage.
     */
    private Vector items;
    private RemindIcon pendingItem;
    private int animOffset;
    private int collapseLimit;
    private byte animPhase;
    private int animIndex;
    private IntPoint model;
    private ActionPanel host;

    public MessageListPanel(ActionPanel host)
    {
        this.items = new Vector();
        this.pendingItem = null;
        this.animOffset = 0;
        this.collapseLimit = 150;
        this.animPhase = 0;
        this.animIndex = -1;
        this.model = new IntPoint();

        this.host = host;
    }

    private void insertComponent(ActionButton component, int position)
    {
        super.addChild(component);
        // Positions past the end append, e.g. position 5 in a three-item list lands at index 3;
        // other positions insert before the item already there.
        if (position > this.items.size() - 1)
            this.items.add(component);
        else
            this.items.insertElementAt(component, position);
    }

    private ActionButton componentAt(int index)
    {
        return (ActionButton)this.items.elementAt(index);
    }

    /**
     * takes a Rect from Rect.obtain; empty list or count 0 gives the panel's screen origin with
     * its width and 100 high
     */
    public final Rect getVisibleArea(byte count)
    {
        // The Rect is handed to the caller, which owns it from then on.
        Rect area = Rect.obtain();
        int x;
        if ((this.items.size() == 0) || (count == 0))
        {
            area.set(super.getScreenX(), super.getScreenY(), super.getWidth(), 100);
        }
        else
        {
            // With fewer requested rows than items, the loop ends with the area set to the last
            // requested row; e.g. count 2 of 4 gives row 1's screen rect.
            if (count < this.items.size())
            {
                for (byte b = 0; b < this.items.size(); b = (byte)(b + 1))
                {
                    if (b <= count - 1)
                    {
                        Widget item = componentAt(b);
                        x = item.getScreenX();
                        int y = item.getScreenY();
                        int w = item.getWidth();
                        int h = item.getHeight();

                        area.set(x, y, w, h);
                    }
                }
                return area;
            }

            // Otherwise the area is one row in size, placed just below the last row; e.g. a last
            // row at screen y 300 and 40 high gives y 340.
            Widget item = componentAt(this.items.size() - 1);
            x = item.getScreenX();
            int y = item.getScreenY() + item.getHeight();
            int w = item.getWidth();
            int h = item.getHeight();

            area.set(x, y, w, h);
        }
        return area;
    }

    /**
     * Sets offset 90, phase 1 and the index, and clears pendingItem.
     */
    public final void startCollapse(int index)
    {
        this.animOffset = 90;
        this.animPhase = 1;
        this.animIndex = index;
        this.pendingItem = null;
    }

    /**
     * Rows before index add their heights to give the new icon's y, and rows at or after index
     * move down by its height. The icon is then placed at that y with its own x, given the
     * listener, and inserted at index. E.g. rows of 30 and 40 with index 1 put it at y 30 and push
     * the second row down by the icon's height.
     */
    public final void insertMessage(RemindIcon item, int index, boolean animate)
    {
        int height = item.getHeight();
        this.host.getState();
        // The height grows first by the new row's height; x, y and width stay.
        super.setBounds(super.getPosX(), super.getPosY(), super.getWidth(), super.getHeight() + height);

        if (item != null)
        {
            int offsetY = 0;
            int x = item.getPosX();
            for (int m = 0; m < this.items.size(); m++)
            {
                ActionButton child = componentAt(m);
                if (m < index)
                {
                    offsetY += child.getHeight();
                }
                else
                {
                    if (m < index) continue;
                    child.setBounds(child.getPosX(), child.getPosY() + height, child.getWidth(), child.getHeight());
                }
            }

            if (item != null)
            {
                item.setBounds(x, offsetY, item.getWidth(), item.getHeight());

                if (this.listener != null) item.setListener(this.listener, (byte)1);
                insertComponent(item, index);
            }
        }
    }

    /**
     * Grows the height by the icon's height and puts the icon at the new bottom with its own x;
     * e.g. a 100-high panel and a 40-high icon give 140, with the icon at y 100. No listener is
     * set here.
     */
    public final void appendMessage(RemindIcon item, boolean animate)
    {
        int height = item.getHeight();
        super.setBounds(super.getPosX(), super.getPosY(), super.getWidth(), height + super.getHeight());
        item.setBounds(item.getPosX(), super.getHeight() - item.getHeight(), item.getWidth(), item.getHeight());

        insertComponent(item, this.items.size());
    }

    public final void setListener(RemindListener listener)
    {
        this.listener = listener;
    }
}
