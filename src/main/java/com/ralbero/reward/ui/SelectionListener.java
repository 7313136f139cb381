/*
 * Forwards list selections to the panel and rebuilds the detail only when the chosen record is a
 * different one.
 */
package com.ralbero.reward.ui;

import com.ralbero.ui.ValueListener;

final class SelectionListener implements ValueListener {
   final ActionCenterPanel panel;

   SelectionListener(ActionCenterPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onValue(Object value) {
      if (value != null) {
         TaskRecord task = (TaskRecord)value;
         // On the first selection the record is stored and shown. The id check below then matches,
         // so the detail is not rebuilt twice.
         if (this.panel.selectedItem == null) {
            this.panel.selectedItem = task;
            this.panel.refreshDetail();
         }

         // Picking the row already shown does nothing; only a different id rebuilds the detail.
         if (this.panel.selectedItem.getId() != task.getId()) {
            this.panel.selectedItem = task;
            this.panel.refreshDetail();
         }
      }
   }
}
