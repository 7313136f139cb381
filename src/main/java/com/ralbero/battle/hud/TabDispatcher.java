/*
 * Maps a button's label text to the screen or panel it opens. dispatchCommand plays sound 1007,
 * then compares the text, ignoring case, against each label in turn, and the first match wins.
 * Most branches just start a singleton window; some first set a mode, type, tint or selected
 * index. Text that matches no label shows a floating-text notice instead. handleScene sends scene
 * buttons through the same method.
 */
package com.ralbero.battle.hud;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.activity.ActivityCenter;
import com.ralbero.alchemy.ui.AlchemyScreen;
import com.ralbero.arena.ui.ArenaWindow;
import com.ralbero.art.exchange.SixArtWindow;
import com.ralbero.attribute.EquipWindow;
import com.ralbero.liveness.AwardScreen;
import com.ralbero.items.tips.BagScreen;
import com.ralbero.reward.ui.ActionCenterPanel;
import com.ralbero.chat.ui.ChatWindow;
import com.ralbero.training.activity.TrainingPanel;
import com.ralbero.b.a.a.a.b.ambush.BattleInfoWindow;
import com.ralbero.b.a.a.a.b.ambush.CrisisWindow;
import com.ralbero.dailytask.DayQuestWindow;
import com.ralbero.b.a.a.a.b.enhance.EnhanceDialog;
import com.ralbero.b.a.a.a.b.activity.WorldActivity;
import com.ralbero.activity.challenge.ExplorePanel;
import com.ralbero.rendezvous.ui.RendezvousWindow;
import com.ralbero.friend.FriendWindow;
import com.ralbero.guild.GuildData;
import com.ralbero.guild.GuildListWindow;
import com.ralbero.guild.GuildScreen;
import com.ralbero.b.a.a.a.b.lifehunting.LifeHuntingPanel;
import com.ralbero.ranklist.RankListWindow;
import com.ralbero.gate.reward.RewardWindow;
import com.ralbero.joystick.settings.GameSettingsScreen;
import com.ralbero.arena.mall.MallWindow;
import com.ralbero.ui.signin.SignInPanel;
import com.ralbero.b.a.a.a.b.spell.SpellPanel;
import com.ralbero.b.a.a.a.b.stage.stamina.StageSelectScreen;
import com.ralbero.b.a.a.a.b.aq.stageinfo.StageWindow;
import com.ralbero.b.a.a.a.b.heroselect.SummonScreen;
import com.ralbero.b.a.a.a.b.ar.quest.TaskPanel;
import com.ralbero.b.a.a.a.b.matrixrender.TeamCreatePanel;
import com.ralbero.b.a.a.a.b.matrixrender.TeamManager;
import com.ralbero.b.a.a.a.b.matrixrender.TeamRoomScreen;
import com.ralbero.game.event.ui.ActivityScreen;
import com.ralbero.game.event.ui.RankingScreen;
import com.ralbero.treasure.ui.TreasurePanel;
import com.ralbero.battle.control.SceneListener;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlots;
import com.ralbero.platform.GlResources;
import com.ralbero.ui.ActionButton;

public final class TabDispatcher implements SceneListener {

