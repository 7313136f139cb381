/*
 * Click handler for a vocation slot on CharacterCreateScreen. Vocation 2 is refused: the handler
 * shows a floating message in colour 16711680 and returns before the sound plays, so the selection
 * is unchanged. Any other vocation plays sound 1007 and becomes the owner's selectedVocation,
 * which CharacterSlotRenderer uses to brighten that slot.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.battle.effect.FloatingText;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class VocationSelectListener implements ActionButtonHandler {
    final CharacterCreateScreen owner;
    private final byte vocation;

    VocationSelectListener(CharacterCreateScreen characterCreateScreen, byte b) {
        this.owner = characterCreateScreen;
        this.vocation = b;
    }

    @Override
    public final void onAction(ActionButton actionButton) {
        if (this.vocation == (byte) 2) {
            new FloatingText("暂未开放,敬情期待!", 16711680, 0).start();
            return;
        }
        SoundBank.getInstance().play(1007);
        this.owner.selectedVocation = this.vocation;
    }
}
