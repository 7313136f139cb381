/*
 * Marker type for the handler that RoundRegistry stores and hands back.
 */
package com.ralbero.battle.round;

public interface RoundHandler {
}
