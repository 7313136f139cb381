/*
 * Decodes the server's spell replies, choosing a branch by the protocolId inherited from
 * PacketHandler. Every reply starts with a result byte and a UTF message. On success the remaining
 * fields are read strictly in wire order into SpellCooldownManager and its groups and entries, the
 * player's BattleUnit, the HotkeyBar and SpellCache. On failure the message is shown as red
 * floating text or in a dialog. Fields are read by position, so every read must stay in its place
 * and order, including reads whose values are thrown away. Learning a new spell also schedules the
 * shared GuideTip and points it at the spell.
 */
package com.ralbero.b.a.a.a.b.spell;

import com.ralbero.app.log.Log;
import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.game.ui.PacketDecoder;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.client.ui.screen.main.hud.hotkey.HotkeyBar;
import com.ralbero.client.app.game.world.logic.module.spell.Spell;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCache;
import com.ralbero.net.socket.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class SpellPacketHandler extends PacketHandler {
    private static SpellPacketHandler instance = new SpellPacketHandler();

    public static SpellPacketHandler getInstance() {
        return instance;
    }

    /**
     * Layout: status byte and message. When the status is 1, an int follows; if it is positive, a
     * count byte and that many spell templates come next. After that comes a count byte and that
     * many (byte, int, boolean) triples.
     */
    private static void readStudyData(DataInputStream dis) {
        try {
            byte status = dis.readByte();
            String msg = dis.readUTF();
            if (status == 1) {
                int magic = dis.readInt();
                Spell spell = null;
                if (magic > 0) {
                    byte len = dis.readByte();
                    BattleUnit hp = GameManager.getInstance().getPlayerStats()
                            .getPlayer();
                    // k is the player's spell count before expanding, so new ids fill slots k to
                    // k+len-1. With 5 known spells and len 2, they go into slots 5 and 6.
                    int k = hp.getSpellIds().length;
                    hp.expandSpellSlots(len);
                    for (byte index = 0; index < len; index++) {
                        new PacketDecoder();
                        spell = PacketDecoder
                                .readMonsterTemplate(dis, true);
                        hp.setSpellId((byte) (k + index), spell.getSpellId());
                        // A spell with a positive cooldown goes into hotkey slot 0 as type 2,
                        // using its cooldown and id. Any other spell goes into the slot indexed by
                        // its element as type 1, using its id, icon id and mana, and is marked
                        // inactive.
                        if (spell.getCooldown() > 0) {
                            HotkeyBar.getInstance().getSlots()[0].type((byte) 2);
                            HotkeyBar.getInstance().getSlots()[0].hotkeyNum(spell.getCooldown());
                            HotkeyBar.getInstance().getSlots()[0].icon(spell.getSpellId());
                        } else {
                            HotkeyBar.getInstance().getSlots()[spell
                                    .getElement()].type((byte) 1);
                            HotkeyBar.getInstance().getSlots()[spell
                                    .getElement()].hotkeyNum(spell.getSpellId());
                            HotkeyBar.getInstance().getSlots()[spell
                                    .getElement()].icon(spell.getIconId());
                            HotkeyBar.getInstance().getSlots()[spell
                                    .getElement()].cooldown(spell.getMana());
                            HotkeyBar.getInstance().getSlots()[spell
                                    .getElement()].setActive(false);
                        }
                        // Each decoded spell is cached in MODE_KEEP as it is read, before the next
                        // template is read.
                        SpellCache.getInstance()
                                .cacheSpell(spell, SpellCache.MODE_KEEP);
                        // Runs once per spell read, but always hands over the same shared
                        // GuideTip.
                        ScheduleManager.getInstance().schedule(GuideTip.getInstance());
                    }
                    // Called once, after all the new spell ids and hotkeys are set.
                    hp.refreshState();
                }
                byte req = dis.readByte();
                byte type = 0;
                // Only the byte of the last triple is kept, and the int and boolean are discarded.
                // With a count of 0 the type stays 0.
                for (int id = 0; id < req; id++) {
                    type = dis.readByte();
                    dis.readInt();
                    dis.readBoolean();
                }
                // Gives the tip the last spell decoded, or null when the int was not positive,
                // together with the kept container index. This happens after schedule, so it must
                // run before the tip closes.
                GuideTip.getInstance().setGuide(spell, type);
            } else {
                OverlayManager.showInfoDialog("法术激活通知", msg);
            }

        } catch (IOException e1) {
            Log.getInstance();
            Log.logException(e1);
        }
    }

    @Override
    public final void parse(DataInputStream dis) {
        switch (protocolId) {
            case 3343873:
                try {
                    byte result = dis.readByte();
                    String msg = dis.readUTF();
                    if (result == 1) {
                        // Read order follows the wire layout: purchase count byte, spell points int,
                        // purchase price int, countdown seconds int.
                        SpellCooldownManager.getInstance().setPurchaseCount(dis.readByte());
                        SpellCooldownManager.getInstance().setSpellPoints(dis.readInt());
                        SpellCooldownManager.getInstance().setPurchasePrice(dis.readInt());
                        // The countdown arrives in seconds and is converted to milliseconds, so
                        // 300 becomes 300000.
                        SpellCooldownManager.getInstance().startCountdown(dis.readInt() * 1000);
                    } else {
                        new FloatingText(msg, 0xff0000, 0).start();
                    }
                } catch (IOException e1) {
                    Log.getInstance()
                            .print(
                                    3060,
                                    "process_0x306001_studySpell:读入流出错");
                } finally {
                    // Closes the loading dialog on success, on failure and after a read error
                    // alike.
                    OverlayManager.closeLoadingDialog();
                }
                break;
            case 3344129:
                try {
                    byte result = dis.readByte();
                    String msg = dis.readUTF();
                    if (result == 1) {
                        // Unlike 3343873, this reply carries the daily purchase limit instead of
                        // points and purchase price.
                        SpellCooldownManager.getInstance().setPurchaseCount(dis.readByte());
                        SpellCooldownManager.getInstance().setDailyPurchaseLimit(dis.readByte());
                        SpellCooldownManager.getInstance().startCountdown(dis.readInt() * 1000);
                    } else {
                        new FloatingText(msg, 0xff0000, 0).start();
                    }
                } catch (IOException e1) {
                    Log.getInstance()
                            .print(
                                    3060,
                                    "process_0x306001_studySpell:读入流出错");
                } finally {
                    OverlayManager.closeLoadingDialog();
                }
                break;
            // Full reload of the spell data. On success it reads the counters, the countdown and
            // the level cap, then a group count, and for each group its header followed by its
            // entries.
            case 3168257:
                try {
                    byte res = dis.readByte();
                    String msg = dis.readUTF();
                    if (res == 1) {
                        // Clearing first makes the reload replace the groups instead of adding
                        // them after the old ones.
                        SpellCooldownManager.getInstance().clearGroups();
                        SpellCooldownManager.getInstance().setPurchaseCount(dis.readByte());
                        SpellCooldownManager.getInstance().setDailyPurchaseLimit(dis.readByte());
                        SpellCooldownManager.getInstance().setSpellPoints(dis.readInt());
                        SpellCooldownManager.getInstance().setLearnedCount(dis.readInt());
                        SpellCooldownManager.getInstance().setPurchasePrice(dis.readInt());
                        // Read as a signed byte, so the value lies between -128 and 127.
                        SpellCooldownManager.getInstance().setMaxSpellPoints(dis.readByte());
                        SpellCooldownManager.getInstance().startCountdown(dis.readInt() * 1000);
                        SpellCooldownManager.getInstance().setLevelCap(dis.readShort());
                        // A count of zero or less skips the group loop.
                        byte cnt = dis.readByte();
                        for (int i = 0; i < cnt; i++) {
                            SpellGroup group = new SpellGroup();
                            group.setLevel(dis.readByte());
                            group.setDuration(dis.readLong());
                            group.setIndex(dis.readShort());
                            group.setName(dis.readUTF());
                            group.setRank(dis.readShort());
                            byte cnt2 = dis.readByte();
                            for (int j = 0; j < cnt2; j++) {
                                SpellInfo info = new SpellInfo();
                                // The owner type copies the group's level. The slot is the group's
                                // position i in this reply, not the index read into the group.
                                info.setOwnerType(group.getLevel());
                                info.setSlot(i);
                                info.setSpellId(dis.readInt());
                                info.setCastTime(dis.readInt());
                                // This int and the byte after it are read only to move past them.
                                dis.readInt();
                                dis.readByte();
                                info.iconId = dis.readInt();
                                info.setCategory(dis.readByte());
                                info.setDetail(dis.readUTF());
                                info.setMinLevel(dis.readShort());
                                info.setLevel(dis.readShort());
                                info.setDamagePercent(dis.readInt());
                                info.setRank(dis.readInt());
                                info.setCooldown(dis.readInt());
                                info.setDescription(dis.readUTF());
                                // Rage cost is not on the wire; it is derived from the spell
                                // id.
                                info.setRageCost(PacketDecoder.getCapacityForCode(info
                                        .getSpellId()));
                                info.setAdvice(dis.readUTF());
                                // A short skipped to reach the max level.
                                dis.readShort();
                                info.setMaxLevel(dis.readShort());
                                // The active flag decides whether five more fields follow for this
                                // entry, so it must match what the server sent.
                                info.setActive(dis.readBoolean());
                                if (info.isActive()) {
                                    info.setRequiredLevel(dis.readInt());
                                    info.setTip(dis.readUTF());
                                    info.setRequiredSkillLevel(dis.readShort());
                                    info.setCoins(dis.readInt());
                                    info.setSkillPoints(dis.readInt());
                                }
                                group.addEntry(info);
                            }
                            SpellCooldownManager.getInstance().addSpellGroup(group);
                        }
                        // While SpellPanel is closed, the groups just loaded are cleared again. While
                        // it is open and has at least one group, the panel rebuilds its spell list.
                        if (!SpellPanel.isOpen()
                                || SpellCooldownManager.getInstance().getSpellGroups().size() <= 0) {
                            if (!SpellPanel.isOpen())
                                SpellCooldownManager.getInstance().reset();
                        } else {
                            SpellPanel.getInstance().buildSpellList();
                        }
                    } else if (res == 2) {
                        OverlayManager.showInfoDialog("法术数据", msg);
                    } else {
                        OverlayManager.showInfoDialog("法术数据", msg);
                        Log.getInstance()
                                .print(
                                        3058, "_result_id:" + res
                                                + ",result_str:" + msg);
                    }
                } catch (IOException e) {
                    // Groups completed before a read error stay in the manager, because each one
                    // is added as soon as it is read.
                    e.printStackTrace();
                } finally {
                    // hideLoading runs on every path, but only while SpellPanel is open.
                    if (SpellPanel.isOpen()) {
                        SpellPanel.getInstance().hideLoading();
                    }
                }
                break;
            case 3168513:
                readStudyData(dis);
                break;
            // Upgrade reply for one spell. It updates that spell's SpellInfo in place, and its
            // cached Spell when the cache holds one.
            case 3170305:
                try {
                    byte res = dis.readByte();
                    String msg = dis.readUTF();
                    if (res == 1) {
                        // The spell id is taken from the request that was sent.
                        DataInputStream dis1 = new DataInputStream(
                                new ByteArrayInputStream(super.getData()));
                        // The first int of the sent request is the spell id. Reading it through a
                        // separate stream leaves the position of dis unchanged.
                        int id = dis1.readInt();
                        SpellInfo spellInfo = SpellCooldownManager
                                .getInstance().findSpell(id);
                        // May be null; in that case only the SpellInfo is updated.
                        Spell spell = SpellCache.getInstance().getSpell(id);
                        SpellCooldownManager.getInstance().setPurchaseCount(dis.readByte());
                        SpellCooldownManager.getInstance().startCountdown(dis.readInt() * 1000);
                        int updateCount = dis.readInt();
                        // With no updates or no matching entry, the rest of the reply is not read.
                        // Only one entry's fields are read whatever positive count arrives.
                        if (updateCount > 0 && spellInfo != null) {
                            // This byte gates only the stats block; description, active flag and
                            // the active-only fields are read whatever its value. Unlike the full
                            // load, no min level is read here.
                            if (dis.readByte() > 0) {
                                spellInfo.setSpellId(dis.readInt());
                                spellInfo.setCastTime(dis.readInt());
                                dis.readInt();
                                dis.readByte();
                                spellInfo.iconId = dis.readInt();
                                spellInfo.setCategory(dis.readByte());
                                spellInfo.setDetail(dis.readUTF());
                                spellInfo.setLevel(dis.readShort());
                                spellInfo.setDamagePercent(dis.readInt());
                                spellInfo.setRank(dis.readInt());
                                spellInfo.setCooldown(dis.readInt());
                                if (spell != null) {
                                    // Copies three values onto the cached Spell: damage percent
                                    // becomes its group, rank becomes its hit rate and cooldown
                                    // becomes its mana.
                                    spell.setGroup(spellInfo
                                            .getDamagePercent());
                                    spell.setHitRate(spellInfo
                                            .getRank());
                                    spell.setMana(spellInfo
                                            .getCooldown());
                                }
                            }
                            spellInfo.setDescription(dis.readUTF());
                            // Recomputed after the block above, because that block may have
                            // replaced the spell id.
                            spellInfo.setRageCost(PacketDecoder.getCapacityForCode(spellInfo
                                    .getSpellId()));
                            spellInfo.setActive(dis.readBoolean());
                            if (spellInfo.isActive()) {
                                spellInfo.setRequiredLevel(dis.readInt());
                                spellInfo.setTip(dis.readUTF());
                                spellInfo.setRequiredSkillLevel(dis.readShort());
                                spellInfo.setCoins(dis.readInt());
                                spellInfo.setSkillPoints(dis.readInt());
                            }
                            spellInfo.reset();
                        }
                        // While SpellPanel is open, "+1级" floats after the entry's detail; otherwise
                        // only the entry's labels are cleared.
                        if (SpellPanel.isOpen() && spellInfo != null) {
                            new FloatingText(spellInfo.getDetail()
                                    + " +1级", 0xff00, 0x2890d1).start();
                        } else if (spellInfo != null) {
                            spellInfo.clearLabels();
                        }
                    } else if (res == 2) {
                        new FloatingText(msg, 0xff0000, 0).start();
                        SpellPanel.isOpen();
                    } else {
                        // Any result other than 1 or 2 also shows the message in red floating
                        // text. No loading dialog or panel state is touched in this branch.
                        new FloatingText(msg, 0xff0000, 0).start();
                    }
                } catch (IOException e) {
                    Log.getInstance()
                            .print(
                                    3060,
                                    "process_0x306001_studySpell:读入流出错");
                }
                break;
        }

    }
}
