/*
 * Receives battle session events and turns each one into work on units, the battle scene, the move
 * controller or the battle view. Most handlers look up a unit by instance ID in ObjectPool and
 * forward the event to that BattleUnit; many first check whether the ID or object is the local
 * player from GameManager's player stats. trySpawnEntity is the central step: it finds the
 * sender's round for a sequence, reads its spell and queues a new attacked round on the target.
 * State shared across calls is the static callback, the autoMode flag and lastSequence.
 * setCallback must come before chooseOption, and setAutoMode controls focusEntity.
 */
package com.ralbero.battle.control;

import com.ralbero.client.app.game.world.logic.module.spell.Spell;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCache;
import com.ralbero.client.app.game.world.logic.module.spell.SpellManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.battle.round.BattleRound;
import com.ralbero.game.client.view.scene.loading.GuideScripts;
import com.ralbero.app.log.Log;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.render.SpriteManager;
import com.ralbero.game.GameRegistry;
import com.ralbero.game.GameSession;

import java.util.Vector;

/**
 * Used as one shared object through getInstance; the private constructor keeps other code from
 * making more.
 */
public final class BattleListener implements GameSession {

    private BattleListener() {
    }

    /**
     * Static and null until setCallback runs; chooseOption drops choices while it is null.
     */
    private static StateListener callback;
    public static byte MODE_SINGLE = 1;
    public static byte MODE_DOUBLE = 2;
    public static byte MODE_NONE = 0;
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static BattleListener INSTANCE = new BattleListener();

    public static void setCallback(StateListener _callback) {
        callback = _callback;
    }

    @Override
    public final void resetSession() {
        // Stops motion only for the sprite manager's player ID; other units keep moving.
        GameRegistry.getInstance().getFacade()
                .stopEntityMotion(SpriteManager.getInstance().getPlayerId());
    }

    @Override
    public final void sendByte(byte b) {
        // Only byte 2 acts: it marks the scene busy and stops it. sendByteReply(2) later clears
        // busy and starts the ping. Other values are ignored.
        if (b == (byte) 2) {
            CloudScene.getInstance().setBusy(true);
            CloudScene.getInstance();
            CloudScene.stopAll();
        }
    }

    @Override
    public final void sendInt(int soundCode) {
        // Zero or negative codes play nothing, so 0 can be sent to mean no sound.
        if (soundCode > 0)
            SoundBank.getInstance().play(soundCode);
    }

    @Override
    public final void sendIntPair(int v1,
                                  int v2) {
        // Steering is blocked only when the state is locked and the scene is active together. For
        // example, locked with an inactive scene still steers.
        if (!GameManager.getInstance().getState().isLocked()
                || !CloudScene.getInstance().isActive()) {
            GameRegistry.getInstance().getFacade()
                    .steerEntity(
                            SpriteManager.getInstance().getPlayerId(),
                            v1,
                            v2);
        }
    }

    @Override
    public final void selectEntity(long instanceId) {
        // An unknown ID skips the unit work, but the player check below still runs on the raw ID.
        BattleUnit sprite = ObjectPool.getInstance().findById(instanceId);
        if (sprite != null)
            sprite.finishAnimation();
        if (instanceId == GameManager.getInstance().getPlayerStats()
                .getPlayer().getUnitId()) {
            CloudScene.getInstance().updateHotkeyPanel();
        }
    }

    @Override
    public final void notifyBlocked(long instanceId, byte side) {
        BattleUnit sprite = ObjectPool.getInstance().findById(instanceId);
        if (sprite != null)
            sprite.notifyBlocked(side);
    }

    @Override
    public final void moveEntity(long instanceId,
                                 int animFrame,
                                 int rot) {
        BattleUnit sprite = ObjectPool.getInstance().findById(instanceId);
        if (sprite != null)
            sprite.drawWaitingTasks(animFrame, rot);
    }

    @Override
    public final void attackEntity(long instanceId,
                                   int animTime,
                                   int animFrame,
                                   int eventId) {
        BattleUnit sprite = ObjectPool.getInstance().findById(instanceId);
        if (sprite != null)
            sprite.renderLayers(animTime, animFrame, eventId);
    }

    @Override
    public final void setEntityBool(long instanceId,
                                    int actionId,
                                    boolean enabled) {
        // Only the local player's ID reaches the auto-move controller; events for other units are
        // dropped.
        if (instanceId == GameManager.getInstance().getPlayerStats()
                .getPlayer().getUnitId()) {
            NavigationManager.getInstance().getMoveController()
                    .setAutoMove(actionId, enabled);
        }
    }

