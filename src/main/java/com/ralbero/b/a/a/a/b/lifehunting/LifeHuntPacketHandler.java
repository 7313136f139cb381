/*
 * Applies the server's life-soul replies to the client's soul model, choosing a branch by the
 * inherited protocolId. Almost every branch reads a result byte and a UTF message first; on result
 * 1 it decodes the payload into HuntManager's store, pool or hunt tables, and otherwise it shows a
 * dialog or writes a log line. Some branches also read a second stream built from getData(). Soul
 * records share one wire layout, read by readLifeSoulData, and soul lists use one flag-gated
 * format. Panel refreshes happen only while LifeHuntingPanel is open, and animated results are
 * handed to LifeSoulDevourTask, ItemLoadBatch or SoulBatchLauncher.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.app.log.Log;
import com.ralbero.game.ui.GameResources;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.platform.DefaultPlatform;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Each parse must read dis in exactly the server's field order. One missed or extra read shifts
 * every later field and corrupts the values read after it.
 */
public final class LifeHuntPacketHandler extends PacketHandler {
    /**
     * The shared handler, created on the first getInstance call and reused after that.
     */
    private static LifeHuntPacketHandler instance;

    public static LifeHuntPacketHandler getInstance() {
        if (instance == null) {
            instance = new LifeHuntPacketHandler();
        }

        return instance;
    }

