package com.ralbero.battle.control;

import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ButtonPressListener;

/**
 * Slot button events. Press and drag-in set state 1, release and drag-out set 0, and the painters read
 * this state to choose the enlarged look.
 */
final class SlotClickHandler implements ButtonPressListener {

    final SkillHotkeyPanel panel;

    SlotClickHandler(SkillHotkeyPanel panel0) {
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
        panel.tryUseSkill(index, true);
        action.setState((byte) 1);

        // Every press adds one anger point before the check, so this tap itself counts toward the
        // threshold.
        GameManager.getInstance().getPlayerStats().getPlayer().addActionPoints(1);

        // counts quick successive taps while the anger level is at least a third of its maximum
        if (GameManager.getInstance().getPlayerStats().getPlayer().getActionPoints() >= GameManager.getInstance().getPlayerStats().getPlayer().getMaxActionPoints() / 3) {
            // max / 3 is integer division, so a max of 10 gives a threshold of 3. At streak 2
            // lastFailTime is not refreshed, so the 800 ms window runs from the tap that reached
            // 2.
            if (panel.comboStreak == 0) {
                panel.comboStreak = 1;
                panel.lastFailTime = System.currentTimeMillis();
            } else if (panel.comboStreak == 1) {
                if (System.currentTimeMillis() - panel.lastFailTime <= panel.cooldownMs) {
                    panel.comboStreak = 2;
                }
                panel.lastFailTime = System.currentTimeMillis();

            } else if (panel.comboStreak == 2) {
                if (System.currentTimeMillis() - panel.lastFailTime <= 800L) {
                } else {
                    panel.comboStreak = 0;
                }
            } else {
                panel.comboStreak = 0;
            }
        } else {
            panel.comboStreak = 0;
        }
    }

    @Override
    public void onRelease(ActionButton action) {
        action.setState((byte) 0);

        // Skill hints start only after the tutorial's attack step is done.
        if (TutorialGuide.getInstance().isAttackDone()) {
            TutorialGuide.getInstance().startSkillHints();
        }
    }
}
