/*
 * A column of icons that hangs above a reference y and slides up from behind it. The owning screen
 * calls animate on each tick with its state. While an insert runs, the column grows upward by up
 * to 10 px per tick and then places the icon. Otherwise, state 1 moves it up into view and state 3
 * moves it down and hides it. Only one animated icon at a time waits in pendingItem; addItem
 * without animation places its icon at once.
 */
package com.ralbero.battle.control;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrictionCurve;

final class VerticalDrawer extends Container
{
    private RemindListener listener;
    private FrictionCurve scrollAnim;
    private int scrollOffset;
    private RemindIcon pendingItem;
    /**
     * Pixels of height still to add for the pending icon.
     */
    private int remaining;
    private int speed;
    private byte phase;
    /**
     * Row the pending icon goes to, or -1 to append it at the bottom.
     */
    private int pendingIndex;
    /**
     * Reference y; when closing ends, the top edge rests here, where the painter's clip ends.
     */
    int targetHeight;
    private Typed host;

    public VerticalDrawer(Typed host)
    {
        this.scrollOffset = 0;
        this.pendingItem = null;
        this.remaining = 0;
        this.speed = 5;
        this.phase = 0;
        this.pendingIndex = -1;
        this.targetHeight = 0;
        this.host = host;
    }

    /**
     * Rows before index add their heights to give the new icon's y; rows at or after index move
     * down by offset. With attach set, the icon is placed at that y with its own x, given the
     * listener, added and moved to index; e.g. index 1 after a 45-px row gives y 45.
     */
    private void relayoutItems(RemindIcon item, int index, int offset, boolean attach)
    {
        int y = 0;
        int x = item.getPosX();
        for (int k = 0; k < super.getChildren().size(); k++)
        {
            ActionButton child = (ActionButton)super.getChildren().get(k);
            if (k < index)
            {
                y += child.getHeight();
            }
            else
            {
                if (k < index) continue;
                // Later rows move down by each tick's growth while the top moves up by it.
                child.setBounds(child.getPosX(), child.getPosY() + offset, child.getWidth(), child.getHeight());
            }
        }
        if (attach)
        {
            item.setBounds(x, y, item.getWidth(), item.getHeight());
            if (this.listener != null) item.setListener(this.listener, (byte)0);
            super.addChild(item);
            // moved to its index, so the children stay in row order for the next insertion
            super.getChildren().removeElement(item);
            super.getChildren().insertElementAt(item, Math.min(index, super.getChildren().size()));
        }
    }

    /**
     * Parks the column at the given x so its bottom is 30 px above targetHeight, and installs the
     * clipping painter; it has to run before animate, which measures from targetHeight.
     */
    public final void setTargetHeight(int x, int targetHeight)
    {
        this.targetHeight = targetHeight;
        super.setBounds(x, this.targetHeight - super.getHeight() - 30, super.getWidth(), super.getHeight());
        super.setPainter(new VerticalDrawerPainter(this));
    }

    /**
     * Only records the icon and row; animate grows the column over later ticks and places the
     * icon.
     */
    public final void insertItemAt(RemindIcon item, int index, boolean animate)
    {
        this.remaining = item.getHeight();
        this.pendingItem = item;
        this.phase = 1;
        this.pendingIndex = index;
    }

    /**
     * With animate set, the icon is recorded for animate to append at the bottom.
     */
    public final void addItem(RemindIcon item, boolean animate)
    {
        byte b;
        if (animate)
        {
            b = 1;
            this.remaining = item.getHeight();
            this.pendingItem = item;
            this.phase = b;
        }
        else if (this.host.getState() == 0)
        {
            // In state 0 the top stays and the column grows downward, with the icon flush at the
            // bottom; e.g. height 100 plus a 40-px icon puts the icon at y 100.
            int height = item.getHeight();
            super.setBounds(super.getPosX(), super.getPosY(), super.getWidth(), height + super.getHeight());
            item.setBounds(item.getPosX(), super.getHeight() - item.getHeight(), item.getWidth(), item.getHeight());

            super.addChild(item);
        }
        else
        {
            // In the other states the top moves up by the icon's height so the bottom stays put.
            int height = item.getHeight();
            super.setBounds(super.getPosX(), super.getPosY() - height, super.getWidth(), height + super.getHeight());
            item.setBounds(item.getPosX(), super.getHeight() - item.getHeight(), item.getWidth(), item.getHeight());

            super.addChild(item);
        }
    }

