/*
 * Handles a click on an item slot: plays sound 1007 and, if TrackManager has a track for the
 * slot's id, starts a move effect from the button's center toward the panel center recorded by
 * CenteredRenderer, with a PanelInputListener bound to that track.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * 点击元素，从按钮位置向面板中心播放移动效果
 */
final class SlotClickListener implements ActionButtonHandler {

    final GemPanel parent;

    // 元素的Id
    private final byte itemId;

    SlotClickListener(GemPanel parent, byte itemId) {
        this.parent = parent;
        this.itemId = itemId;
    }

    @Override
    public final void onAction(ActionButton source) {
        SoundBank.getInstance().play(1007);
        UpgradeTrack track = TrackManager.getInstance().getTrack(this.itemId);
        // With no track for this id, only the sound plays.
        if (track != null) {
            MoveEffect effect = new MoveEffect();
            effect.setPosition(
                    source.getScreenX() + source.getWidth() / 2,
                    source.getScreenY() + source.getHeight() / 2,
                    this.parent.panelX, this.parent.panelY);
            effect.setRadius(80);
            effect.setListener(new PanelInputListener(this.parent, track));
            effect.start();
        }
    }
}
