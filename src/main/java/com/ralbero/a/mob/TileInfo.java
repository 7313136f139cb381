/*
 * Holds one tile's frame index, layer, column count and row count, fixed at construction;
 * EntityManager stores these by tile id.
 */
package com.ralbero.a.mob;

public final class TileInfo
{
	/* Implementation */
	private short frameIndex;
	private byte layer;
	private byte columns;
	private byte rows;
	
	public TileInfo(short frameIndex, byte layer,
			byte columns, byte rows)
	{
		this.frameIndex = frameIndex;
		this.layer = layer;
		this.columns = columns;
		this.rows = rows;
	}
	
	/* Accessors */
	public final short getFrameIndex()
	{
		return (frameIndex);
	}
	
	public final byte getColumns()
	{
		return (columns);
	}
	
	public final byte getRows()
	{
		return (rows);
	}
	
	public final byte getLayer()
	{
		return (layer);
	}
}
