/*
 * Click handler for buttons in the TaskWindow dialog. It plays sound 1007 and then branches on the
 * button's user data. A QuestTaskRef is passed to the owner's showTaskDetail. A QuestLabel only
 * makes QuestRegistry look up the button text.
 */
package com.ralbero.quest;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.quest.registry.Labeled;
import com.ralbero.quest.registry.QuestRegistry;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class QuestDialogClickHandler implements ActionButtonHandler
{

    final TaskWindow owner;

    QuestDialogClickHandler(TaskWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onAction(ActionButton button)
    {
        SoundBank.getInstance().play(1007);
        // The cast needs the user data to be a Labeled or null. Null matches neither branch, so
        // that click only plays the sound.
        Labeled label = (Labeled)button.getUserData();
        if(label instanceof QuestLabel)
        {
            // the lookup result is not used
            if(QuestRegistry.getInstance().find(button.getText()) != null)
            {
            }
        } else
        if(label instanceof QuestTaskRef)
            owner.showTaskDetail((QuestTaskRef)label);
    }
}
