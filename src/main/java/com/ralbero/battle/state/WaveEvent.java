/*
 * Plain data record for one wave event; its public fields are filled by the caller, and wave links
 * back to the WaveState that created it.
 */
package com.ralbero.battle.state;

/**
 * 波次事件数据
 *
 */
public final class WaveEvent {
    public byte kind;
    public byte direction;
    public short priority;
    public String label;
    public int delay;
    public int amount;
    public int count;
    final WaveState wave;

    public WaveEvent(WaveState state) {
        this.wave = state;
    }
}
