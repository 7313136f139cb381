package com.ralbero.game.client.screens.modules.features.reward;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

/**
 * Paints VipRechargeDialog's hint text as a white, left-aligned text box. The box is inset 5 px
 * from the left and 20 px from the top of the item area, and is 25 px narrower than it.
 */
final class RechargeHintRenderer implements ItemPainter {
    final VipRechargeDialog dialog;

    RechargeHintRenderer(VipRechargeDialog this$0) {
        this.dialog = this$0;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean selected, Container parent) {
        renderer.drawTextBox(16777215, this.dialog.hintText, x + 5, y + 20, w - 25, Alignment.LEFT);
    }
}
