/*
 * Decodes the dungeon replies from the server, chosen by protocolId, into CountdownState and the
 * reward and message UI. Each branch reads a result byte and a message first, and only a success
 * value goes on to read the rest. Every read must follow the server's field order exactly, because
 * DataInputStream carries no markers and one missing read shifts all later fields. Each branch
 * catches and prints its exceptions, so a short or malformed reply keeps whatever was set before
 * the failing read.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.ui.widget.TimeFormat;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.client.app.game.world.logic.module.spell.SpellManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.battle.pass.BattleRewardDialog;
import com.ralbero.battle.pass.RewardTable;

import java.io.DataInputStream;
import java.io.IOException;

public final class PacketHandler extends com.ralbero.net.socket.PacketHandler {
    private static PacketHandler instance = new PacketHandler();

    public static PacketHandler getInstance() {
        return instance;
    }

    @Override
    public final void parse(DataInputStream dis) {
        // Full dungeon state: on success the old slots and tasks are cleared before the new values
        // are read, so a reply replaces the state instead of merging into it.
        if (super.protocolId == 3315201) {
            // Dungeon state with its stage slots and orders
            try {
                byte result = dis.readByte();
                String message = dis.readUTF();
                if (result == 1) {
                    CountdownState.getInstance().clearAll();
                    CountdownState.getInstance().setFee(dis.readInt());
                    // The read value is multiplied by 1000 because startTimer takes milliseconds.
                    CountdownState.getInstance().startTimer(dis.readInt() * 1000);
                    CountdownState.getInstance().setUsedChallenges(dis.readByte());
                    CountdownState.getInstance().setChallengeLimit(dis.readByte());
                    CountdownState.getInstance().setResetCount(dis.readInt());
                    CountdownState.getInstance().setResetLimit(dis.readInt());
                    CountdownState.getInstance().setResetPrice(dis.readInt());
                    CountdownState.getInstance().setClearCooldownPrice(dis.readInt());
                    byte slotCount = dis.readByte();

                    // Counts are signed bytes, so a negative count skips the loop and at most 127
                    // entries can be read.
                    for (byte i = 0; i < slotCount; i++) {
                        StageInfo info = new StageInfo();
                        info.setOrder(dis.readInt());
                        info.setCost(dis.readInt());
                        info.setRewardId(dis.readInt());
                        info.setTitle(dis.readUTF());
                        info.setRequiredLevel(dis.readShort());
                        info.setCleared(dis.readBoolean());
                        byte stageCount = dis.readByte();

                        for (byte j = 0; j < stageCount; j++) {
                            info.addStageId(dis.readInt());
                        }

                        CountdownState.getInstance().addSlot(info);
                    }

                    byte orderCount = dis.readByte();

                    for (byte i = 0; i < orderCount; i++) {
                        // A positive leading int marks an order that carries item details; any
                        // other value has nothing more to read and adds no order, so the orders
                        // list can be shorter than orderCount.
                        if (dis.readInt() > 0) {
                            ItemCard card = new ItemCard();
                            new PacketDecoder();
                            PacketDecoder.readItemDetails(card, dis);
                            StageSlot slot = new StageSlot();
                            slot.setDisplay(card);
                            CountdownState.getInstance().addOrder(slot);
                        }
                    }

                    // Returns so that the failure handling below runs only when result is not 1.
                    return;
                }

                new FloatingText(message, 16711680, 0).start();
                if (ChallengeWindow.isOpen()) {
                    ChallengeWindow.getInstance().dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (super.protocolId == 3315457) {
            // Items queued to fly into the panel
            try {
                byte result = dis.readByte();
                dis.readUTF();
                if (result == 1) {
                    // The queue is replaced as a whole; on any result other than 1 the existing
                    // tasks are kept.
                    CountdownState.getInstance().clearTasks();
                    byte count = dis.readByte();

                    for (byte i = 0; i < count; i++) {
                        // Fields are read in the order kind, delay, amount, direction, priority,
                        // label, count; delay later keys the panel's slot markers, and amount
                        // picks the icon.
                        QueueEntry task = new QueueEntry();
                        task.setId(dis.readLong());
                        task.getItem().kind = dis.readByte();
                        task.getItem().delay = dis.readInt();
                        task.getItem().amount = dis.readInt();
                        task.getItem().direction = dis.readByte();
                        task.getItem().priority = dis.readShort();
                        task.getItem().label = dis.readUTF();
                        task.getItem().count = dis.readInt();
                        CountdownState.getInstance().addTask(task);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (super.protocolId == 3315713) {
            // Clear result with its reward rows
            try {
                byte result = dis.readByte();
                String message = dis.readUTF();
                // Results 0 and 2 both show the message in an info dialog; any other result builds
                // the reward table.
                if (result != 0 && result != 2) {
                    byte rewardCount = dis.readByte();
                    RewardTable table = new RewardTable();
                    // Three fixed rows come first, so reward rows start at index 3.
                    table.allocate(rewardCount + 3);
                    table.setRow(0, "\u526f\u672c\u96be\u5ea6", "\u6731\u96c0\u5bab", 16763136);
                    table.setRow(1, "\u901a\u5173\u65f6\u95f4", TimeFormat.formatDuration(GameManager.getInstance().getState().getTotalTime()), 16777215);
                    table.setRow(2, "\u6700\u9ad8\u8fde\u51fb", String.valueOf(SpellManager.getInstance().getPeakCount()) + "\u6b21", 16777215);
                    int row = 3;

                    for (byte i = 0; i < rewardCount; i++) {
                        // Each reward starts with a byte, two ints, the quality byte and a short
                        // before its name and amount; only the quality, name and amount are used.
                        dis.readByte();
                        dis.readInt();
                        dis.readInt();
                        byte quality = dis.readByte();
                        dis.readShort();
                        // Java evaluates arguments left to right, so the name string is read
                        // before the amount int, matching the stream order.
                        table.setRow(row, dis.readUTF(), "x" + dis.readInt(), GameDisplayUtils.getStatColor(quality));
                        row++;
                    }

                    BattleRewardDialog.getInstance().setRewards(table);
                    BattleRewardDialog.getInstance().start();
                    return;
                }

                OverlayManager.showInfoDialog("", message);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (super.protocolId == 3315969) {
            try {
                // Round data only: unlike the full state reply, there is no fee, timer, cooldown price or
                // slot list.
                byte result = dis.readByte();
                String message = dis.readUTF();
                // A failed round reply only shows the message and leaves the state unchanged.
                if (result != 1) {
                    new FloatingText(message, 16711680, 0).start();
                } else {
                    CountdownState.getInstance().setUsedChallenges(dis.readByte());
                    CountdownState.getInstance().setChallengeLimit(dis.readByte());
                    CountdownState.getInstance().setResetCount(dis.readInt());
                    CountdownState.getInstance().setResetLimit(dis.readInt());
                    CountdownState.getInstance().setResetPrice(dis.readInt());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (super.protocolId == 3342337) {
            try {
                byte result = dis.readByte();
                String message = dis.readUTF();
                // On failure the message is shown and an open ChallengeWindow is dismissed, as in
                // the full-state branch.
                if (result != 1) {
                    new FloatingText(message, 16711680, 0).start();
                    if (ChallengeWindow.isOpen()) {
                        ChallengeWindow.getInstance().dismiss();
                    }
                } else {
                    CountdownState.getInstance().startTimer(dis.readInt());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
