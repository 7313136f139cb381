/*
 * Integer rectangle that stores its right and bottom edges alongside width and height, reused
 * through a small shared pool guarded by one lock. Callers take instances from obtain or its
 * variants and hand them back with recycle; the pool keeps at most ten spare rectangles.
 */
package com.ralbero.geom;

// ===================================================================
// 矩形
// ===================================================================
public final class Rect {

	public int left;
	public int top;
	public int right;
	public int bottom;
	public int width;
	public int height;

	// 对象池锁
	private static Object poolLock;
	// 对象池头
	private static Rect poolHead;
	// 对象池大小
	private static int poolCount;
	// 对象池临界值
	private static int poolLimit;
	// 下一个对象
	private Rect nextPooled;

	static {
		poolLock = new Object();
		poolLimit = 10;
	}

	private Rect() {
	}

	public static Rect obtain() {
		Rect obj;
		synchronized (poolLock){
			if (poolHead == null) {
				obj = new Rect();
			} else {
				obj = poolHead;
				// A pooled rect is zeroed so it carries no values from its last use.
				obj.set(0, 0, 0, 0);
				poolHead = obj.nextPooled;
				poolCount--;
			}
		}
		return obj;
	}

	public static Rect obtainAt(int left, int top, int width, int height) {
		Rect newRect =  Rect.obtain();
		newRect.set(left, top, width, height);
		return newRect;
	}

	public static Rect obtainCopy(Rect rect) {
		Rect newRect =  Rect.obtain();
		newRect.set(rect.left, rect.top, rect.width, rect.height);
		return newRect;
	}

	public final void recycle() {
		synchronized (poolLock) {
			// Once ten are pooled, further recycled rects are not kept and are left to the garbage
			// collector.
			if (poolCount < poolLimit) {
				nextPooled = poolHead;
				poolHead = this;
				poolCount++;
			}
		}
	}

	/**
	 * Takes width and height, not right and bottom; set(10, 20, 30, 40) gives right 40 and bottom
	 * 60.
	 */
	public final void set(int left, int top, int width, int height) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		this.right = left + width;
		this.bottom = top + height;
	}

	public final boolean containsRect(Rect rc) {
		int otherLeft = rc.left;
		int otherTop = rc.top;
		int otherRight = rc.right;
		int otherBottom = rc.bottom;
		return this.left <= otherLeft && this.right >= otherRight && this.top <= otherTop
				&& this.bottom >= otherBottom;
	}

	public final boolean contains(int x, int y) {
		int left=this.left;
		int right=this.left+this.width;
		int top=this.top;
		int bottom=this.top+this.height;
		// Edges are inclusive, so a point on the right or bottom edge counts as inside.
		return (x >= left && y >= top && x <= right && y <= bottom);
	}

	public final boolean intersectsRect(Rect r) {
		return intersects(r.left, r.top, r.right, r.bottom);
	}

	/**
	 * The arguments are the other rect's left, top, right and bottom; rects whose edges only touch
	 * still count as intersecting.
	 */
	public final boolean intersects(int x, int y, int z, int w) {
		return this.right >= x && z >= this.left && this.bottom >= y
				&& w >= this.top;
	}

}
