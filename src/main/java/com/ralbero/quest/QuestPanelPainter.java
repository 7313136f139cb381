/*
 * Paints QuestGuidePanel on every frame. It refetches the current quest from QuestManager into the
 * panel and draws it through drawQuest, in red with a level line for status 0 and in light beige
 * otherwise. A frame counter makes QuestManager reselect its current quest periodically while no
 * quest is shown or the quest is still status 0. The 20-size font is set for the frame and the
 * previous one restored.
 */
package com.ralbero.quest;

import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.quest.model.QuestManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;

final class QuestPanelPainter implements ButtonPainter
{

    final QuestGuidePanel owner;
    /**
     * Counts frames spent showing a status 0 quest or no quest. Any other status resets it.
     */
    private int tickCounter;

    QuestPanelPainter(QuestGuidePanel owner)
    {
        this.owner = owner;
        tickCounter = 0;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int width, int height, boolean selected, Object userData, 
            ActionButton button)
    {
        // The busy check returns before the font changes, so there is nothing to restore on that
        // path.
        if(CloudScene.getInstance().isBusy())
        {
            owner.setActive(false);
            return;
        }
        Font oldFont = renderer.getFont();
        renderer.setFont(GameResources.fontSize20);
        owner.setActive(true);
        renderer.drawImage(owner.leaderBgImage, x + 10, y + 6);
        // Overwritten on every frame, so the click handler always sees the quest that was last
        // drawn.
        owner.selectedQuest = QuestManager.getInstance().getCurrent();
        if(owner.selectedQuest != null)
        {
            if(owner.selectedQuest.getStatus() == 0)
            {
                owner.drawQuest(renderer, 0xff0000, x, y, width, height);
                // The quest's weight is turned into a text line and drawn in red at x + 20, y + 50
                // through a page loaded from ResourceCache.
                String levelText = new StringBuilder(String.valueOf(owner.selectedQuest.getWeight())).append("\u7ea7\u53ef\u63a5").toString();
                renderer.drawText(ResourceCache.getInstance().loadPage(levelText), 0xff0000, 0, x + 20, y + 50, Alignment.LEFT);
                // re-select the current quest every 34 frames
                if(tickCounter++ > 33)
                {
                    QuestManager.getInstance().selectCurrent();
                    tickCounter = 0;
                }
            } else
            {
                // The counter is reset here so a quest that drops back to status 0 waits a full
                // cycle before reselecting.
                tickCounter = 0;
                owner.drawQuest(renderer, 0xe6d7b5, x, y, width, height);
            }
        } else
        if(tickCounter++ > 33)
        {
            QuestManager.getInstance().selectCurrent();
        }
        renderer.setFont(oldFont);
    }
}
