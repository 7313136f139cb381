package com.ralbero.game.client.app.module.feature.combat;

import com.ralbero.game.client.core.logic.world.scene.unit.hook.BattleModifier;

/**
 * Inherits all behaviour from BattleModifier and adds nothing.
 */
public class DamageModifier extends BattleModifier
{
}
