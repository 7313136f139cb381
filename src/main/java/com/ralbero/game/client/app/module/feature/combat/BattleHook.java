package com.ralbero.game.client.app.module.feature.combat;

import com.ralbero.game.client.core.logic.world.scene.unit.hook.CombatHook;

/**
 * Implements CombatHook with no members of its own.
 */
public final class BattleHook implements CombatHook
{
}
