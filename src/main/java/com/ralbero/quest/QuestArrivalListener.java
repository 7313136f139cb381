/*
 * Movement callback that QuestGuidePanel.openQuest installs before walking the player to an item
 * target. On arrival it logs a message, asks CraftHelper for the craft level that matches the
 * quest's sub type and extra value, and refreshes the craft view with that level.
 */
package com.ralbero.quest;

import com.ralbero.app.log.Log;
import com.ralbero.quest.model.Quest;
import com.ralbero.battle.unit.ScrollListener;
import com.ralbero.battle.hud.CraftHelper;

final class QuestArrivalListener implements ScrollListener
{

    /**
     * Only the sub type and extra value of this quest are read, and only after the player arrives.
     */
    private final Quest quest;

    QuestArrivalListener(Quest quest)
    {
        this.quest = quest;
    }

    @Override
    public final void onMove(int mapX, int mapY)
    {
        Log.print(Log.categories[4][0], "\u672c\u673a\u73a9\u5bb6\u5df2\u7ecf\u81ea\u52a8\u5bfb\u5f84\u5230\u6307\u5b9a\u4f4d\u7f6e public void arrived(int mapX, int mapY)");
        int craftLevel = CraftHelper.getCraftLevel(quest.getSubType(), quest.getExtra());
        CraftHelper.refreshCraft(quest.getSubType(), craftLevel, quest.getExtra());
    }

    /**
     * Release is ignored, so arrival is the only event that reaches CraftHelper.
     */
    @Override
    public final void onRelease(int mapX, int mapY)
    {
    }
}
