package com.ralbero.platform;

/**
 * Text holder passed to TextInput.show and kept in its current field.
 */
public interface EditableText
{
	void setText(String text);

	default void submit(String text) { setText(text); }

	String getText();
	
}
