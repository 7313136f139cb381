package com.ralbero.util;

import java.io.InputStream;
import java.io.Reader;

/**
 * Holds buffer state for one load; OrderedProperties reads and writes these fields directly. Only
 * a stream is set up here, so reader and charBuffer stay null and load takes the byte path.
 */
final class PropertyReader
{
	final OrderedProperties owner;

	/**
	 * If relevant, the Reader from which chars are read. Otherwise, null.
	 */
	Reader reader;

	/**
	 * If relevant, the InputStream from which bytes are read. Otherwise, null.
	 */
	InputStream input;

	/**
	 * The buffer containing the bytes read from input.
	 */
	byte[] byteBuffer;

	/**
	 * The buffer containing the chars read from the reader. Null if this is
	 * not a char-based reading.
	 */
	char[] charBuffer;

	/**
	 * A buffer used to store a single line, to support multi-line input.
	 */
	char[] lineBuffer;

	/**
	 * Read position within [0, @limit).
	 */
	int position;

	/**
	 * Number of bytes or chars in the buffer.
	 */
	int limit;

	/**
	 * Constructs a new PropertyReader for the input and property instances.
	 * 
	 * @param owner
	 *            properties holding the result of the load
	 * @param input
	 *            the stream to read data from
	 */
	public PropertyReader(OrderedProperties owner, InputStream input)
	{
		this.owner = owner;

		// The buffer starts out empty
		limit = position = 0;

		// Long enough for the average line in most properties.
		lineBuffer = new char[1024];
		this.input = input;
		// Each refill reads up to 8192 bytes. limit counts the valid ones and position points at
		// the next unread byte.
		byteBuffer = new byte[8192];
	}
}
