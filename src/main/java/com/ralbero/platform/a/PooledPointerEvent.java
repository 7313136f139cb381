/*
 * Pointer events are recycled through a static last-in first-out free list of at most 10, linked
 * by nextFree and guarded by poolLock. setX and setY turn a percentage into clamped screen pixels.
 */
package com.ralbero.platform.a;

import com.ralbero.platform.Defaults;
import com.ralbero.platform.PointerEvent;

public final class PooledPointerEvent implements PointerEvent {
	private static int poolSize = 0;
	private static PooledPointerEvent pool = null;
	private static Object poolLock = new Object();
	
	private int pointerId;
	private int refCount;

	private int x;
	private int y;
	
	private PooledPointerEvent nextFree;

	private PooledPointerEvent() {}

	public static PooledPointerEvent obtain(int pointerId, int x, int y) {
		PooledPointerEvent event = takeFromPool();
		event.x = x;
		event.y = y;
		event.refCount = 1;
		event.pointerId = pointerId;
		
		return event;
	}

	private static PooledPointerEvent takeFromPool() {
		synchronized (poolLock) {
			PooledPointerEvent frame;
			if (pool == null) {
				// the pool is empty, handout a new frame
				frame = new PooledPointerEvent();
			} else {
				// retrieve an existing frame from the pool
				frame = pool;
				// Pops the head, so the most recently recycled event is reused first.
				pool = frame.nextFree;
				poolSize--;
			}
			
			return frame;
		}
	}
	
	@Override
	public final int getPointerId() { return  pointerId;}
	@Override
	public final void setX(int x) {
		// Percent of screen width, clamped to 0..1280. With defaultWidth 800, 50 gives 400 and 200
		// gives 1600, clamped to 1280.
		this.x = Defaults.defaultWidth * x / 100;
		
		if (this.x < 0) {
			this.x = 0;
		} else if (this.x > 1280) {
			this.x = 1280;
		}
	}

	@Override
	public final int getRefCount() {return refCount;}
	@Override
	public final void setY(int y) {
		// Multiplying before dividing keeps precision until the final integer truncation. Results
		// are clamped to 0..720, so a negative percent gives 0.
		this.y = Defaults.defaultHeight * y / 100;
		
		if (this.y < 0) {
			this.y = 0;
		} else if (this.y > 720) {
			this.y = 720;
		}
	}
	
	@Override
	public int getX() { return x; }
	@Override
	public int getY() {return y;}
	
	public void recycle() {
		synchronized (poolLock) {
			// Once 10 events are held, this instance is not linked in and is left to the garbage
			// collector.
			if (poolSize < 10) {
				poolSize++;
				nextFree = pool;
				pool = this;
			}
		}
	}
}
