/*
 * Singleton pool whose fill method creates placeholder slots ahead of time in a platform object
 * stack.
 */
package com.ralbero.render.pool;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ObjectStack;

public final class ObjectPool
{
	private ObjectStack	store;
	private int			size;
	static ObjectPool	instance;

	public ObjectPool()
	{
		store = DefaultPlatform.getDefault().newObjectStack();
	}

	public static ObjectPool getInstance()
	{
		if (instance == null)
			instance = new ObjectPool();
		return instance;
	}

	/**
	 * Stores maxObjs * objSize slots under keys counting up from 0; fill(4, 3) creates twelve, yet
	 * size records only maxObjs.
	 */
	public final void fill(int maxObjs, int objSize)
	{
		size = maxObjs;
		for (int i = 0; i < maxObjs * objSize; i++)
			this.store.put(i, new PoolSlot());
	}
}
