/*
 * Abstract factory that builds a round's result from its stage, attacker and spell code.
 */
package com.ralbero.battle.round;

public abstract class RoundFactory {
  public abstract RoundResult createResult(long stageId, long attackerId, int spellCode);
}
