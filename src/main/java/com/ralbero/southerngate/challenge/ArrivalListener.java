/*
 * Draws the coin on its flight to the info bar icon, shrinking it as the remaining distance falls.
 * When the effect ends, it adds the battle state's reward amount to ChallengeState's tier.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.platform.Renderer;

final class ArrivalListener implements EffectListener {
    final PursuitAction outer;
    private final int radius;
    private final int baseSize;

    ArrivalListener(PursuitAction outer, int radius, int baseSize) {
        this.outer = outer;
        this.radius = radius;
        this.baseSize = baseSize;
    }

    @Override
    public final void onEnd(Effect effect) {
        ChallengeState.getInstance().setTier(ChallengeState.getInstance().getTier() + GameManager.getInstance().getState().getRewardAmount());
    }

    @Override
    public final void onDraw(Effect effect, Renderer renderer, int x, int y) {
        int radius = 40;
        int radius1 = (int) PursuitAction.distance(InfoBarPanel.iconCenterX, InfoBarPanel.iconCenterY, x, y);
        // Remaining distance as a percent of the starting distance, floored at 40. Starting 200 px
        // away, 150 px left gives 75, while 50 px left gives 25 and so 40.
        radius1 = radius1 * 100 / this.radius;
        if (radius1 >= 40) {
            radius = radius1;
        }
        // baseSize carries ApproachListener's last scale, so both percentages multiply: a 40 px
        // wide icon at 200 and 75 is drawn 60 px wide.
        int w = GameDisplayUtils.getGameMoneyIcon().getWidth() * this.baseSize / 100;
        int w_1 = w * radius / 100;
        int h = GameDisplayUtils.getGameMoneyIcon().getHeight() * this.baseSize / 100;
        int h_1 = h * radius / 100;
        renderer.drawTexture(GameDisplayUtils.getGameMoneyIcon(), x - w_1 / 2, y - h_1 / 2, w_1, h_1,
                0, 0, GameDisplayUtils.getGameMoneyIcon().getWidth(), GameDisplayUtils.getGameMoneyIcon().getHeight());
    }

    @Override
    public final void onMove(Effect effect, int x, int y) {
    }
}
