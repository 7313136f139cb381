/*
 * Paints the summary line and the reward line of SellWindow, and applies the repeating plus and
 * minus steps while either button is held. It runs on each paint of the summary container, and the
 * 200 ms gate in consumeRepeatTick limits how often the steps happen.
 */
package com.ralbero.items.tips;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class SellPanelRenderer implements ItemPainter {
    final SellWindow window;
    
    SellPanelRenderer(SellWindow owner) {
        window = owner;
    }
    
    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container panel) {
        renderer.setFont(GameResources.fontSize24);
        // The three labels share one start x, centred on the width of remainLabel, and each later
        // label shifts right by the widths of the texts before it, so they read as one sentence.
        renderer.drawText(16777215, window.countLabel, x + (width - renderer.getFont().stringWidth(window.remainLabel.getText())) / 2, y + (height - renderer.getFont().getLineHeight()) / 2);
        renderer.drawText(8356097, window.numberLabel, x + (width - renderer.getFont().stringWidth(window.remainLabel.getText())) / 2 + renderer.getFont().stringWidth(window.countLabel.getText()), y + (height - renderer.getFont().getLineHeight()) / 2);
        renderer.drawText(16777215, window.unitLabel, x + (width - renderer.getFont().stringWidth(window.remainLabel.getText())) / 2 + renderer.getFont().stringWidth((new StringBuilder(String.valueOf(window.countLabel.getText()))).append(window.numberLabel.getText()).toString()), y + (height - renderer.getFont().getLineHeight()) / 2);
        // The reward line sits one line height below the summary line.
        renderer.drawText(15837475, window.rewardLabel, x + (width - renderer.getFont().stringWidth(window.rewardLabel.getText())) / 2, y + (height - renderer.getFont().getLineHeight()) / 2 + renderer.getFont().getLineHeight());
        if (window.plusHeld && SellWindow.consumeRepeatTick(window)) {
            int quantity;
            // The step stops at the slot count, so holding plus on a count of 4 from 3 gives 4,
            // then 4 again.
            if (Integer.parseInt(window.quantityField.getText()) < window.item.getCount()) {
                quantity = Integer.parseInt(window.quantityField.getText()) + 1;
            } else {
                quantity = window.item.getCount();
            }

            window.quantityField.setTextSilently(Integer.toString(quantity));
            window.numberLabel.setText(Integer.toString(window.item.getCount() - quantity));
            // The reward is quantity times unit price: 3 items at price 20 give 60.
            window.rewardLabel.setText("你共获得" + quantity * window.item.getItem().getPrice() + "金币");
        }

        if (window.reduceHeld && SellWindow.consumeRepeatTick(window)) {
            int quantity = Integer.parseInt(window.quantityField.getText());
            // Holding minus steps down to 0 and stays there, and sell then refuses a quantity of
            // 0.
            if (quantity > 1) {
                --quantity;
            } else {
                quantity = 0;
            }

            window.quantityField.setTextSilently(Integer.toString(quantity));
            window.numberLabel.setText(Integer.toString(window.item.getCount() - quantity));
            window.rewardLabel.setText("你共获得" + quantity * window.item.getItem().getPrice() + "金币");
        }
    }
}
