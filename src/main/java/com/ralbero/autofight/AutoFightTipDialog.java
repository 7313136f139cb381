/*
 * Singleton 275x180 dialog, centred on screen, that RewardRenderer starts after the last round.
 * onInit loads the two textures that RotatingTipDrawer draws, plays a sound and makes the dialog
 * close on click. cancel clears the singleton, releases the textures and dismisses AutoFightPanel
 * if it is still showing, so closing the tip also closes the sweep panel.
 */
package com.ralbero.autofight;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.widget.AnimatedScreen;

public final class AutoFightTipDialog extends AnimatedScreen {
    public static AutoFightTipDialog getInstance() {
        if (instance == null) {
            instance = new AutoFightTipDialog();
        }
        return instance;
    }

    public static boolean isShowing() {
        return instance != null;
    }

    @Override
    public final void onInit() {
        tipImage = DefaultPlatform.getDefault().loadImage("/images/ui/tip/newfunction_light.png");
        completedImage = DefaultPlatform.getDefault().loadImage("/images/ui/stagev2/autofight_completed.png");
        SoundBank.getInstance().play(3009);

        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 275) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 180) / 2, 275,
                180);
        super.setAnimation(TRANSITION_CENTER_CLEAR);
        super.setCloseOnClick(true);
        super.setTint(0.5F);
        super.setRenderer(new RotatingTipDrawer(this));
    }

    @Override
    public final void cancel() {
        // Cleared before the panel is dismissed; the panel's cancel checks isShowing here and
        // therefore does not dismiss this dialog again.
        instance = null;
        tipImage.release();
        completedImage.release();
        if (AutoFightPanel.isShowing()) {
            AutoFightPanel.getInstance().dismiss();
        }
    }

    Texture tipImage;
    Texture completedImage;

    private static AutoFightTipDialog instance;
}
