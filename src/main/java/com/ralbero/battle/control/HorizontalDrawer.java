/*
 * A row of icons that hangs to the left of a reference x and slides in from behind it. The owning
 * screen calls animate on each tick with its state. While an insert runs, the drawer widens
 * leftward by friction-curve steps and then places the new icon. Otherwise, state 1 moves it left
 * into view and state 3 moves it back right and hides it. Only one animated icon at a time waits
 * in pendingItem; addItem without animation places its icon at once.
 */
package com.ralbero.battle.control;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrictionCurve;

final class HorizontalDrawer extends Container
{
    private RemindListener listener;
    private FrictionCurve scrollAnim;
    private int scrollOffset;
    private RemindIcon pendingItem;
    private int defaultWidth;
    /**
     * 1 while an insert is running; animate sets it back to 0 once the icon is placed.
     */
    private byte phase;
    /**
     * Pixels of width still to add for the pending icon, starting at the icon's width.
     */
    private int remaining;
    /**
     * Index the pending icon goes to among the children, or -1 to append it at the right end.
     */
    private int insertIndex;
    /**
     * Reference x; when closing ends, the left edge rests here, where the painter's clip ends.
     */
    int targetWidth;
    /**
     * Curve for the current insert, built on its first tick and dropped when it ends; tick indexes
     * into it from 0.
     */
    private FrictionCurve collapseAnim;
    private int tick;
    private Typed host;

    public HorizontalDrawer(Typed host)
    {
        this.scrollOffset = 0;
        this.pendingItem = null;
        this.defaultWidth = 110;
        this.phase = 0;
        this.remaining = 0;
        this.insertIndex = -1;
        this.tick = 0;
        this.targetWidth = 0;
        this.host = host;
    }

    /**
     * Children before index add their widths to give the new icon's x; children at or after index
     * shift right by offset. With attach set, the icon is also placed at that x, given the
     * listener, added, and moved to index; e.g. index 2 with widths 40 and 50 puts it at x 90.
     */
    private void relayoutItems(RemindIcon item, int index, int offset, boolean attach)
    {
        // The icon keeps its own y; only x is computed.
        int y = item.getPosY();
        int x = 0;
        for (int k = 0; k < super.getChildren().size(); k++)
        {
            ActionButton child = (ActionButton)super.getChildren().get(k);
            if (k < index)
            {
                x += child.getWidth();
            }
            else
            {
                if (k < index)
                    continue;
                // Later icons move right by each tick's step while the left edge moves left by the
                // same step, so the gap at index opens by that step.
                child.setBounds(child.getPosX() + offset, child.getPosY(), child.getWidth(), child.getHeight());
            }
        }
        if (attach)
        {
            item.setBounds(x, y, item.getWidth(), item.getHeight());
            if (this.listener != null) item.setListener(this.listener, (byte)1);
            super.addChild(item);
            // moved to its index, so the children stay in row order for the next insertion
            super.getChildren().removeElement(item);
            super.getChildren().insertElementAt(item, Math.min(index, super.getChildren().size()));
        }
    }

    /**
     * Parks the drawer so its right edge is 30 px left of targetWidth at the given y, and installs
     * the clipping painter; it has to run before animate, because the slides measure from
     * targetWidth.
     */
    public final void setTargetWidth(int targetWidth, int y)
    {
        this.targetWidth = targetWidth;
        super.setBounds(this.targetWidth - super.getWidth() - 30, y, super.getWidth(), super.getHeight());
        super.setPainter(new HorizontalDrawerPainter(this));
    }

    /**
     * Only records the icon and index; animate widens the drawer over later ticks and places the
     * icon. A second call before that finishes replaces what was recorded.
     */
    public final void insertItemAt(RemindIcon item, int index, boolean animate)
    {
        this.remaining = item.getWidth();
        this.pendingItem = item;
        this.phase = 1;
        this.insertIndex = index;
    }

