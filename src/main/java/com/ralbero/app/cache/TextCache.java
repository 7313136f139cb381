package com.ralbero.app.cache;

import java.util.HashMap;

/**
 * The TextCache class caches text values with their corresponding keys.
 * <p>
 * This class implements the Singleton pattern. Access it through getInstance().
 */
public final class TextCache {
  private HashMap entries = new HashMap();
  
  /**
   * The instance is created when the class is loaded, so getInstance() never returns null.
   */
  private static TextCache instance = new TextCache();
  
  private TextCache() {
  }
  
  /**
   * 
   * @param value  
   * 		the String to pass through
   * @return
   * 			the same String given
   */
  public static String passThrough(String value) {
    return value;
  }
  
  /**
   * Retrieve the singleton instance of the TextCache class
   * @return 
   * 		a TextCache singleton instance
   */
  public static TextCache getInstance() {
    return instance;
  }
  
  /**
   * Load a group of entries into the TextCache. The table is loaded first and each of its
   * key-value pairs is then stored here; an existing key is overwritten by a later pair.
   * @param table  
   * 			A KeyValueTable that supplies the key-value pairs
   */
  public final void load(KeyValueTable table)
  {
	// The table must be loaded first: size(), getKey() and getValue() read an array that stays
	// null until load() runs.
	table.load();
	for (int i = 0; i < table.size(); i++){
		entries.put(table.getKey(i), table.getValue(i));
    }
  }
}
