/*
 * Sets up a centred 500 x 500 window whose drawing is handed to a DevourBarRenderer. The
 * constructor builds levelTable with one row per level from startLevel to endLevel. Its percents
 * are interpolated between startPercent and endPercent, and the last row takes finalPercent and
 * endPercent. onInit loads two textures that cancel releases, and the static finishLevel sets the
 * ready flag.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class WorldLevelWindow extends AnimatedScreen
{
    int level;
    int maxLevel;
    int minLevel;
    int rowCount;
    LoopAnimation cellDrawer;
    boolean dirty2;
    private int startLevel;
    private int endLevel;
    private int firstValue;
    private int finalPercent;
    private int startPercent;
    private int endPercent;
    int duration;
    byte phase;
    int tick;
    boolean ready;
    long lastTime;
    Texture addIcon;
    Texture levelBackground;
    int[][] levelTable;

    /**
     * The table has endLevel - startLevel + 1 rows, so endLevel equal to startLevel gives one row.
     * The loop increments the startLevel field, which is left at endLevel + 1 afterwards.
     */
    public WorldLevelWindow(final int startLevel, final int endLevel, final int firstValue, final int finalPercent, final int startPercent, final int endPercent) {
        this.startLevel = 1;
        this.endLevel = 1;
        this.firstValue = 1;
        this.finalPercent = 1;
        this.startPercent = 1;
        this.endPercent = 1;
        this.duration = 300;
        this.tick = 0;
        this.ready = false;
        this.addIcon = null;
        this.levelBackground = null;
        this.startLevel = startLevel;
        this.endLevel = endLevel;
        this.firstValue = firstValue;
        this.finalPercent = finalPercent;
        this.startPercent = startPercent;
        this.endPercent = endPercent;
        // one row per level: level, value, start percent, end percent
        this.levelTable = new int[this.endLevel - this.startLevel + 1][4];
        for (int i = 0; i < this.levelTable.length; ++i) {
            this.levelTable[i][0] = this.startLevel++;
            // With a single row this first branch wins, so that row holds firstValue and
            // startPercent and never finalPercent.
            if (i == 0) {
                this.levelTable[i][1] = firstValue;
                // Interpolation uses i / length, so the computed shares stop short of endPercent.
                // With startPercent 0, endPercent 100 and four rows, rows 0 to 2 get 0, 25 and 50,
                // and the last row uses its own values.
                this.levelTable[i][2] = this.startPercent + (this.endPercent - this.startPercent) * i / this.levelTable.length;
                this.levelTable[i][3] = this.startPercent + (this.endPercent - this.startPercent) * i / this.levelTable.length;
            }
            else if (i < this.levelTable.length - 1) {
                // Middle rows carry value 0; only the first row carries firstValue.
                this.levelTable[i][1] = 0;
                this.levelTable[i][2] = this.startPercent + (this.endPercent - this.startPercent) * i / this.levelTable.length;
                this.levelTable[i][3] = this.startPercent + (this.endPercent - this.startPercent) * i / this.levelTable.length;
            }
            else if (i == this.levelTable.length - 1) {
                // Only the last row can have differing start and end percents: finalPercent, then
                // endPercent.
                this.levelTable[i][1] = 0;
                this.levelTable[i][2] = this.finalPercent;
                this.levelTable[i][3] = this.endPercent;
            }
        }
    }

    /**
     * A static setter for ready that takes the window as its argument.
     */
    static void finishLevel(final WorldLevelWindow window) {
        window.ready = true;
    }

    @Override
    public final void onInit() {
        this.addIcon = DefaultPlatform.getDefault().loadImage("/images/ui/retinue/icon_add.png");
        this.levelBackground = DefaultPlatform.getDefault().loadImage("/images/ui/retinue/world_level_bg.png");
        // The window is centred horizontally on the screen and placed a fixed 170 px from the top.
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 500) / 2, 170, 500, 500);
        super.hideCloseButton();
        super.setTint(0.5f);
        super.setRenderer(new DevourBarRenderer(this));
    }

    @Override
    public final void cancel() {
        // Releases the two textures loaded in onInit, so onInit must have run before cancel.
        this.addIcon.release();
        this.levelBackground.release();
    }
}
