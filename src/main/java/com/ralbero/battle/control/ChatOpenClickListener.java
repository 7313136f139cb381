/*
 * Handles the chat button's action by passing the pressed button to the navigation manager's scene
 * listener; the stored panel reference is not read.
 */
package com.ralbero.battle.control;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class ChatOpenClickListener implements ActionButtonHandler
{
    final ChatListPanel panel;

    ChatOpenClickListener(ChatListPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void onAction(ActionButton pressed)
    {
        NavigationManager.getInstance().getSceneListener().handleScene(pressed);
    }
}
