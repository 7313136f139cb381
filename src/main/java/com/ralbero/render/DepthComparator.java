/*
 * Orders drawables by ascending getKind() value, so Collections.sort places lower kinds first; the
 * owner map is stored but this class never reads it.
 */
package com.ralbero.render;

import com.ralbero.a.mob.Drawable;

import java.util.Comparator;

final class DepthComparator implements Comparator {
    final TileMap owner;

    DepthComparator(TileMap owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object left, Object right) {
        Drawable first = (Drawable)left;
        return first.getKind() - ((Drawable)right).getKind();
    }
}
