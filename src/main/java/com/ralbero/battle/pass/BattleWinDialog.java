/*
 * Shows a centered result dialog whose rows come from a RewardTable set through setData.
 * BattleWinPainter draws the rows, and a single return button is wired to BattleWinReturnHandler.
 * onInit loads three textures and lays out the window. It also plays sound 3005, stops the game
 * state's timing and calls CloudScene.stopAll. setData must run before the first paint and before
 * cancel, because both read the table's labels. TimeUpDialog fills a table and starts this dialog.
 */
package com.ralbero.battle.pass;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;

/**
 * Single shared result dialog; cancel clears the instance so the next getInstance builds a
 * fresh one.
 */
public final class BattleWinDialog extends AnimatedScreen {
    private static BattleWinDialog instance;
    Texture wordImage;
    RewardTable data;
    Texture winBg = null;
    Texture winLine = null;

    private BattleWinDialog() {
    }

    public static BattleWinDialog getInstance() {
        if (instance == null) {
            instance = new BattleWinDialog();
        }
        return instance;
    }

    /**
     * True from the first getInstance until cancel.
     */
    public static boolean isOpen() {
        return instance != null;
    }

    public final void setData(RewardTable data) {
        this.data = data;
    }

    @Override
    public final void onInit() {
        this.winBg = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/battle_win_bg.png");
        this.winLine = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/battle_win_line.png");
        this.wordImage = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/lost_word_0.png");
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - this.winBg.getWidth()) / 2, (DefaultPlatform.getDefault().getScreenHeight() - this.winBg.getHeight()) / 2, this.winBg.getWidth(), this.winBg.getHeight());
        super.hideCloseButton();
        super.setModal();
        super.setAnimation(TRANSITION_SLIDE_TO_BOTTOM);
        super.setHeaderHeight(0);
        super.setRenderer(new BattleWinPainter(this));
        // Centers the 150-wide button and puts it 140 px above the bottom; an 800 by 600 window
        // gives x = 325 and y = 460.
        int buttonX = (super.getWidth() - 150) / 2;
        int buttonY = super.getHeight() - 140;
        ActionButton returnBtn = new ActionButton();
        returnBtn.setText("回城");
        returnBtn.setFocused(true);
        returnBtn.setBounds(buttonX, buttonY, 150, 65);
        returnBtn.setHandler(new BattleWinReturnHandler(this));
        super.getContentArea().addChild(returnBtn);
        SoundBank.getInstance().play(3005);
        GameManager.getInstance().getState().stopTiming();
        CloudScene.getInstance();
        CloudScene.stopAll();
    }

    @Override
    public final void cancel() {
        this.winBg.dispose();
        this.winLine.dispose();
        this.wordImage.dispose();
        // Frees the label texts of whatever table setData stored.
        this.data.disposeLabels();
        instance = null;
    }
}