    public final void setListener(RemindListener listener)
    {
        this.listener = listener;
    }

    /**
     * Returns true while something moved on this tick; a running insert takes the whole tick, so
     * slides wait until it ends.
     */
    public final boolean animate(byte state)
    {
        if (this.phase == 1)
        {
            // at most 10 px per tick, so a 40-px item takes four ticks; for other heights the
            // last tick grows by whatever remains
            int grow = Math.min(10, this.remaining);
            this.remaining -= grow;
            // Grows upward: the top rises by grow and the height gains it, keeping the bottom
            // fixed.
            super.setBounds(super.getPosX(), super.getPosY() - grow, super.getWidth(), super.getHeight() + grow);

            if (this.remaining < 0) this.remaining = 0;
            if (this.pendingIndex != -1)
            {
                if (this.remaining == 0)
                {
                    relayoutItems(this.pendingItem, this.pendingIndex, grow, true);
                    this.pendingIndex = -1;
                    this.phase = 0;
                    this.pendingItem = null;
                }
                else
                {
                    relayoutItems(this.pendingItem, this.pendingIndex, grow, false);
                }
            } else if (this.remaining == 0)
            {
                // With no index, the icon is appended flush with the bottom once the full height
                // has been added.
                this.pendingItem.setBounds(this.pendingItem.getPosX(), super.getHeight() - this.pendingItem.getHeight(), this.pendingItem.getWidth(), this.pendingItem.getHeight());

                super.addChild(this.pendingItem);
                this.pendingIndex = -1;
                this.phase = 0;
                this.pendingItem = null;
            }
            return true;
        }
        if (state == 1)
        {
            // minY is 20 px above the parked top; e.g. targetHeight 742 and height 120 park the
            // top at 592 and open it to 572.
            int minY = this.targetHeight - super.getHeight() - 50;
            if (super.getPosY() > minY)
            {
                if (this.scrollAnim == null) this.scrollAnim = new FrictionCurve(super.getHeight(), 10);
                // Steps are a tenth of the height; with a height under 10 the step is the whole
                // distance, so the column jumps in one tick.
                int step = super.getHeight() / 10;
                if (step <= 0) step = super.getPosY() - minY;
                int y = super.getPosY() - step;
                if (y < minY) y = minY;
                super.setBounds(super.getPosX(), y, super.getWidth(), super.getHeight());

                super.setVisible(true);
                return true;
            }
            this.scrollAnim = null;
            this.scrollOffset = 0;
            // false tells the ticker this part is done.
            return false;
        }
        if (state == 3)
        {
            if (super.getPosY() < this.targetHeight)
            {
                if (this.scrollAnim == null) this.scrollAnim = new FrictionCurve(super.getHeight(), 10);
                // y holds the step first, then the new top; as in opening, a height under 10 jumps
                // straight to targetHeight.
                int y = super.getHeight() / 10;
                if (y <= 0) y = this.targetHeight - super.getPosY();
                y = y + super.getPosY();
                if (y > this.targetHeight) y = this.targetHeight;
                super.setBounds(super.getPosX(), y, super.getWidth(), super.getHeight());

                return true;
            }
            this.scrollAnim = null;
            this.scrollOffset = 0;
            // Hidden once the top reaches targetHeight; states 0 and 2 fall through to false
            // without moving.
            super.setVisible(false);
        }
        return false;
    }
}
