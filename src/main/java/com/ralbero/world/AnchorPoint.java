/*
 * Sprite source rectangle read by AnimationData.parse, made of an offset and a size and tied to
 * its owning animation.
 */
package com.ralbero.world;

final class AnchorPoint {

    final AnimationData owner;
    short width;
    short height;
    short offsetX;
    short offsetY;

    AnchorPoint(final AnimationData owner) {
        super();
        this.owner = owner;
    }
}
