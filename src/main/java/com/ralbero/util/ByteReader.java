/*
 * Reads big-endian bytes, shorts, ints and length-prefixed strings from an array given to setData,
 * advancing one position.
 */
package com.ralbero.util;

public final class ByteReader
{
	private int position;
	private byte[] data;
	
	public ByteReader()
	{
		
	}
	
	public final void release()
	{
		data = null;
	}

	public final void setData(byte[] data)
	{
		position = 0;
		this.data = data;
	}
	
	public final byte[] readBytes(int len)
	{
		byte[] b = new byte[len];
		System.arraycopy(data, position, b, 0, len);
		position += len;
		return (b);
	}

	public final boolean atEnd()
	{
		return (position >= data.length);
	}
	
	public final byte readByte()
	{
		byte b = data[position++];
		return (b);
	}
	
	/**
	 * Bytes 00 00 01 02 give 258.
	 */
	public final int readInt()
	{
		byte b3 = data[position++];
		byte b2 = data[position++];
		byte b1 = data[position++];
		byte b0 = data[position++];
	
		int r =
		((b3 & 0xff) << 24) |
		((b2 & 0xff) << 16) |
		((b1 & 0xff) << 8) |
		((b0 & 0xff) << 0);
	
		return (r);
	}

	public final short readShort()
	{
		byte b1 = data[position++];
		byte b0 = data[position++];
	
		// The cast keeps the sign, so bytes FF FE give -2.
		short r =
		(short) (((b1 & 0xff) << 8) |
		((b0 & 0xff) << 0));

		return (r);
	}
	
	public final String readString()
	{
		// The length counts bytes, which are decoded with the platform's default charset.
		short len = readShort();
		byte[] b = new byte[len];
		System.arraycopy(data, position, b, 0, len);
		position += len;		
		return (new String(b));
	}
}
