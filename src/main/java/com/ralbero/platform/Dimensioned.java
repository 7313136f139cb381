package com.ralbero.platform;

/**
 * Elements added to a Stage. Position is read-only; width and height can be set.
 */
public interface Dimensioned {
    int getWidth();

    void setWidth(int w);

    int getHeight();

    void setHeight(int h);

    int getX();

    int getY();
}
