/*
 * Pairs an id read from the server with a wave event created from the current game state when the
 * entry is built; PacketHandler fills the event, and release does nothing.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.state.WaveEvent;

public final class QueueEntry {
    private long id;
    private WaveEvent item = GameManager.getInstance().getState().createEvent();

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final WaveEvent getItem() {
        return this.item;
    }

    public final void release() {
    }
}
