/*
 * ExpiringCache entry stored under a long key; draw paints it into a rectangle, optionally gray.
 */
package com.ralbero.platform;

public interface CachedItem extends Disposable 
{
	void upload();

	void setKey(long key);

	long getKey();

	void setSize(int w, int h);

	void setLastTouched(long time);

	boolean isExpired();

	void release();
	
	void draw(Renderer renderer, int i, int j, int w, int h, boolean gray);

}
