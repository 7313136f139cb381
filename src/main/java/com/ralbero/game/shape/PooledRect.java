/*
 * Integer rectangle with inclusive edges, recycled through a static free list that is linked by
 * nextInPool and guarded by poolLock. obtain pops a pooled instance or allocates a new one, and
 * recycle pushes it back. obtain does not clear the fields, so callers must set them before use
 * and must stop using a rect once it is recycled.
 */
package com.ralbero.game.shape;

public final class PooledRect {

    private static Object poolLock;
    private static PooledRect poolHead;

    static {
        PooledRect.poolLock = new Object();
    }

    public int bottom;
    public int left;
    public int right;
    public int top;
    private PooledRect nextInPool;
    /**
     * Scratch array reused by every toArray call on this rect, so a returned array changes on the
     * next call.
     */
    int[] values;

    static {
        PooledRect.poolHead = null;
    }

    private PooledRect() {
        super();
        this.values = new int[4];
    }

    public final boolean containsPoint(final int x, final int y) {
        // Edges count as inside: a rect from 0,0 to 10,10 contains the point 10,10.
        return this.right >= x && x >= this.left && this.bottom >= y && y >= this.top;
    }

    public static PooledRect obtain() {
        synchronized (PooledRect.poolLock) {
            PooledRect result = null;
            if (PooledRect.poolHead == null) {
                result = new PooledRect();
            } else {
                result = PooledRect.poolHead;
                PooledRect.poolHead = result.nextInPool;
            }
            return result;
        }
    }

    public final boolean intersects(final PooledRect other) {
        // Rects that share only an edge intersect, because every comparison is inclusive.
        return this.right >= other.left && other.right >= this.left && this.bottom >= other.top && other.bottom >= this.top;
    }

    public final boolean overlaps(final int l, final int t, final int r, final int b) {
        return this.right >= l && r >= this.left && this.bottom >= t && b >= this.top;
    }

    public final void recycle() {
        synchronized (PooledRect.poolLock) {
            this.nextInPool = PooledRect.poolHead;
            PooledRect.poolHead = this;
        }
    }

    public final void set(final int l, final int t, final int r, final int b) {
        this.left = l;
        this.top = t;
        this.right = r;
        this.bottom = b;
    }

    public final int[] toArray() {
        this.values[0] = this.left;
        this.values[1] = this.top;
        this.values[2] = this.right;
        this.values[3] = this.bottom;
        return this.values;
    }

    @Override
    public final String toString() {
        // The order here is top, left, right, bottom, unlike the order used by set and toArray.
        return String.valueOf(this.top) + ":" + this.left + ":" + this.right + ":" + this.bottom;
    }
}
