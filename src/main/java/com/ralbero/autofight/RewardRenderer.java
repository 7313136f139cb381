/*
 * Painter for the reward summary row that AutoFightPanel.showResult adds. Each frame it draws the
 * background and scrolls in the experience and gold text, and for a result without items it then
 * drives the sweep onward. timestamp acts as a small state machine: 0 means not started, a start
 * time means waiting, and -1 means the action has fired. Each renderer therefore appends a strip
 * or opens the tip dialog at most once.
 */
package com.ralbero.autofight;

import com.ralbero.b.a.a.a.b.aq.listeners.StageData;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.widget.ScrollController;

final class RewardRenderer implements ItemPainter {

    RewardRenderer(AutoFightPanel autoFightPanel, StageData result) {
        panel = autoFightPanel;
        this.result = result;
        timestamp = 0L;
        expLabel = new ScrollController();
        goldLabel = new ScrollController();
        spareLabel = new ScrollController();
    }

    @Override
    public final void paintItem(Renderer g, final int x, final int y, final int w, final int h, boolean rowSelected, Container c) {
        // Every early return below leaves this false; only a paint that reaches the end sets it
        // true.
        panel.paused = false;
        g.drawImage(panel.valuesImage, (w - panel.valuesImage.getWidth()) / 2 + x, (h - panel.valuesImage.getHeight()) / 2 + y);
        // Experience and gold come from getExp and getGold of the result.
        Cursor expText = ResourceCache.getInstance().loadPage("经验 : +" + result.getExp());
        Cursor goldText = ResourceCache.getInstance().loadPage("金币: +" + result.getGold());
        // Because of ||, goldLabel is updated only after expLabel.update returns false, and either
        // one returning true ends this paint early.
        if (expLabel.update(g, 0x06ff00, expText, 235 + x - 100, FrameRenderer
                .centerTextY(g, y, h), x + w, FrameRenderer
                .centerTextY(g, y, h), 30)
                || goldLabel.update(g, 0xffae00, goldText, 445 + x - 100,
                FrameRenderer.centerTextY(g, y, h), x + w, FrameRenderer
                .centerTextY(g, y, h), 30)) {

            return;
        }
        // Results that carry items skip the round logic below.
        if (result.getItems().size() == 0) {

            if (panel.currentRound < panel.totalRounds) {
                if (timestamp == -1) {
                    return;
                } else if (timestamp == 0L) {
                    timestamp = System.currentTimeMillis();
                }
                // With rounds remaining, the next strip is appended on the first paint more than
                // roundDelay ms after the wait began, for example more than 100 ms when several
                // rounds run.
                if (System.currentTimeMillis() - timestamp > panel.roundDelay) {
                    panel.appendRoundStrip();
                    timestamp = -1;
                }
            } else {
                if (timestamp == -1L) {
                    return;
                } else if (timestamp == 0L) {
                    timestamp = System.currentTimeMillis();
                }
                // After the last round, the tip dialog starts once 1000 ms have passed.
                if (System.currentTimeMillis() - timestamp > 1000L) {
                    AutoFightTipDialog.getInstance().start();
                    timestamp = -1L;
                }
            }
        }

        panel.paused = true;
    }

    final AutoFightPanel panel;
    private final StageData result;
    private long timestamp;
    private ScrollController expLabel;
    private ScrollController goldLabel;
    private ScrollController spareLabel;
}
