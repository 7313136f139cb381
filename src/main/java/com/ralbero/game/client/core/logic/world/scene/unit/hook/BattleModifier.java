package com.ralbero.game.client.core.logic.world.scene.unit.hook;

/**
 * Base of the battle modifier classes registered at start-up by class.
 */
public class BattleModifier
{
}
