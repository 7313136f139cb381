package com.ralbero.game.client.core.logic.world.scene.unit.hook;

/**
 * Damage hook: given attacker, target and spell ids, decides whether the hit applies and deals it;
 * the returned flag tells whether it was triggered.
 */
public abstract class DamageHandler
{
    public abstract CalculateDamage calculateDamage(long attackerId, long targetId, int spellId);
}
