/*
 * Decodes server packets that update the player's live state, picking a branch by the inherited
 * protocolId, and ignores any id it does not list. Most branches skip a leading byte and UTF
 * string, then read their own fields. They write these into GameManager's player stats, the player
 * BattleUnit or other singletons, often showing a floating gain text first. An IOException ends
 * the branch, and whatever was stored before it stays stored. One shared instance is created in
 * the static initializer and returned by getInstance.
 */
package com.ralbero.battle.hud;

import com.ralbero.activity.challenge.ExploreManager;
import com.ralbero.announce.AnnounceManager;
import com.ralbero.arena.ui.BattleData;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.game.client.view.scene.loading.GuideScripts;
import com.ralbero.b.a.a.a.b.enhance.EntryPool;
import com.ralbero.b.a.a.a.b.enhance.UpgradeState;
import com.ralbero.b.a.a.a.b.floattext.AddValueFloat;
import com.ralbero.b.a.a.a.b.floattext.BattlePointFloat;
import com.ralbero.b.a.a.a.b.floattext.ExpFloat;
import com.ralbero.b.a.a.a.b.floattext.GameMoneyFloat;
import com.ralbero.b.a.a.a.b.floattext.GhostMoneyFloat;
import com.ralbero.b.a.a.a.b.floattext.PowerFloat;
import com.ralbero.b.a.a.a.b.floattext.RealMoneyFloat;
import com.ralbero.game.ui.CountdownAlert;
import com.ralbero.b.a.a.a.b.lifehunting.HuntManager;
import com.ralbero.liveness.AwardRegistry;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.quest.QuestTaskRef;
import com.ralbero.quest.TaskWindow;
import com.ralbero.quest.model.Quest;
import com.ralbero.quest.model.QuestManager;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.b.a.a.a.b.aw.advance.CountdownState;
import com.ralbero.southerngate.challenge.ChallengeState;
import com.ralbero.treasure.ui.CompoundState;
import com.ralbero.ui.ScreenManager;
import com.ralbero.ui.Window;
import com.ralbero.ui.equipupgrade.LevelUpWindow;
import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.update.UpdateManager;

import java.io.DataInputStream;
import java.io.IOException;

public final class ServerPacketHandler extends PacketHandler {
    private static ServerPacketHandler instance;

