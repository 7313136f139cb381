/*
 * Handles the positive button of the exit confirmation dialog. A click runs the static
 * ExitDialogAdapter.exitGame, which needs no state from the owning adapter.
 */
package com.ralbero.session.dialog;

import android.content.DialogInterface;

final class ConfirmExitListener
  implements DialogInterface.OnClickListener
{
  final ExitDialogAdapter owner;

  ConfirmExitListener(ExitDialogAdapter paramExitDialogAdapter)
  {
    this.owner = paramExitDialogAdapter;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
	  ExitDialogAdapter.exitGame();
  }
}
