/*
 * Keeps the world's mobs in one list, an id map and per-group lists, plus tile info by tile id,
 * behind one lazily created shared instance. addEntity fills all three mob collections, and
 * removeEntity, removeGroup and clear take mobs out again. The query methods scan the list in
 * insertion order to find mobs by rectangle, by screen point or by distance. A shake time, never
 * below zero, is also held here.
 */
package com.ralbero.a.mob;

import com.ralbero.render.SpriteManager;
import com.ralbero.render.TileMap;
import com.ralbero.game.control.Controllers;
import com.ralbero.game.shape.PooledRect;
import com.ralbero.world.MapManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ObjectStack;

import java.util.HashMap;
import java.util.Vector;

public final class EntityManager
{
	/* Entity Data */
	private ObjectStack spriteStore;
	/**
	 * Mobs keyed by their entity id boxed as Long; getEntity and findIdsNearest look up through
	 * this map.
	 */
	private HashMap entitiesById;
	private PooledRect bounds;
	
	/**
	 * Every added mob in insertion order; all scans walk this list, so its order decides result
	 * order.
	 */
	private Vector entities;
	private HashMap entitiesByGroup;

	private int shakeTime;
	
	/* Singleton */
	static EntityManager instance;
	
	private EntityManager()
	{
		spriteStore = DefaultPlatform.getDefault().createObjectStack();
		entitiesById = new HashMap();
		bounds = PooledRect.obtain();
		entities = new Vector();
		entitiesByGroup = new HashMap();
	}
	
	public static EntityManager getInstance()
	{
		if (instance == null)
			instance = new EntityManager();
		return instance;
	}

	public final Mob getEntity(long entityId)
	{
		Long key = Long.valueOf(entityId);
		return ((Mob) entitiesById.get(key));
	}
	
	public final TileInfo getTileInfo(int tileId)
	{
		return ((TileInfo) spriteStore.get(tileId));
	}
	
	public final Vector filterEntities(PooledRect sb)
	{
		Vector found = new Vector();
		for (int i = 0; i < entities.size(); i++)
		{
			Mob tp = (Mob) entities.get(i);
			if (sb.intersects(tp.getHitBox()))
				found.add(tp);
		}
		return (found);
	}

	/**
	 * A second mob with the same id replaces the first in the id map, but both stay in the list.
	 */
	public final void addEntity(int groupId, Mob entity)
	{
		long key = Long.valueOf(entity.entityId);
		entitiesById.put(key, entity);
		entities.add(entity);

		Vector group = (Vector) entitiesByGroup.get(groupId);
		if (group == null)
		{
			group = new Vector();
			entitiesByGroup.put(groupId, group);
		}
		group.add(entity);
	}
	
	public final void setTileInfo(int tileId, TileInfo tileInfo)
	{
		spriteStore.put(tileId, tileInfo);
	}
	
	public final void removeEntity(Mob tp)
	{
		entitiesById.remove(tp.entityId);
		entities.removeElement(tp);
		TileMap.getInstance().releaseTarget(tp);
	}
	
	public final long[] findEntityIdsAt(int tx, int ty)
	{
		PooledRect hitBox = PooledRect.obtain();
		
		int cameraLeft = Controllers.getScrollController().getOffset();
		int cameraTop = Controllers.getScrollController().getOffsetY();
		
		int x = cameraLeft + tx;
		int y = cameraTop + ty;
		
		Vector ids = new Vector();
		
		for (int i = 0; i < entities.size(); i++)
		{
			Mob tp = (Mob) entities.get(i);

			// The cast binds before the multiply, so the bottom is 90% of the whole-number posY:
			// posY 200.7, hit height 40 and width 20 at posX 100 give top 140, bottom 180, left
			// 90, right 110.
			hitBox.top = (int) tp.posY * 9 / 10 - tp.getHitHeight();
			hitBox.left = (int) tp.posX - tp.width / 2;
			
			hitBox.bottom = (int) tp.posY * 9 / 10;
			hitBox.right = (int) tp.posX + tp.width / 2;
			
			if (hitBox.containsPoint(x, y))
			{
				Long eid = Long.valueOf(tp.entityId);
				ids.add(eid);
			}
		}
		
		hitBox.recycle();

		long[] result = new long[ids.size()];
		
		for (int i = 0; i < result.length; i++)
			result[i] = ((Long) ids.get(i)).longValue();
		
		ids.clear();
		
		return (result);
	}
	
