/*
 * Base type for the actions that RoundRegistry creates from its configured class and registers.
 */
package com.ralbero.battle.round;

public abstract class RoundAction {
}
