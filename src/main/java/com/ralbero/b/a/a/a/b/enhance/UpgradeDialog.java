/*
 * Shows a small modal dialog with an item's icon, name and level, painted by
 * UpgradeEffectRenderer; on close, the icon flies from the dialog to a target point. setCenter
 * must run before onInit, which sizes the window around it, and setTarget before cancel. The
 * renderer records the painted center in pivotX and pivotY, which cancel uses as the flight's
 * start.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.equip.upgrade.EquipmentCard;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

/**
 * Keeps a single shared instance. getInstance creates it on demand and cancel clears it, so
 * the next call builds a fresh dialog.
 */
public final class UpgradeDialog extends AnimatedScreen {
    private static UpgradeDialog instance;
    String name;
    int level;
    int iconId;
    int pivotX;
    int pivotY;
    private int targetX;
    private int targetY;
    private int centerX;
    private int centerY;
    Texture frameImage;
    Texture glowImage;
    EquipmentCard item;

    public static UpgradeDialog getInstance() {
        if(instance == null) {
            instance = new UpgradeDialog();
        }

        return instance;
    }

    public final void setCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public final void setItem(EquipmentCard item, int iconId, String name, int level) {
        this.item = item;
        this.name = name;
        this.level = level;
        this.iconId = iconId;
    }

    @Override
    public final void onInit() {
        frameImage = DefaultPlatform.getDefault().loadImage("/images/ui/equipv2/upgrading_equip_containerbg.png");
        glowImage = DefaultPlatform.getDefault().loadImage("/images/ui/tip/newfunction_light.png");
        // The 275 by 180 window is centered on centerX, centerY: 137 is half the width rounded
        // down, and 90 is half the height.
        super.setBounds(centerX - 137, centerY - 90, 275, 180);
        super.setAnimation(TRANSITION_CENTER_CLEAR);
        super.setTint(0.5F);
        super.hideCloseButton();
        super.setModal();
        super.setCloseOnClick(true);
        super.setFramePainter(new UpgradeEffectRenderer(this));
        SoundBank.getInstance().play(3009);
    }

    public final void setTarget(int targetX, int targetY) {
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override
    public final void cancel() {
        // The textures can go before the flight starts because UpgradeIconListener draws only the
        // item background and icon, taken from caches.
        instance = null;
        frameImage.release();
        glowImage.release();
        MoveEffect moveEffect = new MoveEffect();
        moveEffect.setPosition(pivotX, pivotY, targetX, targetY);
        moveEffect.setRadius(50);
        moveEffect.setListener(new UpgradeIconListener(this));
        moveEffect.start();
    }
}
