/*
 * Button handler that hands the pressed button to the scene listener obtained from the
 * NavigationManager singleton on every press.
 */
package com.ralbero.game.ui;

import com.ralbero.battle.control.NavigationManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ForwardingListener implements ActionButtonHandler
{
final PacketDecoder listener;

ForwardingListener(final PacketDecoder listener) {
    this.listener = listener;
}

@Override
public final void onAction(final ActionButton v) {
    NavigationManager.getInstance().getSceneListener().handleScene(v);
}
}
