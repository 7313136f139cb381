package com.ralbero.battle.control;

import com.ralbero.game.client.ui.screen.main.hud.hotkey.HotkeyBar;
import com.ralbero.game.client.ui.screen.main.hud.hotkey.HotkeySlot;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ButtonPressListener;

/**
 * Like the click listener, except that press and release act only on a slot that has a hotkey and is
 * ready.
 */
final class SlotDropHandler implements ButtonPressListener {

    final SkillHotkeyPanel panel;

    SlotDropHandler(SkillHotkeyPanel panel0) {
        panel = panel0;
    }

    @Override
    public void onDragEnter(ActionButton action) {
        byte index = ((Byte)action.getUserData()).byteValue();
        panel.handleKeyInput(index);
        action.setState((byte) 1);
    }

    @Override
    public void onDragExit(ActionButton action) {
        action.setState((byte) 0);
    }

    @Override
    public void onPress(ActionButton action) {
        byte index = ((Byte)action.getUserData()).byteValue();
        HotkeySlot slot = HotkeyBar.getInstance().getSlots()[index];

        // A slot that is not ready keeps its state, so it never looks pressed.
        if (slot.hotkey() > 0 && slot.isReady()) {
            action.setState((byte) 1);
        }
    }

    @Override
    public void onRelease(ActionButton action) {
        byte index = ((Byte)action.getUserData()).byteValue();
        HotkeySlot slot = HotkeyBar.getInstance().getSlots()[index];

        // The slot's action runs on release only if it is still ready. Otherwise release leaves the
        // state unchanged.
        if (slot.hotkey() > 0 && slot.isReady()) {
            action.setState((byte) 0);
            panel.releaseSkill(index);
        }
    }
}
