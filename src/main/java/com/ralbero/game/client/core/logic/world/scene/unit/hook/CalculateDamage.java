package com.ralbero.game.client.core.logic.world.scene.unit.hook;

/**
 * Result of DamageHandler.calculateDamage: whether the hit was triggered.
 */
public interface CalculateDamage
{
    boolean isTriggered();
}
