/*
 * Pairs a name with a selection flag and a display cursor. setName appends to the cursor without
 * clearing it, so clearText() must run before the holder is reused for another name. The flag is
 * independent of the text.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class PlayerNameHolder {
   private String name;
   private boolean selected;
   private Cursor nameText = DefaultPlatform.getDefault().createCursor("");

   public final Cursor getNameText() {
      return this.nameText;
   }

   public final void setName(String name) {
      this.name = name;
      this.nameText.append(name);
   }

   public final void setSelected(boolean selected) {
      this.selected = selected;
   }

   public final boolean isSelected() {
      return this.selected;
   }

   public final void clearText() {
      this.nameText.clear();
   }
}
