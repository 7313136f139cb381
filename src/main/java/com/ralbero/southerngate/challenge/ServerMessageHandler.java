/*
 * Singleton handler that branches on the inherited protocolId and reads each packet in a fixed
 * field order, starting with a status byte and a UTF message. Its branches fill ChallengeState
 * with the stage list and counters, show the result table in BattleRewardDialog, load battle state
 * and spawn groups, and start cooldowns. Failures float the message in red or show it in an info
 * dialog. Read errors are printed and the rest of the packet is dropped, so setters already called
 * stay applied.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.battle.control.BattleUiHolder;
import com.ralbero.client.app.game.world.logic.module.spell.SpellManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.TimeFormat;
import com.ralbero.battle.pass.BattleRewardDialog;
import com.ralbero.battle.pass.RewardTable;
import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;
import java.io.IOException;

public final class ServerMessageHandler extends PacketHandler {
    private static ServerMessageHandler instance = new ServerMessageHandler();

    public static ServerMessageHandler getInstance() {
        return instance;
    }

    @Override
    public final void parse(DataInputStream dataIn) {
        // row and rowCount are rewritten by the result branch before use; i is the stage loop
        // counter.
        int row = 3;
        int rowCount = 1;
        int i = 0;
        if (this.protocolId == 3302657) {
            try {
                byte result = dataIn.readByte();
                String message = dataIn.readUTF();
                if (result == 1) {
                    // The stage list is cleared before refilling, so a read that fails midway
                    // leaves only the stages read so far.
                    ChallengeState.getInstance().clearChallenges();
                    ChallengeState.getInstance().setStaminaCost(dataIn.readInt());
                    ChallengeState.getInstance().startCooldown(dataIn.readInt() * 1000);
                    ChallengeState.getInstance().setUsedChallenges(dataIn.readByte());
                    ChallengeState.getInstance().setMaxChallenges(dataIn.readByte());
                    ChallengeState.getInstance().setDailyResetCount(dataIn.readInt());
                    ChallengeState.getInstance().setDailyResetLimit(dataIn.readInt());
                    ChallengeState.getInstance().setRefreshCost(dataIn.readInt());
                    ChallengeState.getInstance().setClearCooldownCost(dataIn.readInt());
                    // len is a signed byte, so a count above 127 reads as negative and no stage is
                    // added.
                    byte len = dataIn.readByte();
                    for (; i < len; i++) {
                        StageReward reward = new StageReward();
                        reward.setRound(dataIn.readInt());
                        reward.setScore(dataIn.readInt());
                        reward.setGold(dataIn.readInt());

                        reward.setDescription(dataIn.readUTF());
                        reward.setLevelRequired(dataIn.readShort());
                        reward.setCleared(dataIn.readBoolean());
                        // Four fixed items follow each stage, in this order: kinds 5, 4, 2 and 3.
                        // addItem keeps only positive counts, so a stage ends up with zero to four
                        // items.
                        reward.addItem(new RewardItem(5, "经验", dataIn.readInt()));
                        reward.addItem(new RewardItem(4, "荣誉", dataIn.readInt()));
                        reward.addItem(new RewardItem(2, "金币", dataIn.readInt()));
                        reward.addItem(new RewardItem(3, "灵元", dataIn.readInt()));
                        ChallengeState.getInstance().addChallenge(reward);
                    }
                } else {
                    // On failure the message floats in red, and the window is dismissed when
                    // isOpen() is true.
                    new FloatingText(message, 0xFF0000, 0).start();
                    if (ChallengeWindow.isOpen()) {
                        ChallengeWindow.getInstance().dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.protocolId == 3302913) {    //通关奖励
            try {
                byte status = dataIn.readByte();
                String text = dataIn.readUTF();
                // Statuses 0 and 2 carry only a text, shown in an info dialog; any other status is
                // followed by four reward ints.
                if (status != 0 && status != 2) {
                    int expValue, voiceValue, goldValue, spiritValue;
                    expValue = dataIn.readInt();
                    voiceValue = dataIn.readInt();
                    goldValue = dataIn.readInt();
                    spiritValue = dataIn.readInt();
                    // row first counts the positive rewards, and three fixed rows come before
                    // them. So expValue 100, voiceValue 0, goldValue 50 and spiritValue 0 give row
                    // 2 and rowCount 5.
                    row = 0;
                    if (expValue > 0) {
                        row++;
                    }
                    if (voiceValue > 0) {
                        row++;
                    }
                    if (goldValue > 0) {
                        row++;
                    }
                    if (spiritValue > 0) {
                        row++;
                    }
                    RewardTable rewards = new RewardTable();
                    rowCount = 0 + 3 + row;
                    rewards.allocate(rowCount);
                    rewards.setRow(0, "副本难度", "南天门之役", 0xFFC900);
                    rewards.setRow(1, "通关时间", TimeFormat.formatDuration(GameManager.getInstance().getState().getElapsed()), 0xFFFFFF);
                    rewards.setRow(2, "最高连击", new StringBuilder(String.valueOf(SpellManager.getInstance().getPeakCount())).append("次").toString(), 0xFFFFFF);
                    // From here row is the next free index: in that example the exp row takes
                    // index 3 and the gold row index 4, leaving no gap for the skipped voiceValue.
                    if (expValue > 0) {
                        row = 4;
                        rewards.setRow(3, "经   验", "+" + expValue, 0xFFFFFF);
                    } else {
                        row = 3;
                    }
                    if (voiceValue > 0) {
                        int i1 = row + 1;
                        rewards.setRow(row, "声   望", "+" + voiceValue, 0xFFFFFF);
                        row = i1;
                    }
                    if (goldValue > 0) {
                        int i2 = row + 1;
                        rewards.setRow(row, "金   币", "+" + goldValue, 0xFFFFFF);
                        row = i2;
                    }
                    if (spiritValue > 0) {
                        rewards.setRow(row, "灵   元", "+" + spiritValue, 0xFFFFFF);
                    }
                    BattleRewardDialog.getInstance().setRewards(rewards);
                    BattleRewardDialog.getInstance().start();
                } else {
                    OverlayManager.showInfoDialog("", text);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (this.protocolId == 3303169) {
            try {
                byte value = dataIn.readByte();
                String message = dataIn.readUTF();
                if (value == 1) {
                    GameManager.getInstance().getState().setRewardAmount(dataIn.readInt());
                    GameManager.getInstance().getState().setReady(dataIn.readBoolean());
                    GameManager.getInstance().getState().setDifficulty(dataIn.readByte());
                    if (dataIn.readInt() > 0) {
                        new PacketDecoder();
                        PacketDecoder.readSpawnGroups(dataIn, BattleUiHolder.getInstance().getView());
                    }
                    Packet.create(12904).send();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.protocolId == 3342593) {
            try {
                byte value = dataIn.readByte();
                String message = dataIn.readUTF();
                if (value == 1) {
                    ChallengeState.getInstance().setUsedChallenges(dataIn.readByte());
                    ChallengeState.getInstance().setMaxChallenges(dataIn.readByte());
                    ChallengeState.getInstance().setDailyResetCount(dataIn.readInt());
                    ChallengeState.getInstance().setDailyResetLimit(dataIn.readInt());
                    ChallengeState.getInstance().setRefreshCost(dataIn.readInt());
                } else {
                    FloatingText bar = new FloatingText(message, 0xFF0000, 0);
                    bar.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.protocolId == 3342849) {
            try {
                byte flag = dataIn.readByte();
                String message = dataIn.readUTF();
                if (flag == 1) {
                    ChallengeState.getInstance().startCooldown(dataIn.readInt());
                } else {
                    FloatingText bar = new FloatingText(message, 0xFF0000, 0);
                    bar.start();
                    if (ChallengeWindow.isOpen()) {
                        ChallengeWindow.getInstance().dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
