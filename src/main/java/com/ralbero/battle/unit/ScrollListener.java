/*
 * Receives an index and a count while moving and again on release.
 */
package com.ralbero.battle.unit;

public interface ScrollListener {

    void onMove(int index, int count);

    void onRelease(int index, int count);
}
