/*
 * Keeps the result screen's textures and per-row animation values; PassAnimationRenderer,
 * installed as its renderer, reads and changes them each frame. setData must run before the rows
 * start drawing, or the renderer finds null labels. onInit loads the textures and stops battle
 * timing. cancel releases the textures, the two labels this class created and the PassData, then
 * clears the singleton so the next getInstance starts from fresh animation values.
 */
package com.ralbero.battle.pass;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.client.app.game.world.logic.module.spell.SpellManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.WindowFramePainter;

/**
 * Modal stage-clear result screen, kept as a singleton until release. All six per-row arrays share
 * the same index: 0 difficulty, 1 duration, 2 peak combo, 3 gold, 4 kills, 5 grade.
 */
public final class PassScreen extends AnimatedScreen {
    private static PassScreen instance;
    PassData data;
    /**
     * Slots 0 to 5 hold the row title images in row order, 6 to 13 hold panel decoration, and 14
     * holds the portrait picked by the player's class index.
     */
    Texture[] images = new Texture[15];
    /**
     * Set by the renderer once a row has slid to its offset; from then on the row is drawn at rest
     * and its label shrinks.
     */
    boolean[] itemDone = new boolean[6];
    /**
     * Every row rests 320 px right of the row start, which at 40 px per frame is eight frames of
     * sliding.
     */
    int[] itemOffsets = new int[6];
    /**
     * The wider gap between 180 and 260 separates rows 0 to 2 from the gold and kills rows.
     */
    final int[] itemY = new int[6];
    /**
     * Starts at 0 and rises by 0.05 per sliding frame, capped at 1.
     */
    float[] itemFade = new float[6];
    Cursor[] itemLabels = new Cursor[6];
    /**
     * Labels start at triple size and shrink to 1 after their row rests.
     */
    float[] itemScale = new float[6];
    private WindowFramePainter painter = new PassAnimationRenderer(this);
    /**
     * Grade stars start at 4x and shrink once the grade label has settled.
     */
    float starScale;

    public PassScreen() {
        // Inset by 100 px on each side, so a 1280x720 screen gives a 1080x520 panel.
        this.setBounds(100, 100, DefaultPlatform.getDefault().getScreenWidth() - 200, DefaultPlatform.getDefault().getScreenHeight() - 200);
        this.setRenderer(this.painter);
        super.setModal();
        super.setTint(0.5f);
        this.itemOffsets[0] = 320;
        this.itemOffsets[1] = 320;
        this.itemOffsets[2] = 320;
        this.itemOffsets[3] = 320;
        this.itemOffsets[4] = 320;
        this.itemOffsets[5] = 320;
        this.itemY[0] = 100;
        this.itemY[1] = 140;
        this.itemY[2] = 180;
        this.itemY[3] = 260;
        this.itemY[4] = 300;
        this.itemY[5] = 350;
        this.itemScale[0] = 3.0f;
        this.itemScale[1] = 3.0f;
        this.itemScale[2] = 3.0f;
        this.itemScale[3] = 3.0f;
        this.itemScale[4] = 3.0f;
        this.itemScale[5] = 3.0f;
        this.starScale = 4.0f;
    }

    public static PassScreen getInstance() {
        if (instance == null) instance = new PassScreen();
        return instance;
    }

    public final void setData(PassData data) {
        this.data = data;
        this.itemLabels[0] = data.getDifficultyLabel();
        this.itemLabels[1] = data.getDurationLabel();
        // Rows 2 and 5 get labels created here; the other rows use the PassData's own labels.
        this.itemLabels[2] = DefaultPlatform.getDefault().createLabel(String.valueOf(SpellManager.getInstance().getPeakCount()));
        this.itemLabels[3] = data.getGoldLabel();
        this.itemLabels[4] = data.getKillsLabel();
        // The grade is stored as its decimal text because the renderer parses it back into a star
        // count.
        this.itemLabels[5] = DefaultPlatform.getDefault().createLabel(String.valueOf(data.getGrade()));
    }

    @Override
    public final void onInit() {
        this.images[0] = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/pass/font/1.png");
        this.images[1] = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/pass/font/2.png");
        this.images[2] = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/pass/font/3.png");
        this.images[3] = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/pass/font/4.png");
        this.images[4] = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/pass/font/5.png");
        this.images[5] = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/pass/font/6.png");
        this.images[6] = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/pass/bg.png");
        this.images[7] = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/pass/bodybg.png");
        this.images[8] = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/pass/s.png");
        this.images[9] = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/pass/sbg.png");
        this.images[10] = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/pass/slight.png");
        this.images[11] = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/pass/star.png");
        this.images[12] = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/pass/font/reslut.png");
        this.images[13] = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/pass/font/reward.png");
        this.images[14] = DefaultPlatform.getDefault().loadTexture("/images/ui/icons/bodies/dialogs/" + (int) GameManager.getInstance().getPlayerStats().getPlayer().getClassIndex() + ".png");
        // The battle clock stops once every texture has been loaded.
        GameManager.getInstance().getState().stopTiming();
    }

    @Override
    public final void cancel() {
        int i;
        for (i = 0; i < this.images.length; ++i) {
            // The null checks let cancel run even when onInit or setData never did.
            if (this.images[i] == null) continue;
            this.images[i].dispose();
        }
        for (i = 0; i < this.itemLabels.length; ++i) {
            // Rows 0, 1, 3 and 4 belong to data and are disposed with it below.
            if (this.itemLabels[i] == null || i != 2 && i != 5) continue;
            this.itemLabels[i].dispose();
        }
        if (this.data != null) {
            this.data.dispose();
        }
        instance = null;
    }
}
