/*
 * Paints QuestMenuButton and a count badge in its top-right corner. While the cloud transition
 * runs, the button is made inactive and nothing is drawn. Otherwise it is reactivated on every
 * frame, so its active state follows the transition.
 */
package com.ralbero.quest;

import com.ralbero.ui.widget.ImageDrawUtil;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.quest.model.QuestManager;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class QuestMenuButtonPainter implements ButtonPainter
{

    final QuestMenuButton owner;

    QuestMenuButtonPainter(QuestMenuButton owner)
    {
        this.owner = owner;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int width, int height, boolean selected, Object userData, 
            ActionButton button)
    {
        if(CloudScene.getInstance().isBusy())
        {
            owner.setActive(false);
            return;
        }
        owner.setActive(true);
        // State 1 draws the image 10 px larger on each side inside a matching clip. The previous
        // clip is restored afterwards so later painting is unaffected.
        if(button.getState() == 1)
        {
            Rect clip = renderer.getClip();
            renderer.setClip(x - 10, y - 10, owner.buttonImage.getWidth() + 20, owner.buttonImage.getHeight() + 20);
            renderer.drawImageRegion(owner.buttonImage, x - 10, y - 10, owner.buttonImage.getWidth() + 20, owner.buttonImage.getHeight() + 20, 0, 0, owner.buttonImage.getWidth(), owner.buttonImage.getHeight());
            renderer.setClip(clip);
        } else
        {
            renderer.drawImage(owner.buttonImage, x, y);
        }
        // The branch count takes priority over the main count, and each uses its own background.
        // When both counts are 0, no badge is drawn.
        if(QuestManager.getInstance().getBranchCount() > 0)
        {
            Texture countBg = owner.primaryCountBg;
            int count = QuestManager.getInstance().getBranchCount();
            // The badge's right edge sits 5 px inside the button's right edge, level with the
            // button's top.
            int left = (x + owner.buttonImage.getWidth()) - countBg.getWidth() - 5;
            renderer.drawImage(countBg, left, y);
            String countText = String.valueOf(count);
            // Digits are 11 px wide and centred in the badge. A 40 px background with count 12
            // gives a text width of 22, so the digits start at left + 9 and are drawn 5 px below
            // the top.
            ImageDrawUtil.drawDigits(renderer, countText, left + ((countBg.getWidth() - countText.length() * 11) / 2), y + 5, owner.countDigitsImage, 11);
        } else
        if(QuestManager.getInstance().getMainCount() > 0)
        {
            Texture countBg = owner.secondaryCountBg;
            int count = QuestManager.getInstance().getMainCount();
            int left = (x + owner.buttonImage.getWidth()) - countBg.getWidth() - 5;
            renderer.drawImage(countBg, left, y);
            String countText = String.valueOf(count);
            // Same centring rule as the branch badge, applied to the main count over the secondary
            // background.
            ImageDrawUtil.drawDigits(renderer, countText, left + ((countBg.getWidth() - countText.length() * 11) / 2), y + 5, owner.countDigitsImage, 11);
        }
    }
}
