/*
 * A drop-down widget that paints the item at selectedIndex through a ComboBoxPainter and, on tap
 * via ComboBoxListener, opens a PopupList over the same items vector. The popup reports the chosen
 * item back through setSelectedIndex, which also notifies the ComboSelectListener.
 */
package com.ralbero.ui;

import com.ralbero.e.render.ComboBoxPainter;
import com.ralbero.e.render.ComboItemPainter;
import com.ralbero.e.render.SkinRegistry;
import com.ralbero.platform.Renderer;
import java.util.Vector;

public final class ComboBox extends Widget {

   ComboItemPainter itemPainter;
   ComboBoxPainter boxPainter;
   /**
    * Stays -1 until setItems receives a non-empty vector or setSelectedIndex is called.
    */
   private int selectedIndex = -1;
   Vector items = new Vector();
   private ComboSelectListener selectionListener;
   /**
    * Both popup sizes must differ from -1 to be used; otherwise the popup takes the box painter's
    * width and a height of 300.
    */
   int popupHeight=-1;
   int popupWidth = -1;

   /**
    * Creates a new ComboBox object.
    */
   public ComboBox() {
     super.setInteractive(true);
     super.setWidgetListener(new ComboBoxListener(this));
   }

   @Override
   public final void release() {
   }

   /**
    * Register the selection listener first if it should hear the automatic selection of index 0;
    * an empty vector leaves selectedIndex as it was.
    */
   public final void setItems(Vector _items) {
      this.items = _items;
      if (items.size() > 0) {
         this.setSelectedIndex(0);
      }
   }

   public final void setItemPainter(ComboItemPainter r) {
      this.itemPainter = r;
   }
   
   public final void setSelectedIndex(int index) {
      selectedIndex = index;
      if (selectionListener != null) {
         // With a listener set, index must lie within items, because Vector.elementAt throws for
         // any index outside 0 to size minus 1.
         selectionListener.onValueSet(items.elementAt(selectedIndex));
      }
   }
   
   public final void setSelectionListener(ComboSelectListener l) {
      this.selectionListener = l;
   }

   @Override
   public final void paintContent(Renderer renderer, int x, int y) {
      if(boxPainter==null){
        SkinRegistry.getInstance();
        boxPainter = SkinRegistry.getComboBoxPainter();
      }

      if (itemPainter == null) {
         SkinRegistry.getInstance();
         itemPainter = SkinRegistry.getComboItemPainter();
      }

      
      // With no items the painter receives null as the item to show.
      Object object = null;
      if (items != null && items.size() > 0) {
         object = items.elementAt(selectedIndex);
      }

      boxPainter.paintComboBox(renderer, prepareTextRenderer(), object, x, y, getWidth(), getHeight(), itemPainter);
   }
   
   final ComboBoxPainter getBoxPainter() {
      return boxPainter;
   }
   
   public final int getSelectedIndex() {
      return selectedIndex;
   }


}
