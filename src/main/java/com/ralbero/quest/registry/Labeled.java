/*
 * Contract for objects that can be reset and that report a text label.
 */
package com.ralbero.quest.registry;

public interface Labeled {

	public void reset();

	public String getLabel();
}
