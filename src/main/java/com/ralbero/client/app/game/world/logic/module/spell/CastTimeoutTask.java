package com.ralbero.client.app.game.world.logic.module.spell;

import com.ralbero.client.core.framework.task.ScheduledTask;

/**
 * A lastCastTime of 0 means no streak is running. peakCount is never touched here. For a cast at
 * 1000 ms, the reset happens once the clock is past 3000 ms.
 */
final class CastTimeoutTask extends ScheduledTask
{
	final SpellManager manager;

	CastTimeoutTask(SpellManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final void update()
	{
		// Resets the cast streak once two seconds pass without a cast
		if ((this.manager.lastCastTime > 0L)
				&& (System.currentTimeMillis() - this.manager.lastCastTime > 2000L))
		{
			this.manager.castCount = 0;
			this.manager.lastCastTime = 0L;
			this.manager.lastCast = null;
		}
	}
}
