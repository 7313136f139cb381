/*
 * Parses the server's stage, sweep and reset responses and writes them into three singleton stage
 * pools: StageManager for phase 1, StageDataCache for phase 2 and StageRegistry for phase 3. parse
 * switches on the inherited protocolId and either handles the packet inline or passes the same
 * DataInputStream to a private static helper. Most handlers read a status byte and a message
 * string first. On failure they close an open screen and show the message. On success they either
 * build BattleStage trees holding BattleUnit, AutoFightConfig and DropEntry objects, or find one
 * stage by index and one unit by stage id and change it. Every read is sequential, so field order
 * must match the server layout exactly, and an open screen is refreshed only after the data is in
 * place.
 */
package com.ralbero.autofight;

import com.ralbero.b.a.a.a.b.aq.listeners.CountdownTimer;
import com.ralbero.b.a.a.a.b.aq.listeners.StageData;
import com.ralbero.b.a.a.a.b.aq.listeners.StageManager;
import com.ralbero.b.a.a.a.b.aq.listeners.StageScreen;
import com.ralbero.b.a.a.a.b.aq.stageinfo.StageCopyPanel;
import com.ralbero.b.a.a.a.b.aq.stageinfo.StageDataCache;
import com.ralbero.b.a.a.a.b.aq.stageinfo.StageWindow;
import com.ralbero.b.a.a.a.b.stage.stamina.StageRegistry;
import com.ralbero.b.a.a.a.b.stage.stamina.StageSelectScreen;
import com.ralbero.b.a.a.a.b.stage.stamina.SweepController;
import com.ralbero.game.client.screens.modules.features.reward.ItemListReader;
import com.ralbero.game.client.screens.modules.features.reward.RewardItem;
import com.ralbero.app.log.Log;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.game.GameRegistry;
import com.ralbero.net.socket.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * 副本关卡相关服务端响应包的解析器，按协议号分发到各关卡数据的更新逻辑。
 */
public final class PacketDispatcher extends PacketHandler {

    /**
     * Created eagerly when the class loads, and getInstance returns this same object, so every
     * caller shares one dispatcher and the protocolId it reads in parse.
     */
    private static PacketDispatcher instance = new PacketDispatcher();

    public static PacketDispatcher getInstance() {
        return instance;
    }

    /**
     * Fills StageRegistry from a full stage-list packet and tags each unit as phase 3. The header
     * is two VIP level bytes, which go to the stamina-package SweepController, then the offset and
     * end ints, then a byte count of stages. Each stage is added as soon as its last unit is read.
     * If a later read throws, the stages added before that point stay in the registry.
     */
    private static void readSceneData(DataInputStream dis) {
        try {
            byte type = dis.readByte();
            String message = dis.readUTF();
            // Type 0 or 2 ends parsing after the message. The dialog appears only when
            // StageSelectScreen is open, so a closed screen drops the message without notice.
            if (type == 0 || type == 2) {
                if (StageSelectScreen.isOpen()) {
                    StageSelectScreen.getInstance().dismiss();
                    OverlayManager.showInfoDialog("提示", message);
                }
                return;
            }

            SweepController.getInstance().setSweepVipLevel(dis.readByte());
            SweepController.getInstance().setContinuousVipLevel(dis.readByte());

            StageRegistry.getInstance().setOffset(dis.readInt());
            StageRegistry.getInstance().setEnd(dis.readInt());

            // The count is a signed byte, so the range is 0 to 127. A wire value of 0xFF reads as
            // -1 and the loop runs zero times. The same holds for every count read with readByte
            // below.
            int stageCount = dis.readByte();
            for (int i = 0; i < stageCount; i++) {
                BattleStage stage = new BattleStage();
                stage.setIndex(dis.readInt());
                stage.setIconName(dis.readUTF());
                // The wire flag is the inverse of enabled. A true byte stores enabled = false, and
                // a false byte stores enabled = true.
                stage.setEnabled(!dis.readBoolean());
                stage.setTotal(dis.readShort());
                stage.setCurrent(dis.readShort());
                stage.setCompleted(dis.readBoolean());

                int unitCount = dis.readByte();
                for (int j = 0; j < unitCount; j++) {
                    BattleUnit unit = new BattleUnit();
                    // Phase 3 ties the unit to StageRegistry, which matches case 3 of the per-unit
                    // update in parse and pool type 3 of the kind update.
                    unit.setPhase((byte) 3);
                    unit.setStageId(dis.readInt());
                    unit.setBannerId(dis.readInt());
                    unit.setBodyIconId(dis.readShort());
                    unit.setName(dis.readUTF());
                    unit.setStars(dis.readInt());
                    unit.setLevel(dis.readShort());
                    unit.setTier(dis.readByte());
                    unit.setLocked(dis.readBoolean());
                    unit.setVisible(dis.readBoolean());
                    unit.setUsedCount(dis.readInt());
                    unit.setDailyLimit(dis.readInt());
                    unit.setBaseResetCost(dis.readInt());
                    unit.setResetCost(dis.readInt());
                    unit.setStaminaCost(dis.readInt());
                    unit.setKind(dis.readByte());
                    // markComplete reads nothing from dis, so on the wire the three bonus ints
                    // follow the kind byte directly. Moving this call does not change the layout.
                    unit.markComplete();
                    unit.setAttackBonus(dis.readInt());
                    unit.setDefenseBonus(dis.readInt());
                    unit.setSpeedBonus(dis.readInt());
                    // Each config record is a level short, a rounds short, a label string and a
                    // flags byte, added to the unit in wire order.
                    int configCount = dis.readByte();
                    for (int k = 0; k < configCount; k++) {
                        AutoFightConfig cfg = new AutoFightConfig();
                        cfg.setLevel(dis.readShort());
                        cfg.setRounds(dis.readShort());
                        cfg.setLabel(dis.readUTF());
                        cfg.setFlags(dis.readByte());
                        unit.addEntry(cfg);
                    }
                    // allocateEquips is called with the count before the loop, and setEquip fills
                    // slots 0 to count-1 in order. Each record is two ints, a string, a short and
                    // a byte passed to createItem, then a grade byte, which makes six fields.
                    byte equipCount = dis.readByte();
                    unit.allocateEquips(equipCount);
                    for (byte k = 0; k < equipCount; k++) {
                        DropEntry entry = new DropEntry();
                        entry.createItem(dis.readInt(), dis.readInt(), dis.readUTF(), dis.readShort(), dis.readByte());
                        entry.setGrade(dis.readByte());
                        unit.setEquip(k, entry);
                    }
                    // Skill records use the same six-field layout as equip records and fill slots
                    // 0 to count-1 through allocateSkills and setSkill.
                    byte skillCount = dis.readByte();
                    unit.allocateSkills(skillCount);
                    for (byte k = 0; k < skillCount; k++) {
                        DropEntry entry = new DropEntry();
                        entry.createItem(dis.readInt(), dis.readInt(), dis.readUTF(), dis.readShort(), dis.readByte());
                        entry.setGrade(dis.readByte());
                        unit.setSkill(k, entry);
                    }
                    stage.addUnit(unit);
                }
                StageRegistry.getInstance().add(stage);
            }
            // The refresh runs once, after every stage has been added, so an open list redraws
            // with the complete registry.
            if (StageSelectScreen.isOpen()) {
                StageSelectScreen.getInstance().refreshStageList();
            }
        } catch (IOException ex) {
            Log.getInstance();
            // An IOException, such as EOFException on a short packet, is only logged, and no
            // dialog is shown.
            Log.logException(ex);
        }
    }

