/*
 * Tracks whether the decrease button of SellWindow is held through reduceHeld, which
 * SellPanelRenderer checks on each paint to repeat the step.
 */
package com.ralbero.items.tips;

import com.ralbero.ui.Widget;
import com.ralbero.ui.WidgetListener;

final class ReduceHoldListener implements WidgetListener {
    final SellWindow window;
    
    ReduceHoldListener(SellWindow owner) {
        window = owner;
    }
    
    @Override
    public final void onDragOver() {
    }
    
    @Override
    public final void onPointerTap(int x, int y) {
        // Moving the pointer clears the flag. Releasing the pointer clears it too.
        window.reduceHeld = false;
    }
    
    @Override
    public final void onPointerDown(int x, int y, int pointer, Widget widget) {
        // Set on pointer down and cleared again by a tap or a pointer up.
        window.reduceHeld = true;
    }
    
    @Override
    public final void onDragEnter() {
    }
    
    @Override
    public final void onPointerUp(int x, int y, int pointer, Widget widget) {
        window.reduceHeld = false;
    }
    
    @Override
    public final void onDragExit() {
    }
}
