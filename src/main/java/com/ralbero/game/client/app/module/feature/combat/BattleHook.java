package com.ralbero.game.client.app.module.feature.combat;

import com.ralbero.battle.round.RoundHandler;

/**
 * Implements RoundHandler with no members of its own.
 */
public final class BattleHook implements RoundHandler
{
}
