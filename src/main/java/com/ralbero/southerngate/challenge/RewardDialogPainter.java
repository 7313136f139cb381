/*
 * Paints RewardDialog's background on every frame and, in the foreground state only, its title,
 * split line and reward caption. On the first such frame it also adds to the content area one
 * RewardItemRenderer button per reward item, plus a centred cancel and enter pair. It then sets
 * rewardsGiven so these are built once per dialog instance.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.Window;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.WindowFramePainter;

/**
 * 奖励弹窗主绘制器。
 * 绘制面板背景、标题、分隔线、奖励列表和操作按钮。
 *
 */
final class RewardDialogPainter implements WindowFramePainter {
    final RewardDialog outer;

    RewardDialogPainter(RewardDialog outer) {
        this.outer = outer;
    }

    /**
     * Children are added on the first paint in state 2. Their positions come from line heights and
     * texture sizes known only at paint time.
     */
    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor frameTitle, int x, int y, int width, int height, byte animType) {
        renderer.drawTexture(ExpiringCache.getInstance().getOrCreate((byte) 0x44, width, height, "/images/ui/png9/panel_bg_0101.9.png"), x, y, width, height, false);
        if (outer.state == Window.WINDOW_STATE_FOREGROUND) {
            Cursor title = ResourceCache.getInstance().loadPage(outer.rewards.getTitle());
            // text_x holds a y coordinate throughout: the title sits 20 px below the top, and the
            // split line and caption are stacked below it by line height.
            int text_x = y + 10 + 10;
            renderer.drawText(title, 0xD2FEFF, 0, FrameRenderer.centerTextX(renderer, title, x, width), text_x, Alignment.LEFT);
            text_x += renderer.getFont().getLineHeight();
            int split_x = x + (width - outer.splitLine.getWidth()) / 2;
            renderer.drawTexture(outer.splitLine, split_x, text_x);
            Font oldFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize24);
            Cursor reward_info = ResourceCache.getInstance().loadPage("获胜可得");
            int info_x = FrameRenderer.centerTextX(renderer, reward_info, x, width);
            int info_y = text_x + (outer.splitLine.getHeight() + 10);
            renderer.drawText(0x00D3D8, reward_info, info_x, info_y);
            text_x = info_y + renderer.getFont().getLineHeight();
            int info_y1 = (outer.rewards.getItems().size() - 1) * 10;
            // Centres a row of n cells, each containerBg wide, with 10 px gaps between them. For a
            // 700 px window, 100 px cells and 4 items, the row is 430 px, so bar_x is x + 135.
            int bar_x = x + (width - (outer.containerBg.getWidth() * outer.rewards.getItems().size() + info_y1)) / 2;
            ActionButton reward;
            if (!outer.rewardsGiven) {
                // Child bounds are relative to the content area, so the window's x and y are
                // subtracted, and the row is shifted a further 30 px left.
                info_x = bar_x - x - 30;
                info_y = text_x - y;
                for (int i = 0; i < outer.rewards.getItems().size(); i++) {
                    reward = new ActionButton();
                    reward.setBounds(info_x, info_y, outer.containerBg.getWidth(), outer.containerBg.getHeight());
                    reward.setButtonPainter(new RewardItemRenderer(outer, i));
                    outer.getContentArea().addChild(reward);
                    info_x += reward.getWidth() + 10;
                }
                info_y = info_y + (outer.containerBg.getHeight() + 20);
                // Centres the 330 px cancel-and-enter pair under the item row. After the loop,
                // info_x is n*(cell+10) past the row start, so four 100 px cells span 440 and the
                // pair starts 55 px in.
                info_x = ((info_x - (bar_x - x - 30)) - ((150 + 30) + 150)) / 2 + (bar_x - x - 30);
                reward = new ActionButton();
                reward.setText("取消");
                reward.setBounds(info_x, info_y, 150, 50);
                reward.setHandler(new CancelListener(outer));
                outer.getContentArea().addChild(reward);
                info_x += reward.getWidth() + 30;
                reward = new ActionButton();
                reward.setText("进入");
                reward.setBounds(info_x, info_y, 150, 50);
                reward.setHandler(new EnterListener(outer));
                // Enter is disabled when the stage's required level exceeds the player's level.
                if (outer.rewards.getLevelRequired() > GameManager.getInstance().getPlayerStats().getPlayer().getLevel()) {
                    reward.setDisabled(true);
                }
                outer.getContentArea().addChild(reward);
                outer.rewardsGiven = true;
            }
            renderer.setFont(oldFont);
        }
    }
}
