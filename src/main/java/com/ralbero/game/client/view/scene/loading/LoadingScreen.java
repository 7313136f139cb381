/*
 * Keeps one shared full-screen modal loading window. LoadingPainter reads its images, progress
 * values, hint label and tip index when the frame is painted. onInit picks a random tip, loads the
 * three images and stops sound. setMapPos feeds progress, and cancel releases the images and the
 * label.
 */
package com.ralbero.game.client.view.scene.loading;

import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.app.sound.SoundManager;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Window;

import java.util.Random;

/**
 * One shared loading window. Once cancel clears it, the next getInstance builds a fresh one.
 */
public final class LoadingScreen extends Window {
    private static final Random random = new Random();
    private static LoadingScreen instance = null;
    /**
     * Null until onInit loads it; LoadingPainter checks background and logo for null before
     * drawing them.
     */
    Texture background;
    Texture logo;
    Texture progressBar;
    /**
     * progress and progressMax come from setMapPos; a progressMax of zero makes the painter show
     * the connecting layout.
     */
    int progress;
    int progressMax;
    LoopAnimation loadingAnim = new LoopAnimation("/ani/ui/12015.ani");
    int tipIndex = 0;
    Cursor hintLabel = DefaultPlatform.getDefault().createTextLabel();
    static final String[] tips = {"关卡星数与您的剩余血量有关", "强化装备可以提高战力", "物品品质由低到高：白<绿<蓝<紫<金<暗金<红", "装备品质决定了可强化的等级上限", "可以通过进阶提升装备品质", "挑战朱雀宫可以获得装备强化材料", "夺宝奇兵可获得金币，甚至元宝", "挑战南天门可获得大量金币", "记得升级技能哦，技能会提升伤害百分率", "命魄品质由低到高：白<绿<蓝<紫<金<暗金"};

    public static LoadingScreen getInstance() {
        if (instance == null) {
            instance = new LoadingScreen();
        }
        return instance;
    }

    public final void setMapPos(int progress, int progressMax) {
        this.progress = progress;
        this.progressMax = progressMax;
    }

    private LoadingScreen() {
        super.setBounds(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        super.setAnimation(TRANSITION_SLIDE_TO_TOP);
        super.setModal();
        super.setFramePainter(new LoadingPainter(this));
    }

    @Override // com.ralbero.ui.Window
    public final void onInit() {
        this.tipIndex = random.nextInt(tips.length);
        this.background = DefaultPlatform.getDefault().loadImage("/images/ui/login/account_winbg.png");
        this.logo = DefaultPlatform.getDefault().loadImage("/images/ui/login/account_gamelogo.png");
        this.progressBar = DefaultPlatform.getDefault().loadImage("/images/ui/progress.png");
        SoundManager.getInstance().stop();
    }

    @Override // com.ralbero.ui.Window
    public final void cancel() {
        instance = null;
        this.logo.release();
        this.progressBar.release();
        this.background.release();
        this.hintLabel.release();
        // Resetting progressMax returns this window to the connecting layout if it is painted
        // again.
        this.progressMax = 0;
    }
}
