/*
 * Marker type for the result object a RoundFactory builds for a derived battle round.
 */
package com.ralbero.battle.round;

public interface RoundResult {

}
