/*
 * Handles a click on the central tile: plays sound 1007 and, when the panel has a selected track,
 * opens the craft confirmation for its config at the button's center.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.hud.CraftHelper;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * 点击元素
 */
final class TileClickListener implements ActionButtonHandler {

    final GemPanel parent;

    TileClickListener(GemPanel parent) {
        this.parent = parent;
    }

    @Override
    public final void onAction(ActionButton source) {
        SoundBank.getInstance().play(1007);
        UpgradeTrack track = this.parent.getSelectedItem();
        // With nothing selected, only the sound plays.
        if (track != null) {
            CraftHelper.showConfirm(
                    track.getConfig(),
                    source.getScreenX() + source.getWidth() / 2,
                    source.getScreenY() + source.getHeight() / 2,
                    false);
        }
    }
}
