package com.ralbero.platform;

/**
 * A pointer handed to a Stage: pointer id and position; setX and setY rescale the position.
 */
public interface PointerEvent {
    int getPointerId();

    void setX(int x);

    int getRefCount();

    void setY(int y);

    int getX();

    int getY();
}
