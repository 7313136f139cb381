package com.ralbero.game.client.app.module.feature.combat;

import com.ralbero.battle.round.RoundAction;

/**
 * Inherits all behaviour from RoundAction and adds nothing.
 */
public class DamageModifier extends RoundAction
{
}