    @Override
    public final void parse(DataInputStream stream) {
        // Applies a list of (type, int value) pairs to the player. It does so only when the long
        // after the header equals the player's unit id; for any other unit the method returns with
        // the rest of the stream unread.
        if (protocolId == 4194817) {
            try {
                stream.readByte();
                stream.readUTF();
                stream.readByte();
                if (stream.readLong() != GameManager.getInstance().getPlayerStats().getPlayer().getUnitId()) {
                    return;
                }
                // count is a signed byte, so a value above 127 reads as negative and the loop runs
                // zero times.
                final byte count = stream.readByte();
                for (byte i = 0; i < count; ++i) {
                    final byte type = stream.readByte();
                    final int value = stream.readInt();
                    if (type == 1) {
                        // Gold, ghost money, extra stamina and real money share one rule: a float
                        // shows only a positive difference from the stored value, and then the
                        // received value replaces it. With 1,000 stored, 1,250 shows 250, while
                        // 900 shows nothing but still lowers the stored value to 900.
                        final int gain = value - GameManager.getInstance().getPlayerStats().getGold();
                        if (gain > 0) {
                            new GameMoneyFloat(gain).show();
                        }
                        GameManager.getInstance().getPlayerStats().setGold(value);
                    }
                    else if (type == 22) {
                        final int gain = value - GameManager.getInstance().getPlayerStats().getGhostMoney();
                        if (gain > 0) {
                            new GhostMoneyFloat(gain).show();
                        }
                        GameManager.getInstance().getPlayerStats().setGhostMoney(value);
                    }
                    else if (type == 23) {
                        // Stamina is replaced directly, with no float.
                        GameManager.getInstance().getPlayerStats().setStamina(value);
                    }
                    else if (type == 24) {
                        final int gain = value - GameManager.getInstance().getPlayerStats().getExtraStamina();
                        if (gain > 0) {
                            new PowerFloat(gain).show();
                        }
                        GameManager.getInstance().getPlayerStats().setExtraStamina(value);
                    }
                    else if (type == 3) {
                        final int gain = value - GameManager.getInstance().getPlayerStats().getRealMoney();
                        if (gain > 0) {
                            new RealMoneyFloat(gain).show();
                        }
                        GameManager.getInstance().getPlayerStats().setRealMoney(value);
                    }
                    else if (type == 4) {
                        final BattleUnit player = GameManager.getInstance().getPlayerStats().getPlayer();
                        // Zoom, the player animation and the update download thread start only
                        // when the level actually changes. An equal level skips them but still
                        // runs the quest scan below.
                        if (value != player.getLevel()) {
                            GameManager.getInstance().getPlayerStats().getPlayer().setLevel((short)value);
                            ScreenManager.getInstance().setZoom(0.5f, 0.1f);
                            player.startAnimation();
                            UpdateManager.getInstance().startDownloadThread();
                        }
                        questLoop:
                        for (short index = 0; index < QuestManager.getInstance().getQuests().size(); ++index) {
                            final Quest quest = QuestManager.getInstance().getQuests().get(index);
                            if (quest.getWeight() <= GameManager.getInstance().getPlayerStats().getPlayer().getLevel()) {
                                if (quest.getStatus() == 0) {
                                    if (quest.getIds() != null && quest.getIds().length > 0) {
                                        boolean prerequisitesDone = true;
                                        for (int j = 0; j < quest.getIds().length; ++j) {
                                            final int prerequisiteId = quest.getIds()[j];
                                            final Quest prerequisite = QuestManager.getInstance().getQuestById(prerequisiteId);
                                            if (prerequisite != null && prerequisite.getStatus() != 4) {
                                                prerequisitesDone = false;
                                                break;
                                            }
                                        }
                                        if (prerequisitesDone) {
                                            quest.setStatus((byte)1);
                                        }
                                    }
                                    else {
                                        quest.setStatus((byte)1);
                                    }
                                    // Status 1 is reached here only by quests just moved from 0,
                                    // because the scan skips every quest whose status was not 0.
                                    if (quest.getStatus() == 1) {
                                        QuestTaskRef.dispatchTask(new QuestTaskRef(quest.getId()));
                                        // an open task window in state 3 is waited for; otherwise it is refreshed and this quest is done
                                        while (TaskWindow.isOpen()) {
                                            if (TaskWindow.getInstance().state == Window.WINDOW_STATE_CLOSING) {
                                                try {
                                                    // Each pass blocks the thread running parse for 300
                                                    // ms until the window leaves that state or closes.
                                                    // An interruption is printed and the wait goes on.
                                                    Thread.sleep(300L);
                                                }
                                                catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            else {
                                                TaskWindow.getInstance().refreshTaskList();
                                                // Jumps to the next quest, so this quest gets no
                                                // module bound.
                                                continue questLoop;
                                            }
                                        }
                                        // Reached only once no task window is open. The quest's
                                        // accept NPC is looked up by type and bound to the task
                                        // window when found.
                                        final BattleUnit module = ObjectPool.getInstance().findByType(quest.getAcceptNpcId());
                                        if (module != null) {
                                            TaskWindow.getInstance().bindModule(module);
                                        }
                                    }
                                }
                            }
                        }
                        // The guide script is registered every time a level pair carries 15,
                        // whether or not the level changed.
                        if (value == 15) {
                            TriggerManager.getInstance().register(301121, new GuideScripts().getScript(301121));
                        }
                    }
                    else if (type == 5) {
                        GameManager.getInstance().getPlayerStats().getPlayer().setAttackPower(value);
                    }
                    else if (type == 6) {
                        GameManager.getInstance().getPlayerStats().getPlayer().setDefensePower(value);
                    }
                    else if (type == 7) {
                        GameManager.getInstance().getPlayerStats().getPlayer().setSpeedStat(value);
                    }
                    else if (type == 8) {
                        GameManager.getInstance().getPlayerStats().getPlayer().setMagicPower(value);
                    }
                    else if (type == 9) {
                        // Unlike the 4195585 branch, the float shows the raw value with no check
                        // on its sign.
                        new ExpFloat(value).show();
                        // The stored exp is the player's getExperience() plus this value.
                        GameManager.getInstance().getPlayerStats().getPlayer().setExperience(GameManager.getInstance().getPlayerStats().getPlayer().getExperience() + value);
                    }
                    else if (type != 10) {
                        if (type != 11) {
                            if (type == 12) {
                                GameManager.getInstance().getPlayerStats().getPlayer().setCritRate(value);
                            }
                            else if (type == 13) {
                                // Block rate is cast to short, so values outside the short range
                                // wrap.
                                GameManager.getInstance().getPlayerStats().getPlayer().setBlockRate((short) value);
                            }
                            else if (type == 14) {
                                GameManager.getInstance().getPlayerStats().getPlayer().setMagicDefense(value);
                            }
                            else if (type == 15) {
                                GameManager.getInstance().getPlayerStats().getPlayer().setCounterValue(value);
                            }
                            else if (type == 16) {
                                GameManager.getInstance().getPlayerStats().getPlayer().setHitRate(value);
                            }
                            else if (type == 17) {
                                GameManager.getInstance().getPlayerStats().getPlayer().setDodgeRate(value);
                            }
                            else if (type != 18) {
                                if (type == 19) {
                                    // The VIP level is narrowed to byte, star and quality to short.
                                    GameManager.getInstance().getPlayerStats().getPlayer().setVipLevel((byte)value);
                                }
                                else if (type == 20) {
                                    GameManager.getInstance().getPlayerStats().getPlayer().setStar((short)value);
                                }
                                else if (type == 21) {
                                    GameManager.getInstance().getPlayerStats().getPlayer().setQuality((short)value);
                                }
                                else if (type == 28) {
                                    GameManager.getInstance().getPlayerStats().getPlayer().setCoinBonus(value);
                                }
                                else if (type == 29) {
                                    // Type 29 calls setDefensePower, the same setter as type 6. In
                                    // a list holding both, the later pair decides the stored
                                    // value.
                                    GameManager.getInstance().getPlayerStats().getPlayer().setDefensePower(value);
                                }
                            }
                        }
                    }
                }
                return;
            }
            catch (IOException e) {
                // Pairs applied before the failure stay applied, and the exception is dropped
                // without printing.
                return;
            }
        }
        // Each entry is a type followed by exp and max exp. All three are read for every entry,
        // but only type 9 is applied.
        if (protocolId == 4195585) {
            try {
                stream.readByte();
                stream.readUTF();
                final byte count = stream.readByte();
                for (byte i = 0; i < count; ++i) {
                    final byte type = stream.readByte();
                    final int exp = stream.readInt();
                    final int maxExp = stream.readInt();
                    if (type == 9) {
                        int gain;
                        // When the max exp differs from the player's (a level was gained), the old
                        // max is added in. For example, max 100, exp 80 and new exp 30 give a float
                        // of 50. With matching max exp the float is exp - getExperience().
                        if (GameManager.getInstance().getPlayerStats().getPlayer().getMaxExperience() != maxExp) {
                            gain = GameManager.getInstance().getPlayerStats().getPlayer().getMaxExperience() + exp - GameManager.getInstance().getPlayerStats().getPlayer().getExperience();
                        }
                        else {
                            gain = exp - GameManager.getInstance().getPlayerStats().getPlayer().getExperience();
                        }
                        new ExpFloat(gain).show();
                        GameManager.getInstance().getPlayerStats().getPlayer().setExperience(exp);
                        // The received max exp is stored after exp is set.
                        GameManager.getInstance().getPlayerStats().getPlayer().setMaxExperience(maxExp);
                    }
                }
                return;
            }
            catch (IOException e) {
                return;
            }
        }
        // For types 1 and 2, one UTF string is skipped and the next is queued in AnnounceManager.
        // Any other type reads nothing more for that entry.
        if (protocolId == 4196097) {
            try {
                stream.readByte();
                stream.readUTF();
                final byte count = stream.readByte();
                for (byte i = 0; i < count; ++i) {
                    final byte type = stream.readByte();
                    if (type == 1) {
                        stream.readUTF();
                        AnnounceManager.getInstance().addEntry(stream.readUTF());
                    }
                    else if (type == 2) {
                        stream.readUTF();
                        AnnounceManager.getInstance().addEntry(stream.readUTF());
                    }
                }
                return;
            }
            catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        // Here the UTF string after the first byte is the alert's message rather than being
        // skipped. The alert is modal, with click-to-close and close-on-miss off and the close
        // button hidden; its buttons go to a ForwardCallback owned by this handler.
        if (protocolId == 4196353) {
            try {
                stream.readByte();
                final String message = stream.readUTF();
                final ForwardCallback callback = new ForwardCallback(this);
                final CountdownAlert alert = new CountdownAlert("\u63d0\u9192", message, callback);
                alert.setModal();
                alert.setCloseOnClick(false);
                alert.setCloseOnMiss(false);
                alert.hideCloseButton();
                alert.start();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        if (protocolId == 4196609) {
            try {
                stream.readByte();
                stream.readUTF();
                // Stores an int level in player stats, through a different setter from the player
                // unit's short level that type 4 and 4198913 set.
                GameManager.getInstance().getPlayerStats().setLevel(stream.readInt());
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        if (protocolId == 4198401) {
            try {
                stream.readByte();
                stream.readUTF();
                final int newRank = stream.readInt();
                // A stored rank of 0 takes the first value without floats. After that, a rise
                // shows the old rank and then the increase: 3,200 to 3,450 shows 3,200 and an
                // AddValueFloat of 250 given BattlePointFloat's width. A fall or equal value is
                // stored silently, and every path copies the rank into the player's power.
                if (GameManager.getInstance().getPlayerStats().getRank() == 0) {
                    GameManager.getInstance().getPlayerStats().setRank(newRank);
                    GameManager.getInstance().getPlayerStats().getPlayer().setPower(newRank);
                }
                else {
                    if (newRank > GameManager.getInstance().getPlayerStats().getRank()) {
                        new BattlePointFloat(GameManager.getInstance().getPlayerStats().getRank()).show();
                        // The increase is computed before setRank, so it still subtracts the old
                        // rank.
                        new AddValueFloat(newRank - GameManager.getInstance().getPlayerStats().getRank(), BattlePointFloat.getWidth()).show();
                    }
                    GameManager.getInstance().getPlayerStats().setRank(newRank);
                    GameManager.getInstance().getPlayerStats().getPlayer().setPower(newRank);
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        if (protocolId == 4198913) {
            try {
                stream.readByte();
                stream.readUTF();
                // The unit's level is read as a short, unlike the int value that type 4 casts
                // down.
                GameManager.getInstance().getPlayerStats().getPlayer().setLevel(stream.readShort());
                final int staminaLimit = stream.readInt();
                // The bonus is computed before setMaxStamina, so it is the difference from the old
                // limit. For example, 500 going to 620 gives 120.
                LevelUpWindow.getInstance().setStaminaBonus(staminaLimit - GameManager.getInstance().getPlayerStats().getMaxStamina());
                GameManager.getInstance().getPlayerStats().setMaxStamina(staminaLimit);
                // The level-up window is scheduled only after the level, bonus and stamina limit
                // are all stored.
                ScheduleManager.getInstance().schedule(LevelUpWindow.getInstance());
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        if (protocolId == 3311873) {
            try {
                stream.readByte();
                stream.readUTF();
                // Combat power is replaced with the int as read, with no float.
                GameManager.getInstance().getPlayerStats().setCombatPower(stream.readInt());
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        // Reads eleven shorts in a fixed order, one for each of these singletons; nothing labels
        // them, so the order of the calls must match the packet. A read that fails partway leaves
        // the earlier values set.
        if (protocolId == 4199169) {
            try {
                stream.readByte();
                stream.readUTF();
                UpgradeState.getInstance().setLevel(stream.readShort());
                EntryPool.getInstance().setRequiredLevel(stream.readShort());
                CompoundState.getInstance().setLevel(stream.readShort());
                HuntManager.getInstance().setRequiredLevel(stream.readShort());
                ExploreManager.getInstance().getStage().setRequiredLevel(stream.readShort());
                ExploreManager.getInstance().getExchange().setRequiredLevel(stream.readShort());
                ExploreManager.getInstance().getSession().setLevelValue(stream.readShort());
                CountdownState.getInstance().setRequiredLevel(stream.readShort());
                ChallengeState.getInstance().setRequiredLevel(stream.readShort());
                BattleData.getInstance().setRequiredLevel(stream.readShort());
                AwardRegistry.getInstance().setRequiredLevel(stream.readShort());
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the instance made when the class loads. No shown code reassigns it, so it is never
     * null.
     */
    public static ServerPacketHandler getInstance() {
        return ServerPacketHandler.instance;
    }

    static {
        ServerPacketHandler.instance = new ServerPacketHandler();
    }
}
