/*
 * Lazily created singleton dialog showing one StageReward; callers set the centre and the rewards
 * through the instance. onInit loads the two textures, sizes and clamps the 700x350 box on screen,
 * and installs a RewardDialogPainter, which builds the buttons. cancel drops the singleton and
 * disposes the textures.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

/**
 * 奖励属性弹窗，单例模式。
 * 显示通关奖励详情，提供进入和取消按钮。
 *
 */
public final class RewardDialog extends AnimatedScreen {
    /**
     * Created lazily by getInstance and cleared in onDispose, so the next call builds a fresh
     * dialog with rewardsGiven false.
     */
    private static RewardDialog instance;

    Texture splitLine;
    Texture containerBg;
    private int centerX;    // 弹窗中心位置X，用于定位
    private int centerY;    // 弹窗中心位置Y，用于定位
    StageReward rewards;    // 当前显示的奖励数据
    /**
     * Set by RewardDialogPainter after it adds the item and action buttons, so later paints do not
     * add them again.
     */
    boolean rewardsGiven = false;

    public static RewardDialog getInstance() {
        if (instance == null) {
            instance = new RewardDialog();
        }
        return instance;
    }

    public final void setCenter(int x, int y) {
        this.centerX = x;
        this.centerY = y;
    }

    public final void setRewards(StageReward rewards) {
        this.rewards = rewards;
    }

    @Override
    public final void onInit() {
        this.splitLine = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/advancing_player_splitline.png");
        this.containerBg = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/upgrading_equip_containerbg.png");
        // Centres the box on the stored point, then keeps it 10 px inside the screen. On an 800 px
        // wide screen, a centre of 100 gives -250, moved to 10, and a centre of 750 gives 400,
        // moved to 90.
        int left = this.centerX - 350;
        int top = this.centerY - 175;
        if (left < 0) {
            left = 10;
        }
        if (top < 0) {
            top = 10;
        }
        if (left > DefaultPlatform.getDefault().getScreenWidth() - 700 - 10) {
            left = DefaultPlatform.getDefault().getScreenWidth() - 700 - 10;
        }
        if (top > DefaultPlatform.getDefault().getScreenHeight() - 350 - 10) {
            top = DefaultPlatform.getDefault().getScreenHeight() - 350 - 10;
        }
        super.setBounds(left, top, 700, 350);
        super.setAnimation(TRANSITION_CENTER_CLEAR);
        super.setTint(0.5F);
        super.setHeaderHeight(0);
        super.setModal();
        super.setCloseOnMiss(true);
        super.setRenderer(new RewardDialogPainter(this));
    }

    @Override
    public final void cancel() {
        instance = null;
        this.splitLine.dispose();
        this.containerBg.dispose();
    }
}