    /**
     * Applies a single unit state change to StageRegistry. The status byte and the message are
     * read and ignored, so the update runs whatever the status. Next come the stage index, the
     * unit's stage id and the new tier byte. The first stage with that index is disabled, and the
     * first of its units with that stage id gets the tier and is unlocked.
     */
    private static void updateSlotStatus(DataInputStream dis) {
        try {
            dis.readByte();
            dis.readUTF();
            int stageIndex = dis.readInt();
            int level = dis.readInt();
            byte newTier = dis.readByte();
            // This is a linear scan that reads size() on each pass. It stops at the first stage
            // whose index matches.
            for (int i = 0; i < StageRegistry.getInstance().getStages().size(); i++) {
                BattleStage stage = (BattleStage) StageRegistry.getInstance().getStages().elementAt(i);
                if (stage.getIndex() == stageIndex) {
                    stage.setEnabled(false);
                    for (int j = 0; j < stage.getUnits().size(); j++) {
                        BattleUnit unit = (BattleUnit) stage.getUnits().elementAt(j);
                        if (unit.getStageId() == level) {
                            unit.setTier(newTier);
                            unit.setLocked(false);
                            // Only tier 3 also makes the unit visible. Any other tier leaves
                            // visibility as it was. For example, newTier 2 unlocks the unit but
                            // does not touch its visible flag.
                            if (newTier == 3) {
                                unit.setVisible(true);
                            }
                            break;
                        }
                    }
                    // The refresh and the return run only when a stage matched. An unknown index
                    // changes nothing and redraws nothing.
                    if (StageSelectScreen.isOpen()) {
                        StageSelectScreen.getInstance().refreshStageList();
                    }
                    return;
                }
            }
        } catch (IOException ex) {
            Log.getInstance();
            Log.logException(ex);
        }
    }

