/*
 * For each visited child, casts it to Container and passes its text to setTitle on the static
 * ExchangeWindow.instance; a child of any other type throws ClassCastException.
 */
package com.ralbero.art.exchange;

import com.ralbero.ui.ChildVisitor;
import com.ralbero.ui.Container;
import com.ralbero.ui.Widget;

final class ItemResponseHandler implements ChildVisitor
{
	final ExchangeWindow owner;

	ItemResponseHandler(ExchangeWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void visit(int number, Widget item) {
		final Container container = (Container)item;
		ExchangeWindow.instance.setTitle(container.getText());
	}
}
