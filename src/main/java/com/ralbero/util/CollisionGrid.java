package com.ralbero.util;

import com.ralbero.a.mob.Mob;
import com.ralbero.game.GameRegistry;
import com.ralbero.game.GameSession;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ObjectStack;

/**
 * The grid uses 32-pixel tiles. Blocked cells are cached under toX + width * toY, and init must
 * run before any lookup.
 */
public final class CollisionGrid
{
	/* Implementation */
	private ObjectStack cache;
	private int width;
	private int height;
	
	boolean moving;
	boolean paused;

	/* Singleton */
	static CollisionGrid instance;
	
	private CollisionGrid()
	{
		moving = false;
		paused = false;
	}
	
	public static CollisionGrid getInstance()
	{
		if (instance == null)
			instance = new CollisionGrid();
		return instance;
	}

	public final void init(int w, int h)
	{
		width = w;
		height = h;
		
		cache = DefaultPlatform.getDefault().createObjectStack();
	}
	
	/**
	 * Shortens the move at blocked tiles, clamps x to [minX, maxX] and y to at most 800. Each stop
	 * is reported to the session through notifyBlocked.
	 */
	public final void moveEntity(Mob tp, float dx, float dy, 
		int minX, int maxX)
	{
		GameSession gw = GameRegistry.getInstance().getSession();

		/* The original tile position (where the probe starts) */
		int tileX = (int) (tp.posX / 32);
		int tileY = (int) (tp.posY / 32);
	
		/* If horizontal displacement needed */
		if (dx != 0)
		{
			float x2 = tp.posX + dx;

			/* Calculate the final tile position */
			int tx2;
			
			// The leading edge is half the width ahead in the move direction. With posX 100, width
			// 20 and dx 30, the edge lands at 140, in tile 4 against start tile 3.
			if (dx > 0)
				tx2 = (int) (x2 + tp.width / 2) / 32;
			else
				tx2 = (int) (x2 - tp.width / 2) / 32;

			/* If the final tile isn't the same as the first */
			if (tx2 != tileX)
			{
				/* Is this probe going backwards or forwards? */
				boolean forwards;
				
				if (tx2 > tileX)
					forwards = true;
				else
					forwards = false;

				/* Actual probe position */
				int pr = 0;
				
				/* For all the tiles in this trajectory */
				while (pr != tx2 - tileX)
				{
					if (forwards)
						pr++;
					else
						pr--;

					/* Get the target map tile and examine in context */
					if (isBlocked(tileX + pr, tileY))
					{
						// The edge stops at the blocked tile's border: with posX 100, width 20 and
						// pr 1 going forwards (tile 4 from 128), dx becomes 18.
						if (forwards)
							dx = ((tileX + pr) * 32) - (tp.width / 2) - tp.posX;
						else
							dx = ((tileX + pr + 1) * 32) + (tp.width / 2) - tp.posX;

						gw.notifyBlocked(tp.entityId, 
							forwards ? (byte) 4 : (byte) 3);
						
						break;
					}
				}
			}
		}

		/* If vertical displacement needed */		
		if (dy != 0)
		{
			float y2 = tp.posY + dy;

			/* The final tile position */
			int ty2 = (int) (y2 / 32);
		
			// Only the column of the start tile is tested for the vertical move.
			if (isBlocked(tileX, ty2))
			{
				gw.notifyBlocked(tp.entityId, 
				(dy < 0) ? (byte) 1 : (byte) 2);
	
				/* No vertical move due to collision. */				
				dy = 0;
			}
		}
		
		/* Save the projected/modified deltas (see above) */
		tp.posX += dx;
		tp.posY += dy;
		
		/* Keep the entity between minX and maxX */
		if (dx != 0)
		{
			float testX = (tp.width / 2);

			if ((tp.posX - testX) < minX)
			{
				tp.posX = minX + testX;
				gw.notifyBlocked(tp.entityId, (byte) 3);
			}
			else
				if ((tp.posX + testX) > maxX)
				{
					tp.posX = maxX - testX;
					gw.notifyBlocked(tp.entityId, (byte) 4);
				}
		}
		
		/* Do not fall forever */
		if ((dy != 0) && (tp.posY > 800))
		{
			tp.posY = 800;
			gw.notifyBlocked(tp.entityId, (byte) 2);
		}
	}
	
	public final void clearCache()
	{
		/* Forget all blocked cells */
		cache.clear();				
	}
	
	public final boolean isBlocked(int toX, int toY)
	{
		/* Calculate an index that is usable as a cache key */
		int ix = toX + width * toY;

		// The toX >= width test is needed because the index alone would wrap into the next row.
		// Cells right of or below the grid, and index 0 or below, count as blocked.
		return (ix <= 0 || toX >= width || toY >= height ||
			cache.get(ix) != null);
	}
	
	public final void markBlocked(int toX, int toY)
	{
		/* Calculate an index that is usable as a cache key */
		int ix = toX + width * toY;				

		cache.put(ix, Boolean.valueOf(true));
	}
}
