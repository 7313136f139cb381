package com.ralbero.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * IO stream utilities.
 */
public final class StreamUtils
{
	/**
	 * Reads at most 1024 bytes per call. If the stream ends early, the array is returned with its
	 * unread tail left zero; an IOException is passed on to the caller.
	 */
	public static byte[] readFully(InputStream source, int totalLen) throws IOException
	{
		byte[] data = new byte[totalLen];
		
		int offset = 0;

		try
		{
			source.available();
			
			do
			{
				int len;
				
				if ((totalLen - offset) > 1024)
					len = source.read(data, offset, 1024);
				else
					len = source.read(data, offset, 
						totalLen - offset);
			
				// Stop at the end of the stream
				if (len < 0)
					break;

				offset += len;
			}
			while (offset < totalLen);
		}
		catch (IOException e)
		{
			throw e;
		}
		
		return (data);
	}
}
