/*
 * Decodes battle update packets and turns each record into either an immediate change on a pooled
 * BattleUnit or an Action queued on that unit's owner. The owner is cast to StrategyDispatcher,
 * the action is scheduled at the packet's serverTime, and the action's delay is the packet's
 * sendTime. parse switches on the inherited protocolId. Nearly every branch reads a status byte
 * and a string, then goes on only when the status is 1 and the next long equals the current battle
 * id. Any exception goes to ErrorReporter and ends that packet.
 */
package com.ralbero.ai.strategy;

import com.ralbero.activity.challenge.ExploreManager;
import com.ralbero.b.a.a.a.b.ambush.GameState;
import com.ralbero.game.client.view.scene.loading.GuideScripts;
import com.ralbero.app.client.system.error.ErrorReporter;
import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlot;
import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlots;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.render.SpriteManager;
import com.ralbero.game.GameRegistry;
import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;

public final class PacketDispatcher extends PacketHandler {
    /**
     * Assigned once in the static block when the class loads, and nothing else writes it, so
     * getInstance returns that one object.
     */
    private static PacketDispatcher instance;

    static {
        PacketDispatcher.instance = new PacketDispatcher();
    }

    public static PacketDispatcher getInstance() {
        return PacketDispatcher.instance;
    }

    /**
     * Shared by two protocols. Each 17-byte record holds a unit id, a skipped byte and a second
     * long. When that long is the local player's unit id, the unit's turnsToHits flag is cleared
     * and lastAttackTime is zeroed. Otherwise the flag is set and the long is stored as
     * lastAttackTime. The 3215617 branch later reads that stored value as a TransferAction target,
     * and the 3163649 branch matches keys against it.
     */
    private static void readUpdates(final DataInputStream dataInputStream) {
        try {
            int n = 0;
            final byte byte1 = dataInputStream.readByte();
            // The string is read only to advance the stream. Because && short-circuits, the battle
            // id long is read only when the status byte is 1.
            dataInputStream.readUTF();
            if (byte1 == 1 && dataInputStream.readLong() == GameManager.getInstance().getState().getBattleId()) {
                // A negative count is still a short below 0, so the loop runs zero times.
                final short short1 = dataInputStream.readShort();
                for (; n < short1; ++n) {
                    final long long1 = dataInputStream.readLong();
                    // Unused fields must still be read in order so that later fields stay aligned.
                    dataInputStream.readByte();
                    final long long2 = dataInputStream.readLong();
                    // A unit id missing from the pool skips only the effect, because all of its
                    // bytes have already been read.
                    final BattleUnit battleUnit = ObjectPool.getInstance().findById(long1);
                    if (battleUnit != null) {
                        if (long2 == GameManager.getInstance().getPlayerStats().getPlayer().getUnitId()) {
                            battleUnit.setTurnsToHits(false);
                            battleUnit.setLastAttackTime(0L);
                        } else {
                            battleUnit.setTurnsToHits(true);
                            battleUnit.setLastAttackTime(long2);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // An exception part-way through the loop leaves earlier records applied and drops the
            // rest of the packet.
            ErrorReporter.getInstance();
            ErrorReporter.report(ex);
        }
    }

    @Override
    public final void parse(final DataInputStream dataInputStream) {
        // Records are 34 bytes: action id, owner id, type byte, kind byte, unit id, a new max HP
        // int and a slot int.
        if (this.protocolId == 3167489) {
            try {
                final byte byte1 = dataInputStream.readByte();
                dataInputStream.readUTF();
                if (byte1 == 1 && dataInputStream.readLong() == GameManager.getInstance().getState().getBattleId()) {
                    // OR with 0x0 leaves the short unchanged, so this is just the record count.
                    for (short short1 = (short) (0x0 | dataInputStream.readShort()), n = 0; n < short1; ++n) {
                        final long long1 = dataInputStream.readLong();
                        final long long2 = dataInputStream.readLong();
                        final byte byte2 = dataInputStream.readByte();
                        final byte byte3 = dataInputStream.readByte();
                        final long long3 = dataInputStream.readLong();
                        final int int1 = dataInputStream.readInt();
                        final int int2 = dataInputStream.readInt();
                        final BattleUnit battleUnit = ObjectPool.getInstance().findById(long3);
                        if (battleUnit != null) {
                            // The money animation plays only for kind 3 while the state type is
                            // 12. The deficit is the unit's current max HP minus the new value, so
                            // a new value at or above max HP plays nothing.
                            if (byte3 == 3 && GameManager.getInstance().getState().getStateType() == 12) {
                                final int n2 = battleUnit.getMaxHpValue() - int1;
                                if (n2 > 0 && battleUnit.getMaxMp() > 0) {
                                    // Integer math. With max HP 1000, int1 600, speed 50 and max
                                    // MP 200, (1000-600)*50/200 = 100. A max MP of 0 shows no
                                    // damage.
                                    final int n3 = n2 * GameManager.getInstance().getState().getCost() / battleUnit.getMaxMp();
                                    ExploreManager.getInstance().getStage().resetBonus();
                                    ExploreManager.getInstance().getStage().playGameMoneyAnimation(battleUnit, n3);
                                    ExploreManager.getInstance().getStage().playRewardsBelowThreshold(battleUnit);
                                }
                            }
                            // A unit with a pending new action gets the update deferred as a
                            // SlotAction, whose execute also calls setMaxHp with int1. Any other
                            // unit gets setMaxHp now, so both paths end with the same value.
                            if (battleUnit.hasNewAction()) {
                                final SlotAction slotAction = new SlotAction(int1, int2);
                                slotAction.setId(long1);
                                slotAction.setOwnerId(long2);
                                slotAction.setType(byte2);
                                slotAction.setDelay(this.sendTime);
                                // The target id here holds serverTime, the same value passed to
                                // schedule.
                                slotAction.setTargetId(this.serverTime);
                                ((StrategyDispatcher)battleUnit.getOwner()).schedule(slotAction, this.serverTime);
                            }
                            else {
                                battleUnit.setMaxHp(int1);
                            }
                        }
                    }
                }
            }
            catch (Exception ex) {
                ErrorReporter.getInstance();
                ErrorReporter.report(ex);
            }
        }
        else if (this.protocolId == 3183873) {
            try {
                final byte byte4 = dataInputStream.readByte();
                dataInputStream.readUTF();
                if (byte4 == 1 && dataInputStream.readLong() == GameManager.getInstance().getState().getBattleId()) {
                    for (short short2 = (short) (0x0 | dataInputStream.readShort()), n4 = 0; n4 < short2; ++n4) {
                        final long long4 = dataInputStream.readLong();
                        final long long5 = dataInputStream.readLong();
                        final byte byte5 = dataInputStream.readByte();
                        dataInputStream.readByte();
                        final long long6 = dataInputStream.readLong();
                        final int int3 = dataInputStream.readInt();
                        final BattleUnit battleUnit2 = ObjectPool.getInstance().findById(long6);
                        if (battleUnit2 != null) {
                            if (battleUnit2.hasNewAction()) {
                                final WaitAction waitAction = new WaitAction();
                                waitAction.setId(long4);
                                waitAction.setOwnerId(long5);
                                waitAction.setType(byte5);
                                waitAction.setDelay(this.sendTime);
                                ((StrategyDispatcher)battleUnit2.getOwner()).schedule(waitAction, this.serverTime);
                            }
                            else {
                                battleUnit2.startDying();
                            }
                            // Score and kill count rise for every record whose unit is in the
                            // pool, on either path, but only while GameState is active. int3 is
                            // added as sent, so a negative value lowers the score.
                            if (GameState.isActive()) {
                                final GameState gameState = GameState.getInstance();
                                gameState.myScore += int3;
                                ++gameState.killCount;
                            }
                        }
                    }
                }
            }
            catch (Exception ex2) {
                ErrorReporter.getInstance();
                ErrorReporter.report(ex2);
            }
        }
        else if (this.protocolId == 3213313) {
            // Both this protocol and the next share the readUpdates record layout.
            readUpdates(dataInputStream);
        }
        else if (this.protocolId == 3213569) {
            readUpdates(dataInputStream);
        }
        else if (this.protocolId == 3215617) {
            try {
                final byte byte7 = dataInputStream.readByte();
                dataInputStream.readUTF();
                if (byte7 == 1 && dataInputStream.readLong() == GameManager.getInstance().getState().getBattleId()) {
                    for (short short3 = (short) (0x0 | dataInputStream.readShort()), n7 = 0; n7 < short3; ++n7) {
                        final long long7 = dataInputStream.readLong();
                        final long long8 = dataInputStream.readLong();
                        final byte byte8 = dataInputStream.readByte();
                        dataInputStream.readByte();
                        final long long9 = dataInputStream.readLong();
                        final int int4 = dataInputStream.readInt();
                        final byte byte10 = dataInputStream.readByte();
                        final BattleUnit battleUnit3 = ObjectPool.getInstance().findById(long9);
                        if (battleUnit3 != null && battleUnit3.isMoving()) {
                            // lastAttackTime is read here at parse time, not when the action runs,
                            // and becomes the attack target id.
                            final TransferAction transferAction = new TransferAction(int4, byte10, battleUnit3.getLastAttackTime());
                            transferAction.setId(long7);
                            transferAction.setOwnerId(long8);
                            transferAction.setType(byte8);
                            transferAction.setDelay(this.sendTime);
                            ((StrategyDispatcher)battleUnit3.getOwner()).schedule(transferAction, this.serverTime);
                        }
                    }
                }
            }
            catch (Exception ex3) {
                ErrorReporter.getInstance();
                ErrorReporter.report(ex3);
            }
        }
        else if (this.protocolId == 3216129) {
            try {
                final byte byte11 = dataInputStream.readByte();
                dataInputStream.readUTF();
                if (byte11 == 1 && dataInputStream.readLong() == GameManager.getInstance().getState().getBattleId()) {
                    for (short short4 = (short) (0x0 | dataInputStream.readShort()), n10 = 0; n10 < short4; ++n10) {
                        final long long10 = dataInputStream.readLong();
                        final long long11 = dataInputStream.readLong();
                        final byte byte12 = dataInputStream.readByte();
                        dataInputStream.readByte();
                        final long long12 = dataInputStream.readLong();
                        // The short widens to int and is cast back to short below, so the value is
                        // unchanged; for example, -5 stays -5.
                        final int int6 = dataInputStream.readShort();
                        final int int7 = dataInputStream.readShort();
                        final BattleUnit battleUnit4 = ObjectPool.getInstance().findById(long12);
                        if (battleUnit4 != null && battleUnit4.isMoving()) {
                            final PointAction pointAction = new PointAction((short)int6, (short)int7);
                            pointAction.setId(long10);
                            pointAction.setOwnerId(long11);
                            pointAction.setType(byte12);
                            pointAction.setDelay(this.sendTime);
                            ((StrategyDispatcher)battleUnit4.getOwner()).schedule(pointAction, this.serverTime);
                        }
                    }
                }
            }
            catch (Exception ex4) {
                ErrorReporter.getInstance();
                ErrorReporter.report(ex4);
            }
        }
        else if (this.protocolId == 4195329) {
            try {
                final byte byte13 = dataInputStream.readByte();
                dataInputStream.readUTF();
                if (byte13 == 1 && dataInputStream.readLong() == GameManager.getInstance().getState().getBattleId()) {
                    for (short short5 = (short) (0x0 | dataInputStream.readShort()), n13 = 0; n13 < short5; ++n13) {
                        dataInputStream.readByte();
                        final long long13 = dataInputStream.readLong();
                        final short short6 = dataInputStream.readShort();
                        final short short7 = dataInputStream.readShort();
                        final BattleUnit battleUnit5 = ObjectPool.getInstance().findById(long13);
                        if (battleUnit5 != null && battleUnit5.isMoving()) {
                            final PointAction pointAction2 = new PointAction(short6, short7);
                            pointAction2.setId(0L);
                            pointAction2.setOwnerId(0L);
                            pointAction2.setType((byte) 1);
                            pointAction2.setDelay(this.sendTime);
                            ((StrategyDispatcher)battleUnit5.getOwner()).schedule(pointAction2, this.serverTime);
                        }
                    }
                }
            }
            catch (Exception ex5) {
                ErrorReporter.getInstance();
                ErrorReporter.report(ex5);
            }
        }
        else if (this.protocolId == 3163649) {
            try {
                final byte byte14 = dataInputStream.readByte();
                dataInputStream.readUTF();
                if (byte14 == 1) {
                    for (short short8 = (short) (0x0 | dataInputStream.readShort()), n16 = 0; n16 < short8; ++n16) {
                        final int int8 = dataInputStream.readInt();
                        // findByType gets the key cast to short, so keys above 32767 wrap; for
                        // example, 70000 becomes 4464. The scan below compares the full int,
                        // widened to long, against lastAttackTime. The findByType result is
                        // fetched before the scan and released after it when non-null, whatever
                        // the scan did.
                        final BattleUnit battleUnit6 = ObjectPool.getInstance().findByType((short) int8);
                        for (int n17 = 0; n17 < ObjectPool.getInstance().getObjects().size(); ++n17) {
                            final BattleUnit battleUnit7 = (BattleUnit)ObjectPool.getInstance().getObjects().elementAt(n17);
                            if (battleUnit7.getLastAttackTime() == int8) {
                                // The scan stops right after the first match, so at most one
                                // pooled unit is removed per key.
                                ObjectPool.getInstance().removeById(battleUnit7.getUnitId());
                                battleUnit7.release();
                                final long n18 = battleUnit7.getUnitId();
                                GameRegistry.getInstance();
                                if (SpriteManager.getInstance().getFollowedId() == n18) {
                                    GameRegistry.getInstance();
                                    // The followed id is cleared first so that it stays 0 when no
                                    // shortcut slot qualifies.
                                    SpriteManager.getInstance().setFollowedId(0L);
                                    // fall back to the first free shortcut slot holding another unit
                                    for (int n19 = 0; n19 < ShortcutSlots.getInstance().getSlots().length; ++n19) {
                                        final ShortcutSlot shortcutSlot = ShortcutSlots.getInstance().getSlots()[n19];
                                        // A slot qualifies only if it is non-null, not locked and
                                        // holds an id other than the removed unit's.
                                        if (shortcutSlot != null && !shortcutSlot.isLocked() && n18 != shortcutSlot.getId()) {
                                            GameRegistry.getInstance();
                                            SpriteManager.getInstance().setFollowedId(shortcutSlot.getId());
                                            break;
                                        }
                                    }
                                    // This break and the one below both leave the pool scan, not
                                    // the slot loop.
                                    break;
                                }
                                break;
                            }
                        }
                        // Called on the findByCode result only when a pooled unit matched.
                        if (battleUnit6 != null) {
                            battleUnit6.release();
                        }
                    }
                }
            }
            catch (Exception ex6) {
                ErrorReporter.getInstance();
                ErrorReporter.report(ex6);
            }
        }
        else if (this.protocolId == 3216641) {
            try {
                final byte byte15 = dataInputStream.readByte();
                dataInputStream.readUTF();
                if (byte15 == 1 && dataInputStream.readLong() == GameManager.getInstance().getState().getBattleId()) {
                    final byte byte16 = dataInputStream.readByte();
                    CloudScene.getInstance();
                    if (!CloudScene.checkFacade(byte16, 0) && !GameManager.getInstance().getState().isAutoNext()) {
                        if (GameManager.getInstance().getState().getSessionId() > 0) {
                            // Registration runs before clearState, so it uses the session id the
                            // state holds at that moment.
                            TriggerManager.getInstance().register(GameManager.getInstance().getState().getSessionId(), new GuideScripts().getScript(GameManager.getInstance().getState().getSessionId()));
                        }
                        GameManager.getInstance().getState().clearState();
                    }
                }
            }
            catch (Exception ex7) {
                ErrorReporter.getInstance();
                ErrorReporter.report(ex7);
            }
        }
        else if (this.protocolId == 3298049) {
            try {
                byte byte17 = dataInputStream.readByte();
                dataInputStream.readUTF();
                if (byte17 == 1 && dataInputStream.readLong() == GameManager.getInstance().getState().getBattleId()) {
                    final long long14 = dataInputStream.readLong();
                    final byte byte18 = dataInputStream.readByte();
                    final short short9 = dataInputStream.readShort();
                    final short short10 = dataInputStream.readShort();
                    final long long15 = dataInputStream.readLong();
                    final byte byte19 = dataInputStream.readByte();
                    final short short11 = dataInputStream.readShort();
                    final short short12 = dataInputStream.readShort();
                    final long long16 = dataInputStream.readLong();
                    final long long17 = dataInputStream.readLong();
                    final byte byte20 = dataInputStream.readByte();
                    final int int9 = dataInputStream.readInt();
                    // Both moves go through the facade even when the second entity is not pooled
                    // or not moving.
                    GameRegistry.getInstance().getFacade().moveEntity(long14, byte18, short9, short10);
                    GameRegistry.getInstance().getFacade().moveEntity(long15, byte19, short11, short12);
                    final BattleUnit battleUnit8 = ObjectPool.getInstance().findById(long15);
                    if (battleUnit8 != null && battleUnit8.isMoving()) {
                        // byte19 serves as both the second entity's move byte and the round kind.
                        // The first entity's id becomes the attack target.
                        final TransferAction transferAction2 = new TransferAction(int9, byte19, long14);
                        transferAction2.setId(long16);
                        transferAction2.setOwnerId(long17);
                        transferAction2.setType(byte20);
                        transferAction2.setDelay(this.sendTime);
                        ((StrategyDispatcher)battleUnit8.getOwner()).schedule(transferAction2, this.serverTime);
                    }
                }
            }
            catch (Exception ex8) {
                ErrorReporter.getInstance();
                ErrorReporter.report(ex8);
            }
        }
    }
}
