package com.ralbero.platform;

/**
 * Text holder passed to InputFilter2.apply and kept in its current field.
 */
public interface Editable2
{
	void setText(String text);

	default void submit(String text) { setText(text); }

	String getText();
	
}
