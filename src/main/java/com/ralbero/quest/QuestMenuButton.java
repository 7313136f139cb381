/*
 * Menu button that opens the task panel. It loads its button image, two badge backgrounds and a
 * digit strip once in the constructor. QuestMenuButtonPainter reads these fields directly to draw
 * the button and a quest count badge, and QuestMenuButtonClickHandler handles clicks. release
 * disposes and nulls all four textures, so the button must not be painted after it.
 */
package com.ralbero.quest;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;

public final class QuestMenuButton extends ActionButton
{

    /**
     * Digit strip that ImageDrawUtil.drawDigits reads with a glyph width of 11 px.
     */
    Texture countDigitsImage;
    /**
     * Badge background used for the branch quest count.
     */
    Texture primaryCountBg;
    /**
     * Badge background used for the main quest count when there are no branch quests.
     */
    Texture secondaryCountBg;
    Texture buttonImage;

    public QuestMenuButton()
    {
        countDigitsImage = DefaultPlatform.getDefault().loadTexture("/images/fw/menu_count_number.png");
        primaryCountBg = DefaultPlatform.getDefault().loadTexture("/images/ui/quests/countbg01.png");
        secondaryCountBg = DefaultPlatform.getDefault().loadTexture("/images/ui/quests/countbg02.png");
        buttonImage = DefaultPlatform.getDefault().loadTexture("/images/ui/quests/quest_button.png");
        super.setId(8002029);
        super.setText("");
        // The position is fixed on screen and the size comes from the button texture, so that
        // texture must be loaded before this call.
        super.setBounds(1150, 112, buttonImage.getWidth(), buttonImage.getHeight());
        super.setButtonPainter(new QuestMenuButtonPainter(this));
        super.setHandler(new QuestMenuButtonClickHandler(this));
    }

    @Override
    public final void release()
    {
        buttonImage.dispose();
        buttonImage = null;
        primaryCountBg.dispose();
        primaryCountBg = null;
        secondaryCountBg.dispose();
        secondaryCountBg = null;
        countDigitsImage.dispose();
        countDigitsImage = null;
    }
}
