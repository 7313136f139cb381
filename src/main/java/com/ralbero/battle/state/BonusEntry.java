/*
 * Holds one bonus id and its value for WaveState's bonus list.
 */
package com.ralbero.battle.state;

/**
 * 奖励项（键值对）
 *
 */
final class BonusEntry {
    int key;
    int value;
    final WaveState owner;

    BonusEntry(WaveState state) {
        this.owner = state;
    }
}
