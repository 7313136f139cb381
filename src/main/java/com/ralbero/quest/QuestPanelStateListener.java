/*
 * Press listener for QuestGuidePanel. It sets guideShowing on press and clears it on release,
 * which enlarges the quest icon while the button is held. Drag enter and exit are ignored.
 */
package com.ralbero.quest;

import com.ralbero.battle.control.CloudScene;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ButtonPressListener;

final class QuestPanelStateListener implements ButtonPressListener
{

    final QuestGuidePanel owner;

    QuestPanelStateListener(QuestGuidePanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onDragEnter(ActionButton button)
    {
    }

    @Override
    public final void onDragExit(ActionButton button)
    {
    }

    @Override
    public final void onPress(ActionButton button)
    {
        // Press and release events during the cloud transition are ignored, so guideShowing keeps its
        // earlier value.
        if(!CloudScene.getInstance().isBusy())
            owner.guideShowing = true;
    }

    @Override
    public final void onRelease(ActionButton button)
    {
        // Clearing the flag returns the icon to its normal size, unless the release comes during
        // the cloud transition.
        if(!CloudScene.getInstance().isBusy())
            owner.guideShowing = false;
    }
}
