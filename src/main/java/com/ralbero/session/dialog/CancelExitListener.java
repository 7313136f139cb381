/*
 * Handles the negative button of the exit dialog that ExitDialogAdapter builds. It does nothing,
 * so the dialog is dismissed and the game keeps running.
 */
package com.ralbero.session.dialog;

import android.content.DialogInterface;

final class CancelExitListener
  implements DialogInterface.OnClickListener
{
  final ExitDialogAdapter owner;

  CancelExitListener(ExitDialogAdapter paramExitDialogAdapter)
  {
    this.owner = paramExitDialogAdapter;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
