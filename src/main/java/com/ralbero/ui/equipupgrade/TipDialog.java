package com.ralbero.ui.equipupgrade;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.panel.WindowCornerRenderer;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.ScheduledItem;

/**
 * Lazily created singleton. cancel clears the instance, so the next getInstance call builds a
 * new dialog and reloads its textures.
 */
public final class TipDialog extends AnimatedScreen implements ScheduledItem {
    private static TipDialog instance;
    WindowCornerRenderer effects;
    Texture handImage;
    Texture lightImage;
    Texture textImage;

    public static TipDialog getInstance() {
        if (instance == null) {
            instance = new TipDialog();
        }
        return instance;
    }

    @Override
    public final void onInit() {
        effects = new WindowCornerRenderer();
        handImage = DefaultPlatform.getDefault().loadTexture("/images/ui/tip/iwantstrong_hand.png");
        lightImage = DefaultPlatform.getDefault().loadTexture("/images/ui/tip/newfunction_light.png");
        textImage = DefaultPlatform.getDefault().loadTexture("/images/ui/tip/iwantstrong_text.png");
        // The dialog is 275 pixels wide and 180 high. It is offset from the bottom-right of the
        // screen by fixed margins.
        super.setBounds(DefaultPlatform.getDefault().getScreenWidth() - 275 - 65, DefaultPlatform.getDefault().getScreenHeight() - 180 - 110, 275, 180);
        super.setAnimation(TRANSITION_CENTER_CLEAR);
        super.setRenderer(new RotatingRenderer(this));
        super.getContentArea().setWidgetListener(new TipClickListener(this));
        SoundBank.getInstance().play(3009);
    }

    @Override
    public final void cancel() {
        // The instance is cleared before disposal, so getInstance never hands out a dialog
        // whose textures have been disposed.
        instance = null;
        this.effects.dispose();
        this.handImage.dispose();
        this.lightImage.dispose();
        this.textImage.dispose();
    }

    @Override
    public final byte getPriority() {
        return 3;
    }
}
