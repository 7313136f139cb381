/*
 * Callback interface with one method that receives an int and a Widget.
 */
package com.ralbero.ui;

public interface ChildVisitor {
	void visit(final int p0, final Widget p1);
}
