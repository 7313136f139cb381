/*
 * Tracks presses on attribute card widgets for TreasurePanel. On press, it stores the card as the
 * panel's selected item. If the card's status code has a comma, it also marks one of six positions
 * in slotOrder and records that position in the panel's cache under the card's rank. On release of
 * a card that is not highlighted, the position remembered for its rank goes back to -1 if still
 * marked. Either way the selection is cleared, while drag and tap events are ignored.
 */
package com.ralbero.treasure.ui;

import com.ralbero.ui.Widget;
import com.ralbero.ui.WidgetListener;

final class PositionSlotListener implements WidgetListener {
  final TreasurePanel owner;
  
  PositionSlotListener(TreasurePanel panel) {
    owner = panel;
  }
  
  @Override
  public final void onDragOver() { }
  
  @Override
  public final void onPointerTap(int x, int y) { }
  
  @Override
  public final void onPointerDown(int x, int y, int pointer, Widget widget) {
    AttributeCard card = (AttributeCard) widget.getUserData();
    owner.selectedItem = card;
    // Taken together, this needs a non-null code containing a comma; otherwise nothing is marked.
    if (card.getStatusCode() != null
	&& (card.getStatusCode() == null
	    || card.getStatusCode().indexOf(",") != -1)) {
      // The first and fourth fields of the status code select which slot gets marked.
      String[] strings = card.getStatusCode().split(",");
      // A position is marked by storing its own index in it, the form SlotIconPainter draws lit.
      // For example, a code whose first field is 0 and fourth is 7 marks position 1. Field pairs
      // not listed here mark nothing.
      if (Integer.parseInt(strings[0]) == 0 && Integer.parseInt(strings[3]) == 7) {
        owner.slotOrder[1] = 1;
        owner.cache.put(card.getRank(), 1);
      } else if (Integer.parseInt(strings[0]) == 0
		 && Integer.parseInt(strings[3]) == 10) {
        owner.slotOrder[5] = 5;
        owner.cache.put(card.getRank(), 5);
      } else if (Integer.parseInt(strings[0]) == 1
		 && Integer.parseInt(strings[3]) == 4) {
        owner.slotOrder[0] = 0;
        owner.cache.put(card.getRank(), 0);
      } else if (Integer.parseInt(strings[0]) == 4
		 && Integer.parseInt(strings[3]) == 11) {
        owner.slotOrder[4] = 4;
        owner.cache.put(card.getRank(), 4);
      } else if (Integer.parseInt(strings[0]) == 7
		 && Integer.parseInt(strings[3]) == 10) {
        owner.slotOrder[3] = 3;
        owner.cache.put(card.getRank(), 3);
      } else if (Integer.parseInt(strings[0]) == 1
		 && Integer.parseInt(strings[3]) == 11) {
        owner.slotOrder[2] = 2;
        owner.cache.put(card.getRank(), 2);
      }
    }
  }
  
  @Override
  public final void onDragEnter() { }
  
  @Override
  public final void onPointerUp(int x, int y, int pointer, Widget widget) {
    AttributeCard card = (AttributeCard) widget.getUserData();
    if (card != null && !card.isHighlighted()) {
      // The reset happens only while the remembered position still holds its own index, so a
      // position already cleared stays at -1.
      if (owner.cache.containsKey(card.getRank()) && (owner.slotOrder[((Integer) owner.cache.get(Integer.valueOf(card.getRank()))).intValue()]
								 == ((Integer) owner.cache.get
								     (Integer.valueOf(card.getRank()))).intValue()))
        owner.slotOrder[((Integer) owner.cache.get(card.getRank())).intValue()] = -1;
    }
    owner.selectedItem = null;
  }
  
  @Override
  public final void onDragExit() { }
}
