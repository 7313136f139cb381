/*
 * Settings button of the no-network dialog. It launches the system settings screen through the
 * android.settings.SETTINGS action with request code 0, and it does not retry initialization
 * itself.
 */
package com.ralbero.session.uc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class SettingsClickListener
  implements DialogInterface.OnClickListener
{
  private final Activity activity;
  final UcGameSdk owner;

  SettingsClickListener(UcGameSdk paramUcSdk, Activity paramActivity)
  {
    this.owner = paramUcSdk;
    this.activity = paramActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent localIntent = new Intent("android.settings.SETTINGS");

    this.activity.startActivityForResult(localIntent, 0);
  }
}
