/*
 * Movement callback that QuestGuidePanel.openQuest installs before walking the player to a spirit.
 * On arrival it logs a message and, if a tracked quest is set, binds the target spirit into
 * TaskWindow.
 */
package com.ralbero.quest;

import com.ralbero.app.log.Log;
import com.ralbero.battle.unit.ScrollListener;

final class SpiritArrivalListener implements ScrollListener
{

    @Override
    public final void onMove(int mapX, int mapY)
    {
        Log.print(Log.categories[4][0], "\u672c\u673a\u73a9\u5bb6\u5df2\u7ecf\u81ea\u52a8\u5bfb\u5f84\u5230\u6307\u5b9a\u4f4d\u7f6e public void arrived(int mapX, int mapY)");
        // Both statics were written by openQuest before the walk started.
        if(QuestGuidePanel.trackedQuest != null)
            TaskWindow.getInstance().bindModule(QuestGuidePanel.targetSpirit);
    }

    @Override
    public final void onRelease(int mapX, int mapY)
    {
    }

    SpiritArrivalListener()
    {
    }
}
