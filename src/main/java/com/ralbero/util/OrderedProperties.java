package com.ralbero.util;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Properties;
import java.util.Set;

/**
 * Entries live in a LinkedHashMap, so load keeps file order and store writes in that order.
 * entrySet, size, put, load and store all work on this map; put also fills the inherited table
 * that get and getProperty read.
 */
public final class OrderedProperties extends Properties
{
	/**
	 * Character array containing the hexadecimal values: 0 to F.
	 */
	private static final char[] hexDigits;

	/**
	 * An ordered list of of name-value pairs, based on a hash table with
	 * specified ordering.
	 */
	private LinkedHashMap entries;
	
	static
	{
		hexDigits = new char[] { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
	}

	/**
	 * Creates a new OrderedProperties object.
	 */
	public OrderedProperties()
	{
		entries = new LinkedHashMap();
	}

	/**
	 * Returns a char representation of the hexadecimal digit provided in the
	 * value parameter
	 * 
	 * @param value
	 *            the value to encode
	 * @return the char representation of the hexadecimal digit
	 */
	private static char toHexDigit(int value)
	{
		// Only the low 4 bits are used, so any int maps into the table; for example, 0x1A gives
		// 'A'.
		return hexDigits[value & 0x0F];
	}

	/**
	 * Converts the specified string into an escaped version.
	 * 
	 * @param value
	 *            the string to escape
	 * @param key
	 *            true if this is for the Properties key
	 * @return the escaped string
	 */
	private static String escape(String value, boolean key)
	{
		// A backslash is put before '=', ':', '!', '#' and '\'. Newline, tab, form feed and CR
		// become \n, \t, \f and \r. A space is escaped only in a key or at position 0, so key "a
		// b" becomes "a\ b" and value " x=1" becomes "\ x\=1". Characters from 0x7F to 0xFF pass
		// through unchanged; higher ones become Unicode escapes.
		int max = value.length();
		// Doubling the length can wrap negative for huge strings; the capacity is then capped at
		// Integer.MAX_VALUE.
		int capacity = ((max * 2 < 0) ? Integer.MAX_VALUE : max * 2);
		StringBuffer dest = new StringBuffer(capacity);

		for (int i = 0; i < max; i++)
		{
			char current = value.charAt(i);

			// All special characters except '\' are at or below '='. '\' lies above it and is
			// handled in the next branch.
			if (current <= '=' || current >= '\u007F')
			{
				switch (current)
				{
					case '=':
					case ':':
					case '!':
					case '#':
						dest.append('\\');
						dest.append(current);
						break;

					case ' ':
						if (i == 0 || key)
							dest.append('\\');
						dest.append(' ');
						break;

					case '\n':
						dest.append('\\');
						dest.append('n');
						break;

					case '\t':
						dest.append('\\');
						dest.append('t');
						break;

					case '\f':
						dest.append('\\');
						dest.append('f');
						break;

					case '\r':
						dest.append('\\');
						dest.append('r');
						break;

					default:
						// Above 0xFF the char does not fit ISO-8859-1, which store writes, so it
						// becomes a Unicode escape, as in writeComment; load reads it back.
						if (current > '\u00FF')
						{
							dest.append('\\');
							dest.append('u');
							dest.append(toHexDigit(current >> 12));
							dest.append(toHexDigit(current >> 8));
							dest.append(toHexDigit(current >> 4));
							dest.append(toHexDigit(current));
						}
						else
							dest.append(current);
				}

			}
			else if (current == '\\')
			{
				dest.append('\\');
				dest.append('\\');
			}
			else
				dest.append(current);
		}

		return dest.toString();
	}

	/**
	 * Extracts the un-escaped string from the provided character array.
	 * 
	 * @param chars
	 *            the character array containing an escaped string
	 * @param offset
	 *            the offset into <code>chars</code> where the escaped string
	 *            starts
	 * @param len
	 *            the length of the escaped string
	 * @param temp
	 *            a buffer to store the un-escaped string into
	 */
	private static String unescape(char[] chars, int offset, int len, char[] temp)
	{
		// Grow the buffer if necessary
		if (temp.length < len)
		{
			// The larger array is used for this call only; the caller's buffer keeps its size.
			int newLen = len * 2;

			if (newLen < 0)
				newLen = Integer.MAX_VALUE;

			temp = new char[newLen];
		}

		int end = offset + len;
		int next = 0;

		while (offset < end)
		{
			char firstChar = chars[offset++];

			if (firstChar == '\\')
			{
				char nextChar = chars[offset++];

				if (nextChar == 'u')
				{
					int value = 0;

					for (int i = 0; i < 4; i++)
					{
						char nextCh = chars[offset++];

						switch (nextCh)
						{
							case '0':
							case '1':
							case '2':
							case '3':
							case '4':
							case '5':
							case '6':
							case '7':
							case '8':
							case '9':
								value = (value << 4) + nextCh - '0';
								break;

							case 'A':
							case 'B':
							case 'C':
							case 'D':
							case 'E':
							case 'F':
								value = (value << 4) + 10 + nextCh - 'A';
								break;

							case 'a':
							case 'b':
							case 'c':
							case 'd':
							case 'e':
							case 'f':
								value = (value << 4) + 10 + nextCh - 'a';
								break;

							default:
								throw new IllegalArgumentException(
									"Malformed \\uxxxx encoding.");
						}

					}

					// Set the position and increment
					temp[next++] = (char) value;
				}
				else
				{
					if (nextChar == 't')
						nextChar = '\t';
					else if (nextChar == 'r')
						nextChar = '\r';
					else if (nextChar == 'n')
						nextChar = '\n';
					else if (nextChar == 'f')
						nextChar = '\f';

					temp[next++] = nextChar;
				}
			}
			else
				temp[next++] = firstChar;
		}

		return new String(temp, 0, next);
	}

	/**
	 * Write out the comment with the need to escape each line
	 * 
	 * @param writer
	 *            write the comment to the writer
	 * @param comment
	 *            the comment to write out
	 * @throws IOException
	 *             if error writing to the writer
	 */
	private static void writeComment(BufferedWriter writer, String comment)
		throws IOException
	{
		writer.write("#");

		int max = comment.length();

		int last = 0;
		int idx = 0;
		char[] buffer = new char[6];
		buffer[0] = '\\';
		buffer[1] = 'u';

		for (idx = 0; idx < max; idx++)
		{
			char ch = comment.charAt(idx);

			// Characters up to 0xFF fit ISO-8859-1, the encoding store uses, so only higher ones
			// need escaping.
			if (ch > '\u00FF' || ch == '\n' || ch == '\r')
			{
				// write out the current line up to here
				if (last != idx)
					writer.write(comment.substring(last, idx));

				if (ch > '\u00FF')
				{
					// to Unicode
					buffer[2] = toHexDigit((ch >> 12) & 0xF);
					buffer[3] = toHexDigit((ch >> 8) & 0xF);
					buffer[4] = toHexDigit((ch >> 4) & 0xF);
					buffer[5] = toHexDigit(ch & 0xF);
					writer.write(new String(buffer));
				}
				else
				{
					// go to the next line
					writer.newLine();

					// inspect next character and if crlf, move idx ahead by one
					if (ch == '\r' && idx != (max - 1)
						&& comment.charAt(idx + 1) == '\n')
						idx++;

					// inspect next character to see if it is a special one
					if (idx != (max - 1)
						&& (comment.charAt(idx + 1) == '#' || comment
							.charAt(idx + 1) == '!'))
					{
						// the next line already starts with a comment character
					}
					else
					{
						writer.write("#");
					}
				}

				// Set last position
				last = idx + 1;
			}
		}

		if (last != idx)
			writer.write(comment.substring(last, idx));

		writer.newLine();
	}

	/**
	 * Internal method to write out the file content held in the internal ordered
	 * hash map.
	 * 
	 * @param writer
	 *            the writer to write to
	 * @param comment
	 *            either null or a comment to write at the start of the file
	 * @throws IOException
	 *             if any errors writing to the writer
	 */
	private void writeProperties(Writer writer, String comment)
		throws IOException
	{
		// The writer is flushed but not closed; the caller keeps ownership of the stream.
		BufferedWriter out;

		if (writer instanceof BufferedWriter)
			out = (BufferedWriter) writer;
		else
			out = new BufferedWriter(writer);

		if (comment != null)
			writeComment(out, comment);

		// write out the date on which the file was written
		out.write("#" + new Date().toString());
		out.newLine();

		// write out all the key-value entries in this hashmap
		synchronized (this)
		{
			// Holding the same lock as load and size keeps a concurrent load from changing the map
			// during iteration.
			for (Iterator i = entries.keySet().iterator(); i.hasNext();)
			{
				Object key = i.next();

				Object value = entries.get(key);
				String wkey = escape(key.toString(), true);
				String wval = escape(value.toString(), false);
				out.write((wkey + "=" + wval));
				out.newLine();
			}
		}

		out.flush();
	}

	/**
	 * Get a set of entries from this hash map.
	 * 
	 * @return the set of entries
	 */
	@Override
	public final Set entrySet()
	{
		return entries.entrySet();
	}

	/**
	 * Load the entries from the provided input stream.
	 * 
	 * @param inStream
	 *            the stream to load entries from
	 * @throws IOException
	 *             if any errors reading in from the stream
	 */
	@Override
	public final synchronized void load(InputStream inStream) throws IOException
	{
		// Each byte becomes one char (ISO-8859-1). Comment lines start with '#' or '!'. A line
		// ending in an odd number of backslashes continues onto the next one. The key ends at an
		// unescaped '=', ':' or whitespace.
		PropertyReader in = new PropertyReader(this, inStream);

		// Scratch buffer shared by every unescape call in this load.
		char[] convtBuf = new char[1024];
		// Length of the current line.
		int len;

		// Read in every key-value pair in the stream.
		while (true)
		{
			// Reset for the next line.
			boolean hadKey = false;
			boolean firstChar = true;
			boolean firstLine = true;
			boolean slash = false;
			boolean lineContinued = false;
			boolean precedingSlash = false;
			// A nonzero value marks the current line as a comment, and its characters are
			// discarded.
			int hashtag = 0;
			len = 0;

			// Continue processing the line (allowing for a multi-line input).
			while (true)
			{
				// If the current buffer is empty, read again.
				if (in.position >= in.limit)
				{
					in.limit = (in.input == null) ? 
						in.reader.read(in.charBuffer) :
						in.input.read(in.byteBuffer);

					in.position = 0;

					if (in.limit <= 0)
					{
						// At end of stream, an empty or comment-only pending line ends the load.
						// Any other pending text is still parsed as the last entry.
						if (len == 0 || hashtag != 0)
							len = -1;

						break;
					}
				}

				char nextChar = (in.input != null) ?
						(char) (in.byteBuffer[in.position++] & 0xFF) :
						in.charBuffer[in.position++];

				// If we are following the \r of a continued line, a \n
				// belongs to the same line break, so ignore it.
				if (precedingSlash)
				{
					precedingSlash = false;

					if (nextChar == '\n')
						continue;
				}

				// If we are looking for the first non-whitespace character of
				// the line...
				if (firstChar)
				{
					if (nextChar == ' ' || nextChar == '\t' || nextChar == '\f')
						continue;

					// Blank lines are skipped, but a continued line may itself be empty.
					if ((!lineContinued) && (nextChar == '\r' || nextChar == '\n'))
						continue;

					lineContinued = false;
					firstChar = false;
				}

				// If we are looking at the very first character of a line...
				if (firstLine)
				{
					firstLine = false;

					if (nextChar == '#' || nextChar == '!')
					{
						// Ignore this line (it is a comment).
						hashtag = 1;
						continue;
					}
				}

				if (nextChar == '\n' || nextChar == '\r')
				{
					if (hashtag != 0 || len == 0)
					{
						len = 0;
						hashtag = 0;
						firstChar = true;
						firstLine = true;
						continue;
					}

					// If the stream ends right after the line break, the line just read is still
					// kept.
					if (in.position >= in.limit)
					{
						in.limit = (in.input == null) ? 
								in.reader.read(in.charBuffer) :
								in.input.read(in.byteBuffer);
						
						in.position = 0;

						if (in.limit <= 0)
							break;
					}

					// Without a trailing '\' the line ends here; otherwise
					// it continues on the next line.
					if (!slash)
						break;

					// Drop the trailing '\'.
					len--;

					// A \n following this \r belongs to the same line break.
					if (nextChar == '\r')
						precedingSlash = true;

					slash = false;
					lineContinued = true;
					firstChar = true;
					continue;
				}

				// Not found the last character, so continue reading the
				// line. A '\' toggles the @slash flag, any other character
				// resets it; the character is always copied into the array.
				if (nextChar == '\\')
				{
					// An odd run of backslashes before the line end means continuation, and that
					// last backslash is then dropped. "a\" followed by "  b" joins as "ab", while
					// "\\" is an escaped backslash.
					slash = !slash;
				}
				else
				{
					slash = false;
				}

				in.lineBuffer[len++] = nextChar;

				// Extend the line buffer if necessary.
				if (len == in.lineBuffer.length)
				{
					// The line buffer doubles (1024 to 2048, and so on); a wrapped negative size
					// is capped.
					int newLen = len * 2;

					// Insure a non-negative length (caused by integer
					// overflow).
					if (newLen < 0)
					{
						newLen = Integer.MAX_VALUE;
					}

					char[] buf = new char[newLen];
					System.arraycopy(in.lineBuffer, 0, buf, 0, in.lineBuffer.length);
					in.lineBuffer = buf;
				}
			}
			
			if (len < 0)
				break;
			
			// Length of the name (key); the value starts at idx.
			int nameEnd = 0;
			int idx = len;

			// Indicate whether the last character was an unescaped '\'.
			slash = false;

			// Compute the length of the name (key).
			for (; nameEnd < len; nameEnd++)
			{
				char c = in.lineBuffer[nameEnd];
				
				// An escaped '=', ':' or whitespace stays part of the key.
				if ((c == '=' || c == ':') && !slash)
				{
					idx = nameEnd + 1;
					hadKey = true;
					break;
				}

				if ((c == ' ' || c == '\t' || c == '\f') && !slash)
				{
					idx = nameEnd + 1;
					break;
				}

				if (c == '\\')
					slash = !slash;
				else
					slash = false;
			}

			// Compute the start of the value. If a key was found, skip
			// whitespace and optionally an equals sign or colon.
			findValue: while (idx < len)
			{
				char c = in.lineBuffer[idx];

				if (c == ' ' || c == '\t' || c == '\f')
				{
					idx++;
					continue;
				}

				// Only one '=' or ':' after the key is skipped, so "a = = b" gives value "= b". A
				// key alone gives an empty value.
				if (!hadKey && (c == '=' || c == ':'))
				{
					hadKey = true;
					idx++;
					continue;
				}

				break findValue;
			}

			String key = unescape(in.lineBuffer, 0, nameEnd, convtBuf);
			String value = unescape(in.lineBuffer, idx, len - idx, convtBuf);
			// A repeated key keeps its first position and takes the last value.
			put(key, value);
		}
	}

	/**
	 * Put an entry into this hash map and into the inherited table. load and setProperty both
	 * come here.
	 * 
	 * @param key
	 *            the key of the entry
	 * @param value
	 *            the value of the entry
	 * @return the previous value of the key, or null
	 */
	@Override
	public final synchronized Object put(Object key, Object value)
	{
		entries.put(key, value);
		return super.put(key, value);
	}

	/**
	 * Get the total number of entries in this hash map.
	 * 
	 * @return the number of entries
	 */
	@Override
	public final synchronized int size()
	{
		// Counts the ordered map only.
		return entries.size();
	}
	
	@Override
	public final void store(OutputStream out, String comments)
		throws IOException
	{
		// ISO-8859-1 matches the one-byte-per-char reading in load.
		writeProperties(new BufferedWriter(new OutputStreamWriter(out,
			"8859_1")), comments);
	}
}
