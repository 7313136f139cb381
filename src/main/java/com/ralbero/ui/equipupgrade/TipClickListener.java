/*
 * Listener on TipDialog's content area. Only a pointer release reacts: it opens the upgrade dialog
 * and dismisses the tip. All other events are ignored.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.ui.Widget;
import com.ralbero.ui.WidgetListener;

final class TipClickListener implements WidgetListener {
    final TipDialog owner;

    TipClickListener(TipDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDragEnter() {
    }

    @Override
    public final void onPointerTap(int x, int y) {
    }

    @Override
    public final void onPointerDown(int x, int y, int pointerType, Widget widget) {
    }

    @Override
    public final void onDragExit() {
    }

    @Override
    public final void onPointerUp(int x, int y, int pointerType, Widget widget) {
        // Any pointer type on any widget triggers this. The upgrade dialog starts before the tip
        // is dismissed.
        UpgradeDialog.getInstance().start();
        owner.dismiss();
    }

    @Override
    public final void onDragOver() {
    }
}
