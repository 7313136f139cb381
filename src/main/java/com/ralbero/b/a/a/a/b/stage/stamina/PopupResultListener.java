/*
 * Listens to the screen's flash animator: state 0 turns on highlightActive, which makes
 * StageCardRenderer start fading in the guide image.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.ui.widget.StateListener;

final class PopupResultListener implements StateListener {
    final StageSelectScreen screen;

    PopupResultListener(StageSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onStateChanged(byte state) {
        if (state == 0) {
            this.screen.highlightActive = true;
        }

    }
}
