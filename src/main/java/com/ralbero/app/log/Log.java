/*
 * Writes console messages filtered in two ways: the static categories table matches a name
 * case-insensitively and prints when its flag text is "true", while the singleton keeps LogEntry
 * objects keyed by integer id and prints for an enabled one. register() must run for an id before
 * print(int, String) with that id shows anything.
 */
package com.ralbero.app.log;

import java.util.Hashtable;

final public class Log {
	private static Log instance = new Log();
	
	private static boolean verbose = true;

	private Hashtable entries; 

	private Log(){
		entries = new Hashtable();
	}
	
	public static Log getInstance(){
		return instance;
	}
	
	public static void logException(Exception e){
		e.printStackTrace();
	}
	
	/**
	 * Each row is {name, flag}; only the flag text "true", in any case, enables a name, and the
	 * public array can be changed at run time.
	 */
	public static String[][] categories = {
		{"SpriteFocusHelper.ontap","true"},
		{"Act.Option","false" },
		{"Battle","true"},
		{"AI.Monster","false"}, 
		{"QUEST","false"}
	};
	
	/**
	 * The description is printed with an ERROR: prefix whatever the category.
	 */
	public static void reportError(String cat, String desc){
		System.out.println("ERROR:"+desc );
		for (int i = 0; i < categories.length; i ++){
			if (categories[i][0].equalsIgnoreCase(cat)){
				categories[i][1].equalsIgnoreCase("true");
			}
		}
	}
	
	/**
	 * Prints msg when cat names a category whose flag is "true"; unknown categories print nothing.
	 */
	public static void print(String cat, String msg){
		for (int i = 0; i < categories.length; i ++){
			if (categories[i][0].equalsIgnoreCase(cat) && categories[i][1].equalsIgnoreCase("true")){
				System.out.println(msg);
			}
		}
	}
	
	public final void checkCategory(int id){
		LogEntry entry = (LogEntry)entries.get(id);
		if (entry == null){
			return;
		}
		if (!entry.isEnabled()){
			return; 
		}
		
	}
	
	/**
	 * An unknown or disabled id returns silently, and output uses print rather than println. With
	 * verbose on, entry name "Battle" and msg "hit" print "<Battle> - : hit".
	 */
	public final void print(int id, String msg){
		LogEntry entry = (LogEntry)entries.get(id);
		if (entry == null){
			return;
		}
		if (!entry.isEnabled()){
			return; 
		}

		if (verbose == true){
			System.out.print("<"+entry.getName()+"> - : "+msg);
		}else{
			System.out.print(msg);
		}

	}
	
	/**
	 * The id is boxed as the key, so registering a second entry with the same id replaces the
	 * first.
	 */
	public final void register(LogEntry entry){
		entries.put(entry.getId(), entry);
	}
	
	
	
}
