package com.ralbero.app.cache;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * KeyValueTable holds a set of key-value string pairs that can be read by index.
 * Subclasses supply the pairs through getEntries(); load() copies them into the table.
 */

public abstract class KeyValueTable  {
	/**
	 * Null until load() runs; getKey(), getValue() and size() throw NullPointerException before
	 * then.
	 */
	private String[][] table = null;
	
	/**
	 * Returns the key for this key-value pair entry
	 * 
	 * @param index
	 * 			the index of this key-value pair entry in the KeyValueTable
	 * @return
	 * 				the key value for this key-value pair entry
	 */
	public final String getKey(int index)
	{
		return table[index][0];
	}
	
	/**
	 * Returns the value for this key-value pair entry
	 * 
	 * @param index
	 * 			the index of this key-value pair entry in the KeyValueTable
	 * @return 
	 * 			the value for this key-value pair entry
	 */
	public final String getValue(int index)
	{
		return table[index][1];
	}
	
	/**
	 * returns the number of KeyValuePairs in this table. 
	 * Ths is the number of available positions to get a key-value pair.
	 * 
	 * @return
	 * 			The number of entries in this key-value table
	 */
	public final int size()
	{
		return table.length;
	}
	
	/**
	 * Each call takes a fresh snapshot of getEntries() and replaces any earlier table, so indexes
	 * from an earlier load are not kept.
	 */
	public final void load()
	{
		Hashtable entries = getEntries();
		
		// One row per entry: column 0 holds the key and column 1 its value. An empty Hashtable
		// gives size() of 0.
		table = new String[entries.size()][2];
		
		int incrementer = 0;
		Enumeration keys = entries.keys();
		// Rows follow the Hashtable's enumeration order, not the order the subclass inserted the
		// pairs.
		while (keys.hasMoreElements())
		{
			// Keys and values must both be Strings, or the casts throw ClassCastException.
			String next = (String)keys.nextElement();
			table[incrementer][0] = next;
			table[incrementer][1] = (String)entries.get(next);
			incrementer++;
		}
	}
	
	public abstract Hashtable getEntries();
}