    /**
     * Same stage-list layout as readSceneData, but it fills StageDataCache with phase 2 units. The
     * second VIP byte is stored as a threshold, and the fourth int as the total instead of an end.
     * It also tracks a disabled chapter so that the cache's current chapter can be moved after the
     * list is read.
     */
    private static void readShopData(DataInputStream dis) {
        try {
            byte type = dis.readByte();
            String message = dis.readUTF();
            if (type == 0 || type == 2) {
                if (StageCopyPanel.isOpen()) {
                    StageWindow.getInstance().dismiss();
                    OverlayManager.showInfoDialog("提示", message);
                }
                return;
            }

            // Fully qualified because the stamina-package SweepController is the one imported.
            // This one is the stageinfo-package class.
            com.ralbero.b.a.a.a.b.aq.stageinfo.SweepController.getInstance().setSweepVipLevel(dis.readByte());
            com.ralbero.b.a.a.a.b.aq.stageinfo.SweepController.getInstance().setVipThreshold(dis.readByte());

            StageDataCache.getInstance().setOffset(dis.readInt());
            StageDataCache.getInstance().setTotal(dis.readInt());

            // Holds the index of the last chapter in wire order whose enabled flag is false, or 0
            // if none is. For example, chapters 5 (enabled), 6 (disabled) and 7 (disabled) leave
            // index at 7.
            int index = 0;
            int chapterCount = dis.readByte();
            for (int i = 0; i < chapterCount; i++) {
                BattleStage stage = new BattleStage();
                stage.setIndex(dis.readInt());
                stage.setIconName(dis.readUTF());
                stage.setEnabled(!dis.readBoolean());
                stage.setTotal(dis.readShort());
                stage.setCurrent(dis.readShort());
                stage.setCompleted(dis.readBoolean());
                if (!stage.isEnabled()) {
                    index = stage.getIndex();
                }

                int unitCount = dis.readByte();
                for (int j = 0; j < unitCount; j++) {
                    BattleUnit unit = new BattleUnit();
                    unit.setPhase((byte) 2);
                    unit.setStageId(dis.readInt());
                    unit.setBannerId(dis.readInt());
                    unit.setBodyIconId(dis.readShort());
                    unit.setName(dis.readUTF());
                    unit.setStars(dis.readInt());
                    unit.setLevel(dis.readShort());
                    unit.setTier(dis.readByte());
                    unit.setLocked(dis.readBoolean());
                    unit.setVisible(dis.readBoolean());
                    unit.setUsedCount(dis.readInt());
                    unit.setDailyLimit(dis.readInt());
                    unit.setBaseResetCost(dis.readInt());
                    unit.setResetCost(dis.readInt());
                    unit.setStaminaCost(dis.readInt());
                    unit.setKind(dis.readByte());
                    unit.markComplete();
                    unit.setAttackBonus(dis.readInt());
                    unit.setDefenseBonus(dis.readInt());
                    unit.setSpeedBonus(dis.readInt());
                    int configCount = dis.readByte();
                    for (int k = 0; k < configCount; k++) {
                        AutoFightConfig cfg = new AutoFightConfig();
                        cfg.setLevel(dis.readShort());
                        cfg.setRounds(dis.readShort());
                        cfg.setLabel(dis.readUTF());
                        cfg.setFlags(dis.readByte());
                        unit.addEntry(cfg);
                    }
                    byte equipCount = dis.readByte();
                    unit.allocateEquips(equipCount);
                    for (byte k = 0; k < equipCount; k++) {
                        DropEntry entry = new DropEntry();
                        entry.createItem(dis.readInt(), dis.readInt(), dis.readUTF(), dis.readShort(), dis.readByte());
                        entry.setGrade(dis.readByte());
                        unit.setEquip(k, entry);
                    }
                    byte skillCount = dis.readByte();
                    unit.allocateSkills(skillCount);
                    for (byte k = 0; k < skillCount; k++) {
                        DropEntry entry = new DropEntry();
                        entry.createItem(dis.readInt(), dis.readInt(), dis.readUTF(), dis.readShort(), dis.readByte());
                        entry.setGrade(dis.readByte());
                        unit.setSkill(k, entry);
                    }
                    stage.addUnit(unit);
                }
                StageDataCache.getInstance().addChapter(stage);
            }
            // With no current chapter (0), both the current chapter and the current stage become
            // index. Otherwise, a change of chapter first saves the old current chapter as the
            // current stage. For example, current 4 and index 6 give current stage 4 and current
            // chapter 6. If the current chapter is already 6, the current stage is left alone.
            if (StageDataCache.getInstance().getCurrentChapter() == 0) {
                StageDataCache.getInstance().setCurrentChapter(index);
                StageDataCache.getInstance().setCurrentStage(index);
            } else {
                if (StageDataCache.getInstance().getCurrentChapter() != index) {
                    StageDataCache.getInstance()
                            .setCurrentStage(StageDataCache.getInstance().getCurrentChapter());
                }
                StageDataCache.getInstance().setCurrentChapter(index);
            }
            // Runs after the current chapter is updated, so the panel shows the chapter that was
            // just chosen.
            if (StageCopyPanel.isOpen()) {
                StageCopyPanel.getInstance().showCurrentChapter();
            }
        } catch (IOException ex) {
            Log.getInstance();
            Log.logException(ex);
        }
    }

