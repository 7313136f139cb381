/*
 * Paints the devour tab's panel for the summon chosen as battle retinue. With no such summon it
 * draws only a centred hint on the name background. Otherwise it draws, top to bottom, the name,
 * an experience bar with a level badge, the body image with a faction flag and evolve-stage badge,
 * and a star progress bar with the power label. Images come from RetinueManager and the
 * SwallowWindow, and the caller's font is restored at the end.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;

final class SummonInfoRenderer
  implements ButtonPainter
{

    SummonInfoRenderer(SwallowWindow devourtab)
    {
        devourTab = devourtab;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor label, int x, int y, int width, int height, boolean flag, Object obj, ActionButton actionbutton)
    {
        Font oldFont = renderer.getFont();
        // Any null result from this lookup takes the hint branch.
        SummonData summon = RetinueManager.getInstance().getRetinue(RetinueManager.getInstance().getBattleRetinueId());
        if(summon == null)
        {
            int bgX = x + (width - RetinueManager.getInstance().nameBgImage.getWidth()) / 2;
            int bgY = y + 160;
            renderer.setFont(GameResources.fontSize24);
            renderer.drawImage(RetinueManager.getInstance().nameBgImage, bgX, bgY);
            String hint = "\u8BF7\u9009\u62E9\u4E3B\u795E\u5C06";
            int hintX = x + (width - renderer.getFont().measureText(hint)) / 2;
            int hintY = bgY + 15;
            renderer.drawText(0xff9c31, ResourceCache.getInstance().loadPage(hint), hintX, hintY);
        } else
        {
            // The name is centred by the width of devourTab.addIcon, not by the width of its own
            // text.
            int nameX = x + (width - devourTab.addIcon.getWidth()) / 2;
            int nameY = y + 20;
            renderer.setFont(GameResources.fontSize24);
            renderer.drawOutlinedText(summon.getNameLabel(), 0xffc116, 0x2c56, nameX, nameY, Alignment.LEFT);
            Texture barBg = RetinueManager.getInstance().levelBgImage;
            Texture barFill = RetinueManager.getInstance().levelFullImage;
            int barY = nameY + 15;
            int barX = x + (width - barBg.getWidth()) / 2;
            renderer.drawImage(barBg, barX, barY);
            int fillWidth = 0;
            if(summon.getMaxExp() > 0)
                fillWidth = (barFill.getWidth() * summon.getExpValue()) / summon.getMaxExp();
            renderer.drawScaledImage(barFill, barX, barY + 3, fillWidth, barFill.getHeight(), 0, 0, barFill.getWidth(), barFill.getHeight());
            String expText = (new StringBuilder(String.valueOf(summon.getExpValue()))).append("/").append(summon.getMaxExp()).toString();
            if(summon.getMaxExp() <= 0)
                expText = "\u5DF2\u6EE1\u7EA7";
            renderer.setFont(GameResources.fontSize18);
            renderer.drawText(0xffffff, ResourceCache.getInstance().loadPage(expText), x + (width - renderer.getFont().measureText(expText)) / 2, barY + 4);
            // Same placement as in DevourBarRenderer at full scale: left of the bar, overlapping
            // it by 6 pixels and centred vertically. It shows getRank in the 18 size font set
            // above.
            int levelX = barX - (devourTab.levelBg.getWidth() - 6);
            int levelY = barY + (barBg.getHeight() - devourTab.levelBg.getHeight()) / 2;
            renderer.drawImage(devourTab.levelBg, levelX, levelY);
            renderer.drawText(0xffffff, ResourceCache.getInstance().loadPage(String.valueOf(summon.getRank())), levelX + (devourTab.levelBg.getWidth() - renderer.getFont().measureText(String.valueOf(summon.getRank()))) / 2, levelY + 13);
            int bodyY = levelY + 30;
            Texture body = summon.getAttributeIcon();
            int bodyWidth = body.getWidth();
            // some bodies need extra horizontal room to stay centred
            if(summon.getTemplateId() == 10404)
                bodyWidth += 90;
            else
            if(summon.getTemplateId() == 10411)
                bodyWidth += 80;
            // The extra width only moves the image left when centring. The drawn size keeps the
            // aspect ratio at 244 high, e.g. 122 by 366 becomes 81 by 244.
            int scaledWidth = (244 * body.getWidth()) / body.getHeight();
            // Template 10403 is drawn 40 pixels lower; every other id starts at bodyY.
            if(summon.getTemplateId() == 10403)
                renderer.drawScaledImage(body, (x + (width - bodyWidth) / 2) - 20, bodyY + 40, scaledWidth, 244, 0, 0, body.getWidth(), body.getHeight());
            else
                renderer.drawScaledImage(body, (x + (width - bodyWidth) / 2) - 20, bodyY, scaledWidth, 244, 0, 0, body.getWidth(), body.getHeight());
            int flagX = (x + width / 2) + 100;
            Texture advanceBg = RetinueManager.getInstance().advanceBgImage;
            Texture battleFlag = RetinueManager.getInstance().battleFlagImage;
            Texture assistFlag = RetinueManager.getInstance().assistFlagImage;
            // Faction 2 gets the battle flag at the badge width, and faction 3 the assist flag 10
            // pixels narrower and 5 further right. Each flag keeps its aspect ratio, and any other
            // value draws no flag.
            switch(summon.getFaction())
            {
            case 2: // '\002'
                int flagHeight = (advanceBg.getWidth() * battleFlag.getHeight()) / battleFlag.getWidth();
                renderer.drawScaledImage(battleFlag, flagX, (bodyY + advanceBg.getHeight()) - 12, advanceBg.getWidth(), flagHeight, 0, 0, battleFlag.getWidth(), battleFlag.getHeight());
                break;

            case 3: // '\003'
                flagHeight = (advanceBg.getWidth() * assistFlag.getHeight()) / assistFlag.getWidth();
                renderer.drawScaledImage(assistFlag, flagX + 5, (bodyY + advanceBg.getHeight()) - 12, advanceBg.getWidth() - 10, flagHeight, 0, 0, assistFlag.getWidth(), assistFlag.getHeight());
                break;
            }
            // Drawn after the flag, so the badge paints over it where they meet.
            renderer.drawImage(advanceBg, flagX, bodyY + 16);
            renderer.setFont(GameResources.fontSize20);
            renderer.drawText(0xffffff, summon.getRankLabel(), flagX + (advanceBg.getWidth() - renderer.getFont().measureText(summon.getRankLabel().getText())) / 2, bodyY + 40);
            int starY = bodyY + 260;
            Texture starBg = RetinueManager.getInstance().starBgImage;
            Texture starProgress = RetinueManager.getInstance().starProgressImage;
            Texture starScale = RetinueManager.getInstance().starScaleImage;
            int starX = x + (width - starBg.getWidth()) / 2;
            renderer.drawImage(starBg, starX, starY);
            // Shows power modulo 10 in tenths, e.g. power 37 fills 7/10 of the image; a multiple
            // of 10 shows an empty bar.
            int progressWidth = ((summon.getPower() % 10) * starProgress.getWidth()) / 10;
            renderer.drawScaledImage(starProgress, starX, starY, progressWidth, starProgress.getHeight(), 0, 0, starProgress.getWidth(), starProgress.getHeight());
            renderer.drawImage(starScale, starX - 43, starY - 24);
            // Centres the power text on a point 15 pixels left of the star bar's left edge.
            renderer.drawText(0xffffff, summon.getPowerLabel(), starX - (renderer.getFont().measureText(summon.getPowerLabel().getText()) + 30) / 2, starY);
        }
        renderer.setFont(oldFont);
    }

    final SwallowWindow devourTab;
}