    /**
     * The button text must not be null: the first equalsIgnoreCase call would throw
     * NullPointerException.
     */
    public static void dispatchCommand(ActionButton button) {
        SoundBank.getInstance().play(1007);
        if (button.getText().equalsIgnoreCase("聊天室")) {
            ChatWindow.getInstance().start();
            // Chat is the only entry that also trims GlResources' spare GL ids.
            GlResources.getInstance().trim();
        } else if (button.getText().equalsIgnoreCase("老君炼丹")) {
            AlchemyScreen.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("队伍")) {
            // Stays false unless the loop below finds a filled slot.
            boolean setup = false;
            // a team is set up once any shortcut slot is filled
            for (int i = 0; ; i++) {
                TeamManager.getInstance().getCurrentTeam();
                // The loop ends at the first non-null slot or after the last index. Slots [null,
                // x, null] stop at i = 1 with setup true. All-null slots run to the end with setup
                // false.
                if (i >= ShortcutSlots.getInstance().getSlots().length) {
                    break;
                }
                TeamManager.getInstance().getCurrentTeam();
                if (ShortcutSlots.getInstance().getSlots()[i] != null) {
                    setup = true;
                    break;
                }
            }
            // With no filled slot, the create panel opens with argument 0; otherwise the team room
            // opens.
            if (!setup) {
                TeamCreatePanel.getInstance().openForTeam(0);
            } else
                TeamRoomScreen.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("背包")) {
            // Tint is set before start, so the bag opens with it already applied.
            BagScreen.getInstance().setTint(0.50f);
            BagScreen.getInstance().start();
            
        } else if (button.getText().equalsIgnoreCase("猎命")) {
            LifeHuntingPanel.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("法术")) {
            SpellPanel.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("装备")) {
            // This label starts EnhanceDialog without calling setType, so the dialog keeps
            // whatever type it was last given.
            EnhanceDialog.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("强化")) {
            // Three labels share EnhanceDialog and differ only by type 0, 1 or 2, which is set
            // before start.
            EnhanceDialog.getInstance().setType((byte) 0);
            EnhanceDialog.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("进阶")) {
            EnhanceDialog.getInstance().setType((byte) 1);
            EnhanceDialog.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("镶嵌")) {
            EnhanceDialog.getInstance().setType((byte) 2);
            EnhanceDialog.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("妖灵")) {
            // no action for this entry
        } else if (button.getText().equalsIgnoreCase("任务")) {
            TaskPanel.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("公会")) {
            // The guild screen opens when GuildData reports visible; otherwise the guild list
            // opens.
            if (GuildData.getInstance().isVisible()) {
                GuildScreen.getInstance().start();
            } else {
                GuildListWindow.getInstance().start();
            }
        } else if (button.getText().equalsIgnoreCase("奖励")) {
            RewardWindow.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("活动")) {
            ActivityCenter.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("精英")) {
            StageWindow.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("魔王")) {
            StageSelectScreen.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("日常")) {
            DayQuestWindow.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("属性")) {
            EquipWindow.getInstance().setTint(0.50f);
            // The hero's long unit id is cast to int, which keeps only its low 32 bits.
            EquipWindow.getInstance().setSelectedIndex((int) GameManager.getInstance().getPlayerStats().getHero().getUnitId());
        } else if (button.getText().equalsIgnoreCase("六艺")) {
            SixArtWindow.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("仙域商店")) {
            MallWindow.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("签到")) {
            SignInPanel.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("历练")) {
            TrainingPanel.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("灵宝")) {
            TreasurePanel.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("好友")) {
            FriendWindow.getInstance().start();
            // The packet is sent after the friend window has started.
            Packet.create(12345).send();
        } else if (button.getText().equalsIgnoreCase("竞技场")) {
            ArenaWindow.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("神将")) {
            SummonScreen.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("赚金币")) {
            ExplorePanel.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("设置")) {
            GameSettingsScreen.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("世界活动")) {
            WorldActivity.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("格斗圣殿规则")) {
            // Two labels share ActivityScreen and differ by mode 0 or 1; the ranking label opens
            // RankingScreen instead.
            ActivityScreen.getInstance().setMode((byte) 0);
            ActivityScreen.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("格斗圣殿奖励")) {
            ActivityScreen.getInstance().setMode((byte) 1);
            ActivityScreen.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("格斗圣殿排名")) {
            RankingScreen.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("天庭危机规则")) {
            // Same pattern as above: mode 0 or 1 on BattleInfoWindow for two labels, and
            // CrisisWindow for the ranking label.
            BattleInfoWindow.getInstance().setMode((byte) 0);
            BattleInfoWindow.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("天庭危机奖励")) {
            BattleInfoWindow.getInstance().setMode((byte) 1);
            BattleInfoWindow.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("天庭危机排名")) {
            CrisisWindow.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("活动中心")) {
            ActionCenterPanel.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("排行榜")) {
            RankListWindow.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("每日必做")) {
            AwardScreen.getInstance().start();
        } else if (button.getText().equalsIgnoreCase("海天盛筵")) {
            RendezvousWindow.getInstance().start();
        } else {
            Packet.create(12658);
            // Reached for any label not listed above; the label text is shown inside square
            // brackets in the notice.
            new FloatingText("[" + button.getText() + "]功能暂未开放，敬请期待!", 16711680, 0).start();
        }
    }

    @Override
    public final void handleScene(ActionButton button) {
        // Scene buttons follow the same label matching as direct calls.
        dispatchCommand(button);
    }
}