    /**
     * Stores per-chapter unit positions in StageDataCache. putUnitPosition runs for every unit even when the
     * chapter id is not found, and the chapter id fields change only when getChapterById finds a
     * chapter.
     */
    private static void readBuffData(DataInputStream dis) {
        try {
            byte type = dis.readByte();
            String message = dis.readUTF();
            if (type == 0 || type == 2) {
                if (StageScreen.isOpen()) {
                    StageScreen.getInstance().dismiss();
                    OverlayManager.showInfoDialog("提示", message);
                }
                return;
            }

            // Each chapter block is three ints (id, then two chapter links), then a byte count of
            // records, each an int index with x and y shorts.
            int chapterCount = dis.readByte();
            for (int i = 0; i < chapterCount; i++) {
                int chapterId = dis.readInt();
                int nextChapter = dis.readInt();
                int pending = dis.readInt();
                int rewardCount = dis.readByte();
                for (int j = 0; j < rewardCount; j++) {
                    int index = dis.readInt();
                    short x = dis.readShort();
                    short y = dis.readShort();
                    StageDataCache.getInstance().putUnitPosition(chapterId, index, x, y);
                }
                BattleStage stage = StageDataCache.getInstance().getChapterById(chapterId);
                if (stage != null) {
                    // The second wire int goes to setChapterId and the third to setNextChapterId.
                    // The names on this side do not match the names of the local variables.
                    stage.setChapterId(nextChapter);
                    stage.setNextChapterId(pending);
                }
            }
        } catch (IOException ex) {
            Log.getInstance();
            Log.logException(ex);
        }
    }

    /**
     * Same wire layout and unit update as updateSlotStatus, but it works on StageDataCache
     * chapters and refreshes no screen. Afterwards it moves the cache's current chapter to the
     * stage index from the packet.
     */
    private static void applySlotState(DataInputStream dis) {
        try {
            dis.readByte();
            dis.readUTF();
            int stageIndex = dis.readInt();
            int level = dis.readInt();
            byte newTier = dis.readByte();
            for (int i = 0; i < StageDataCache.getInstance().getChapters().size(); i++) {
                BattleStage stage = (BattleStage) StageDataCache.getInstance().getChapters().elementAt(i);
                if (stage.getIndex() == stageIndex) {
                    stage.setEnabled(false);
                    for (int j = 0; j < stage.getUnits().size(); j++) {
                        BattleUnit unit = (BattleUnit) stage.getUnits().elementAt(j);
                        if (unit.getStageId() == level) {
                            unit.setTier(newTier);
                            unit.setLocked(false);
                            if (newTier == 3) {
                                unit.setVisible(true);
                            }
                            break;
                        }
                    }
                    // This uses break rather than the return in updateSlotStatus, so the
                    // current-chapter update below always runs.
                    break;
                }
            }
            // Runs even when no chapter matched, so an unknown stage index still becomes the
            // current chapter. The rule is the one used in readShopData: with a current chapter of
            // 4 and stageIndex 9, the current stage becomes 4 and the current chapter 9.
            if (StageDataCache.getInstance().getCurrentChapter() == 0) {
                StageDataCache.getInstance().setCurrentChapter(stageIndex);
                StageDataCache.getInstance().setCurrentStage(stageIndex);
            } else {
                if (StageDataCache.getInstance().getCurrentChapter() != stageIndex) {
                    StageDataCache.getInstance()
                            .setCurrentStage(StageDataCache.getInstance().getCurrentChapter());
                }
                StageDataCache.getInstance().setCurrentChapter(stageIndex);
            }
        } catch (IOException ex) {
            Log.getInstance();
            Log.logException(ex);
        }
    }