    /**
     * With animate set, the icon is recorded for animate to append over later ticks.
     */
    public final void addItem(RemindIcon item, boolean animate)
    {
        byte b;
        if (animate)
        {
            b = 1;
            this.remaining = item.getWidth();
            this.pendingItem = item;
            this.phase = b;
        }
        else
        {
            int width = item.getWidth();
            // In state 0 the left edge stays and the width grows rightward; otherwise x moves left
            // by the width so the right edge stays put. E.g. x 300, width 100, adding 50 gives x
            // 300, width 150 in state 0 and x 250, width 150 in the other states.
            if (this.host.getState() == 0)
                super.setBounds(super.getPosX(), super.getPosY(), width + super.getWidth(), super.getHeight());
            else
                super.setBounds(super.getPosX() - width, super.getPosY(), width + super.getWidth(), super.getHeight());
            // The icon's x is its offset from the left edge, flush with the right end.
            item.setBounds(super.getWidth() - item.getWidth(), item.getPosY(), item.getWidth(), item.getHeight());

            super.addChild(item);
        }
    }

    public final void setListener(RemindListener listener)
    {
        this.listener = listener;
    }

    /**
     * Returns true while something moved on this tick; a running insert takes the whole tick and
     * returns true, so the state slide waits until it ends.
     */
    final boolean animate(byte state)
    {
        if (this.phase == 1)
        {
            if (this.collapseAnim == null) this.collapseAnim = new FrictionCurve(this.remaining, 15);
            // Each step comes from the curve at the next tick index and is taken out of remaining.
            int step = this.collapseAnim.backward(this.tick++);
            this.remaining -= step;
            // once less than a step remains the rest is taken into this step and the insertion
            // ends on this tick
            if (this.remaining < step)
            {
                step += this.remaining;
                this.remaining = 0;
            }
            // Grows leftward by step, keeping the right edge fixed.
            super.setBounds(super.getPosX() - step, super.getPosY(), super.getWidth() + step, super.getHeight());
            if (this.insertIndex != -1)
            {
                if (this.remaining == 0)
                {
                    relayoutItems(this.pendingItem, this.insertIndex, step, true);
                    this.insertIndex = -1;
                    this.phase = 0;
                    this.pendingItem = null;
                    this.collapseAnim = null;
                    this.tick = 0;
                }
                else
                {
                    relayoutItems(this.pendingItem, this.insertIndex, step, false);
                }
            } else if (this.remaining == 0)
            {
                // With no index, the icon is appended flush with the right end once the full width
                // has been added.
                this.pendingItem.setBounds(super.getWidth() - this.pendingItem.getWidth(), this.pendingItem.getPosY(), this.pendingItem.getWidth(), this.pendingItem.getHeight());

                super.addChild(this.pendingItem);
                this.insertIndex = -1;
                this.phase = 0;
                this.pendingItem = null;
                this.collapseAnim = null;
                this.tick = 0;
            }
            return true;
        }
        if (state == 1)
        {
            if (this.scrollAnim == null) this.scrollAnim = new FrictionCurve(super.getWidth(), 10);
            // opening moves left a tenth of the width (at least 1 px) per tick to 30 px past the
            // parked x, e.g. width 200 and target 400 go 170 -> 150 -> 140
            int step = Math.max(1, super.getWidth() / 10);
            int minX = this.targetWidth - super.getWidth() - 60;
            if (super.getPosX() > minX)
            {
                int x = super.getPosX() - step;
                if (x < minX) x = minX;
                super.setBounds(x, super.getPosY(), super.getWidth(), super.getHeight());

                // Made visible on each moving tick, because closing hides the drawer.
                super.setVisible(true);
                return true;
            }
            // At minX the slide is done; false tells the ticker this part has finished.
            this.scrollAnim = null;
            this.scrollOffset = 0;
            return false;
        }
        if (state == 3)
        {
            // closing moves right a tenth of the width (at least 1 px) per tick until x reaches
            // targetWidth, then hides the drawer
            if (super.getPosX() < this.targetWidth)
            {
                if (this.scrollAnim == null) this.scrollAnim = new FrictionCurve(super.getWidth(), 10);
                // x holds the step first, then the new left edge.
                int x = Math.max(1, super.getWidth() / 10);
                x = x + super.getPosX();
                if (x > this.targetWidth) x = this.targetWidth;
                super.setBounds(x, super.getPosY(), super.getWidth(), super.getHeight());

                return true;
            }
            // Hidden once x reaches targetWidth; states 0 and 2 also fall through to false without
            // moving.
            this.scrollAnim = null;
            this.scrollOffset = 0;
            super.setVisible(false);
        }
        return false;
    }
}
