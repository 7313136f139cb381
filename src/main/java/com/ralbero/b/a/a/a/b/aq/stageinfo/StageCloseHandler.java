/*
 * Button handler that closes the owning StageWindow directly, without the click sound the other
 * handlers play.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class StageCloseHandler implements ActionButtonHandler {
    StageCloseHandler(StageWindow parent) {
        this.owner = parent;
    }

    @Override
    public final void onAction(ActionButton button) {
        this.owner.close();
    }

    private final StageWindow owner;
}
