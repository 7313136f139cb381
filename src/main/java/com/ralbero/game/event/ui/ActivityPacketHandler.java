/*
 * Decodes the activity's server packets, chosen by protocolId, into ActivityData, ActivityDetail
 * and the dialogs and screens that show them. Every branch first reads a status byte and a UTF
 * message. On a failing status it shows the message in an info dialog and stops; otherwise it
 * reads the rest in a fixed wire order. A read error is printed and abandons the branch.
 */
package com.ralbero.game.event.ui;

import com.ralbero.battle.pass.BattleRewardDialog;
import com.ralbero.battle.pass.RewardTable;
import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.client.app.game.world.logic.module.spell.SpellManager;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Window;
import com.ralbero.ui.widget.TimeFormat;

import java.io.DataInputStream;
import java.io.IOException;

public final class ActivityPacketHandler extends PacketHandler {

    private static ActivityPacketHandler instance = new ActivityPacketHandler();

    public final static ActivityPacketHandler getInstance() { return instance; }

    /**
     * Reads the shared reward block: start text id, end text id, a signed byte count, then for
     * each entry its rank, id, name, quality byte and count. Old rows are disposed first, so the
     * list holds only the latest block. A count above 127 reads as negative and adds no rows.
     */
    private static void readRewards(DataInputStream in) throws IOException {
        ActivityData.getInstance().clearRewards();

        int startTextId = in.readInt();
        ActivityData.getInstance().setStartTextId(startTextId);

        int endTextId = in.readInt();
        ActivityData.getInstance().setEndTextId(endTextId);

        byte count = in.readByte();
        for (byte i = 0; i < count; ++i) {

            RewardEntry instance = new RewardEntry();

            instance.setRankValue(in.readInt());

            instance.setId(in.readInt());
            instance.setName(in.readUTF());
            instance.setQuality(in.readByte());
            instance.setCountValue(in.readInt());

            ActivityData.getInstance().addReward(instance);

        }
    }

    @Override
    public final void parse(DataInputStream in) {

        // Activity info: only status 1 goes on, and the fields must be read in this order before
        // the reward block.
        if (protocolId == 4337921) { // 获取活动信息

            try {

                byte status = in.readByte();
                String description = in.readUTF();

                if (status != 1) {
                    OverlayManager.showInfoDialog("", description);
                    return;
                }

                int rank = in.readInt();
                ActivityData.getInstance().setRank(rank);

                int duration = in.readInt();
                // The server value is scaled by 1000 and restarts the countdown from now.
                ActivityData.getInstance().setDurationMinutes(duration * 1000);

                String desc = in.readUTF();
                ActivityData.getInstance().setDescription(desc);

                String title = in.readUTF();
                ActivityData.getInstance().setTitle(title);

                readRewards(in);

            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }  else if (protocolId == 4338433) { // opponent details

            try {

                byte status = in.readByte();
                String description = in.readUTF();

                if (status != 1) {
                    OverlayManager.showInfoDialog("", description);
                    return;
                }

                // Opponent details fill the shared ActivityDetail in place, and BattleAlertScreen
                // receives that same object.
                ActivityDetail detail = ActivityData.getInstance().getDetail();

                detail.setRank(in.readInt());
                detail.setCount(in.readInt());
                detail.setName(in.readUTF());
                detail.setKind(in.readByte());
                detail.setState(in.readByte());
                detail.setLevel(in.readShort());

                BattleAlertScreen.getInstance().setOpponent(detail);
                BattleAlertScreen.getInstance().start();

            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                // Runs on success, on early return and on error, so the loading dialog is closed
                // in every case.
                OverlayManager.closeLoadingDialog();
            }

        } else if (protocolId == 4338177) { // rank and rewards

            try {

                byte status = in.readByte();
                String description = in.readUTF();

                // Here only statuses 0 and 2 count as failures; any other value goes on.
                if (status == 0 || status == 2) {
                    OverlayManager.showInfoDialog("", description);
                    return;
                }

                ActivityData.getInstance().setRank(in.readInt());
                readRewards(in);

                // Rewards are kept only while the ranking screen is open to show them; otherwise
                // the rows just read are disposed at once.
                if (RankingScreen.isOpen())
                    RankingScreen.getInstance().loadRanking();
                else
                    ActivityData.getInstance().clearRewards();

            } catch (IOException exception) {
                exception.printStackTrace();
            }

        } else if (protocolId == 4338689) { // player status updates

            try {
                
                byte status = in.readByte();
                String description = in.readUTF();
                
                if (status == 0 || status == 2) {
                    OverlayManager.showInfoDialog("玩家状态更新", description);
                    return;
                }
                
                // the entries are read and discarded
                short number = in.readShort();
                // The post-decrement runs the body exactly number times, e.g. 3 gives three
                // int-plus-boolean reads; zero or a negative value skips it.
                while ( 0 < number-- ) {

                    in.readInt();
                    in.readBoolean();
                    
                }
                
            } catch (IOException exception) {
                exception.printStackTrace();
            }

        } else if (protocolId == 4338945) { // battle result

            try {

                byte status = in.readByte();

                String description = in.readUTF();

                if (status == 0 || status == 2) {
                    OverlayManager.showInfoDialog("", description);
                    return;
                }

                // An int in the payload is read and not used.
                in.readInt();

                // Builds a three-row table: a header row, the game state's remaining time
                // formatted as a duration, and the peak count from SpellManager.
                RewardTable rewards = new RewardTable();
                rewards.allocate(3);

                rewards.setRow(0, "", "", 0xffc900);
                rewards.setRow(1, "", TimeFormat.formatDuration(GameManager.getInstance().getState().getRemainingTime()), 0xffffff);
                rewards.setRow(2, "", SpellManager.getInstance().getPeakCount() + "", 0xffffff);

                BattleRewardDialog.getInstance().setRewards(rewards);
                BattleRewardDialog.getInstance().start();

            } catch (IOException exception) {
                exception.printStackTrace();
            }
        } else if (protocolId == 4339201) { // 活动结束通知

            try {
                
                byte status = in.readByte();
                String description = in.readUTF();

                if (status == 0 || status == 2) {
                    OverlayManager.showInfoDialog("活动结束通知", description);
                    return;
                }

                // A second message replaces the first and becomes the dialog text.
                description = in.readUTF();

                OverlayManager.showChoiceDialog("", description, new String[]{""}, new ActionButtonHandler[]{
                        new ActionButtonHandler() {
                            // The button's user data holds the dialog window, which is dismissed.
                            @Override
                            public void onAction(ActionButton source) { ((Window)source.getUserData()).dismiss(); }                            
                        }                        
                });

            } catch (IOException exception) {
                exception.printStackTrace();
            }

        }

    }

}
