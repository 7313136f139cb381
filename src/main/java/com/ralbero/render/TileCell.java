/*
 * Holds one tile-layer entry: the packed tile id with its alignment, and the entry's pixel row.
 */
package com.ralbero.render;

final class TileCell {
    int tileId;
    int pixelY;
    final TileMap owner;

    TileCell(TileMap owner) {
        this.owner = owner;
    }
}
