/*
 * Decodes server packets for the trial and tower feature, choosing a branch by the inherited
 * protocolId in parse. Every handled packet starts with a status byte and a message string: status
 * 1 means the rest of the body follows, and any other status shows the message in an info dialog
 * without reading further. Successful packets write into the EmpowermentManager singleton (level,
 * gems, points and the list of groups with their layers). They refresh EmpowermentTrialScreen only
 * when it is open. The group list filled by the full-sync packet 3223553 is what the layer-update
 * and layer-passed handlers search by group level and layer rank, so those packets match nothing
 * until a sync has filled it. Fields must be read in exactly the server's order, because the
 * stream carries no field markers.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.app.log.Log;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.pass.BattleRewardDialog;
import com.ralbero.battle.pass.RewardTable;
import com.ralbero.client.app.game.world.logic.module.spell.SpellManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.game.GameRegistry;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.ui.widget.TimeFormat;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ChallengeHandler extends PacketHandler {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares this one handler.
     */
    private static ChallengeHandler instance = new ChallengeHandler();

    public static ChallengeHandler getInstance() {
        return instance;
    }

    /**
     * Turns state 4 back to 3 in every group. When the screen is active, it then scrolls to the
     * active chapter's page, the group count minus one minus the chapter. The byte cast wraps
     * values above 127.
     */
    private static void resetLayerStates() {
        for (SkillGroup group : (Vector<SkillGroup>) EmpowermentManager.getInstance().getSkillGroups()) {
            for (LayerReward layer : (Vector<LayerReward>) group.getEntries()) {
                // Only layers at state 4, the value handleLayerPassed gives a cleared layer,
                // change; every other state is kept as it is.
                if (layer.getState() != 4) continue;
                layer.setState((byte)3);
            }
        }
        if (EmpowermentTrialScreen.isOpen()) {
            EmpowermentTrialScreen.getInstance();
            int activeChapter = EmpowermentTrialScreen.findActiveChapter();
            EmpowermentTrialScreen.getInstance().getScrollPanel().scrollToPage((byte)(EmpowermentManager.getInstance().getSkillGroups().size() - 1 - activeChapter));
        }
    }

    /**
     * Handles a layer-cleared packet. It reads a selected flag, a group level, a layer rank, two
     * reward values and an index into a new LevelPanel, and adds that panel to the manager's
     * screens. It then marks the matching layer as state 4 and, if the screen is open, scrolls to
     * the active chapter and picks one of three follow-ups.
     */
    private static void handleLayerPassed(DataInputStream dataInputStream) {
        try {
            byte status = dataInputStream.readByte();
            String string = dataInputStream.readUTF();
            if (status == 1) {
                boolean selected = dataInputStream.readBoolean();
                int groupId = dataInputStream.readInt();
                int layerId = dataInputStream.readInt();
                int primaryReward = dataInputStream.readInt();
                int secondaryReward = dataInputStream.readInt();
                int index = dataInputStream.readInt();
                // The panel is added before the group search, so it is kept even when no group or
                // layer matches; in that case setPage is never called on it.
                LevelPanel panel = new LevelPanel();
                panel.setSelected(selected);
                panel.setLevel(primaryReward);
                panel.setBonusCount(secondaryReward);
                panel.setIndex(index);
                EmpowermentManager.getInstance().getScreens().add(panel);
                Vector vector = EmpowermentManager.getInstance().getSkillGroups();
                // Finds the first group whose level equals groupId, then the first entry in it
                // whose rank equals layerId. The outer break at the end stops the search after the
                // first group with that level, even when none of its layers matched.
                for (int groupIndex = 0; groupIndex < vector.size(); ++groupIndex) {
                    SkillGroup group = (SkillGroup)vector.get(groupIndex);
                    if (group.getLevel() != groupId) continue;
                    for (int i = 0; i < group.getEntries().size(); ++i) {
                        LayerReward layer = (LayerReward)group.getEntries().get(i);
                        if (layer.getRank() != layerId) continue;
                        // five layers per group
                        panel.setPage(groupIndex * 5 + i);
                        layer.setState((byte)4);
                        break;
                    }
                    break;
                }
                if (EmpowermentTrialScreen.isOpen()) {
                    EmpowermentTrialScreen.getInstance().updateCurrentStage();
                    EmpowermentTrialScreen.getInstance();
                    int activeChapter = EmpowermentTrialScreen.findActiveChapter();
                    // Pages run from the last group to the first, so group k is on page count - 1 - k.
                    EmpowermentTrialScreen.getInstance().getScrollPanel().scrollToPage((byte)(EmpowermentManager.getInstance().getSkillGroups().size() - 1 - activeChapter));
                    // The first branch runs when a reset is not possible now and the reward is
                    // already claimed. The second runs when the packet's selected flag was false;
                    // it turns reset off and shows the layer as index + 1, so index 0 shows as
                    // layer 1. Otherwise only the reward window opens.
                    if (!EmpowermentTrialScreen.getInstance().canResetNow() && EmpowermentTrialScreen.getInstance().isRewardClaimed()) {
                        new FloatingText("\u9000\u51fa\u81ea\u52a8\u6311\u6218  !", 65280, -1).start();
                        EmpowermentTrialScreen.getInstance().showRewardWindow();
                        EmpowermentTrialScreen.getInstance().showConfirmDialog();
                    } else if (!panel.isSelected()) {
                        EmpowermentTrialScreen.getInstance().disableReset();
                        EmpowermentTrialScreen.getInstance().showRewardWindow();
                        new FloatingText(" \u81ea\u52a8\u6311\u6218\u5b8c\u6210,\u5f53\u524d\u6311\u6218\u5c42 \uff1a\u7b2c " + (panel.getIndex() + 1) + "\u5c42", 65280, -1).start();
                    } else {
                        EmpowermentTrialScreen.getInstance().showRewardWindow();
                    }
                }
            } else {
                // With a failed status, none of the layer fields are read; the packet's message is
                // shown instead.
                OverlayManager.showInfoDialog("\u5386\u7ec3", string);
            }
        }
        catch (IOException iOException) {
            Log.getInstance();
            Log.logException(iOException);
        }
    }

    /**
     * Applies a server-sent state byte to a layer found by group level and layer rank, then
     * scrolls the open screen to its active chapter.
     */
    private static void handleLayerStateUpdate(DataInputStream dataInputStream) {
        try {
            byte status = dataInputStream.readByte();
            String string = dataInputStream.readUTF();
            if (status == 1) {
                int groupId = dataInputStream.readInt();
                int layerId = dataInputStream.readInt();
                byte state = dataInputStream.readByte();
                // A zero group or layer id ends the handler with no state change and no screen
                // refresh.
                if (groupId == 0 || layerId == 0) {
                    return;
                }
                // Unlike handleLayerPassed, neither loop breaks, so every layer with that rank in
                // every group with that level gets the new state.
                for (SkillGroup group : (Vector<SkillGroup>) EmpowermentManager.getInstance().getSkillGroups()) {
                    if (group.getLevel() != groupId) continue;
                    for (LayerReward layer : (Vector<LayerReward>) group.getEntries()) {
                        if (layer.getRank() != layerId) continue;
                        layer.setState(state);
                    }
                }
                if (EmpowermentTrialScreen.isOpen()) {
                    EmpowermentTrialScreen.getInstance();
                    int activeChapter = EmpowermentTrialScreen.findActiveChapter();
                    EmpowermentTrialScreen.getInstance().getScrollPanel().scrollToPage((byte)(EmpowermentManager.getInstance().getSkillGroups().size() - 1 - activeChapter));
                }
            } else {
                OverlayManager.showInfoDialog("\u5386\u7ec3", string);
            }
        }
        catch (IOException iOException) {
            Log.getInstance();
            Log.logException(iOException);
        }
    }

    /**
     * Chooses a branch by protocolId, and each case reads its own body from the stream. An id that
     * no case lists reads nothing and does nothing.
     */
    @Override
    public final void parse(DataInputStream dataInputStream) {
        switch (protocolId) {
            // Completes a run: it hands the fourth int to the facade, then resets the game state
            // and shuts the GameManager down, in that order.
            case 3229697: {
                // This case catches any Exception, so runtime failures in update or shutdown are
                // logged as well; the other cases catch only IOException.
                try {
                    byte status = dataInputStream.readByte();
                    String string = dataInputStream.readUTF();
                    if (status == 1) {
                        // The first three ints are read only to move the stream to the fourth one.
                        dataInputStream.readInt();
                        dataInputStream.readInt();
                        dataInputStream.readInt();
                        int value = dataInputStream.readInt();
                        GameRegistry.getInstance().getFacade().update(value, 950);
                        GameManager.getInstance().getState().reset();
                        GameManager.getInstance().shutdown();
                    } else {
                        OverlayManager.showInfoDialog("", string);
                    }
                }
                catch (Exception exception) {
                    Log.getInstance();
                    Log.logException(exception);
                }
                break;
            }
            // Refreshes level (short), gems (short) and points (int). The detail panel is rebuilt
            // only when the screen is open.
            case 3223809: {
                try {
                    byte status = dataInputStream.readByte();
                    String string = dataInputStream.readUTF();
                    if (status == 1) {
                        EmpowermentManager manager = EmpowermentManager.getInstance();
                        manager.setCurrentLevel(dataInputStream.readShort());
                        manager.setGems(dataInputStream.readShort());
                        manager.setPoints(dataInputStream.readInt());
                        if (EmpowermentTrialScreen.isOpen()) {
                            EmpowermentTrialScreen.getInstance().buildDetailPanel();
                        }
                    } else {
                        OverlayManager.showInfoDialog("\u5386\u7ec3", string);
                    }
                }
                catch (IOException iOException) {
                    Log.getInstance();
                    Log.logException(iOException);
                }
                break;
            }
            // Shows a tower result. The three gain ints follow in the body only when the
            // hasRewards flag is true. When it is false, the gains keep whatever TimerLabel holds
            // by default, and rows are added only for gains above zero.
            case 3224065: {
                try {
                    byte status = dataInputStream.readByte();
                    String string = dataInputStream.readUTF();
                    if (status == 1) {
                        TimerLabel result = new TimerLabel();
                        result.setStageId(dataInputStream.readInt());
                        result.setDurationSeconds(dataInputStream.readInt());
                        result.setFloor(dataInputStream.readInt());
                        result.setBestTime(dataInputStream.readInt());
                        result.setDifficulty(dataInputStream.readByte());
                        result.setRank(dataInputStream.readInt());
                        result.setGrade(dataInputStream.readByte());
                        result.setHasRewards(dataInputStream.readBoolean());
                        if (result.hasRewards()) {
                            result.setGoldGain(dataInputStream.readInt());
                            result.setExpGain(dataInputStream.readInt());
                            result.setBonusGain(dataInputStream.readInt());
                        }
                        // Adds one per positive reward. For example, treasure 5, exp 0 and coins
                        // 20 give 5.
                        int n = 3;
                        // These three checks must match the three conditional rows below one for
                        // one. The table is allocated with n rows and filled with row++, so an
                        // extra row would go past n.
                        if (result.getBonusGain() > 0) {
                            ++n;
                        }
                        if (result.getExpGain() > 0) {
                            ++n;
                        }
                        if (result.getGoldGain() > 0) {
                            ++n;
                        }
                        RewardTable table = new RewardTable();
                        table.allocate(n);
                        int row = 0;
                        table.setRow(row++, "\u526f\u672c\u96be\u5ea6", "\u901a\u5929\u5854  \u7b2c" + result.getFloor() + "\u5c42", 16763136);
                        // The packet gives seconds while formatDuration is passed milliseconds; 95
                        // seconds becomes 95000.
                        table.setRow(row++, "\u901a\u5173\u65f6\u95f4", TimeFormat.formatDuration(result.getDurationSeconds() * 1000), 16777215);
                        // The peak count comes from the local SpellManager, not from this packet.
                        table.setRow(row++, "\u6700\u9ad8\u8fde\u51fb", new StringBuilder(String.valueOf(SpellManager.getInstance().getPeakCount())).append("\u6b21").toString(), 16777215);
                        if (result.getBonusGain() > 0) {
                            table.setRow(row++, "\u83b7\u5f97\u827a\u5b9d", "+" + result.getBonusGain(), 16777215);
                        }
                        if (result.getExpGain() > 0) {
                            table.setRow(row++, "\u83b7\u5f97\u7ecf\u9a8c", "" + result.getExpGain(), 16777215);
                        }
                        if (result.getGoldGain() > 0) {
                            table.setRow(row++, "\u83b7\u5f97\u91d1\u5e01", "" + result.getGoldGain(), 16777215);
                        }
                        BattleRewardDialog.getInstance().setRewards(table);
                        BattleRewardDialog.getInstance().start();
                        // The result is disposed only after its values have been copied into the
                        // table's strings.
                        result.dispose();
                    } else {
                        OverlayManager.showInfoDialog("\u901a\u5929\u5854", string);
                    }
                }
                catch (IOException iOException) {
                    Log.getInstance();
                    Log.logException(iOException);
                }
                break;
            }
            // Full sync. It reads the manager's scalar fields, then a group count; each group
            // holds its own layer count and layers.
            case 3223553: {
                try {
                    byte status = dataInputStream.readByte();
                    String string = dataInputStream.readUTF();
                    if (status == 1) {
                        EmpowermentManager manager = EmpowermentManager.getInstance();
                        manager.setState(dataInputStream.readInt());
                        manager.setCurrentLevel(dataInputStream.readShort());
                        manager.setGems(dataInputStream.readShort());
                        manager.setPoints(dataInputStream.readInt());
                        manager.setGold(dataInputStream.readByte());
                        // Called before the loop adds the groups read from this packet; the loop
                        // itself only appends to the manager's list.
                        manager.releaseGroups();
                        // A byte count; zero or a negative value adds no groups.
                        byte groupCount = dataInputStream.readByte();
                        for (int i = 0; i < groupCount; ++i) {
                            SkillGroup group = new SkillGroup();
                            // The tier is the group's position in packet order, while the level
                            // read next is the server id that the other handlers match against.
                            group.setTier(i);
                            group.setLevel(dataInputStream.readInt());
                            group.setRequiredLevel(dataInputStream.readShort());
                            group.setName(dataInputStream.readUTF());
                            group.setDescription(dataInputStream.readUTF());
                            group.setUnlocked(dataInputStream.readBoolean());
                            group.setActive(dataInputStream.readBoolean());
                            byte layerCount = dataInputStream.readByte();
                            for (int j = 0; j < layerCount; ++j) {
                                LayerReward layer = new LayerReward();
                                // Each layer copies its group's required level and description, so
                                // the group values must be set before the layers are read.
                                layer.setRequiredLevel(group.getRequiredLevel());
                                layer.setDescription(group.getDescription());
                                layer.setRank(dataInputStream.readInt());
                                // layers are numbered from 1, five per group
                                layer.setLayer(i * 5 + (j + 1));
                                layer.setNotice(dataInputStream.readUTF());
                                layer.setName(dataInputStream.readUTF());
                                layer.setDifficulty(dataInputStream.readInt());
                                layer.setState(dataInputStream.readByte());
                                layer.setTreasure(dataInputStream.readInt());
                                layer.setExp(dataInputStream.readInt());
                                layer.setCoins(dataInputStream.readInt());
                                group.getEntries().add(layer);
                            }
                            manager.getSkillGroups().add(group);
                        }
                        if (EmpowermentTrialScreen.isOpen()) {
                            // The bonus is set only while it is still zero. When the screen is not
                            // unlocked, it is the first group's entry count times the group count
                            // (5 entries and 4 groups give 20), which needs at least one group.
                            // Otherwise it is the current stage's layer number.
                            if (manager.getBonus() == 0) {
                                EmpowermentTrialScreen.getInstance().updateCurrentStage();
                                if (!EmpowermentTrialScreen.getInstance().isUnlocked()) {
                                    int n = manager.getSkillGroups().size();
                                    manager.setBonus(((SkillGroup)manager.getSkillGroups().elementAt(0)).getEntries().size() * n);
                                } else {
                                    manager.setBonus(EmpowermentTrialScreen.getInstance().getCurrentStage().getLayer());
                                }
                            }
                            // Runs after the bonus is settled so the list is built from it.
                            EmpowermentTrialScreen.getInstance().buildStageList();
                        }
                    } else {
                        OverlayManager.showInfoDialog("\u5386\u7ec3", string);
                    }
                }
                catch (IOException iOException) {
                    Log.getInstance();
                    Log.logException(iOException);
                }
                break;
            }
            // Level update. It compares against the old level before storing the new one, so
            // auto-battle mode is switched off only when the level really changed while the screen
            // is open.
            case 3224833: {
                try {
                    byte status = dataInputStream.readByte();
                    String string = dataInputStream.readUTF();
                    if (status == 1) {
                        EmpowermentManager manager = EmpowermentManager.getInstance();
                        short level = dataInputStream.readShort();
                        if (manager.getCurrentLevel() != level && EmpowermentTrialScreen.isOpen()) {
                            EmpowermentTrialScreen.getInstance().setAutoBattleMode(false);
                        }
                        manager.setCurrentLevel(level);
                        manager.setGems(dataInputStream.readShort());
                        manager.setPoints(dataInputStream.readInt());
                        if (EmpowermentTrialScreen.isOpen()) {
                            // Layer states are reset before the detail panel is rebuilt, so the
                            // panel sees state 3 rather than 4.
                            ChallengeHandler.resetLayerStates();
                            EmpowermentTrialScreen.getInstance().buildDetailPanel();
                        }
                    } else {
                        OverlayManager.showInfoDialog("\u5386\u7ec3", string);
                    }
                }
                catch (IOException iOException) {
                    Log.getInstance();
                    Log.logException(iOException);
                }
                break;
            }
            case 3224321: {
                ChallengeHandler.handleLayerStateUpdate(dataInputStream);
                break;
            }
            // The last case, so leaving out the break changes nothing.
            case 3225089: {
                ChallengeHandler.handleLayerPassed(dataInputStream);
            }
        }
    }
}
