/*
 * Base for text entry: show edits an EditableText kept in current, and matchesMode filters input.
 */
package com.ralbero.platform;

import java.util.regex.Pattern;

public abstract class TextInput 
{
	public EditableText current;
	/**
	 * Starts at 0, digits only; lock sets 3, which accepts anything, and nothing here resets it.
	 */
	private int mode;
	
	public final void lock() {
		mode = 3;
	}

	public abstract void show(EditableText target, int maxLength);
	
	// mode 0: digits, 1: letters, 2: letters, digits and '_', 3: anything
	public final boolean matchesMode(String string) {
		boolean result = false;
		if (mode == 0) {
			result = Pattern.compile("^[0-9]*$").matcher(string).matches();			
		} else if (mode == 1) {
			result = Pattern.compile("^[a-zA-Z]*$").matcher(string).matches();
		} else if (mode == 2) {
			result = Pattern.compile("^[a-zA-Z_0-9]*$").matcher(string).matches();
		} else if (mode == 3) {
			result = true;
		}
		
		return result;

	}
}
