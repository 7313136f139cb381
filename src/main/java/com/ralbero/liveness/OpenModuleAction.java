/*
 * Handles a reward item's go button. The item's type byte decides which module window or screen
 * starts, unless a special guide trigger is active. After that the handler always plays a sound
 * and dismisses the owning award screen. Type 16 is tested between 6 and 7, which changes nothing,
 * because each value matches at most one branch. Any type outside 1 to 19 starts nothing but still
 * dismisses.
 */
package com.ralbero.liveness;

import com.ralbero.scripting.TriggerManager;
import com.ralbero.b.a.a.a.b.activity.WorldActivity;
import com.ralbero.arena.ui.ArenaWindow;
import com.ralbero.southerngate.challenge.ChallengeWindow;
import com.ralbero.dailytask.DayQuestWindow;
import com.ralbero.b.a.a.a.b.challenge.EmpowermentTrialScreen;
import com.ralbero.activity.challenge.ExplorePanel;
import com.ralbero.game.event.ui.ArenaScreen;
import com.ralbero.b.a.a.a.b.event.CampBattlePanel;
import com.ralbero.arena.mall.MallWindow;
import com.ralbero.b.a.a.a.b.aq.stageinfo.StageCopyPanel;
import com.ralbero.b.a.a.a.b.stage.stamina.StageSelectScreen;
import com.ralbero.b.a.a.a.b.aq.listeners.StageScreen;
import com.ralbero.guild.GuildListWindow;
import com.ralbero.guild.GuildScreen;
import com.ralbero.guild.GuildData;
import com.ralbero.battle.hud.TabDispatcher;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class OpenModuleAction implements ActionButtonHandler {
    private final RewardItem state;
    final AwardScreen owner;

    OpenModuleAction(AwardScreen screen, RewardItem item) {
        this.owner = screen;
        this.state = item;
    }

    @Override
    public final void onAction(ActionButton button) {
        // Opens the screen for the reward's module type unless a guide trigger is running.
        if (!TriggerManager.getInstance().hasSpecialTrigger()) {
            new TabDispatcher();
            // Several types share a target: 4, 10 and 11 start the same explore panel, and 12 to
            // 15 the same world activity.
            byte type = this.state.getType();
            if (type == 1) {
                DayQuestWindow.getInstance().start();
            } else if (type == 2) {
                ArenaScreen.getInstance().start();
            } else if (type == 3) {
                CampBattlePanel.getInstance().start();
            } else if (type == 4) {
                ExplorePanel.getInstance().start();
            } else if (type == 5) {
                // Type 5 opens the guild screen while the guild data is visible, and the guild
                // list otherwise.
                if (GuildData.getInstance().isVisible()) {
                    GuildScreen.getInstance().start();
                } else {
                    GuildListWindow.getInstance().start();
                }
            } else if (type == 6) {
                ArenaWindow.getInstance().start();
            } else if (type == 16) {
                StageScreen.getInstance().start();
            } else if (type == 7) {
                StageCopyPanel.getInstance().start();
            } else if (type == 8) {
                StageSelectScreen.getInstance().start();
            } else if (type == 9) {
                MallWindow.getInstance().start();
            } else if (type == 10) {
                ExplorePanel.getInstance().start();
            } else if (type == 11) {
                ExplorePanel.getInstance().start();
            } else if (type == 12) {
                WorldActivity.getInstance().start();
            } else if (type == 13) {
                WorldActivity.getInstance().start();
            } else if (type == 14) {
                WorldActivity.getInstance().start();
            } else if (type == 15) {
                WorldActivity.getInstance().start();
            } else if (type == 17) {
                ChallengeWindow.getInstance().start();
            } else if (type == 18) {
                // Fully qualified because the ChallengeWindow imported for type 17 comes from
                // another package and has the same simple name.
                com.ralbero.b.a.a.a.b.aw.advance.ChallengeWindow.getInstance().start();
            } else if (type == 19) {
                EmpowermentTrialScreen.getInstance().start();
            }
        }
        // Sits outside the trigger check, so the sound and dismissal happen even when a special
        // trigger blocked the module.
        SoundBank.getInstance().play(1007);
        this.owner.dismiss();
    }
}
