/*
 * Tracks whether the increase button of SellWindow is held: pointer down sets plusHeld and pointer
 * up clears it, while SellPanelRenderer reads the flag on each paint to repeat the step.
 */
package com.ralbero.items.tips;

import com.ralbero.ui.Widget;
import com.ralbero.ui.WidgetListener;

final class PlusHoldListener implements WidgetListener {
    final SellWindow window;
    
    PlusHoldListener(SellWindow owner) {
        window = owner;
    }
    
    @Override
    public final void onDragOver() {
    }
    
    @Override
    public final void onPointerTap(int x, int y) {
    }
    
    @Override
    public final void onPointerDown(int x, int y, int pointer, Widget widget) {
        window.plusHeld = true;
    }
    
    @Override
    public final void onDragEnter() {
    }
    
    @Override
    public final void onPointerUp(int x, int y, int pointer, Widget widget) {
        window.plusHeld = false;
    }
    
    @Override
    public final void onDragExit() {
    }
}
