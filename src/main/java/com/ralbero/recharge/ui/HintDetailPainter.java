/*
 * Paints the prompt dialog's hint text in white, 20 pixels in from the item's left and top, with
 * the width reduced by 40 so both sides get the same margin.
 */
package com.ralbero.recharge.ui;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class HintDetailPainter
implements ItemPainter {
    final PromptDialog dialog;

    HintDetailPainter(PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void paintItem(Renderer renderer, int n, int n2, int n3, int n4, boolean bl, Container container) {
        renderer.drawText(0xFFFFFF, this.dialog.hintLabel, n + 20, n2 + 20, n3 - 40, Alignment.LEFT);
    }
}
