/*
 * Plays sound 1007 whenever EquipWindow's TabbedPanel reports a tab selection, ignoring the index
 * and widget.
 */
package com.ralbero.attribute;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ChildVisitor;
import com.ralbero.ui.Widget;

final class EquipWindowListener implements ChildVisitor {
    /**
     * The EquipWindow.
     */
    final EquipWindow window;

    EquipWindowListener(EquipWindow window) {
        this.window = window;
    }

    @Override
    public final void visit(int index, Widget widget) {
        SoundBank.getInstance().play(1007);
    }
}
