/*
 * Dismisses the create-guild dialog without doing anything else.
 */
package com.ralbero.guild.dialog;

final class CreateGuildCloseListener implements com.ralbero.ui.ActionButtonHandler {
   final CreateGuildDialog dialog;

   CreateGuildCloseListener(CreateGuildDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onAction(com.ralbero.ui.ActionButton button) {
      this.dialog.dismiss();
   }
}
