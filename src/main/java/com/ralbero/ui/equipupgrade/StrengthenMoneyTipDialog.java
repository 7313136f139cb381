/*
 * Small tip window pinned near the bottom-right corner that opens UpgradeDialog and closes itself
 * when released. getInstance creates it lazily and isOpen reports whether that instance exists.
 * cancel clears the field and releases the corner renderer and the three textures loaded by
 * onInit, so a later getInstance builds a new one. TipDialogRenderer paints it and
 * TipDialogListener handles the release.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.ScheduledItem;
import com.ralbero.ui.panel.WindowCornerRenderer;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class StrengthenMoneyTipDialog extends AnimatedScreen implements ScheduledItem {

    private static StrengthenMoneyTipDialog INSTANCE;

    WindowCornerRenderer cornerRenderer;

    Texture itemIcon;

    Texture glowImage;

    Texture captionImage;

    public StrengthenMoneyTipDialog() {
        return;
    }

    public static StrengthenMoneyTipDialog getInstance()
    {
        if (INSTANCE == null) {
            INSTANCE = new StrengthenMoneyTipDialog();
        }
        return INSTANCE;
    }

    public static boolean isOpen()
    {
        return INSTANCE != null;
    }

    @Override
    public final void onInit() {
        this.cornerRenderer = new WindowCornerRenderer();
        this.itemIcon = DefaultPlatform.getDefault().loadImage("/images/ui/tip/iwantstrong_money.png");
        this.glowImage = DefaultPlatform.getDefault().loadImage("/images/ui/tip/newfunction_light.png");
        this.captionImage = DefaultPlatform.getDefault().loadImage("/images/ui/tip/iwangmoney_text.png");
        // Fixed 275x180 box with its right edge 65 and bottom 110 pixels from the screen edges; a
        // 1280x720 screen puts it at (940, 430).
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 275 - 65), (DefaultPlatform.getDefault().getScreenHeight() - 180 - 110), 275, 180);
        super.setAnimation(TRANSITION_CENTER_CLEAR);
        super.setRenderer(new TipDialogRenderer(this));
        super.getContentArea().setWidgetListener(new TipDialogListener(this));
        SoundBank.getInstance().play(3009);
    }

    @Override
    public final void cancel() {
        // Cleared first so isOpen turns false and getInstance creates a new dialog.
        StrengthenMoneyTipDialog.INSTANCE = null;
        this.cornerRenderer.dispose();
        this.itemIcon.dispose();
        this.glowImage.dispose();
        this.captionImage.dispose();
        return;
    }

    @Override
    public final byte getPriority() {
        return 3;
    }
}
