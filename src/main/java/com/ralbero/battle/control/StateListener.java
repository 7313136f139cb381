/*
 * Declares one callback that receives a state as a byte.
 */
package com.ralbero.battle.control;

public abstract interface StateListener
{
    public abstract void setState(byte state);
}
