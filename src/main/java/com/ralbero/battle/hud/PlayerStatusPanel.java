/*
 * Builds the player status container for the battle HUD. It loads a star, frame, MP, HP and four
 * number textures plus two cursors with empty text, sizes itself from the frame texture, and hands
 * its drawing to a BattleHeroRenderer built with the constructor's flag. The textures and colors
 * are package-visible, and getNumberImage picks among the number textures. release disposes every
 * texture and cursor and nulls the fields, so anything that reads them has to run before it.
 */
package com.ralbero.battle.hud;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;

public final class PlayerStatusPanel extends Container {
    int[] colors;
    Texture starImage;
    Texture frameImage;
    Texture mpImage;
    Texture hpImage;
    Texture[] numberImages;
    private Cursor labelLeft;
    private Cursor labelRight;

    public PlayerStatusPanel(final boolean flag) {
        super();
        this.colors = new int[] { 139835, 16711680, 16741120, 16766976 };
        this.starImage = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/star.png");
        this.frameImage = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/player_frame.png");
        this.mpImage = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/player_mp.png");
        this.hpImage = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/player_hp.png");
        this.numberImages = new Texture[] { DefaultPlatform.getDefault().loadTexture("/images/ui/battle/1.png"), DefaultPlatform.getDefault().loadTexture("/images/ui/battle/2.png"), DefaultPlatform.getDefault().loadTexture("/images/ui/battle/3.png"), DefaultPlatform.getDefault().loadTexture("/images/ui/battle/4.png") };
        this.labelLeft = DefaultPlatform.getDefault().createCursor("");
        this.labelRight = DefaultPlatform.getDefault().createCursor("");
        // The bounds come from the frame texture, so it must be loaded first. The height is the
        // frame's height plus 50.
        super.setBounds(0, 0, this.frameImage.getWidth(), this.frameImage.getHeight() + 50);
        super.setRenderer(new BattleHeroRenderer(this, flag));
    }

    // 1, 2 and 3 get their own number image; any other value gets the fourth
    static Texture getNumberImage(PlayerStatusPanel panel, byte number) {
        // Only indices 0 to 3 are read, so numberImages must hold four textures, as the
        // constructor gives it. numberImages is null after release.
        return number == 1 ? panel.numberImages[0] : number == 2 ? panel.numberImages[1] : number == 3 ? panel.numberImages[2] : panel.numberImages[3];
    }

    @Override
    public final void release() {
        // Textures are disposed without a null check, so release relies on the constructor having
        // loaded every one of them.
        this.starImage.dispose();
        this.starImage = null;
        this.frameImage.dispose();
        this.frameImage = null;
        this.hpImage.dispose();
        this.hpImage = null;
        this.mpImage.dispose();
        this.mpImage = null;
        for (int i = 0; i < this.numberImages.length; ++i) {
            this.numberImages[i].dispose();
            this.numberImages[i] = null;
        }
        this.numberImages = null;
        // The cursors are disposed only when present, and both fields end up null either way.
        if (this.labelLeft != null) {
            this.labelLeft.dispose();
        }
        this.labelLeft = null;
        if (this.labelRight != null) {
            this.labelRight.dispose();
        }
        this.labelRight = null;
    }
}
