/*
 * Called for the selected tab child; copies that container's user data, the entry id stored as a
 * Long in buildLayout, into the window's selectedId.
 */
package com.ralbero.art.exchange;

import com.ralbero.ui.ChildVisitor;
import com.ralbero.ui.Container;
import com.ralbero.ui.Widget;

final class SelectionListener implements ChildVisitor {
   final SixArtWindow owner;

   SelectionListener(SixArtWindow owner) {
      this.owner = owner;
   }

   @Override
public final void visit(int index, Widget widget) {
      Container container = (Container)widget;
      this.owner.selectedId = ((Long)container.getUserData());
   }
}
