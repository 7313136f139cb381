/*
 * Contract for items that ScheduleManager queues by getPriority (3 high, 2 low), then starts or
 * cancels.
 */
package com.ralbero.ui.widget;

public interface ScheduledItem {

	void cancel();

	byte getPriority();

	void start();
}