    @Override
    public final void parse(DataInputStream dis) {
        // protocolId is set by PacketHandler before parse runs. Ids with no case fall through to
        // default, which leaves dis unread.
        switch (protocolId) {
            case 3174401:
                try {
                    // Result byte and message string come first on every path, so the payload
                    // starts only after both have been read.
                    final byte result_id = dis.readByte();
                    final String result_str = dis.readUTF();
                    if (result_id == 1) {
                        // source chooses where the soul lives: 1 is the store, 2 is the pool, and
                        // any other value is a hunt table found through the getData() fields. For
                        // example, source 2 with target 5 updates the soul in pool slot 5.
                        final byte source = dis.readByte();
                        final short target = dis.readShort();
                        // The getData() stream holds a long huntId followed by a byte huntType.
                        // Both are read even when source is 1 or 2, where they go unused.
                        final byte[] data = getData();
                        final DataInputStream dataStream = new DataInputStream(new ByteArrayInputStream(data));
                        final long huntId = dataStream.readLong();
                        final byte huntType = dataStream.readByte();
                        HunterBeast targetHunterBeast;
                        if (source == 1) {
                            targetHunterBeast = HuntManager.getInstance().getStore().findBySlot(target)
                                    .getTarget();
                        } else if (source == 2) {
                            targetHunterBeast = HuntManager.getInstance().getPool().findBySlot(target)
                                    .getTarget();
                        } else {
                            targetHunterBeast = HuntManager.getInstance().findHunt(huntId, huntType)
                                    .findSlot(target).getTarget();
                        }
                        // Rank, stat value, exp and max exp are read in this order straight from
                        // dis, after the source and target fields.
                        targetHunterBeast.setRank(dis.readShort());
                        targetHunterBeast.setStatValue(dis.readInt());
                        targetHunterBeast.setExp(dis.readInt());
                        targetHunterBeast.setMaxExp(dis.readInt());
                        // Store and pool are cleared before they are refilled, so any slot missing
                        // from the reply ends up empty. The store list comes before the pool list
                        // on the wire, and that fixes this order.
                        HuntManager.getInstance().clearStore();
                        readLifeSoulsIntoBag(dis);
                        HuntManager.getInstance().clearPool();
                        readLifeSoulsIntoHunt(dis);
                        dataStream.close();
                        // The model is updated whether or not the panel is open; only the
                        // on-screen refresh depends on it.
                        if (LifeHuntingPanel.isOpen()) {
                            LifeHuntingPanel.getInstance().refreshBottomButtons();
                            LifeHuntingPanel.getInstance().refreshRing();
                        }
                    } else if (result_id == 2) {
                        OverlayManager.showInfoDialog("指定主命魂一键吞噬命魂", result_str);
                    } else {
                        // Result codes other than 1 and 2 raise no dialog and are only logged
                        // under tag 3070.
                        Log.getInstance().print(3070,
                                "_result_id:" + result_id + ",result_str:" + result_str);
                    }
                } catch (IOException e) {
                    // An IOException thrown partway through leaves the earlier changes in place.
                    // For example, a failure after clearStore leaves the store empty or partly
                    // filled.
                    Log.getInstance().print(3070, "process_appointDevourLifeSoul_0x307001:读入流出错");
                    e.printStackTrace();
                }
                break;
            case 3178753:
                try {
                    final byte result_id = dis.readByte();
                    final String result_str = dis.readUTF();
                    if (result_id == 1) {
                        // Here source is used as a store slot number and newSlot as a pool slot.
                        // For example, source 3 and newSlot 7 move the soul in store slot 3 into
                        // pool slot 7.
                        final byte source = dis.readByte();
                        final short newSlot = dis.readShort();
                        final HuntTarget storeSlot = HuntManager.getInstance().getStore()
                                .findBySlot(source);
                        // Location 2 marks a soul held in the pool, with slot as its pool slot.
                        // Location 3, set when equipping, means slot is a hunt-table slot.
                        storeSlot.getTarget().setLocation((byte) 2);
                        storeSlot.getTarget().setSlot(newSlot);
                        // The pool lookup uses the slot just set, so setSlot must come first.
                        // The store slot is emptied only afterwards, because getTarget() is still
                        // needed here.
                        HuntManager.getInstance().getPool().findBySlot(storeSlot.getTarget().getSlot())
                                .setTarget(storeSlot.getTarget());

                        // The store slot is emptied locally, and then the whole store is rebuilt
                        // from the reply's list.
                        storeSlot.setTarget(null);
                        // The reply's bag list replaces all local store state, including the slot
                        // emptied just above.
                        HuntManager.getInstance().clearStore();
                        readLifeSoulsIntoBag(dis);

                        if (LifeHuntingPanel.isOpen()) {
                            LifeHuntingPanel.getInstance().refreshItemGrid();
                            LifeHuntingPanel.getInstance().refreshBottomButtons();
                        }
                    } else {
                        // In this branch every result other than 1 shows the dialog; there is no
                        // separate logging path.
                        OverlayManager.showInfoDialog("拾取指定命魂", result_str);
                    }
                } catch (IOException e) {
                    // This branch logs through logException rather than print with a tag.
                    Log.getInstance().logException(e);
                }
                break;
            case 3171073:
                try {
                    final byte result_id = dis.readByte();
                    final String result_str = dis.readUTF();
                    if (result_id == 1) {
                        // targetSlot is the pool slot that receives the unequipped soul. In
                        // getData() the field order is byte huntType, long huntId, byte slot,
                        // which differs from the long-then-byte order used by the first case.
                        final short targetSlot = dis.readShort();
                        final DataInputStream dataStream = new DataInputStream(new ByteArrayInputStream(getData()));
                        final byte huntType = dataStream.readByte();
                        final long huntId = dataStream.readLong();
                        final byte slot = dataStream.readByte();
                        final SlotTable huntTable = HuntManager.getInstance().findHunt(huntId, huntType);
                        final HuntTarget huntTarget = HuntManager.getInstance().getPool().findBySlot(targetSlot);
                        huntTable.findSlot(slot).getTarget().setLocation((byte) 2);
                        huntTable.findSlot(slot).getTarget().setSlot(targetSlot);
                        huntTarget.setTarget(huntTable.findSlot(slot).getTarget());

                        huntTable.findSlot(slot).setTarget(null);
                        if (LifeHuntingPanel.isOpen()) {
                            LifeHuntingPanel.getInstance().refreshRing();
                            LifeHuntingPanel.getInstance().refreshBottomButtons();
                        }
                    } else if (result_id == 2) {
                        OverlayManager.showInfoDialog("卸载命魂", result_str);
                    } else {
                        Log.getInstance().print(3063,
                                "_result_id:" + result_id + ",result_str:" + result_str);
                    }
                    // On the normal path this break leaves the switch from inside the try; the
                    // break after the catch is reached only after an IOException.
                    break;

                } catch (IOException e) {
                    e.printStackTrace();
                    Log.getInstance().print(3063, "process_unloadLifeHunting_0x306301:读入流出错");
                }
                break;
            case 3170817:
                try {
                    final byte result_id = dis.readByte();
                    final String result_str = dis.readUTF();
                    if (result_id == 1) {
                        // replacedSlot is the pool slot that takes any soul displaced from the
                        // hunt slot. In getData() the order is short targetSlot (the pool slot
                        // being equipped from), byte huntType, long huntId, byte slot.
                        final short replacedSlot = dis.readShort();
                        final DataInputStream dataStream = new DataInputStream(new ByteArrayInputStream(getData()));
                        final short targetSlot = dataStream.readShort();
                        final byte huntType = dataStream.readByte();
                        final long huntId = dataStream.readLong();
                        final byte slot = dataStream.readByte();
                        final HuntTarget huntTarget = HuntManager.getInstance().getPool()
                                .findBySlot(targetSlot);
                        // The soul is taken before its pool slot is emptied. It gets location 3,
                        // with slot set to its hunt-table slot.
                        HunterBeast equipped = huntTarget.getTarget();
                        // The pool slot is freed before the displaced soul is placed. If
                        // replacedSlot equals targetSlot, the displaced soul takes the freed slot
                        // and the two souls trade places.
                        huntTarget.setTarget(null);
                        equipped.setLocation((byte) 3);
                        equipped.setSlot(slot);
                        final HuntTarget huntSlot = HuntManager.getInstance().findHunt(huntId, huntType)
                                .findSlot(slot);

                        // a soul already in the slot goes back to the pool
                        if (huntSlot.getTarget() != null) {
                            // replacedSlot comes from the reply and names the pool slot the
                            // displaced soul moves to. The pool lookup below uses this new slot.
                            huntSlot.getTarget().setSlot(replacedSlot);
                            huntSlot.getTarget().setLocation((byte) 2);
                            HuntManager.getInstance().getPool().findBySlot(huntSlot.getTarget().getSlot())
                                    .setTarget(huntSlot.getTarget());
                        }
                        // The equipped soul is stored only after any displaced soul has been moved
                        // out; doing it first would lose the displaced soul.
                        huntSlot.setTarget(equipped);
                        dataStream.close();
                        if (LifeHuntingPanel.isOpen()) {
                            LifeHuntingPanel.getInstance().refreshBottomButtons();
                            LifeHuntingPanel.getInstance().refreshRing();
                        }
                    } else if (result_id == 2) {
                        OverlayManager.showInfoDialog("装备命魂", result_str);
                    } else {
                        Log.getInstance().print(3062,
                                "_result_id:" + result_id + ",result_str:" + result_str);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.getInstance().print(3062, "process_equipLifeHunting_0x306201:读入流出错");
                }
                break;
            case 3170561:
                try {
                    final byte result_id = dis.readByte();
                    final String result_str = dis.readUTF();
                    if (result_id == 1) {
                        // Every hunt table is dropped here. The player's table and each unit's
                        // table are built again from the reply.
                        HuntManager.getInstance().clearHunts();
                        // deactivateCount arrives before slotCount. With slotCount 8 and
                        // deactivateCount 3, slots 0, 1 and 2 are deactivated and slots 3 to 7
                        // stay active.
                        final byte deactivateCount = dis.readByte();
                        final byte slotCount = dis.readByte();

                        final BattleUnit player = GameManager.getInstance().getPlayerStats().getPlayer();
                        final SlotTable playerTable = new SlotTable(player);
                        // The table is resized before any findSlot call, so the deactivate loop
                        // and the soul placement below work on slots that already exist.
                        playerTable.resize(slotCount);
                        for (short slotIndex = 0; slotIndex < deactivateCount; slotIndex++) {
                            playerTable.findSlot(slotIndex).deactivate();
                        }

                        // Each soul list is an int flag, followed by a short count only when the
                        // flag is positive. With a flag of 0 or less, no count is read. Each soul
                        // goes to the slot given by its slot field.
                        if (dis.readInt() > 0) {
                            int sizeT = dis.readShort();
                            while (sizeT > 0) {
                                sizeT--;
                                final HunterBeast beast = readLifeSoulData(dis);
                                playerTable.findSlot(beast.getSlot()).setTarget(beast);
                            }
                        }
                        // The player's table is added before any unit tables, so it comes first
                        // among the hunts.
                        HuntManager.getInstance().addHunt(playerTable);

                        HuntManager.getInstance().clearPool();
                        // selected is read before poolSize but applied after the resize, matching
                        // the wire order while resizing first.
                        final short selected = dis.readShort();
                        final short poolSize = dis.readShort();
                        final SlotList pool = HuntManager.getInstance().getPool();
                        pool.resize(poolSize);
                        pool.setSelected(selected);
                        // The pool list follows the same flag, count and records format as the
                        // player list above.
                        if (dis.readInt() > 0) {
                            int sizeT = dis.readShort();
                            while (sizeT > 0) {
                                sizeT--;
                                final HunterBeast beast = readLifeSoulData(dis);
                                pool.findBySlot(beast.getSlot()).setTarget(beast);
                            }
                        }

                        HuntManager.getInstance().clearStore();
                        // The store size is a single byte, whereas the pool size is a short.
                        final byte storeSize = dis.readByte();
                        final FullSlotList store = HuntManager.getInstance().getStore();
                        store.resize(storeSize);
                        if (dis.readInt() > 0) {
                            int sizeT = dis.readShort();
                            while (sizeT > 0) {
                                sizeT--;
                                final HunterBeast beast = readLifeSoulData(dis);
                                store.findBySlot(beast.getSlot()).setTarget(beast);
                            }
                        }
                        // State, mode and level follow the three soul lists, as a byte, a byte and
                        // an int.
                        HuntManager.getInstance().setState(dis.readByte());
                        HuntManager.getInstance().setMode(dis.readByte());
                        HuntManager.getInstance().setLevel(dis.readInt());
                        new PacketDecoder();
                        // Each unit record holds a long and a short (passed to the BattleUnit
                        // constructor), position info, a name, a level, its own deactivate count
                        // and a soul list.
                        byte sizeT = dis.readByte();
                        for (int unitIndex = 0; unitIndex < sizeT; unitIndex++) {
                            final BattleUnit unit = new BattleUnit(dis.readLong(), dis.readShort(),
                                    false, (byte) 4);
                            PacketDecoder.readPositionInfo(unit, dis);
                            unit.setUnitName(dis.readUTF());
                            unit.setLevel(dis.readShort());
                            final SlotTable unitTable = new SlotTable(unit);
                            // Unit tables reuse the player's slotCount, because no per-unit size
                            // is read.
                            unitTable.resize(slotCount);
                            final byte unitDeactivateCount = dis.readByte();
                            for (short slotIndex = 0; slotIndex < unitDeactivateCount; slotIndex++) {
                                unitTable.findSlot(slotIndex).deactivate();
                            }

                            if (dis.readInt() > 0) {
                                int sizeB = dis.readShort();
                                while (sizeB > 0) {
                                    sizeB--;
                                    final HunterBeast beast = LifeHuntPacketHandler.readLifeSoulData(dis);
                                    unitTable.findSlot(beast.getSlot()).setTarget(beast);
                                }
                            }
                            HuntManager.getInstance().addHunt(unitTable);
                        }

                        // sizeT is reused as the head-icon count. Each icon holds an int head id,
                        // a name, a byte hunter type, an int slot index and a highlight flag.
                        sizeT = dis.readByte();
                        while (sizeT > 0) {
                            sizeT--;
                            final HuntManager manager = HuntManager.getInstance();
                            final HunterHeadIcon icon = new HunterHeadIcon();
                            icon.setHeadId(dis.readInt());
                            icon.setName(dis.readUTF());
                            icon.setHunterType(dis.readByte());
                            icon.setSlotIndex(dis.readInt());
                            icon.setHighlighted(dis.readBoolean());
                            // processShoeShapedLifeHunting later takes the last element of
                            // getItems() as its animation source.
                            manager.addItem(icon);
                        }

                        // The whole model was rebuilt, so the panel lays itself out from scratch
                        // instead of refreshing single parts.
                        if (LifeHuntingPanel.isOpen())
                            LifeHuntingPanel.getInstance().buildLayout();
                    } else if (result_id == 2) {
                        OverlayManager.showInfoDialog("打开命魂界面提示", result_str);
                    } else {
                        Log.getInstance().print(3061,
                                "_result_id:" + result_id + ",result_str:" + result_str);
                    }
                } catch (IOException e) {
                    Log.getInstance().print(3061, "process_openLifeHunting_0x306101:读入流出错");
                    e.printStackTrace();
                }
                break;
            case 3172609:
                try {
                    final byte result_id = dis.readByte();
                    final String result_str = dis.readUTF();
                    if (result_id == 1) {
                        HunterBeast mainBeast = null;
                        // Each record in the list overwrites mainBeast, so only the last one is
                        // kept. With a flag of 0 or less, or a count of 0, mainBeast stays null.
                        if (dis.readInt() > 0) {
                            short sizeT = dis.readShort();
                            for (int i = 0; i < sizeT; i++) {
                                mainBeast = readLifeSoulData(dis);
                            }

                        }

                        // A short count followed by that many slot numbers. The array length
                        // becomes the task's remaining counter.
                        final short[] devouredSlots = new short[dis.readShort()];
                        for (int i = 0; i < devouredSlots.length; i++) {
                            devouredSlots[i] = dis.readShort();
                        }

                        // Mode 1 makes the task look up the main soul's slot and the devoured
                        // slots in the pool.
                        final LifeSoulDevourTask devourTask = new LifeSoulDevourTask(this,
                                devouredSlots.length, (byte) 1);

                        // The main soul is placed in its own slot first. Then each occupied
                        // devoured slot is emptied and animated toward it, and each empty one only
                        // lowers the remaining count.
                        devourTask.runDevourAnimation(mainBeast, devouredSlots);

                    } else if (result_id == 2) {
                        OverlayManager.showInfoDialog("一键吞噬背包中的命魂", result_str);
                    } else {
                        Log.getInstance().print(3069,
                                "_result_id:" + result_id + ",result_str:" + result_str);
                    }
                } catch (IOException e) {
                    Log.getInstance().print(3069, "process_devourLifeSoulsInBag_0x306901:读入流出错");
                    e.printStackTrace();
                }
                break;
            // Same reply format as the pool devour case above, but the task runs in mode 0, so its
            // lookups use the store.
            case 3172353:
                try {
                    byte result_id = dis.readByte();
                    String result_str = dis.readUTF();
                    if (result_id == 1) {
                        HunterBeast mainBeast = null;
                        if (dis.readInt() > 0) {
                            short sizeT = dis.readShort();
                            for (int i = 0; i < sizeT; i++) {
                                mainBeast = readLifeSoulData(dis);
                            }
                        }
                        short[] devouredSlots = new short[dis.readShort()];
                        for (int i = 0; i < devouredSlots.length; i++) {
                            devouredSlots[i] = dis.readShort();
                        }
                        LifeSoulDevourTask blastAction = new LifeSoulDevourTask(this, devouredSlots.length,
                                (byte) 0);
                        blastAction.runDevourAnimation(mainBeast, devouredSlots);
                    } else if (result_id == 2) {
                        OverlayManager.showInfoDialog("提示信息", result_str);
                    } else {
                        Log.getInstance().print(3068,
                                "_result_id:" + result_id + ",result_str:" + result_str);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.getInstance().print(3068, "process_devourLifeSouls_0x306801:读入流出错");
                }
                break;
            case 3171841:
                processPickUpLifeSouls(dis);
                break;
            case 3286785:
                processOperateLifeSoul(dis);
                break;
            case 3172097:
                try {
                    final byte result_id = dis.readByte();
                    final String result_str = dis.readUTF();
                    if (result_id == 1) {
                        // The store is rebuilt in full from the reply's bag list.
                        HuntManager.getInstance().clearStore();
                        readLifeSoulsIntoBag(dis);
                        if (LifeHuntingPanel.isOpen())
                            LifeHuntingPanel.getInstance().refreshItemGrid();
                    } else if (result_id == 2) {
                        OverlayManager.showInfoDialog("一键卖出未拾取命魂", result_str);
                    } else {
                        Log.getInstance().print(3067,
                                "_result_id:" + result_id + ",result_str:" + result_str);
                    }
                } catch (IOException e) {
                    // Unlike the other cases, this catch logs the tag message but prints no stack
                    // trace.
                    Log.getInstance().print(3067, "priocess_sellNOPickupLifeSouls_0x306701:读入流出错");
                }
                break;
            case 3171585:
                processShoeShapedLifeHunting(dis);
                break;
            case 3171329:
                processUnloadLifeHunting(dis);
                break;
            case 3174657:
                processAppointLifeSoulSale(dis);
                break;
            default:
                break;
        }
    }

    /**
     *
     * @param dis 数据输入流
     */
    private void processPickUpLifeSouls(DataInputStream dis) {
        try {
            byte result_id = dis.readByte();
            String result_str = dis.readUTF();

            if (result_id == 1) {
                // Slot numbers are read here, and ItemLoadBatch then reads its own data from the
                // rest of dis, so nothing may be read from dis after loadItems.
                short[] targets = new short[dis.readShort()];
                for (int i = 0; i < targets.length; i++) {
                    targets[i] = dis.readShort();
                }

                ItemLoadBatch run = new ItemLoadBatch(this, targets.length);
                run.loadItems(targets, dis);

                // The check covers only the first getSelected() pool slots, capped by the vector
                // size. For example, with selected 4 and slot 2 empty, shouldWarn becomes true.
                Vector slots = HuntManager.getInstance().getPool().getSlots();
                boolean shouldWarn = false;
                for (int i = 0; (i < slots.size())
                        && (i < HuntManager.getInstance().getPool().getSelected()); i++) {
                    if (((HuntTarget) slots.get(i)).getTarget() == null) {
                        shouldWarn = true;
                        break;
                    }
                }
                // A message appears only when nothing was picked up. An empty slot among the
                // selected ones gives the first text; a full range gives the second.
                if (targets.length == 0) {
                    if (shouldWarn)
                        new FloatingText("没有可拾取的高等级命魂!", 16711680, 0).start();
                    else
                        new FloatingText("命魂背包空间不足!", 16711680, 0)
                                .start();
                }
            } else {
                // Any result other than 1 shows this dialog; nothing is logged.
                OverlayManager.showInfoDialog("异常", result_str);
            }
        } catch (IOException e) {
            Log.getInstance().logException(e);
        }
    }

    /**
     *
     * @param dis 数据输入流
     */
    private void processShoeShapedLifeHunting(DataInputStream dis) {
        try {
            final byte result_id = dis.readByte();
            final String result_str = dis.readUTF();
            if (result_id == 1) {
                // The level int comes first and is applied before the flag-gated soul list.
                final int level = dis.readInt();

                HuntManager.getInstance().setLevel(level);
                final FullSlotList store = HuntManager.getInstance().getStore();
                if (dis.readInt() > 0) {
                    final Vector items = HuntManager.getInstance().getItems();
                    HunterHeadIcon highlighted = null;
                    byte hunterType = 0;
                    // The loop does not stop at the first match, so the last highlighted icon
                    // wins. hunterType stays 0 when no icon is highlighted.
                    for (int i = 0; i < items.size(); i++) {
                        if (((HunterHeadIcon) items.get(i)).isHighlighted()) {
                            highlighted = (HunterHeadIcon) items.get(i);
                            hunterType = highlighted.getHunterType();
                        }
                    }
                    // The last icon is the animation source and is marked hovered, whether or not
                    // any icon was highlighted.
                    HunterHeadIcon lastItem = (HunterHeadIcon) items
                            .elementAt(items.size() - 1);
                    lastItem.setHovered(true);
                    // The count is read only after the icon scan, but it still comes straight
                    // after the flag on the wire.
                    final HunterBeast[] beasts = new HunterBeast[dis.readShort()];
                    final HuntTarget[] targets = new HuntTarget[beasts.length];
                    for (int i = 0; i < beasts.length; i++) {
                        beasts[i] = readLifeSoulData(dis);
                        targets[i] = store.findBySlot(beasts[i].getSlot());
                        // When some icon was highlighted at the start, the highlight moves to the
                        // last icon and one bubble per soul is shown. Moving the highlight again
                        // in later iterations changes nothing further.
                        if (highlighted != null) {
                            highlighted.setHighlighted(false);
                            lastItem.setHighlighted(true);
                            OverlayManager.showMessageBubble(15591762, "获得 "
                                            + GameDisplayUtils.getQualityName(beasts[i].getQuality()) + beasts[i].getName()
                                            + "命魂 X1", DefaultPlatform.getDefault().getScreenWidth() / 2,
                                    DefaultPlatform.getDefault().getScreenHeight() / 2,
                                    GameResources.fontSize35, true);
                        }
                    }
                    // Each soul is paired with the store slot named by its own slot field, and the
                    // final argument is fixed to false here.
                    new SoulBatchLauncher(this, beasts.length).animateAll(lastItem,
                            beasts, targets, hunterType, false);
                }
            } else if (result_id == 2) {
                OverlayManager.showInfoDialog("元宝猎命", result_str);
            } else {
                Log.getInstance().print(3065,
                        "_result_id:" + result_id + ",result_str:" + result_str);
            }
        } catch (IOException e) {
            Log.getInstance().print(3065, "process_shoeShapedLifeHunting_0x306501:读入流出错");
        } finally {
            // The finally block clears the panel's operating flag on every exit from the try:
            // success, failure codes and read errors.
            if (LifeHuntingPanel.isOpen())
                LifeHuntingPanel.getInstance().setOperating(false);
        }
    }

    /**
     *
     * @param dis 数据输入流
     */
    private void processUnloadLifeHunting(DataInputStream dis) {
        try {
            byte result_id = dis.readByte();
            String result_str = dis.readUTF();
            // The ready icon is looked up before the result is checked, so both failure branches
            // can clear its hover state.
            HunterHeadIcon readyItem = HuntManager.getInstance().findReadyItem();
            if (result_id == 1) {
                // Here hunterType comes from the reply, whereas the previous handler takes it from
                // the highlighted icon.
                byte hunterType = dis.readByte();
                FullSlotList store = HuntManager.getInstance().getStore();
                if (dis.readInt() > 0) {
                    Vector items = HuntManager.getInstance().getItems();
                    HunterHeadIcon highlighted = null;
                    // The ternary keeps the previous value when an icon is not highlighted, so the
                    // last highlighted icon wins.
                    for (int l = 0; l < items.size(); l++)
                        highlighted = ((HunterHeadIcon) items.get(l)).isHighlighted() ? (HunterHeadIcon) items
                                .get(l) : highlighted;
                    HunterBeast[] beasts = new HunterBeast[dis.readShort()];
                    HuntTarget[] targets = new HuntTarget[beasts.length];
                    for (int m = 0; m < beasts.length; m++) {
                        beasts[m] = readLifeSoulData(dis);
                        targets[m] = store.findBySlot(beasts[m].getSlot());
                        // A bubble is shown for each soul while any icon is highlighted, but
                        // unlike the previous handler the highlight is not moved.
                        if (highlighted != null)
                            OverlayManager.showMessageBubble(15591762, "获得 "
                                            + GameDisplayUtils.getQualityName(beasts[m].getQuality()) + beasts[m].getName()
                                            + "命魂 X1",
                                    DefaultPlatform.getDefault().getScreenWidth() / 2,
                                    DefaultPlatform.getDefault().getScreenHeight() / 2,
                                    GameResources.fontSize35, true);
                    }

                    // The first int of getData() decides the launcher's final flag: any positive
                    // value gives true.
                    DataInputStream sld = new DataInputStream(new ByteArrayInputStream(getData()));
                    SoulBatchLauncher launcher = new SoulBatchLauncher(this, beasts.length);
                    launcher.animateAll(readyItem, beasts, targets, hunterType, sld.readInt() > 0);
                }
            } else if (result_id == 2) {
                readyItem.setHovered(false);
                OverlayManager.showInfoDialog("异常", result_str);
            } else {
                readyItem.setHovered(false);
                Log.getInstance().print(3064,
                        "_result_id:" + result_id + ",result_str:" + result_str);
            }
        } catch (IOException e) {
            Log.getInstance().print(3064, "process_unloadLifeHunting_0x306301:读入流出错");
        } finally {
            // Clears the operating flag on every exit from the try, just as the previous handler
            // does.
            if (LifeHuntingPanel.isOpen())
                LifeHuntingPanel.getInstance().setOperating(false);
        }
    }

    /**
     * @param dis 数据输入流
     */
    static void readLifeSoulsIntoHunt(DataInputStream dis) throws IOException {
        // Fills the pool from a flag-gated list, placing each soul by its slot. Callers clear
        // the pool first, so earlier souls are not kept.
        SlotList pool = HuntManager.getInstance().getPool();
        // The list is an int flag and then a short count, with the count present only when the
        // flag is positive. A count of 0 or less places nothing.
        if (dis.readInt() > 0) {
            int sizeT = dis.readShort();
            while (sizeT > 0) {
                sizeT--;
                HunterBeast beast = readLifeSoulData(dis);
                pool.findBySlot(beast.getSlot())
                        .setTarget(beast);
            }
        }
    }

    /**
     * @param dis 数据输入流
     */
    private static void readLifeSoulsIntoBag(DataInputStream dis) throws IOException {
        // This method does not clear the store itself. Every caller calls clearStore first, so
        // slots missing from the list end up empty.
        FullSlotList store = HuntManager.getInstance().getStore();
        if (dis.readInt() > 0) {
            short sizeT = dis.readShort();
            // Each record is placed by its own slot field, not by its position in the list.
            for (int i = 0; i < sizeT; i++) {
                HunterBeast beast = readLifeSoulData(dis);
                store.findBySlot(beast.getSlot())
                        .setTarget(beast);
            }
        }
    }

    /**
     *
     * @param dis 数据输入流
     * @return HunterBeast 猎魂者
     */
    private static HunterBeast readLifeSoulData(DataInputStream dis) throws IOException {
        // The record layout is: long timestamp, int duration, int icon id, UTF name, byte quality,
        // short slot, byte location, short rank, int price, int exp, int max exp, byte stat type,
        // int stat value, boolean locked2.
        HunterBeast beast = new HunterBeast();
        beast.setTimestamp(dis.readLong());
        beast.setDuration(dis.readInt());
        beast.setIconId(dis.readInt());
        beast.setName(dis.readUTF());
        beast.setQuality(dis.readByte());
        beast.setSlot(dis.readShort());
        beast.setLocation(dis.readByte());
        beast.setRank(dis.readShort());
        beast.setPrice(dis.readInt());
        beast.setExp(dis.readInt());
        beast.setMaxExp(dis.readInt());
        // bindKind is not read from the wire; every decoded soul gets 0.
        beast.setBindKind((byte) 0);
        beast.setStatType(dis.readByte());
        beast.setStatValue(dis.readInt());
        beast.setLocked2(dis.readBoolean());
        return beast;
    }

    /**
     *
     * @param dis 数据输入流
     */
    private void processAppointLifeSoulSale(DataInputStream dis) {
        try {
            byte result_id = dis.readByte();
            String result_str = dis.readUTF();
            if (result_id == 1) {
                // getData() holds a short count, followed by that many entries of one byte and one
                // short pool slot each.
                DataInputStream dataStream = new DataInputStream(new ByteArrayInputStream(getData()));
                int count = dataStream.readShort();

                while (count > 0) {
                    count--;
                    // The leading byte of each entry is unused, but it must still be read to reach
                    // the slot short.
                    dataStream.readByte();
                    HuntTarget soldSlot = HuntManager.getInstance().getPool().findBySlot(dataStream.readShort());
                    // Each sold soul is released before its pool slot is emptied.
                    soldSlot.getTarget().release();
                    soldSlot.setTarget(null);
                }

                dataStream.close();
                if (LifeHuntingPanel.isOpen())
                    LifeHuntingPanel.getInstance().refreshBottomButtons();
            } else if (result_id == 2) {
                OverlayManager.showInfoDialog("卖出指定命魂", result_str);
            } else {
                Log.getInstance().print(3071,
                        "_result_id:" + result_id + ",result_str:" + result_str);
            }
        } catch (IOException e) {
            Log.getInstance().print(3071, "process_appointLifeSoulSale_0x307101:读入流出错");
            e.printStackTrace();
        } finally {
            // The loading dialog is closed on every exit from the try, including read errors. No
            // other handler here does this.
            OverlayManager.closeLoadingDialog();
        }
    }

    /**
     *
     * @param dis 数据输入流
     */
    private void processOperateLifeSoul(DataInputStream dis) {
        try {
            byte result_id = dis.readByte();
            String result_str = dis.readUTF();
            // On success nothing else is read or changed. The work below happens only for other
            // result codes.
            if (result_id != 1) {
                OverlayManager.showInfoDialog("操作命魂", result_str);

                // on failure, flips the lock flag of the soul whose id is in getData()
                DataInputStream dataStream = new DataInputStream(new ByteArrayInputStream(getData()));
                // The soul is matched by comparing this id with each pool soul's timestamp.
                long soulId = dataStream.readLong();

                Vector slots = HuntManager.getInstance().getPool().getSlots();

                // All pool slots are scanned and empty ones skipped. There is no break, so every
                // soul with a matching timestamp has its flag flipped.
                for (int i = 0; i < slots.size(); i++) {
                    if (((HuntTarget) slots.get(i)).getTarget() == null)
                        continue;
                    if (soulId == ((HuntTarget) slots.get(i)).getTarget().getTimestamp())
                        ((HuntTarget) slots.get(i)).getTarget().setLocked2(
                                !((HuntTarget) slots.get(i)).getTarget().isLocked2());
                }

                // Only the getData() stream is closed here; dis is left open.
                dataStream.close();
            }
        } catch (IOException e) {
            Log.getInstance().logException(e);
        }
    }
}
