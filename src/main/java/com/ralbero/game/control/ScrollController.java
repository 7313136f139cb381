/*
 * Contract for a horizontal view offset that follows a target mob, eases toward a position and is
 * clamped to level bounds.
 */
package com.ralbero.game.control;

import com.ralbero.a.mob.Mob;

public interface ScrollController {

    int getOffset();

    void setTarget(Mob mob);

    boolean moveTowards(int x);

    void setBounds(int x, int width);

    boolean followTarget(int minX, int maxX, int left);

    int getOffsetY();

    void setOffset(int offset);

    void reset();

}
