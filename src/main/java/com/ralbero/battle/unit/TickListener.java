/*
 * Callback taking an entity id; ScheduledTask holds one and UpdateTask implements it.
 */
package com.ralbero.battle.unit;

interface TickListener {

    void onTick(long id);
}
