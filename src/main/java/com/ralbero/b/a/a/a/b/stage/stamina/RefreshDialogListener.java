package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.app.net.Packet;
import com.ralbero.autofight.BattleUnit;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;

final class RefreshDialogListener implements ActionButtonHandler {
    final StageSelectScreen screen;
    private final BattleUnit card;

    RefreshDialogListener(StageSelectScreen screen, BattleUnit card) {
        this.screen = screen;
        this.card = card;
    }

    /**
     * Sends 12601 with the unit's stage id only for the refresh label, whose spacing must match the
     * dialog's. The button's user data must be the dialog Window, which is always closed.
     */
    @Override
    public final void onAction(ActionButton button) {
        SoundBank.getInstance().play(1007);
        if ("刷   新".equalsIgnoreCase(button.getText())) {
            Packet packet = Packet.create(12601);
            packet.getTrailer().writeInt(this.card.getStageId());
            packet.send();
        }

        ((Window) button.getUserData()).dismiss();
    }
}
