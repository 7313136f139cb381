/*
 * Builds battle rounds identified by a time-and-counter sequence number, pairs them with an
 * attacker and defender, and plays their hit effects. create makes a template round, and copyWith
 * derives a round whose result comes from the factory class registered in RoundRegistry.
 * playAttacked and playCounter set the current action and call dispatchPlayed. dispatchPlayed
 * plays the hit effects at most once per round.
 */
package com.ralbero.battle.round;

import com.ralbero.app.log.Log;
import com.ralbero.client.app.game.world.logic.module.spell.Spell;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCache;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.ObjectPool;

public final class BattleRound {
  /**
   * Shared by all rounds; create reads and increments it under the class lock.
   */
  private static long idCounter = 0;
  private long stageId;
  private int configId;
  private int speed;
  private String sequenceNo = "";
  private long attackerId;
  private long defenderId;
  private byte type;
  private RoundResult resultData;
  private byte playingAction = 0;
  /**
   * Set the first time the effects play, so a later playAttacked or playCounter does not play them
   * again.
   */
  private boolean started = false;

  public final static void reset() {

  }

  /**
   * Synchronized, so two threads never get the same counter value. With counter 5 the sequence is
   * the current millisecond time, a dash, then 5.
   */
  public final static synchronized BattleRound create(long stageId, int configId, byte type) {
    idCounter ++;
    if (idCounter >= Long.MAX_VALUE) idCounter = 0;
    String s = System.currentTimeMillis() + "-" + idCounter;
    BattleRound vo = new BattleRound(s, stageId, configId, type);
    return vo;
  }

  /**
   * The spell for configId must be present in SpellCache, since its file id is read here into
   * speed.
   */
  private BattleRound(String sequenceNo, long stageId, int configId, byte type) {
    this.sequenceNo = sequenceNo;
    this.stageId = stageId;
    this.configId = configId;
    this.speed = SpellCache.getInstance().getSpell(this.configId).getFileId();
    this.type = type;
  }

  /**
   * The copy keeps this round's sequence number, stage, spell and type. RoundRegistry must have a
   * round class set, because a null factory from createRound makes the createResult call throw.
   * The copy starts with playingAction 0, so the dispatch here only logs.
   */
  public final BattleRound copyWith(long attackerId, long defenderId) {
    BattleRound vo = new BattleRound(this.sequenceNo, this.stageId, this.configId, this.type);
    vo.attackerId = attackerId;
    vo.defenderId = defenderId;
    vo.resultData = RoundRegistry.getInstance().createRound().createResult(this.stageId, attackerId, this.configId);

    vo.dispatchPlayed();

    return vo;
  }

  /**
   * Without a result, only the log line is written. Action 1 plays the effects. Action 2 plays
   * them if they have not yet played, then has the attacker found in ObjectPool take this round by
   * its sequence number.
   */
  private final void dispatchPlayed() {
    Log.print(Log.categories[2][0], "EXECUTE BattleVO[序列号=" + sequenceNo + "][resultDataPerpaired=" + (resultData != null) + "][playingAttackedAction=" + playingAction + "]");
    if (resultData != null) {
      if (playingAction == 0) return;

      if (playingAction == 1) {
        if (!started) {
          started = true;
          playAttackedEffects();
        }
      }

      if (playingAction == 2) {

        if (!started) {
          started = true;
          playAttackedEffects();
        }
        ObjectPool.getInstance().findById(attackerId).takeAttackRound(sequenceNo);

        RoundRegistry.getInstance().getHandler();
      }


    }
  }

  /**
   * Creates an action from the registry's action class and appends it to the registry's shared
   * list.
   */
  private void playAttackedEffects() {
    short[] center = GameManager.getInstance().getPlayerStats().getPlayer().getPosition();
    GameManager.getInstance().getChecker().toLocalX(center[0]);
    GameManager.getInstance().getChecker().toLocalY(center[1]);

    RoundAction action = RoundRegistry.getInstance().createAction();
    RoundRegistry.getInstance().register(action);
  }

  public final byte getType() {
    return type;
  }

  public final long getStageId() {
    return stageId;
  }

  public final String getSequenceNo() {
    return sequenceNo;
  }

  /**
   * The spell's duration plus 3000 when load status is 1, e.g. 1500 becomes 4500.
   */
  public final long getDuration() {
    Spell spell = SpellCache.getInstance().getSpell(configId);
    int bonuse = spell.getLoadStatus() == 1 ? 3000 : 0;
    return spell.getDuration() + bonuse;
  }

  public final int getConfigId() {
    return configId;
  }

  public final void playAttacked() {
    playingAction = 1;
    dispatchPlayed();
  }

  public final void playCounter() {
    playingAction = 2;
    dispatchPlayed();
  }

}
