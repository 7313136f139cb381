/*
 * Paints the loading screen from state held on its LoadingScreen. It fills the frame, centres the
 * background and puts the logo at the top-right. Then it draws one of two layouts. While
 * progressMax is zero it shows the connecting hint with the bar fixed at 100 pixels. Otherwise it
 * derives the bar width from progress over progressMax, picks a stage hint from that width and
 * also shows the screen's chosen tip.
 */
package com.ralbero.game.client.view.scene.loading;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.cache.ResourceCache;

final class LoadingPainter implements WindowFramePainter {
    final LoadingScreen screen;

    LoadingPainter(LoadingScreen loadingScreen) {
        this.screen = loadingScreen;
    }

    @Override // com.ralbero.e.render.WindowFramePainter
    public final void paintWindowFrame(Renderer renderer, Cursor cursor, int left, int top, int width, int height, byte mode) {
        renderer.fillRect(0, left, top, width, height);
        if (this.screen.background != null) {
            renderer.drawImage(this.screen.background, ((width - this.screen.background.getWidth()) / 2) + left, ((height - this.screen.background.getHeight()) / 2) + top);
        }
        if (this.screen.logo != null) {
            renderer.drawImage(this.screen.logo, (left + width) - this.screen.logo.getWidth(), top - 20);
        }
        if (this.screen.progressMax != 0) {
            // Example: a 1200-pixel bar image at 30 of 100 gives 360, which selects the terrain
            // hint. The stage thresholds are in pixels, so the hint chosen depends on the image
            // width.
            int barWidth = (this.screen.progressBar.getWidth() * this.screen.progress) / this.screen.progressMax;
            // Widths under 100 are raised to 100 and leave the hint text as it was.
            if (barWidth < 100) {
                barWidth = 100;
            } else if (barWidth < 400) {
                this.screen.hintLabel.setText("正在构建地形...");
            } else if (barWidth < 800) {
                this.screen.hintLabel.setText("正在构建精灵...");
            } else if (barWidth < 1100) {
                this.screen.hintLabel.setText("正在生成角色...");
            } else {
                this.screen.hintLabel.setText("构建完成,正在进入地图...");
            }
            Cursor tipText = ResourceCache.getInstance().loadPage(LoadingScreen.tips[this.screen.tipIndex]);
            // Source and destination widths are both barWidth, so the bar image is cropped rather
            // than stretched, and the animation sits at its right end.
            renderer.drawImageScaled(this.screen.progressBar, ((width - this.screen.progressBar.getWidth()) / 2) + left, 600 + top, barWidth, this.screen.progressBar.getHeight(), 0, 0, barWidth, this.screen.progressBar.getHeight());
            this.screen.loadingAnim.draw((left + ((width - this.screen.progressBar.getWidth()) / 2)) + barWidth, top + 660);
            renderer.drawText(-1, this.screen.hintLabel, left + ((width - this.screen.hintLabel.getWidth()) / 2), top + 690);
            renderer.drawTextWithAlign(tipText, 4312829, 0, left + ((width - tipText.getWidth()) / 2), top + 610, Alignment.LEFT);
            return;
        }
        this.screen.hintLabel.setText("正在连接服务器...");
        renderer.drawImageScaled(this.screen.progressBar, ((width - this.screen.progressBar.getWidth()) / 2) + left, 600 + top, 100, this.screen.progressBar.getHeight(), 0, 0, 100, this.screen.progressBar.getHeight());
        this.screen.loadingAnim.draw((left + ((width - this.screen.progressBar.getWidth()) / 2)) + 100, top + 660);
        renderer.drawText(-1, this.screen.hintLabel, ((width - this.screen.hintLabel.getWidth()) / 2) + left, top + 680);
    }
}