    @Override
    public final void renameEntity(long senderInstanceId, String sequency) {
        Log.print(Log.categories[2][0], "精灵[spriteInstanceId=" + senderInstanceId + "]收到sprite_beginOfPlaying_attacking(),开始播放[攻击]动作.[sequency=" + sequency + "]");
        BattleUnit sender = ObjectPool.getInstance().findById(senderInstanceId);
        if (sender == null) return;
        sender.playSpellSound(sequency);

        // Identity check: the pooled unit must be the very object PlayerStats holds. The player
        // must hold a round for this sequence, because a null round fails on getConfigId.
        if (sender == GameManager.getInstance().getPlayerStats().getPlayer()) {
            BattleRound gbattle = sender.getDefendRound(sequency);
            SpellCache.getInstance().getSpell(gbattle.getConfigId());
        }
    }

    @Override
    public final void setEntityTag(long accepterInstanceId, String sequency, int damage) {
        Log.print(Log.categories[2][0], "精灵[spriteInstanceId=" + accepterInstanceId + "]收到sprite_beginOfPlaying_attacked(),开始播放[被攻击]动作.[sequency=" + sequency + "]");
        // The label is shown only for a pooled unit. The panel refresh below depends only on the
        // ID and damage, so it runs even when no unit is found.
        BattleUnit accepter = ObjectPool.getInstance().findById(accepterInstanceId);

        if (accepter != null) {
            accepter.showLabel(sequency);
        }

        // Damage of 0 or below leaves the hotkey panel as it is.
        if (accepterInstanceId == GameManager.getInstance().getPlayerStats().getPlayer().getUnitId() && damage > 0) {
            CloudScene.getInstance().updateHotkeyPanel();
        }
    }

    @Override
    public final void sendChat(long accepterInstanceId, String sequency, boolean flag) {

        Log.print(Log.categories[2][0], "精灵[spriteInstanceId=" + accepterInstanceId + "]收到sprite_endOfPlaying_attacked(),[被攻击动作]播放完毕 sequencies are :");
        BattleUnit afinfo = ObjectPool.getInstance().findById(accepterInstanceId);
        if (afinfo == null) return;
        // The sequence and flag go to the unit's resetState; the method returns early when the ID
        // is not in the pool.
        afinfo.resetState(sequency, flag);

    }

    @Override
    public final void setEntityShort(long instanceId,
                                     short p1,
                                     short p2) {
        // Movement is forwarded only to units that carry an effect handler.
        BattleUnit sprite = ObjectPool.getInstance().findById(instanceId);
        if (sprite.getEffectHandler() != null)
            sprite.getEffectHandler().onMove(p1, p2);
    }

    @Override
    public final void setEntityTargets(long instanceId,
                                       long[] targets) {
        // Modes 1, 2 and 7 do nothing. Modes 3, 4, 10, 11, 12, 15, 16, 17 and 18 use
        // endIfNoAttacker, and modes 5, 6 and 8 use endIfNoRemoteAttacker. Any other mode matches
        // no branch, so nothing happens.
        if (GameManager.getInstance().getState().getMode() == 1
                || GameManager.getInstance().getState().getMode() == 2
                || GameManager.getInstance().getState().getMode() == 7) {
            return;
        } else if (GameManager.getInstance().getState().getMode() == 12) {
            endIfNoAttacker(instanceId, targets);
        } else if (GameManager.getInstance().getState().getMode() == 11) {
            endIfNoAttacker(instanceId, targets);
        } else if (GameManager.getInstance().getState().getMode() == 10) {
            endIfNoAttacker(instanceId, targets);
        } else if (GameManager.getInstance().getState().getMode() == 17) {
            endIfNoAttacker(instanceId, targets);
        } else if (GameManager.getInstance().getState().getMode() == 18) {
            endIfNoAttacker(instanceId, targets);
        } else if (GameManager.getInstance().getState().getMode() == 3) {
            endIfNoAttacker(instanceId, targets);
        } else if (GameManager.getInstance().getState().getMode() == 15) {
            endIfNoAttacker(instanceId, targets);
        } else if (GameManager.getInstance().getState().getMode() == 16) {
            endIfNoAttacker(instanceId, targets);
        } else if (GameManager.getInstance().getState().getMode() == 4) {
            endIfNoAttacker(instanceId, targets);
        } else if (GameManager.getInstance().getState().getMode() == 5) {
            endIfNoRemoteAttacker(targets);
        } else if (GameManager.getInstance().getState().getMode() == 6) {
            endIfNoRemoteAttacker(targets);
        } else if (GameManager.getInstance().getState().getMode() == 8) {
            endIfNoRemoteAttacker(targets);
        }
    }

