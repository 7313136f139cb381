/*
 * Screen point of an item slot in the dungeon panel, plus the number of items counted into it,
 * starting at 0.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

final class PositionMarker {
    final DungeonPanel owner;
    public int x;
    public int y;
    public int count;

    public PositionMarker(DungeonPanel owner, int x, int y) {
        this.owner = owner;
        this.x = x;
        this.y = y;
    }
}
