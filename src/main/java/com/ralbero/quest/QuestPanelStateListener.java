package com.ralbero.quest;

import com.ralbero.battle.control.CloudScene;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ScreenListener;

/**
 * Tracks whether the guide is showing; drawQuest enlarges the quest icon while it is.
 */
final class QuestPanelStateListener implements ScreenListener
{

    final QuestGuidePanel owner;

    QuestPanelStateListener(QuestGuidePanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onAttach(ActionButton button)
    {
    }

    @Override
    public final void onDetach(ActionButton button)
    {
    }

    @Override
    public final void onShow(ActionButton button)
    {
        // Show and hide events during the cloud transition are ignored, so guideShowing keeps its
        // earlier value.
        if(!CloudScene.getInstance().isBusy())
            owner.guideShowing = true;
    }

    @Override
    public final void onHide(ActionButton button)
    {
        if(!CloudScene.getInstance().isBusy())
            owner.guideShowing = false;
    }
}
