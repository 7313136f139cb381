package com.ralbero.game.client.app.module.feature.combat;

import com.ralbero.ui.Marker;

/**
 * Implements Marker with no members of its own.
 */
public final class BattleHook implements Marker
{
}
