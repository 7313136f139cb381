/*
 * Animates a result bar on a WorldLevelWindow. Each paintWindowFrame call first advances a phase
 * machine kept in the window's fields, then draws the bar, its count text and a level badge, all
 * scaled by the window's duration read as a percentage. The bar grows to 300 percent and steps
 * through levelTable one row at a time, pausing 500 ms between rows. It then shrinks back to 100
 * percent and calls dismiss and finishLevel unless ready is set. Growth, filling and shrinking
 * advance once per paint, so their speed follows the paint rate.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.WindowFramePainter;

final class DevourBarRenderer
  implements WindowFramePainter
{

    DevourBarRenderer(WorldLevelWindow devourbar)
    {
        devourBar = devourbar;
    }

    /**
     * Advances the phase by at most one step and then paints with the updated values; only x, y
     * and width position the drawing.
     */
    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor label, int x, int y, int width, int height, byte state)
    {
        // phase 0 scales the bar up, 1 fills it row by row, 2 pauses between rows, 3 scales it back down
        if(devourBar.phase == 0)
        {
            // Growth is 10 percent per paint, so going from 100 to 300 takes 20 calls; a value
            // past 300 is clamped, and phase 1 starts only on a call that finds exactly 300.
            if(devourBar.duration < 300)
            {
                devourBar.duration += 10;
            } else
            if(devourBar.duration > 300)
            {
                devourBar.duration = 300;
            } else
            {
                devourBar.phase = 1;
            }
        } else
        if(devourBar.phase == 1)
        {
            // A row holds the badge level, the current fill count, the target count and the count
            // for a full bar, in that order.
            devourBar.level = devourBar.levelTable[devourBar.tick][0];
            devourBar.maxLevel = devourBar.levelTable[devourBar.tick][1];
            devourBar.minLevel = devourBar.levelTable[devourBar.tick][2];
            devourBar.rowCount = devourBar.levelTable[devourBar.tick][3];
            if(devourBar.maxLevel < devourBar.minLevel)
            {
                // The fill eases toward the target by a fifth of the remaining gap, at least 1 per
                // call: from 0 toward 50 it goes 10, 18, 24, 29 and on to 50.
                int step = (devourBar.minLevel - devourBar.maxLevel) / 5;
                if(step <= 0)
                    step = 1;
                devourBar.maxLevel += step;
                // The count is written back into the row because the fields are reloaded from the
                // row at the start of every phase 1 call.
                devourBar.levelTable[devourBar.tick][1] = devourBar.maxLevel;
            } else
            if(devourBar.maxLevel > devourBar.minLevel)
            {
                devourBar.maxLevel = devourBar.minLevel;
                devourBar.levelTable[devourBar.tick][1] = devourBar.maxLevel;
            } else
            if(devourBar.tick < devourBar.levelTable.length - 1)
            {
                // The badge level switches to the next row at once, phase 2 pauses, and dirty2
                // starts the badge animation at the end of this method.
                devourBar.tick++;
                devourBar.level = devourBar.levelTable[devourBar.tick][0];
                devourBar.phase = 2;
                devourBar.dirty2 = true;
            } else
            {
                // On a filled last row the bar holds for over 500 ms; a lastTime of 0 means no
                // wait is running, and it is reset to 0 so the next wait starts fresh.
                if(devourBar.lastTime == 0L)
                    devourBar.lastTime = System.currentTimeMillis();
                if(System.currentTimeMillis() - devourBar.lastTime > 500L)
                {
                    devourBar.lastTime = 0L;
                    devourBar.phase = 3;
                }
            }
        } else
        if(devourBar.phase == 2)
        {
            if(devourBar.lastTime == 0L)
                devourBar.lastTime = System.currentTimeMillis();
            if(System.currentTimeMillis() - devourBar.lastTime > 500L)
            {
                devourBar.lastTime = 0L;
                devourBar.phase = 1;
            }
        } else
        if(devourBar.phase == 3)
            if(devourBar.duration > 100)
                devourBar.duration -= 10;
            else
            if(devourBar.duration < 100)
                devourBar.duration = 100;
            else
            if(!devourBar.ready)
            {
                // Reached only at exactly 100 percent; while ready is true the bar keeps being
                // drawn and nothing is dismissed.
                devourBar.dismiss();
                WorldLevelWindow.finishLevel(devourBar);
            }
        devourBar.addIcon.getWidth();
        Texture barBg = RetinueManager.getInstance().levelBgImage;
        Texture barFill = RetinueManager.getInstance().levelFullImage;
        int barY = y + 20 + 15;
        // Centres the scaled bar: with a 400 wide area, a 200 wide image and duration 300, the bar
        // is 600 wide and starts 100 left of x.
        int barX = x + (width - (barBg.getWidth() * devourBar.duration) / 100) / 2;
        renderer.drawScaledImage(barBg, barX, barY, (barBg.getWidth() * devourBar.duration) / 100, (barBg.getHeight() * devourBar.duration) / 100, 0, 0, barBg.getWidth(), barBg.getHeight());
        int fillWidth = 0;
        if(devourBar.rowCount > 0)
            fillWidth = ((barFill.getWidth() * devourBar.duration) / 100 * devourBar.maxLevel) / devourBar.rowCount;
        renderer.drawScaledImage(barFill, barX, barY + (devourBar.duration * 3) / 100, fillWidth, (barFill.getHeight() * devourBar.duration) / 100, 0, 0, barFill.getWidth(), barFill.getHeight());
        String text = (new StringBuilder(String.valueOf(devourBar.maxLevel))).append("/").append(devourBar.rowCount).toString();
        if(devourBar.rowCount <= 0)
            text = "\u5DF2\u6EE1\u7EA7";
        renderer.setFont(GameResources.fontSize30);
        renderer.drawText(0xffffff, ResourceCache.getInstance().loadPage((new StringBuilder(String.valueOf(text))).append(" ").toString()), x + (width - renderer.getFont().measureText(text)) / 2, barY + (devourBar.duration * 4) / 100);
        // The badge sits left of the bar, overlapping it by 6 source pixels at the current scale,
        // and is centred vertically on it.
        int levelX = barX - ((devourBar.levelBackground.getWidth() - 6) * devourBar.duration) / 100;
        int levelY = barY + ((barBg.getHeight() - devourBar.levelBackground.getHeight()) / 2 * devourBar.duration) / 100;
        renderer.drawScaledImage(devourBar.levelBackground, levelX, levelY, (devourBar.levelBackground.getWidth() * devourBar.duration) / 100, (devourBar.levelBackground.getHeight() * devourBar.duration) / 100, 0, 0, devourBar.levelBackground.getWidth(), devourBar.levelBackground.getHeight());
        renderer.drawText(0xffffff, ResourceCache.getInstance().loadPage((new StringBuilder(String.valueOf(String.valueOf(devourBar.level)))).append(" ").toString()), levelX + (((devourBar.levelBackground.getWidth() * devourBar.duration) / 100 - renderer.getFont().measureText(String.valueOf(devourBar.level))) / 2), levelY + (devourBar.duration * 15) / 100);
        if(devourBar.dirty2)
        {
            if(devourBar.cellDrawer == null)
                devourBar.cellDrawer = new LoopAnimation("/ani/ui/12011.ani");
            // When draw returns false the animation is dropped and the flag cleared, so it plays
            // once per row change.
            if(!devourBar.cellDrawer.draw(levelX + ((devourBar.levelBackground.getWidth() * devourBar.duration) / 100) / 2, levelY + ((devourBar.levelBackground.getHeight() * devourBar.duration) / 100) / 2))
            {
                devourBar.cellDrawer = null;
                devourBar.dirty2 = false;
            }
        }
    }

    final WorldLevelWindow devourBar;
}