    /**
     * Scans the targets for a type-1 unit other than the local player and stops at the first
     * match. Only if none is found is the move controller updated. For example, an empty array or
     * one holding only the player updates it.
     */
    private static void endIfNoRemoteAttacker(long[] targets) {
        boolean found = false;
        for (int i = 0; i < targets.length; i++) {
            BattleUnit sprite = ObjectPool.getInstance().findById(targets[i]);
            if (sprite.getUnitType() == 1
                    && sprite.getUnitId() != GameManager.getInstance()
                    .getPlayerStats().getPlayer().getUnitId()) {
                found = true;
                break;
            }
        }
        if (!found) {
            NavigationManager.getInstance()
                    .getMoveController().update();
        }
    }

    /**
     * Acts only when the ID is 0 or the source has type 3 or 5. ID 0 short-circuits before the
     * looked-up unit is touched. The move controller is then updated unless some target is a
     * guarding type-3 unit.
     */
    private static void endIfNoAttacker(long instanceId,
                                        long[] targets) {
        boolean found = false;
        BattleUnit sprite = ObjectPool.getInstance()
                .findById(instanceId);
        if (instanceId == 0L
                || sprite.getUnitType() == 3
                || sprite.getUnitType() == 5) {
            for (int i = 0; i < targets.length; i++) {
                BattleUnit info = ObjectPool.getInstance()
                        .findById(targets[i]);
                if (info.getUnitType() == 3
                        && info.isGuarding()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                NavigationManager.getInstance().getMoveController()
                        .update();
            }
        }
    }

    /**
     * Sets the per-instance flag read by focusEntity; it starts false.
     */
    public final void setAutoMode(boolean enable) {
        autoMode = enable;
    }

    private boolean autoMode = false;

    @Override
    public final void selectEntities(long[] sender) {
        // The sender array goes to the view unchanged as the turn order.
        BattleUiHolder.getInstance().getView()
                .setTurnOrder(sender);
    }

    /**
     * Holds the last sequence that earned the player points. It starts null, so the first
     * qualifying hit counts. It is compared by reference, so an equal string held in a different
     * object counts as a new sequence.
     */
    private String lastSequence;

    @Override
    public final boolean trySpawnEntity(long senderInstanceId,
                                        long accepterInstanceId,
                                        byte spellType,
                                        String sequency,
                                        int spellConfigId,
                                        long damage,
                                        byte skillLevel,
                                        float chanceMod) {
        // Becomes true only in a branch where the accepter is alive and the checker allows the
        // attack; otherwise false is returned.
        boolean hit = false;
        Log.print(Log.categories[2][0],
                "精灵[senderInstanceId=" + senderInstanceId
                        + "]收到spell_notifyAttacking(),将进行[持续时间攻击]的过程中的持续攻击运算.[sequency="
                        + sequency + "][被攻击者ID="
                        + accepterInstanceId + "][time=" + System.currentTimeMillis() + "]");
        BattleUnit sender = ObjectPool
                .getInstance()
                .findById(senderInstanceId);
        BattleUnit accepter = ObjectPool
                .getInstance()
                .findById(accepterInstanceId);
        // The round is found on the sender by sequence. A missing round throws a RuntimeException
        // that carries the sender's ID, name and sequence.
        BattleRound gbattle = sender
                .getDefendRound(sequency);
        if (gbattle == null) {
            throw new RuntimeException("GBattle is NULL:_sender["
                    + sender.getUnitId() + "]="
                    + sender.getUnitName() + "  sequency="
                    + sequency);
        }
        // The spell comes from the round's config ID, and its spell ID goes into every new round.
        // The spellConfigId argument is passed to queueAttacked separately.
        Spell spellConfig = SpellCache.getInstance()
                .getSpell(gbattle.getConfigId());
        // The player sender is matched by object identity first. Only then are types 3, 1, 4 and 5
        // tried. Any other sender type returns false. The player branch calls canAttack(sender,
        // accepter), while the others pass (accepter, sender).
        if (sender == GameManager.getInstance()
                .getPlayerStats().getPlayer()) {
            Log.print(Log.categories[2][0],
                    "精灵[accepterInstanceId="
                            + accepterInstanceId
                            + "]是否可以被攻击[allowAttacked()="
                            + accepter.isAlive() + "]");
            if (accepter.isAlive()
                    && GameManager.getInstance().getChecker()
                    .canAttack(sender, accepter)) {
                BattleRound round
                        = BattleRound.create(
                        sender.getUnitId(),
                        spellConfig.getSpellId(),
                        skillLevel);
                accepter.queueAttacked(round, spellConfigId,
                        damage, spellType, chanceMod);
                hit = true;
                // Recording the cast happens only in the player branch.
                SpellManager.getInstance()
                        .recordCast(accepter);
                // The player's points are added once per sequence, and only for spells with a
                // cooldown above zero. For example, three hits with the same sequence object set
                // them on the first hit only.
                if (lastSequence != sequency
                        && spellConfig.getCooldown() > 0) {
                    GameManager.getInstance().getPlayerStats()
                            .getPlayer().addActionPoints(1);
                    GameManager.getInstance().getPlayerStats()
                            .getPlayer().healHp(1);
                    lastSequence = sequency;
                    hit = true;
                }
            }
        } else if (sender.getUnitType() == 3) {
            Log.print(Log.categories[2][0],
                    "精灵[SpriteInstanceId="
                            + sender.getUnitId()
                            + "][spell_notifyAttacking][怪物开始检索本机玩家]");
            if (accepter.isAlive()
                    && GameManager.getInstance().getChecker()
                    .canAttack(accepter, sender)) {
                BattleRound gbattle_ = BattleRound
                        .create(sender.getUnitId(),
                                spellConfig.getSpellId(),
                                skillLevel);
                accepter.queueAttacked(gbattle_, spellConfigId,
                        damage, spellType, chanceMod);
                hit = true;
            }
        } else if (sender.getUnitType() == 1) {
            if (accepter.isAlive()
                    && GameManager.getInstance().getChecker()
                    .canAttack(accepter, sender)) {
                BattleRound gbattle_ = BattleRound
                        .create(sender.getUnitId(),
                                spellConfig.getSpellId(),
                                skillLevel);
                accepter.queueAttacked(gbattle_, spellConfigId,
                        damage, spellType, chanceMod);
                // Every type-1 hit gives the accepter 2 action points and the local player 6 hp,
                // whoever the accepter is.
                accepter.addActionPoints(2);
                GameManager.getInstance().getPlayerStats()
                        .getPlayer().healHp(6);
                hit = true;
            }
        } else if (sender.getUnitType() == 4) {
            if (accepter.isAlive()
                    && GameManager.getInstance().getChecker()
                    .canAttack(accepter, sender)) {
                BattleRound gbattle_ = BattleRound
                        .create(sender.getUnitId(),
                                spellConfig.getSpellId(),
                                skillLevel);
                accepter.queueAttacked(gbattle_, spellConfigId,
                        damage, spellType, chanceMod);
                hit = true;
            }
        } else if (sender.getUnitType() == 5) {
            if (accepter.isAlive()
                    && GameManager.getInstance().getChecker()
                    .canAttack(accepter, sender)) {
                BattleRound gbattle_ = BattleRound
                        .create(sender.getUnitId(),
                                spellConfig.getSpellId(),
                                skillLevel);
                accepter.queueAttacked(gbattle_, spellConfigId,
                        damage, spellType, chanceMod);
                hit = true;
                // Of the non-player branches, only types 1 and 5 add to the accepter's action
                // points.
                accepter.addActionPoints(2);
            }
        }
        // Several targets in one sequence each get their own round; only the player's point bonus
        // is limited per sequence.
        return hit;
    }

    @Override
    public final void flushSession() {
        // Clears the scene's spell combos and nothing else.
        CloudScene.getInstance().clearSpellCombos();
    }

    @Override
    public final void sendByteReply(byte b) {
        // Byte 2 reverses sendByte(2) by clearing busy and starting the ping. Byte 1 only
        // refreshes the view, and other values are ignored.
        if (b == (byte) 2) {
            CloudScene.getInstance().setBusy(false);
            CloudScene.getInstance().startPing();
        } else if (b == (byte) 1) {
            BattleUiHolder.getInstance().getView().refresh();
        }
    }

    @Override
    public final void sendIntReply(int guideId) {
        // Busy is cleared for every guide ID. A script is registered only when the state's bonus
        // value for that ID is positive, keyed by that value.
        CloudScene.getInstance().setBusy(false);
        int script = GameManager.getInstance().getState().getBonusValue(guideId);
        if (script > 0) {
            TriggerManager triggers = TriggerManager.getInstance();
            new GuideScripts();
            triggers.register(script,
                    GuideScripts.getScript(script));
        }
    }

    @Override
    public final void sendIntPairReply(int v1,
                                       int v2) {
        // The pair is passed on unchanged as the view's map position.
        BattleUiHolder.getInstance().getView().setMapPos(v1,
                v2);
    }

    @Override
    public final void deselectEntity(long instanceId) {
        // Missing units are ignored; a found unit runs its own death handling.
        BattleUnit sprite = ObjectPool.getInstance().findById(instanceId);
        if (sprite != null)
            sprite.onDeath();
    }

    @Override
    public final void offsetEntity(long instanceId,
                                   int v1,
                                   int v2) {
        BattleUnit sprite = ObjectPool.getInstance().findById(instanceId);
        // Both offsets go unchanged to drawUnit on the pooled unit.
        if (sprite != null)
            sprite.drawUnit(v1, v2);
    }

    @Override
    public final void sendLabel(long accepterInstanceId, String sequency) {
        Log.print(Log.categories[2][0], "精灵[spriteInstanceId=" + accepterInstanceId + "]收到sprite_endOfPlaying_attacking(),[攻击动作]播放完毕.[sequency=" + sequency + "]");
        BattleUnit accepter = ObjectPool.getInstance().findById(accepterInstanceId);
        if (accepter == null) return;
        // Releases the attack round stored on this unit under the sequence, the same key
        // trySpawnEntity reads with getDefendRound.
        accepter.releaseAttackRound(sequency);
        GameManager.getInstance().getPlayerStats().getPlayer();

    }

    @Override
    public final void setEntityShortPair(long instanceId,
                                         short p1,
                                         short p2) {
        BattleUnit sprite = ObjectPool.getInstance().findById(instanceId);
        // Release coordinates reach only units that carry an effect handler, as in setEntityShort.
        if (sprite.getEffectHandler() != null)
            sprite.getEffectHandler().onRelease(p1, p2);
    }

    @Override
    public final void setEntityTargetList(long instanceId,
                                          long[] list) {
        // Mirrors setEntityTargets, except that mode 7 runs resetIfNoEnemy here instead of
        // returning. These helpers cancel the move controller, where the other ones update it.
        // Modes 1, 2 and any unlisted mode do nothing.
        if (GameManager.getInstance().getState().getMode() == 1
                || GameManager.getInstance().getState().getMode() == 2) {
            return;
        } else if (GameManager.getInstance().getState().getMode() == 7) {
            resetIfNoEnemy(instanceId, list);
        } else if (GameManager.getInstance().getState().getMode() == 12) {
            resetIfNoAttacker(instanceId, list);
        } else if (GameManager.getInstance().getState().getMode() == 11) {
            resetIfNoAttacker(instanceId, list);
        } else if (GameManager.getInstance().getState().getMode() == 10) {
            resetIfNoAttacker(instanceId, list);
        } else if (GameManager.getInstance().getState().getMode() == 17) {
            resetIfNoAttacker(instanceId, list);
        } else if (GameManager.getInstance().getState().getMode() == 18) {
            resetIfNoAttacker(instanceId, list);
        } else if (GameManager.getInstance().getState().getMode() == 3) {
            resetIfNoAttacker(instanceId, list);
        } else if (GameManager.getInstance().getState().getMode() == 15) {
            resetIfNoAttacker(instanceId, list);
        } else if (GameManager.getInstance().getState().getMode() == 16) {
            resetIfNoAttacker(instanceId, list);
        } else if (GameManager.getInstance().getState().getMode() == 4) {
            resetIfNoAttacker(instanceId, list);
        } else if (GameManager.getInstance().getState().getMode() == 5) {
            resetIfNoEnemy(instanceId, list);
        } else if (GameManager.getInstance().getState().getMode() == 6) {
            resetIfNoEnemy(instanceId, list);
        } else if (GameManager.getInstance().getState().getMode() == 8) {
            resetIfNoEnemy(instanceId, list);
        }
    }

    /**
     * interruptOthers runs first; when it has already reset the scene, the target scan is skipped.
     * Unlike endIfNoAttacker, the source's type is not checked. The controller is cancelled when
     * no target is a guarding type-3 unit.
     */
    private static void resetIfNoAttacker(long instanceId,
                                          long[] targets) {
        boolean found = false;
        if (!interruptOthers(instanceId)) {
            for (int i = 0; i < targets.length; i++) {
                BattleUnit info = ObjectPool.getInstance()
                        .findById(targets[i]);
                if (info.getUnitType() == 3
                        && info.isGuarding()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                NavigationManager.getInstance().getMoveController()
                        .cancel();
            }
        }
    }

    /**
     * The same gate as resetIfNoAttacker, but the scan looks for a type-1 unit other than the
     * local player. An empty list therefore cancels unless interruptOthers already reset.
     */
    private static void resetIfNoEnemy(long instanceId,
                                       long[] targets) {
        boolean found = false;
        if (!interruptOthers(instanceId)) {
            for (int i = 0; i < targets.length; i++) {
                BattleUnit sprite = ObjectPool.getInstance().findById(targets[i]);
                if (sprite.getUnitType() == 1
                        && sprite.getUnitId() != GameManager.getInstance()
                        .getPlayerStats().getPlayer().getUnitId()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                NavigationManager.getInstance().getMoveController()
                        .cancel();
            }
        }
    }

    /**
     * A boss type of 0 disables the check. Otherwise a reset happens only when the source's
     * animation frame equals the boss type. For example, with boss type 5, frame 5 resets and
     * frame 4 returns false. A reset cancels movement, ends the action of every other type-3 unit
     * in the pool, and clears map targets.
     */
    private static boolean interruptOthers(long instanceId) {
        boolean reset = false;
        short animationId = GameManager.getInstance().getState().getBossType();
        if (animationId != 0) {
            BattleUnit source = ObjectPool.getInstance().findById(instanceId);
            if (source.getAnimFrame() == animationId) {
                NavigationManager.getInstance().getMoveController()
                        .cancel();
                Vector objects = ObjectPool.getInstance().getObjects();
                for (int i = 0; i < objects.size(); i++) {
                    BattleUnit info = (BattleUnit) objects.get(i);
                    if (info.getUnitId() != instanceId
                            && info.getUnitType() == 3) {
                        GameRegistry.getInstance().getFacade()
                                .endEntityAction(info.getUnitId());
                    }
                }
                GameRegistry.getInstance().getFacade().clearMapTargets();
                reset = true;
            }
        }
        return reset;
    }

    @Override
    public final void chooseOption(byte idx) {
        if (callback != null)
            callback.setState(idx);
    }

    @Override
    public final void focusEntity(long instanceId) {
        // With autoMode off, focus events are ignored entirely.
        if (autoMode) {
            BattleUnit sprite = ObjectPool.getInstance().findById(instanceId);
            if (sprite != null)
                sprite.markReady();
        }
    }

    @Override
    public final void notifyStandUp(long instanceId) {
        BattleUnit sprite = ObjectPool.getInstance().findById(instanceId);
        if (sprite != null)
            sprite.onStandUp();
    }

    @Override
    public final void completeEntity(long instanceId) {
        // For the local player, the move controller's selected sprite is cleared before that
        // unit's effects are removed.
        if (instanceId == GameManager.getInstance().getPlayerStats()
                .getPlayer().getUnitId()) {
            NavigationManager.getInstance().getMoveController()
                    .selectSprite(null);
        }
        BattleUnit sprite = ObjectPool.getInstance().findById(instanceId);
        if (sprite != null)
            sprite.clearEffects();
    }

    @Override
    public final void notifyStep(long instanceId) {
        if (instanceId == GameManager.getInstance().getPlayerStats()
                .getPlayer().getUnitId()) {
            NavigationManager.getInstance().getMoveController();
        }
        BattleUnit sprite = ObjectPool.getInstance().findById(instanceId);
        // Step sounds play for any pooled unit, not just the player.
        if (sprite != null)
            sprite.playStepSound();
    }

    @Override
    public final void finishEntity(long instanceId) {
        BattleUnit sprite = ObjectPool.getInstance().findById(instanceId);
        // Identity check: only the player stats' own player object finishes the turn.
        if (sprite == GameManager.getInstance()
                .getPlayerStats().getPlayer()) {
            CloudScene.getInstance().updatePanel();
        }
    }

    /**
     * Returns the eagerly created shared instance.
     */
    public static BattleListener getInstance() {
        return INSTANCE;
    }
}
