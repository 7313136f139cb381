package com.ralbero.liveness;

import com.ralbero.scripting.TriggerManager;
import com.ralbero.b.a.a.a.b.activity.WorldActivity;
import com.ralbero.arena.ui.ArenaWindow;
import com.ralbero.client.game.front.view.screen.challenge.advance.AdvancedChallengeWindow;
import com.ralbero.client.game.front.view.screen.challenge.normal.ChallengeWindow;
import com.ralbero.dailytask.DayQuestWindow;
import com.ralbero.b.a.a.a.b.challenge.EmpowermentScreen2;
import com.ralbero.activity.challenge.ExplorePanel;
import com.ralbero.client.game.front.view.screen.hall.HallScreen;
import com.ralbero.client.game.front.view.screen.league.panel.LeaguePanel;
import com.ralbero.client.game.front.view.screen.shop.ShopScreen;
import com.ralbero.client.game.front.view.screen.stage.copy.CopyScreen;
import com.ralbero.client.game.front.view.screen.stage.map.MapScreen;
import com.ralbero.b.a.a.a.b.aq.listeners.StageScreen;
import com.ralbero.client.game.front.view.screen.team.TeamListScreen;
import com.ralbero.client.game.front.view.screen.team.TeamRoomScreen;
import com.ralbero.client.game.front.view.screen.team.TeamState;
import com.ralbero.battle.hud.TabDispatcher;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * Click handler that opens the screen for a reward row's module type and then closes the award
 * screen.
 */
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
            // Types 10 and 11 open the same panel as type 4, and types 12 to 15 all open the world
            // activity. Any unlisted type opens nothing, but the sound and dismiss below still
            // run.
            byte type = this.state.getType();
            if (type == 1) {
                DayQuestWindow.updateTransition().start();
            } else if (type == 2) {
                HallScreen.updateTransition().start();
            } else if (type == 3) {
                LeaguePanel.updateTransition().start();
            } else if (type == 4) {
                ExplorePanel.updateTransition().start();
            } else if (type == 5) {
                // Type 5 opens the team room while the team state is visible, and the team list
                // otherwise.
                if (TeamState.getInstance().isVisible()) {
                    TeamRoomScreen.updateTransition().start();
                } else {
                    TeamListScreen.updateTransition().start();
                }
            } else if (type == 6) {
                ArenaWindow.updateTransition().start();
            } else if (type == 16) {
                StageScreen.updateTransition().start();
            } else if (type == 7) {
                CopyScreen.updateTransition().start();
            } else if (type == 8) {
                MapScreen.updateTransition().start();
            } else if (type == 9) {
                // The shop is the only target built with new rather than fetched through
                // updateTransition.
                new ShopScreen().start();
            } else if (type == 10) {
                ExplorePanel.updateTransition().start();
            } else if (type == 11) {
                ExplorePanel.updateTransition().start();
            } else if (type == 12) {
                WorldActivity.updateTransition().start();
            } else if (type == 13) {
                WorldActivity.updateTransition().start();
            } else if (type == 14) {
                WorldActivity.updateTransition().start();
            } else if (type == 15) {
                WorldActivity.updateTransition().start();
            } else if (type == 17) {
                ChallengeWindow.updateTransition().start();
            } else if (type == 18) {
                AdvancedChallengeWindow.updateTransition().start();
            } else if (type == 19) {
                EmpowermentScreen2.updateTransition().start();
            }
        }
        // This runs even when a guide trigger blocked navigation, so every click plays the sound
        // and closes the owner.
        SoundBank.getInstance().play(1007);
        this.owner.dismiss();
    }
}
