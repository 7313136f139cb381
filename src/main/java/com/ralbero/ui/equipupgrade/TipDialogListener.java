/*
 * Widget listener on the tip dialog's content area that ignores every event except pointer
 * release. A release anywhere calls requestReopen on UpgradeDialog, starts that dialog and then
 * dismisses the tip.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.ui.Widget;
import com.ralbero.ui.WidgetListener;

final class TipDialogListener implements WidgetListener {

    final StrengthenMoneyTipDialog owner;

    TipDialogListener(StrengthenMoneyTipDialog owner) {
        this.owner = owner;
        return;
    }

    @Override
    public final void onDragOver() {
        return;
    }

    @Override
    public final void onPointerTap(int x, int y) {
        return;
    }

    @Override
    public final void onPointerDown(int x, int y, int pointer, Widget widget) {
        return;
    }

    @Override
    public final void onDragEnter() {
        return;
    }

    @Override
    public final void onPointerUp(int x, int y, int pointer, Widget widget) {
        UpgradeDialog.getInstance().requestReopen();
        UpgradeDialog.getInstance().start();
        // Dismissed after the upgrade dialog is started, so the tip closes as the new dialog
        // opens.
        this.owner.dismiss();
        return;
    }

    @Override
    public final void onDragExit() {
        return;
    }
}
