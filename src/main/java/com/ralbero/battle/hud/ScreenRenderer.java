/*
 * Per-frame draw callback. While the game state is not ready and GameFlow's state is 1, it updates
 * floating texts and advances the schedule manager; the tutorial guide is rendered on every call
 * regardless.
 */
package com.ralbero.battle.hud;

import com.ralbero.battle.control.DrawCallback;
import com.ralbero.battle.control.TutorialGuide;
import com.ralbero.battle.state.GameManager;
import com.ralbero.b.a.a.a.b.floattext.FloatTextManager;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.widget.ScheduleManager;

/**
 * 每帧的界面绘制回调：浮动文字与新手引导。
 */
public final class ScreenRenderer implements DrawCallback {

    @Override
    public final void draw(Renderer gfx) {
        // 渲染浮动文字
        if (!GameManager.getInstance().getState().isReady()) {
            if (GameFlow.getInstance().getState() == 1) {
                FloatTextManager.getInstance().updateAll(gfx);
                ScheduleManager.getInstance().advance();
            }
        }
        // 渲染新手引导提示
        TutorialGuide.getInstance().render(gfx);
    }
}
