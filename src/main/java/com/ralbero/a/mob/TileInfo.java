package com.ralbero.a.mob;

/**
 * Per-tile values set only in the constructor and read through getters; EntityManager stores them
 * by tile id.
 */
public final class TileInfo
{
	/* Implementation */
	private short frameIndex;
	private byte layer;
	private byte flags;
	private byte cost;
	
	public TileInfo(short frameIndex, byte layer,
			byte flags, byte cost)
	{
		this.frameIndex = frameIndex;
		this.layer = layer;
		this.flags = flags;
		this.cost = cost;
	}
	
	/* Accessors */
	public final short getFrameIndex()
	{
		return (frameIndex);
	}
	
	public final byte getFlags()
	{
		return (flags);
	}
	
	public final byte getCost()
	{
		return (cost);
	}
	
	public final byte getLayer()
	{
		return (layer);
	}
}
