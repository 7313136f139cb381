/*
 * Decodes four arena reply packets, chosen by protocolId, into BattleData, reward dialogs and
 * on-screen text. Each reply begins with a status byte and a string; in the first three, a
 * non-success status shows the string as red FloatingText and nothing more is read. Every field is
 * read in a fixed order, and unused values are still read. Each read moves the stream position, so
 * a skipped or reordered read would misalign everything after it. Caught exceptions are printed,
 * so fields set before a failing read keep their new values.
 */
package com.ralbero.arena.ui;

import com.ralbero.client.app.game.world.logic.module.spell.SpellManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.pass.BattleRewardDialog;
import com.ralbero.battle.pass.RewardTable;
import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.ui.widget.TimeFormat;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class ResultPacketHandler extends PacketHandler {

    /**
     * Created eagerly when the class loads, unlike the lazily built BattleData.
     */
    private static ResultPacketHandler instance = new ResultPacketHandler();


    public static ResultPacketHandler getInstance() {
        return ResultPacketHandler.instance;
    }


    @Override
    public final void parse( DataInputStream in) {
        if ( protocolId == 0x315501) {
            try {
                byte result = in.readByte();
                String msg = in.readUTF();
                if ( result == 1) {

                    // Emptying the lists first stops the opponents, events and reward lines of one
                    // reply from piling onto those of the previous one.
                    BattleData.getInstance().clear();

                    BattleData.getInstance().setMyRank( in.readInt());
                    BattleData.getInstance().setStage( in.readInt());
                    BattleData.getInstance().setLives( in.readInt());
                    // Two flags are consumed without being stored, only to keep the stream
                    // aligned.
                    in.readBoolean();
                    in.readBoolean();

                    // The int is multiplied by 1000 before it is stored, e.g. 7 is kept as 7000.
                    BattleData.getInstance().setBattleId( in.readInt() * 1000);
                    BattleData.getInstance().setMaxHits( in.readInt());

                    // readByte is signed, so a byte above 127 on the wire arrives here as a
                    // negative value.
                    BattleData.getInstance().setRoundNo( in.readByte());
                    BattleData.getInstance().setChallengesLeft( in.readShort());
                    BattleData.getInstance().setDailyChallenges( in.readShort());
                    BattleData.getInstance().setUsed( in.readShort());
                    BattleData.getInstance().setLimit( in.readShort());
                    BattleData.getInstance().setBuyPrice( in.readInt());
                    BattleData.getInstance().setRanking( in.readByte());

                    in.readInt();
                    int remainingMs = in.readInt();
                    // Scaling by 1000 makes getCountdownText, which works in milliseconds, read
                    // this value as seconds: 90 becomes 90000 ms and shows as 00:01:30.
                    BattleData.getInstance().setDuration( remainingMs * 1000);
                    BattleData.getInstance().setRewardRank( in.readInt());

                    int goldGain = in.readInt();
                    // Only a positive amount adds a line, so zero or negative gains leave the log
                    // unchanged.
                    if ( goldGain > 0) {
                        BattleData.getInstance().getRewardLog().add( "金币 x" + goldGain);
                    }
                    int prestigeGain = in.readInt();
                    if ( prestigeGain > 0) {
                        BattleData.getInstance().getRewardLog().add( "声望 x" + prestigeGain);
                    }
                    int badgeGain = in.readInt();
                    if ( badgeGain > 0) {
                        BattleData.getInstance().getRewardLog().add( "徽币 x" + badgeGain);
                        GameManager.getInstance().getPlayerStats().setBadgeCoins(badgeGain);
                    }

                    int ingotGain = in.readInt();
                    if ( ingotGain > 0) {
                        BattleData.getInstance().getRewardLog().add( "元宝 x" + ingotGain);                        
                    }

                    // entries the client does not use, read only to advance the stream
                    int milestoneCount = in.readByte();
                    int b = 0;
                    while (b < milestoneCount) {
                        in.readInt();
                        in.readByte();
                        in.readUTF();
                        in.readShort();
                        in.readInt();
                        in.readInt();
                        b++;
                    }
                    // Each opponent is inserted at index 0, so the list ends up in reverse stream
                    // order.
                    int itemCount = in.readByte();
                    // The count is a signed byte, so a zero or negative count skips the loop
                    // entirely.
                    int i = 0;
                    while (i < itemCount) {
                        // Fields are read in the order id, type, name, count, power, rank,
                        // matching the wire layout.
                        ArenaOpponent item = new ArenaOpponent();
                        item.setPlayerId( in.readInt());
                        item.setType( in.readByte());
                        item.setName( in.readUTF());
                        item.setCount( in.readShort());
                        item.setPower( in.readInt());
                        item.setRank( in.readInt());
                        BattleData.getInstance().getOpponents().insertElementAt( item, 0);
                        i++;
                    }
                    int hitCount = in.readByte();
                    int h = 0;
                    // Event strings are appended, so unlike opponents they keep stream order.
                    while (h < hitCount) {
                        BattleData.getInstance().getEvents().add( in.readUTF());
                        h++;
                    }
                } else {
                    // Shows the server's message in red; BattleData is left as it was.
                    FloatingText floatingText = new FloatingText( msg, 0xff0000, 0);
                    floatingText.show();
                }
            } catch (Exception e) {
                // Setters already called keep their values, so BattleData may hold part of this
                // reply.
                e.printStackTrace();
            }
        } else if ( protocolId == 0x315601) {
            // Refreshes only challengesLeft, used and buyPrice; getRemaining then uses the new
            // used value against the existing limit.
            try {
                byte result = in.readByte();
                String message = in.readUTF();
                if ( result == 1) {
                    BattleData.getInstance().setChallengesLeft( in.readShort());
                    BattleData.getInstance().setUsed( in.readShort());
                    BattleData.getInstance().setBuyPrice( in.readInt());
                } else {
                    FloatingText floatingText = new FloatingText( message, 0xff0000, 0);
                    floatingText.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ( protocolId == 0x315901) {
            try {
                byte result = in.readByte();
                String message = in.readUTF();
                if ( result == 1) {

                    // A separate stream over the raw packet bytes reads the leading int for the
                    // title without moving the position of in.
                    DataInputStream packetIn = new DataInputStream( new ByteArrayInputStream( super.getData()));
                    RewardDialog.getInstance().setTitle( "领取 : 竞技场第" + packetIn.readInt() + "奖励");
                    int goldGain = in.readInt();
                    if ( goldGain > 0) {
                        // Each positive amount becomes one Currency entry in the shared
                        // RewardDialog list, in the order the amounts are read.
                        RewardDialog.getInstance().addReward( new Currency( (byte) 1, goldGain));
                    }
                    int prestigeGain = in.readInt();
                    if ( prestigeGain > 0) {
                        RewardDialog.getInstance().addReward( new Currency( (byte) 3, prestigeGain));
                    }

                    int badgeGain = in.readInt();
                    if ( badgeGain > 0) {
                        RewardDialog.getInstance().addReward( new Currency( (byte) 4, badgeGain));
                        // Here the gain is added to the player's current badge coin count.
                        GameManager.getInstance().getPlayerStats().setBadgeCoins(badgeGain + GameManager.getInstance().getPlayerStats().getBadgeCoins());
                    }
                    int ingotGain = in.readInt();
                    if ( ingotGain > 0) {
                        RewardDialog.getInstance().addReward( new Currency( (byte) 2, ingotGain));
                    }

                    // Started only after every reward is added, so the dialog opens with the full
                    // list.
                    RewardDialog.getInstance().start();
                    // rewardRank is reset to 0 once the claim succeeds.
                    BattleData.getInstance().setRewardRank( 0);
                } else {
                    FloatingText floatingText = new FloatingText( message, 0xff0000, 0);
                    floatingText.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ( protocolId == 0x316001) {
            try {
                byte code = in.readByte();
                String s = in.readUTF();

                // Codes 0 and 2 only show the text in an info dialog; any other code reads three
                // amounts and shows the result table.
                if ( code == 0 || code == 2) {
                    OverlayManager.showInfoDialog( "竞技场", s);
                } else {
                    RewardTable st = new RewardTable();
                    st.allocate( 6);

                    String titleName = "竞技场";

                    st.setRow( 0, "副本难度", titleName, 0xff9c00);
                    // The elapsed time comes from the current game state, not from the packet.
                    st.setRow( 1, "通关时长", TimeFormat.formatDuration( GameManager.getInstance().getState().getElapsed()), 0xffffff);

                    String comboStr = String.valueOf( SpellManager.getInstance().getPeakCount()) 
                                        + "次";
                                                                        
                    st.setRow( 2, "最高连击", comboStr, 0xffffff);

                    // Each amount is shown with a plus sign even when zero, e.g. 250 as "+250" and
                    // 0 as "+0".
                    int reward = in.readInt();
                    st.setRow( 3, "金    币", "+" + reward, 0xffffff);
                    int rewardExp = in.readInt();
                    st.setRow( 4, "声    望", "+" + rewardExp, 0xffffff);
                    int enegyReward = in.readInt();
                    st.setRow( 5, "徽    币", "+" + enegyReward, 0xffffff);

                    BattleRewardDialog.getInstance().setRewards( st);
                    BattleRewardDialog.getInstance().start();
                }
            } catch (IOException e) {
                // Only IOException is caught in this branch, so runtime exceptions propagate to
                // the caller.
                e.printStackTrace();
            }
        }
    }
}
