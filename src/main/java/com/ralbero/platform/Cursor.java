/*
 * Text label drawn by Renderer; the default methods build on release, getText and setText.
 */
package com.ralbero.platform;

public interface Cursor extends Disposable {
	void setText(String newText);

	int getWidth();

	int getHeight();

	String getText();

	String getTrimmedText();

	void release();

	default void free() { release(); }

	default void clear() { setText(""); }

	/**
	 * When getText returns null, append sets just s.
	 */
	default void append(String s) { setText(getText() == null ? s : getText() + s); }

	long getTimestamp();

	void setTimestamp(long currentTimeMillis);

	int indexOf(String string);

	@Override
	String toString();
}
