/*
 * Handles the quit button of the no-network dialog. It ends the process at once with
 * System.exit(0) and does not go through the SDK exit flow or exitGame.
 */
package com.ralbero.session.uc;

import android.content.DialogInterface;

final class ExitAppListener
  implements DialogInterface.OnClickListener
{
  final UcGameSdk owner;

  ExitAppListener(UcGameSdk paramUcSdk)
  {
    this.owner = paramUcSdk;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    System.exit(0);
  }
}
