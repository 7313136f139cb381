/*
 * Paints the BattleWinDialog frame in three steps. First the background, then the heading image
 * centered on the top edge. Then one divider and one centered value label per RewardTable row,
 * spaced 100 px apart starting 170 px below the top. Row 0 uses the size-40 font and later rows
 * use size 30. The caller's font is restored before returning.
 */
package com.ralbero.battle.pass;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.WindowFramePainter;

final class BattleWinPainter implements WindowFramePainter {
    final BattleWinDialog owner;

    BattleWinPainter(BattleWinDialog this$0) {
        this.owner = this$0;
    }

    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor title, int x, int y, int width, int height, byte tabIdx) {
        renderer.drawImage(this.owner.winBg, x, y);
        // The heading image sticks out above the frame, so widen the clip to the whole screen while drawing it.
        renderer.saveClip();
        renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        // Centers the heading horizontally and puts half of its height above the frame's top; an
        // 80-tall image is drawn at y - 40.
        renderer.drawImage(this.owner.wordImage, ((width - this.owner.wordImage.getWidth()) / 2) + x, y - (this.owner.wordImage.getHeight() / 2));
        renderer.restoreClip();
        int lineX = 0;
        int lineY = y + 170;
        while (true) {
            int row = lineX;
            if (row >= this.owner.data.getLabels().length) {
                break;
            }
            // Each divider sits one line height below the y where that row's label is drawn in the
            // second loop; the line height comes from the renderer's font at this point.
            renderer.drawImage(this.owner.winLine, ((width - this.owner.winLine.getWidth()) / 2) + x, renderer.getFont().getLineHeight() + lineY);
            lineY += 100;
            lineX = row + 1;
        }
        int rowOffsetY = y + 170;
        Font old = renderer.getFont();
        int row2 = 0;
        while (true) {
            int row3 = row2;
            if (row3 >= this.owner.data.getLabels().length) {
                renderer.setFont(old);
                return;
            }
            if (row3 == 0) {
                renderer.setFont(GameResources.fontSize40);
            } else {
                renderer.setFont(GameResources.fontSize30);
            }
            // Only column 1, the value label, is painted, in that row's color and centered across
            // the frame width.
            renderer.drawText(this.owner.data.getColors()[row3], this.owner.data.getLabels()[row3][1], FrameRenderer.centerTextX(renderer, this.owner.data.getLabels()[row3][1], x, width), rowOffsetY);
            rowOffsetY += 100;
            row2 = row3 + 1;
        }
    }
}