	/**
	 * Each pair of corner values is ordered with min and max, so the corners may come in either
	 * order; the area is kept in the shared bounds field.
	 */
	public final long[] findIdsNearest(int top, int left, int width, int height, int selectX, int selectY)
	{
		/* The selection area spanned by both corners */
		bounds.set(Math.min(top, width), Math.min(left, height),
			Math.max(top, width), Math.max(left, height));
		
		/* Ids collected so far, kept sorted by distance */
		Vector collected = new Vector();

		/* Collect the matching entities, sorted as you go */
		for (int e = 0; e < entities.size(); e++)
		{
			Mob ex = (Mob) entities.get(e);
			
			if (ex.entityId == SpriteManager.getInstance().getPlayerId())
				continue;

			if (!ex.updating || !ex.isSpawned())
				continue;
			
			/* An entity outside the selection area */				
			if (!bounds.intersects(ex.getHitBox()))
				continue;
			
			/* Find the insertion sort proper position of result */
			double score = (Math.abs(ex.posX - selectX) 
					+ Math.abs(ex.posY - selectY));

			// The new id goes before the first collected mob that is strictly farther away, so
			// ties keep scan order: with distances 5 and 10 collected and a new score of 10, it
			// lands at index 2.
			int index = -1;
			
			for (int i = 0; i < collected.size(); i++)
			{
				Mob tx = (Mob) entitiesById.get(collected.get(i));
				double gs = (Math.abs(tx.posX - selectX) 
					+ Math.abs(tx.posY - selectY));
				
				/* If this is the right position for this item */
				if (gs > score)
				{
					index = i;
					break;
				}
			}
			
			if (index == -1)
				index = collected.size();

			/* Insert into correct position */
			collected.insertElementAt(Long.valueOf(ex.entityId), index);
		}

		/* Convert target group to primitive array */
		long[] result = new long[collected.size()];
		
		for (int i = 0; i < collected.size(); i++)
			result[i] = ((Long) collected.get(i)).longValue();
		
		return (result);
	}
	
	/**
	 * Effects are cleared while the mobs are still listed; tile info is emptied too, so
	 * getTileInfo returns null until setTileInfo runs again.
	 */
	public final void clear()
	{
		for (int i = 0; i < entities.size(); i++)
			((Mob) entities.get(i)).clearEffects();
		
		entitiesById.clear();
		
		spriteStore.clear();
		
		entitiesByGroup.clear();
		
		entities.clear();
	}
	
	public final void removeGroup(int id)
	{
		Vector targetGroup = (Vector) entitiesByGroup.remove(Integer.valueOf(id));
		if (targetGroup == null)
			return;

		for (int i = 0; i < targetGroup.size(); i++)
		{
			Mob tx = (Mob) targetGroup.get(i);

			tx.clearEffects();
			
			entitiesById.remove(tx.entityId);
			entities.removeElement(tx);
			
			if (tx.sprite != null)
			{
				tx.sprite.pause();
			
				MapManager.getInstance().removeAnimation(tx.sprite.getKey());
			}
		}
	}
	
	public final int getShakeTime()
	{
		return (shakeTime);
	}
	
	public final void setShakeTime(int sl)
	{
		// Negative times clamp to 0.
		shakeTime = sl;
		if (shakeTime < 0)
			shakeTime = 0;
	}
	
	/**
	 * Returns the live list itself, so changes made through it skip the id and group maps.
	 */
	public final Vector getEntities()
	{
		return (entities);
	}
}
