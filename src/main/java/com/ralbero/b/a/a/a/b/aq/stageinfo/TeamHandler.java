/*
 * Handles StageInfoPanel's team button, which that panel adds only when SpriteRegistry contains a
 * given name; the click sound plays before team creation opens.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.b.a.a.a.b.matrixrender.TeamCreatePanel;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class TeamHandler implements ActionButtonHandler {
    TeamHandler(StageInfoPanel parent) {
        this.panel = parent;
    }

    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        // Opens team creation with the stage's id, then closes this panel.
        TeamCreatePanel.getInstance().openForTeam(this.panel.stage.getStageId());
        this.panel.close();
    }

    private final StageInfoPanel panel;
}
