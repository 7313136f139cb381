/*
 * Shows a modal popup for one stage: the caller sets the anchor point and the StageInfo, onInit
 * loads the two textures and clamps the bounds, and AdvanceDialogRenderer draws the frame and, on
 * its first foreground paint, calls layoutButtons to add the stage, cancel and enter buttons. The
 * single instance is created lazily and dropped in cancel, so opening the dialog again after a
 * cancel builds a fresh one with confirmed false.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;

/**
 * Single stage dialog, 700 by 350, placed around the point given to setCenter and kept on
 * screen.
 */
public final class AdvanceDialog extends AnimatedScreen {
    /**
     * Cached dialog; cancel resets it to null.
     */
    private static AdvanceDialog instance;
    Texture splitLine;
    Texture containerBg;
    private int mouseX;
    private int mouseY;
    StageInfo stage;
    /**
     * Set once the buttons have been laid out, so later paints do not add them again.
     */
    boolean confirmed = false;

    public static AdvanceDialog getInstance() {
        if (instance == null) {
            instance = new AdvanceDialog();
        }

        return instance;
    }

    // Adds one button per stage, then the cancel and enter buttons below them.
    final void layoutButtons(int x, int y) {
        int left = x;
        for (int i = 0; i < this.stage.getStages().size(); i++) {
            ActionButton button = new ActionButton();
            // Needs onInit to have loaded containerBg and setStage to have been called. Stage
            // buttons are spaced 10 pixels apart.
            button.setBounds(left, y, this.containerBg.getWidth(), this.containerBg.getHeight());
            button.setButtonPainter(new StageIconRenderer(this, i));
            super.getContentArea().addChild(button);
            left += button.getWidth() + 10;
        }

        int buttonY = this.containerBg.getHeight() + 20 + y;
        // Centers the cancel and enter pair (150 + 30 + 150 = 330 pixels wide) under the stage
        // row; left - x still includes the trailing 10-pixel gap. With four 100-pixel stages, left
        // - x is 440, so the pair starts 55 pixels right of x.
        int buttonX = (left - x - 330) / 2 + x;
        ActionButton cancelButton = new ActionButton();
        cancelButton.setText("\u53d6\u6d88");
        cancelButton.setBounds(buttonX, buttonY, 150, 50);
        cancelButton.setHandler(new CloseListener(this));
        super.getContentArea().addChild(cancelButton);
        buttonX += cancelButton.getWidth() + 30;
        ActionButton enterButton = new ActionButton();
        enterButton.setText("\u8fdb\u5165");
        enterButton.setBounds(buttonX, buttonY, 150, 50);
        enterButton.setHandler(new ShowStageRewardListener(this));
        // Enter is disabled when the stage's required level is above the player's.
        if (this.stage.getRequiredLevel() > GameManager.getInstance().getPlayerStats().getPlayer().getLevel()) {
            enterButton.setDisabled(true);
        }

        super.getContentArea().addChild(enterButton);
    }

    final void markConfirmed() {
        this.confirmed = true;
    }

    /**
     * Must be called before onInit, which reads this point to place the dialog.
     */
    public final void setCenter(int x, int y) {
        this.mouseX = x;
        this.mouseY = y;
    }

    public final void setStage(StageInfo stage) {
        this.stage = stage;
    }

    @Override
    public final void onInit() {
        this.splitLine = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/advancing_player_splitline.png");
        this.containerBg = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/upgrading_equip_containerbg.png");
        int x = this.mouseX - 700 / 2;
        int y = this.mouseY - 350 / 2;
        if (x < 0) {
            x = 10;
        }

        if (y < 0) {
            y = 10;
        }

        // The right and bottom checks run after the left and top ones, so they win; on a screen
        // narrower than 720 pixels x can end up negative. Example: mouseX 1200 on a 1280-wide
        // screen gives 850, which is clamped to 570.
        if (x > DefaultPlatform.getDefault().getScreenWidth() - 700 - 10) {
            x = DefaultPlatform.getDefault().getScreenWidth() - 700 - 10;
        }

        if (y > DefaultPlatform.getDefault().getScreenHeight() - 350 - 10) {
            y = DefaultPlatform.getDefault().getScreenHeight() - 350 - 10;
        }

        super.setBounds(x, y, 700, 350);
        super.setAnimation(TRANSITION_CENTER_CLEAR);
        super.setTint(0.5F);
        super.setHeaderHeight(0);
        super.setModal();
        super.setCloseOnMiss(true);
        super.setRenderer(new AdvanceDialogRenderer(this));
    }

    @Override
    public final void cancel() {
        // Clearing the singleton lets getInstance build a new dialog; the textures loaded in
        // onInit are disposed here, and only a new onInit loads them again.
        instance = null;
        this.splitLine.dispose();
        this.containerBg.dispose();
    }
}
