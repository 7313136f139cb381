/*
 * Paints InfoBarPanel as two 45 px high boxes: a 165 px box holding the gold icon and
 * ChallengeState's tier, then, 20 px further right, a 345 px box holding the time icon and the
 * battle state's time text. Each paint also stores the gold icon's centre in InfoBarPanel's static
 * fields, where the coin flight listeners aim. It starts a LoopAnimation on that icon when the
 * tier has changed since the previous paint.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;

/**
 * 信息栏绘制监听器，负责绘制背景面板、金币数值和剩余时间文本。
 *
 */
final class BarDrawListener implements ItemPainter {
    private final InfoBarPanel outer;

    BarDrawListener(InfoBarPanel outer) {
        this.outer = outer;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container) {
        Rect clip = renderer.getClip();
        // The gold box is drawn with the clip widened to the whole screen. The saved clip is put
        // back before the time box, so only the gold box and its animation can draw outside the
        // panel.
        renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        outer.panel.paintItem(renderer, x, y, 165, 45, true, null);
        int text_y = (45 - outer.timeIcon.getHeight()) / 2 + y;
        int text_x = x + 10;
        renderer.drawTexture(outer.goldIcon, text_x, text_y);
        outer.iconCenterX = text_x + outer.goldIcon.getWidth() / 2;
        outer.iconCenterY = text_y + outer.goldIcon.getHeight() / 2;
        // lastValue starts at 0, so the first paint never animates. A running animation blocks a
        // new one until its draw returns false and it is cleared below.
        if (outer.lastValue > 0 && ChallengeState.getInstance().getTier() != outer.lastValue && outer.animation == null) {
            outer.animation = new LoopAnimation("/ani/ui/12011.ani");
        }
        if (outer.animation != null && !outer.animation.draw(outer.iconCenterX, outer.iconCenterY)) {
            outer.animation = null;
        }
        Cursor goldText = ResourceCache.getInstance().loadPage(String.valueOf(ChallengeState.getInstance().getTier()));
        renderer.drawText(goldText, 0xFFFFFF, 0, text_x + outer.goldIcon.getWidth() + 10, FrameRenderer.centerTextY(renderer, y, 45), Alignment.LEFT);
        outer.lastValue = ChallengeState.getInstance().getTier();
        renderer.setClip(clip);
        int text_x1 = x + 165 + 20;
        outer.panel.paintItem(renderer, text_x1, y, 345, 45, true, null);
        int timeIcon_y = (45 - outer.timeIcon.getHeight()) / 2 + y;
        int timeIcon_x = text_x1 + 10;
        renderer.drawTexture(outer.timeIcon, timeIcon_x, timeIcon_y);
        text_x1 = timeIcon_x + (outer.timeIcon.getWidth() + 10);
        Cursor timeText = GameManager.getInstance().getState().getTimeText();
        renderer.drawText(timeText, 0xFFFF00, 0, text_x1, FrameRenderer.centerTextY(renderer, y, 45), Alignment.LEFT);
    }
}