    /**
     * Runs only when the type byte is 1. The message is always read and ignored. It zeroes the
     * StageDataCache and StageRegistry offsets, then resets every unit in the StageManager,
     * StageDataCache and StageRegistry pools. Any exception, not only IOException, is caught and
     * its stack trace printed.
     */
    private static void resetAllSlots(DataInputStream dis) {
        try {
            byte type = dis.readByte();
            dis.readUTF();
            if (type == 1) {
                // Only these two offsets are reset. StageManager has no offset that is changed
                // here.
                StageDataCache.getInstance().setOffset(0);
                StageRegistry.getInstance().setOffset(0);
                for (int i = 0; i < StageManager.getInstance().getStages().size(); i++) {
                    BattleStage stage = (BattleStage) StageManager.getInstance().getStages().elementAt(i);
                    for (int j = 0; j < stage.getUnits().size(); j++) {
                        BattleUnit unit = (BattleUnit) stage.getUnits().elementAt(j);
                        unit.setUsedCount(0);
                        // The used count goes to 0 and the reset cost goes back to its base, so a base
                        // of 10 gives a reset cost of 10. This happens for every unit in all three pools.
                        unit.setResetCost(unit.getBaseResetCost());
                    }
                }
                for (int i = 0; i < StageDataCache.getInstance().getChapters().size(); i++) {
                    BattleStage stage = (BattleStage) StageDataCache.getInstance().getChapters().elementAt(i);
                    for (int j = 0; j < stage.getUnits().size(); j++) {
                        BattleUnit unit = (BattleUnit) stage.getUnits().elementAt(j);
                        unit.setUsedCount(0);
                        unit.setResetCost(unit.getBaseResetCost());
                    }
                }
                for (int i = 0; i < StageRegistry.getInstance().getStages().size(); i++) {
                    BattleStage stage = (BattleStage) StageRegistry.getInstance().getStages().elementAt(i);
                    for (int j = 0; j < stage.getUnits().size(); j++) {
                        BattleUnit unit = (BattleUnit) stage.getUnits().elementAt(j);
                        unit.setUsedCount(0);
                        unit.setResetCost(unit.getBaseResetCost());
                    }
                }
                // The sweep button is refreshed once, after all three pools are reset.
                if (SweepWindow.isOpen()) {
                    SweepWindow.getInstance().refreshSweepButton();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dispatches on the protocolId of the current packet. An id with no case reads nothing from
     * dis and changes no state. Each case or helper consumes dis in its own fixed order.
     */
    @Override
    public final void parse(DataInputStream dis) {
        switch (protocolId) {
            // Main stage list for StageManager, with units in phase 1. Besides the missing level
            // field, each stage here carries a drop list before its units.
            case 3146241:
                try {
                    byte type = dis.readByte();
                    String message = dis.readUTF();
                    if ((type == 0) || (type == 2)) {
                        if (StageScreen.isOpen()) {
                            StageScreen.getInstance().dismiss();
                            OverlayManager.showInfoDialog("提示", message);
                        }
                        return;
                    }
                    // In this pool the two VIP level bytes go to CountdownTimer instead of a
                    // SweepController.
                    CountdownTimer.getInstance().setSweepVipLevel(dis.readByte());
                    CountdownTimer.getInstance().setContinuousVipLevel(dis.readByte());

                    // Ends as the index of the last stage in wire order that is not enabled, or 0
                    // if every stage is enabled.
                    int currentId = 0;

                    int mainSlotCount = dis.readByte();
                    for (int i = 0; i < mainSlotCount; i++) {
                        BattleStage stage = new BattleStage();
                        stage.setIndex(dis.readInt());
                        stage.setIconName(dis.readUTF());
                        stage.setEnabled(!dis.readBoolean());
                        stage.setTotal(dis.readShort());
                        stage.setCurrent(dis.readShort());
                        stage.setCompleted(dis.readBoolean());
                        if (!stage.isEnabled()) {
                            currentId = stage.getIndex();
                        }
                        // A drop record is two ints, a string, a short and a grade byte.
                        // createItem's last argument is fixed at 2 instead of read, so a drop
                        // record is one byte shorter than an equip or skill record.
                        int dropCount = dis.readByte();
                        for (int d = 0; d < dropCount; d++) {
                            DropEntry drop = new DropEntry();
                            drop.createItem(dis.readInt(),
                                    dis.readInt(),
                                    dis.readUTF(),
                                    dis.readShort(),
                                    (byte) 2);
                            drop.setGrade(dis.readByte());
                            stage.addDrop(drop);
                        }
                        int unitCount = dis.readByte();
                        for (int j = 0; j < unitCount; j++) {
                            BattleUnit unit = new BattleUnit();
                            // Phase 1 ties the unit to StageManager, which matches case 1 of the
                            // per-unit update and pool type 1 of the kind update.
                            unit.setPhase((byte) 1);
                            unit.setStageId(dis.readInt());
                            unit.setBannerId(dis.readInt());
                            unit.setBodyIconId(dis.readShort());
                            unit.setName(dis.readUTF());
                            // Unlike readSceneData and readShopData, this layout has no level
                            // short after stars; the tier byte follows directly. Copying a unit
                            // block between the parsers without adjusting this shifts every later
                            // field.
                            unit.setStars(dis.readInt());
                            unit.setTier(dis.readByte());
                            unit.setLocked(dis.readBoolean());
                            unit.setVisible(dis.readBoolean());
                            unit.setUsedCount(dis.readInt());
                            unit.setDailyLimit(dis.readInt());
                            unit.setBaseResetCost(dis.readInt());
                            unit.setResetCost(dis.readInt());
                            unit.setStaminaCost(dis.readInt());
                            unit.setKind(dis.readByte());
                            unit.markComplete();
                            unit.setAttackBonus(dis.readInt());
                            unit.setDefenseBonus(dis.readInt());
                            unit.setSpeedBonus(dis.readInt());
                            int configCount = dis.readByte();
                            for (int k = 0; k < configCount; k++) {
                                AutoFightConfig config = new AutoFightConfig();
                                config.setLevel(dis.readShort());
                                config.setRounds(dis.readShort());
                                config.setLabel(dis.readUTF());
                                config.setFlags(dis.readByte());
                                unit.addEntry(config);
                            }

                            byte equipCount = dis.readByte();
                            unit.allocateEquips(equipCount);
                            for (byte k = 0; k < equipCount; k++) {
                                DropEntry equipEntry = new DropEntry();
                                equipEntry.createItem(dis.readInt(),
                                        dis.readInt(),
                                        dis.readUTF(),
                                        dis.readShort(),
                                        dis.readByte());
                                equipEntry.setGrade(dis.readByte());
                                unit.setEquip(k, equipEntry);
                            }
                            byte skillCount = dis.readByte();
                            unit.allocateSkills(skillCount);
                            for (byte k = 0; k < skillCount; k++) {
                                DropEntry skillEntry = new DropEntry();
                                skillEntry.createItem(dis.readInt(),
                                        dis.readInt(),
                                        dis.readUTF(),
                                        dis.readShort(),
                                        dis.readByte());
                                skillEntry.setGrade(dis.readByte());
                                unit.setSkill(k, skillEntry);
                            }
                            stage.addUnit(unit);
                        }
                        StageManager.getInstance().addStage(stage);
                    }
                    // A current id of 0 means none is set, so current and selected both take
                    // currentId. On a change, the old current id becomes the selected id. For
                    // example, current 3 and currentId 5 give selected 3 and current 5. Equal ids
                    // leave both unchanged.
                    if (StageManager.getInstance().getCurrentStageId() == 0) {
                        StageManager.getInstance().setCurrentStageId(currentId);
                        StageManager.getInstance().setSelectedStageId(currentId);
                    } else if (StageManager.getInstance().getCurrentStageId() != currentId) {
                        StageManager.getInstance().setSelectedStageId(StageManager.getInstance().getCurrentStageId());
                        StageManager.getInstance().setCurrentStageId(currentId);
                    } else {
                        StageManager.getInstance().setCurrentStageId(currentId);
                    }
                } catch (IOException ex) {
                    Log.getInstance();
                    Log.logException(ex);
                }
                break;
            case 3166465:
                try {
                    dis.readByte();
                    dis.readUTF();
                    // All nine fields are read before the switch, so the packet is fully consumed
                    // whatever the phase. The phase picks the pool: 1 is StageManager, 2 is
                    // StageDataCache and 3 is StageRegistry. Any other value updates no stage but
                    // still refreshes an open SweepWindow.
                    byte phase = dis.readByte();
                    int stageId = dis.readInt();
                    int levelId = dis.readInt();
                    byte tier = dis.readByte();
                    int usedCount = dis.readInt();
                    boolean enabled = dis.readBoolean();
                    boolean complete = dis.readBoolean();
                    switch (phase) {
                        case 1:
                            for (int i = 0; i < StageManager.getInstance().getStages().size(); i++) {
                                BattleStage stage = (BattleStage) StageManager.getInstance().getStages().elementAt(i);
                                if (stage.getIndex() == stageId) {
                                    // The matched stage is disabled even when none of its units
                                    // has the given stage id.
                                    stage.setEnabled(false);
                                    for (int j = 0; j < stage.getUnits().size(); j++) {
                                        BattleUnit unit = (BattleUnit) stage.getUnits().elementAt(j);
                                        if (unit.getStageId() == levelId) {
                                            unit.setTier(tier);
                                            unit.setUsedCount(usedCount);
                                            // The first wire boolean goes to setLocked and the
                                            // second to setVisible, and the used count is
                                            // replaced, not added to.
                                            unit.setLocked(enabled);
                                            unit.setVisible(complete);
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                            // The current stage id moves to stageId even when no stage matched. It
                            // follows the same current and selected rule as the stage-list case
                            // above.
                            if (StageManager.getInstance().getCurrentStageId() == 0) {
                                StageManager.getInstance().setCurrentStageId(stageId);
                                StageManager.getInstance().setSelectedStageId(stageId);
                            } else if (StageManager.getInstance().getCurrentStageId() != stageId) {
                                StageManager.getInstance()
                                        .setSelectedStageId(StageManager.getInstance().getCurrentStageId());
                                StageManager.getInstance().setCurrentStageId(stageId);
                            } else {
                                StageManager.getInstance().setCurrentStageId(stageId);
                            }
                            break;
                        case 2:
                            for (int i = 0; i < StageDataCache.getInstance().getChapters().size(); i++) {
                                BattleStage stage = (BattleStage) StageDataCache.getInstance()
                                        .getChapters()
                                        .elementAt(i);
                                if (stage.getIndex() == stageId) {
                                    stage.setEnabled(false);
                                    for (int j = 0; j < stage.getUnits().size(); j++) {
                                        BattleUnit unit = (BattleUnit) stage.getUnits().elementAt(j);
                                        if (unit.getStageId() == levelId) {
                                            unit.setTier(tier);
                                            unit.setUsedCount(usedCount);
                                            unit.setLocked(enabled);
                                            unit.setVisible(complete);
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                            // Same current and selected rule, applied to StageDataCache's current
                            // chapter and current stage.
                            if (StageDataCache.getInstance().getCurrentChapter() == 0) {
                                StageDataCache.getInstance().setCurrentChapter(stageId);
                                StageDataCache.getInstance().setCurrentStage(stageId);
                            } else if (StageDataCache.getInstance().getCurrentChapter() != stageId) {
                                StageDataCache.getInstance()
                                        .setCurrentStage(StageDataCache.getInstance().getCurrentChapter());
                                StageDataCache.getInstance().setCurrentChapter(stageId);
                            } else {
                                StageDataCache.getInstance().setCurrentChapter(stageId);
                            }
                            break;
                        case 3:
                            for (int i = 0; i < StageRegistry.getInstance().getStages().size(); i++) {
                                BattleStage stage = (BattleStage) StageRegistry.getInstance()
                                        .getStages()
                                        .elementAt(i);
                                if (stage.getIndex() == stageId) {
                                    stage.setEnabled(false);
                                    for (int j = 0; j < stage.getUnits().size(); j++) {
                                        BattleUnit unit = (BattleUnit) stage.getUnits().elementAt(j);
                                        if (unit.getStageId() == levelId) {
                                            unit.setTier(tier);
                                            unit.setUsedCount(usedCount);
                                            unit.setLocked(enabled);
                                            unit.setVisible(complete);
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                            StageRegistry.getInstance().getCount();
                            // Pool 3 keeps no current and selected pair. The stage id is stored
                            // through setCount instead.
                            StageRegistry.getInstance().setCount(stageId);
                            break;
                    }
                    // Runs after the inner switch for every phase value, including values that
                    // matched no pool.
                    if (SweepWindow.isOpen()) {
                        SweepWindow.getInstance().refreshSweepButton();
                    }
                } catch (IOException ex) {
                    Log.getInstance();
                    Log.logException(ex);
                }
                break;
            case 3212801:
                try {
                    // On result 1 the pool byte picks which lookup to use, and the stage id int is
                    // read inside the matching branch. After the lookup come a current short, the
                    // unit's stage id int, a kind byte and a trailing int.
                    byte result = dis.readByte();
                    dis.readUTF();
                    if (result == 1) {
                        BattleStage stage = null;
                        byte poolType = dis.readByte();
                        if (poolType == 1) {
                            stage = StageManager.getInstance().getStageById(dis.readInt());
                        } else if (poolType == 2) {
                            stage = StageDataCache.getInstance().getChapterById(dis.readInt());
                        } else if (poolType == 3) {
                            stage = StageRegistry.getInstance().findById(dis.readInt());
                        }
                        // The stage's current value is replaced before the unit is found, so it
                        // changes even if the unit lookup comes next.
                        stage.setCurrent(dis.readShort());
                        BattleUnit unit = stage.findUnitByStageId(dis.readInt());
                        unit.setKind(dis.readByte());
                        // A positive kind hides the unit in pool 3 and locks it in pools 1 and 2.
                        // For example, kind 1 in pool 2 sets locked to true. A kind of 0 or less
                        // changes neither flag.
                        if (unit.getKind() > 0) {
                            if (poolType == 3) {
                                unit.setVisible(false);
                            } else {
                                unit.setLocked(true);
                            }
                        }
                        // The trailing int is read and discarded.
                        dis.readInt();
                    }
                } catch (Exception ex) {
                    // The catch takes any Exception, so a lookup that returns no stage or no unit
                    // is logged like a read error.
                    Log.getInstance();
                    Log.logException(ex);
                }
                break;
            case 3227649:
                try {
                    // Any status other than 1 shows the message in a titled dialog and reads
                    // nothing more.
                    byte status = dis.readByte();
                    String message = dis.readUTF();
                    if (status != 1) {
                        OverlayManager.showInfoDialog("副本扫荡", message);
                    } else {
                        // This is a second stream over the bytes from getData(), and it has its
                        // own position. Only its first int is read, and that int becomes the
                        // summary's stage id whatever dis has already consumed.
                        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(super.getData()));
                        StageData summary = new StageData();
                        // These four reads discard a byte and three ints from dis, so that dis
                        // reaches the experience and gold. The order must match the server's layout.
                        dis.readByte();
                        dis.readInt();
                        dis.readInt();
                        dis.readInt();
                        summary.setStageId(stream.readInt());
                        // After the skipped fields, dis gives experience, gold and a width int, in
                        // that order.
                        summary.setExp(dis.readInt());
                        summary.setGold(dis.readInt());
                        summary.setWidth(dis.readInt());
                        // The item count is an int and only controls whether readItems is called.
                        // It is not passed to readItems, and a count of 0 or less leaves the
                        // summary with no items.
                        int itemCount = dis.readInt();
                        if (itemCount > 0) {
                            new ItemListReader();
                            Vector items = ItemListReader.readItems(dis);
                            for (int i = 0; i < items.size(); i++) {
                                summary.addItem((RewardItem) items.elementAt(i));
                            }
                        }
                        // The panel gets the summary only after every item has been added.
                        AutoFightPanel.getInstance().showResult(summary);
                    }
                } catch (Exception ex) {
                    Log.getInstance();
                    Log.logException(ex);
                }
                break;
            case 3167745:
                // Stage list for StageDataCache, handled by readShopData.
                readShopData(dis);
                break;
            case 3346689:
                try {
                    byte type = dis.readByte();
                    String message = dis.readUTF();
                    if ((type == 0) || (type == 2)) {
                        if (StageScreen.isOpen()) {
                            StageScreen.getInstance().dismiss();
                            OverlayManager.showInfoDialog("提示", message);
                        }
                        return;
                    }
                    // Same layout as readBuffData, but the positions go to StageManager.putUnitPosition
                    // and the chapter lookup uses StageManager.
                    int rewardGroups = dis.readByte();
                    for (int i = 0; i < rewardGroups; i++) {
                        int slotId = dis.readInt();
                        int next = dis.readInt();
                        int pending = dis.readInt();
                        int bossCount = dis.readByte();
                        for (int j = 0; j < bossCount; j++) {
                            int bossId = dis.readInt();
                            short x = dis.readShort();
                            short y = dis.readShort();
                            StageManager.getInstance().putUnitPosition(slotId, bossId, x, y);
                        }
                        // StageManager.getStageById returns null for an unknown id, and in that
                        // case only the positions above are stored.
                        BattleStage summary = StageManager.getInstance().getStageById(slotId);
                        if (summary != null) {
                            summary.setChapterId(next);
                            summary.setNextChapterId(pending);
                        }
                    }
                } catch (IOException ex) {
                    Log.getInstance();
                    Log.logException(ex);
                }
                break;
            case 3346945:
                // The next four ids pass the stream to the private helpers. Which pool each one
                // updates is set inside the helper: readBuffData and applySlotState use
                // StageDataCache, and readSceneData and updateSlotStatus use StageRegistry.
                readBuffData(dis);
                break;
            case 3220737:
                applySlotState(dis);
                break;
            case 3168001:
                readSceneData(dis);
                break;
            case 3220993:
                updateSlotStatus(dis);
                break;
            // On success the unit's used count becomes 0, its reset cost takes the wire gold value, and
            // the StageDataCache offset grows by one. On failure a floating text is shown.
            case 3225601:
                try {
                    byte type = dis.readByte();
                    String message = dis.readUTF();
                    if (type != 1) {
                        // The failure message shows as red floating text with no dialog.
                        new FloatingText(message, 0xFF0000, 0).start();
                        // The return runs inside try, so the finally block still closes the
                        // loading dialog. It closes on failure, on success and on any exception.
                        return;
                    }
                    // The wire order is the gold int, then the chapter id, then the unit's stage
                    // id.
                    int gold = dis.readInt();
                    int stageId = dis.readInt();
                    int levelId = dis.readInt();

                    BattleStage stage = StageDataCache.getInstance().getChapterById(stageId);
                    BattleUnit unit = stage.findUnitByStageId(levelId);
                    unit.setUsedCount(0);
                    unit.setResetCost(gold);
                    // The offset grows by one on each successful reset. For example, 2 becomes 3.
                    StageDataCache.getInstance().setOffset(StageDataCache.getInstance().getOffset() + 1);
                    if (SweepWindow.isOpen()) {
                        SweepWindow.getInstance().refreshSweepButton();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    OverlayManager.closeLoadingDialog();
                }
                break;
            case 3229953:
                try {
                    byte result = dis.readByte();
                    dis.readUTF();
                    if (result == 1) {
                        int sceneId = dis.readInt();
                        // The scene id is passed to the facade's update with -1. Then timing is
                        // stopped before GameManager shuts down, so the stop reaches the state
                        // object first.
                        GameRegistry.getInstance().getFacade().update(sceneId, -1);
                        GameManager.getInstance().getState().stopTiming();
                        GameManager.getInstance().shutdown();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // Same layout and unit update as the StageDataCache reset case, but it works on
            // StageRegistry. It has no finally block, so no loading dialog is closed here.
            case 3225857:
                try {
                    byte status = dis.readByte();
                    String message = dis.readUTF();
                    if (status != 1) {
                        new FloatingText(message, 0xFF0000, 0).start();
                    } else {
                        int gold = dis.readInt();
                        int stageId = dis.readInt();
                        int levelId = dis.readInt();

                        BattleStage stage = StageRegistry.getInstance().findById(stageId);
                        BattleUnit unit = stage.findUnitByStageId(levelId);
                        unit.setUsedCount(0);
                        unit.setResetCost(gold);
                        // The StageRegistry offset grows by one, just as the cache offset does in
                        // the case above.
                        StageRegistry.getInstance().setOffset(StageRegistry.getInstance().getOffset() + 1);
                        if (SweepWindow.isOpen()) {
                            SweepWindow.getInstance().refreshSweepButton();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 3225345:
                try {
                    byte result = dis.readByte();
                    dis.readUTF();
                    // On success a byte and an int are read and discarded. This case changes no
                    // state whatever the result.
                    if (result == 1) {
                        dis.readByte();
                        dis.readInt();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 3301889:
                // Last case, so no break is needed. resetAllSlots reads the type byte and message
                // and acts only when the type is 1.
                resetAllSlots(dis);
        }
    }
}
