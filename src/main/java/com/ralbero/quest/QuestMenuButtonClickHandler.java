/*
 * Click handler for QuestMenuButton. It plays sound 1007 and starts the task panel, unless the
 * cloud transition is running.
 */
package com.ralbero.quest;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.b.a.a.a.b.ar.quest.TaskPanel;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class QuestMenuButtonClickHandler implements ActionButtonHandler
{

    final QuestMenuButton owner;

    QuestMenuButtonClickHandler(QuestMenuButton owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton button)
    {
        // During the cloud transition the click is dropped without a sound.
        if(CloudScene.getInstance().isBusy())
            return;
        SoundBank.getInstance().play(1007);
        TaskPanel.getInstance().start();
    }
}
