/*
 * Callback that ListRenderer hands each row's value and bounds.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.Renderer;

public interface ListDecorator {
    void decorate(Renderer g, Object value, int x, int y, int w, int h);
}
