/*
 * Click handler for QuestGuidePanel. Unless the cloud transition is running, it plays sound 1007
 * and opens the panel's selected quest.
 */
package com.ralbero.quest;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class QuestPanelClickHandler implements ActionButtonHandler
{

    final QuestGuidePanel owner;

    QuestPanelClickHandler(QuestGuidePanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton button)
    {
        if(CloudScene.getInstance().isBusy())
            return;
        SoundBank.getInstance().play(1007);
        // selectedQuest is whatever QuestPanelPainter set on the last frame. openQuest returns at
        // once for null.
        QuestGuidePanel.openQuest(owner.selectedQuest);
    }
}
