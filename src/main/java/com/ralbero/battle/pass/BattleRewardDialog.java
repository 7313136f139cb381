/*
 * Shows the battle reward summary as one shared modal dialog. setRewards supplies a RewardTable
 * and sizes the per-row scroll slots and flags. RewardDialogPainter then scrolls each reward value
 * in, fades in the printer stamp and finally calls showReturnButton. RewardReadyListener sets
 * rewardReady when the window reaches the foreground, which starts the row animation. The
 * received, printed and finished flags keep each sound to a single play. setRewards must run
 * before the first paint and before cancel, since both read rewards.
 */
package com.ralbero.battle.pass;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.FadeController;
import com.ralbero.ui.widget.ScrollController;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.client.app.game.world.logic.module.spell.SpellManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.skin.PrimaryButtonSkin;

/**
 * Only one dialog exists at a time; cancel clears the instance so the next getInstance builds a
 * fresh one.
 */
public final class BattleRewardDialog extends AnimatedScreen {
    private static BattleRewardDialog instance;
    Cursor countText;
    ActionButton returnButton;
    ScrollController[] itemSlots;
    /**
     * Per-row flag that lets the painter play the row sound only the first time that row is
     * reached.
     */
    boolean[] received;
    PrimaryButtonSkin effects = PrimaryButtonSkin.getInstance();
    Texture printerImage;
    /**
     * Stays false until RewardReadyListener sees the foreground state; until then only the name
     * column is painted.
     */
    boolean rewardReady = false;
    RewardTable rewards;
    Texture winBg = null;
    Texture winLine = null;
    /**
     * Fade for the printer stamp, constructed with 1000.
     */
    FadeController printerBar = new FadeController(1000);
    /**
     * Set by the painter after the last row stops scrolling; it gates the stamp and the return
     * button.
     */
    boolean printed = false;
    /**
     * Keeps sound 3008 to one play once printing is done.
     */
    boolean finished;

    /**
     * Calls CloudScene.stopAll and attaches the listener whose foreground event starts the row
     * animation.
     */
    private BattleRewardDialog() {
        CloudScene.getInstance();
        CloudScene.stopAll();
        super.setListener(new RewardReadyListener(this));
    }

    public static BattleRewardDialog getInstance() {
        if (instance == null) {
            instance = new BattleRewardDialog();
        }
        return instance;
    }

    // Adds the return button once, after the printer stamp has faded in.
    void showReturnButton() {
        if (this.returnButton == null) {
            this.returnButton = new ActionButton();
            this.returnButton.setText("回城");
            this.returnButton.setFocused(true);
            // The button is 150 wide and 65 tall, flush with the bottom, with its right edge 300
            // px in from the content's right edge; with a content width of 800, x = 800 - 150 -
            // 300 = 350.
            this.returnButton.setBounds((super.getContentArea().getWidth() - 150) - 300, super.getContentArea().getHeight() - 65, 150, 65);
            this.returnButton.setPainter(new FadingPainter(this));
            this.returnButton.setHandler(new RewardReturnHandler(this));
            super.getContentArea().addChild(this.returnButton);
        }
    }

    public final void setRewards(RewardTable rewards) {
        this.rewards = rewards;
        // One scroll slot and one received flag per label row, so the painter can index all three
        // arrays by the same row number.
        this.itemSlots = new ScrollController[rewards.getLabels().length];
        this.received = new boolean[rewards.getLabels().length];
        for (int row = 0; row < this.itemSlots.length; row++) {
            this.itemSlots[row] = new ScrollController();
            this.received[row] = false;
        }
    }

    @Override
    public final void onInit() {
        this.winBg = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/battle_win_bg.png");
        this.winLine = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/battle_win_line.png");
        this.printerImage = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/win_printer.png");
        // Centers the window on screen at the background's size; a 1280-wide screen with an
        // 800-wide background gives x = 240.
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - this.winBg.getWidth()) / 2, (DefaultPlatform.getDefault().getScreenHeight() - this.winBg.getHeight()) / 2, this.winBg.getWidth(), this.winBg.getHeight());
        super.hideCloseButton();
        super.setModal();
        super.setHeaderHeight(0);
        super.setAnimation(TRANSITION_SLIDE_TO_RIGHT);
        // Text is the spell manager's peak count followed by the 次 suffix.
        this.countText = DefaultPlatform.getDefault().createText(SpellManager.getInstance().getPeakCount() + "次");
        super.setRenderer(new RewardDialogPainter(this));
        GameManager.getInstance().getState().stopTiming();
        SoundBank.getInstance().play(3005);
    }

    @Override
    public final void cancel() {
        // The instance is cleared before the disposals, so getInstance afterwards builds a new
        // dialog.
        instance = null;
        this.winBg.dispose();
        this.winBg = null;
        this.printerImage.dispose();
        this.printerImage = null;
        this.winLine.dispose();
        this.rewards.disposeLabels();
        this.rewards = null;
        this.countText.dispose();
    }
}
