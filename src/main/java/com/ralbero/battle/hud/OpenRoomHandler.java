package com.ralbero.battle.hud;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.client.core.game.main.screens.source.SourceWindow;
import com.ralbero.client.core.world.logic.battle.state.item.ItemPanel;
import com.ralbero.client.core.world.logic.battle.state.item.ItemSlot;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * Opens the source window for the value from getDuration() and makes that window the item panel's
 * close listener.
 */
final class OpenRoomHandler implements ActionButtonHandler {

    private final ItemSlot target;

    OpenRoomHandler(ItemSlot upgrade) {
        this.target = upgrade;
    }

    @Override
    public final void onAction(ActionButton action) {
        SoundBank.getInstance().play(1007);
        SourceWindow bag = SourceWindow.updateTransition();
        // The source id is set before start() so the window opens on it.
        bag.setSourceId(target.getDuration());
        ItemPanel upgradeWindow = ItemPanel.updateTransition();
        upgradeWindow.setCloseListener(bag);
        bag.start();
    }
}
