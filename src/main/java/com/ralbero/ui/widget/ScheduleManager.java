/*
 * Singleton that queues ScheduledItem windows by priority and shows them one at a time. schedule
 * places priority 3 items in a high queue and priority 2 items in a low queue; while a window is
 * current, it instead starts priority 2 items at once and tracks them in a waiting queue. advance
 * is called repeatedly: it clears the current window once that window is closing or disposed,
 * waits for all waiting items to close, then, after a 300 ms gap, starts the next queued item.
 * Nothing advances while paused or while TriggerManager holds any entries.
 */
package com.ralbero.ui.widget;

import com.ralbero.ui.Window;
import com.ralbero.scripting.TriggerManager;

import java.util.Vector;

public final class ScheduleManager {

	private static ScheduleManager instance;

	private Window current;

	private boolean paused = false;

	private Vector highQueue = new Vector();

	private Vector lowQueue = new Vector();

	private Vector waitingQueue = new Vector();

	private long lastSwitchTime = 0L;

	static {
		instance = new ScheduleManager();
	}

	private ScheduleManager() {
	}

	public static ScheduleManager getInstance() {
		return instance;
	}

	/**
	 * Removes the first identical reference from each of the high and low queues; the waiting
	 * queue and the current window are left untouched.
	 */
	public final void remove(ScheduledItem runnable) {
		int i = 0;
		while (i < this.highQueue.size()) {
			if (this.highQueue.elementAt(i) == runnable) {
				this.highQueue.removeElementAt(i);
				break;
			}
			i++;
		}
		i = 0;
		while (i < this.lowQueue.size()) {
			if (this.lowQueue.elementAt(i) == runnable) {
				this.lowQueue.removeElementAt(i);
				break;
			}
			i++;
		}
	}

	public final void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * Cancels every queued high item and then every low item, emptying both queues; the waiting
	 * queue and current window are not touched.
	 */
	public final void cancelAll() {
		while (this.highQueue.size() > 0) {
			((ScheduledItem) this.highQueue.remove(0)).cancel();
		}
		while (this.lowQueue.size() > 0) {
			((ScheduledItem) this.lowQueue.remove(0)).cancel();
		}
	}

	/**
	 * An item already in the target queue, by equals, is not added again, and items whose priority
	 * is neither 2 nor 3 are ignored.
	 */
	public final synchronized void schedule(ScheduledItem target) {
		if (this.current == null) {
			if (target.getPriority() == 0x03) {
				if (this.highQueue.contains(target) == false)
					this.highQueue.add(target);
			} else if (target.getPriority() == 0x02) {
				if (this.lowQueue.contains(target) == false)
					this.lowQueue.add(target);
			}
		} else {
			if (target.getPriority() == 0x03) {
				if (this.highQueue.contains(target) == false)
					this.highQueue.add(target);
			} else {
				if (target.getPriority() == 0x02) {
					if (this.waitingQueue.contains(target) == false)
						this.waitingQueue.add(target);
					// start runs even when the item was already in the waiting queue.
					target.start();
				}
			}
		}
	}

	public final void advance() {
		if (!this.paused && TriggerManager.getInstance().size() <= 0) {
			if (this.current != null) {
				// Clearing current also restarts the 300 ms gap that must pass before the next
				// item starts.
				if (this.current.state == Window.WINDOW_STATE_CLOSING || this.current.state == Window.WINDOW_STATE_DISPOSED) {
					this.current = null;
					this.lastSwitchTime = System.currentTimeMillis();
				}
			} else {
				if (this.waitingQueue.size() > 0) {
					int i = 0;
					// Drops closed or disposed windows; the i-- and i++ pair keeps the index on
					// the element shifted into the removed slot.
					while (i < this.waitingQueue.size()) {
						Window waitingItem = (Window) this.waitingQueue.elementAt(i);
						if (waitingItem.state == Window.WINDOW_STATE_CLOSING || waitingItem.state == Window.WINDOW_STATE_DISPOSED) {
							this.waitingQueue.removeElementAt(i);
							i--;
						}
						i++;
					}
				} else if (System.currentTimeMillis() - this.lastSwitchTime > 300L) {
					// Low queue items start before high ones, and the chosen item is cast to
					// AnimatedScreen, so queued items must be AnimatedScreen instances.
					this.current = (AnimatedScreen) (this.lowQueue.size() > 0 ? (ScheduledItem) this.lowQueue.remove(0)
							: (this.highQueue.size() > 0 ? (ScheduledItem) this.highQueue.remove(0) : null));
					if (this.current != null)
						this.current.start();
				}
			}
		}
	}
}
