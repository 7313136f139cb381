/*
 * Acts on ExploreManager's hint text rather than on the button's own text. When the hint reads the
 * recruit text, it starts the manager's cooldown and then sends packet 12662; otherwise the click
 * only plays sound 1007.
 */
package com.ralbero.activity.challenge;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class RecruitHelperClickListener implements ActionButtonHandler {
    final ExplorePanel panel;

    RecruitHelperClickListener(final ExplorePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAction(final ActionButton actionButton) {
        SoundBank.getInstance().play(1007);
        if (ExploreManager.getInstance().getHint().toString().equalsIgnoreCase("招聘助手")) {
            ExploreManager.getInstance().startCooldown();
            Packet.create(12662).send();
        }
    }
}
