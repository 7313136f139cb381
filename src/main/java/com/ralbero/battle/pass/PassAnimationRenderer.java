/*
 * Draws PassScreen's result panel each frame and advances its animation, keeping part of the state
 * here and part in the screen's per-row arrays. The panel first slides in from the right while
 * fading in. Once it rests, rows slide in one after another, each row's label shrinks to full
 * size, and the grade row adds stars and a brief shake of the whole panel. When the grade row and
 * its stars have settled, the chest dialog is started if the pass data holds any reward; otherwise
 * a return button is added to the screen.
 */
package com.ralbero.battle.pass;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.WindowFramePainter;

final class PassAnimationRenderer
implements WindowFramePainter {
    /**
     * Set once the grade row's label reaches scale 1; cleared when the shake returns to rest.
     */
    private boolean shaking;
    /**
     * Guards the closing step so the chest dialog or the return button is created only once.
     */
    private boolean finished;
    final PassScreen screen;
    private final int slideStep = 200;
    /**
     * Slide distance of the rows being revealed. It is reset to 0 at each new row and raised 40 px
     * per frame, so a row with offset 320 rests after 8 steps.
     */
    private int itemOffsetX = 0;
    /**
     * Highest row index drawn so far; it goes 0, 1, 2 and then 5.
     */
    private int revealedCount = 0;
    private int slideX = 1280;
    private int shakeX = 0;
    private int shakeStep = 6;

    PassAnimationRenderer(PassScreen pS) {
        this.screen = pS;
    }

    @Override
    public final void paintWindowFrame(Renderer gc, Cursor cursor, int x, int y, int width, int height, byte style) {
        x += this.shakeX;
        y -= this.shakeX;
        if (this.shaking) {
            this.shakeX -= this.shakeStep;
            // With step 6, shakeX runs -6, -12, -18, -24, turns back through -18, -12, -6 and 0,
            // and the shake ends at the first positive value, which is reset to 0.
            if (this.shakeX <= -20) {
                this.shakeStep = - this.shakeStep;
            } else if (this.shakeX > 0) {
                this.shakeX = 0;
                this.shaking = false;
            }
        }
        gc.drawTexture(this.screen.images[6], x + 100 + this.slideX, y);
        gc.drawTexture(this.screen.images[12], x + 600 + this.slideX, y + 50);
        gc.drawTexture(this.screen.images[13], x + 600 + this.slideX, y + 215);
        // The layers below fade in with the slide: at slideX 640 the alpha is 0.5, and at 0 it is
        // 1.
        gc.setAlpha(1.0f - (float)this.slideX / 1280.0f);
        gc.drawTexture(this.screen.images[7], this.slideX + x, y);
        gc.drawTexture(this.screen.images[9], x + 850 + this.slideX, y + 70);
        // The portrait is scaled to 475 px high keeping its aspect, so a 300x600 image draws 237
        // px wide.
        int portraitWidth = this.screen.images[14].getWidth() * 475 / this.screen.images[14].getHeight();
        gc.drawTextureRegion(this.screen.images[14], this.slideX + (x + 100), y + 10, portraitWidth, 475, 0, 0, this.screen.images[14].getWidth(), this.screen.images[14].getHeight());
        gc.resetAlpha();
        if (this.slideX == 0) {
            for (int i = 0; i <= this.revealedCount; ++i) {
                if (!this.screen.itemDone[i]) {
                    gc.setAlpha(this.screen.itemFade[i]);
                    // The sound plays once per reveal, on the first frame of the newest row only;
                    // rows 3 and 4 join row 5 silently.
                    if (i == this.revealedCount && this.screen.itemFade[i] == 0.0f) {
                        SoundBank.getInstance().play(1001);
                    }
                    this.screen.itemFade[i] += 0.05f;
                    if (this.screen.itemFade[i] > 1.0f) {
                        this.screen.itemFade[i] = 1.0f;
                    }
                    gc.drawTexture(this.screen.images[i], x + 200 + this.itemOffsetX, this.screen.itemY[i] + y);
                    gc.resetAlpha();
                    if (this.itemOffsetX < this.screen.itemOffsets[i]) continue;
                    this.screen.itemDone[i] = true;
                    if (this.revealedCount < 3) {
                        this.itemOffsetX = 0;
                        ++this.revealedCount;
                        // After the third line, jump straight to the grade line
                        if (this.revealedCount != 3) continue;
                        // Because the loop runs up to revealedCount, rows 3 and 4 then slide in
                        // together with row 5 and share its offset.
                        this.revealedCount = 5;
                        continue;
                    }
                    continue;
                }
                gc.drawTexture(this.screen.images[i], x + 200 + this.screen.itemOffsets[i], this.screen.itemY[i] + y);
                if (this.screen.itemScale[i] > 1.0f) {
                    // From 3.0 the scale goes 2.39, 1.90, 1.51, 1.20 and then clamps to 1, so a
                    // label settles in five frames.
                    this.screen.itemScale[i] -= 0.01f + this.screen.itemScale[i] * 0.2f;
                    if (this.screen.itemScale[i] <= 1.0f) {
                        this.screen.itemScale[i] = 1.0f;
                        if (i == 5) {
                            this.shaking = true;
                        }
                    }
                } else if (i == 5) {
                    // Stars appear only after the grade label has settled; starScale drops 0.5 per
                    // frame, from 4.0 to 1 in six frames.
                    if (this.screen.starScale > 1.0f) {
                        PassScreen passScreen = this.screen;
                        passScreen.starScale = passScreen.starScale - 0.5f;
                        if (this.screen.starScale < 1.0f) {
                            this.screen.starScale = 1.0f;
                        }
                    }
                    // Grade 1 draws one centred star and 2 a pair at 0.8 scale. Any other value
                    // draws three stars with the middle one larger.
                    int n = Integer.parseInt(this.screen.itemLabels[i].getText());
                    if (n == 1) {
                        gc.drawSpriteScaled(this.screen.images[8], x + 820 + this.slideX, y + 45, this.screen.starScale);
                    } else if (n == 2) {
                        gc.drawSpriteScaled(this.screen.images[8], x + 810 + this.slideX, y + 45, this.screen.starScale * 0.8f);
                        gc.drawSpriteScaled(this.screen.images[8], x + 840 + this.slideX, y + 45, this.screen.starScale * 0.8f);
                    } else {
                        gc.drawSpriteScaled(this.screen.images[8], x + 790 + this.slideX, y + 60, this.screen.starScale * 0.6f);
                        gc.drawSpriteScaled(this.screen.images[8], x + 820 + this.slideX, y + 50, this.screen.starScale * 0.8f);
                        gc.drawSpriteScaled(this.screen.images[8], x + 850 + this.slideX, y + 60, this.screen.starScale * 0.6f);
                    }
                    if (this.screen.starScale == 1.0f) {
                        gc.drawTexture(this.screen.images[10], x + 840 + this.slideX, y + 60);
                    }
                }
                if (i < 5) {
                    gc.drawScaledText(-1, this.screen.itemLabels[i], x + 200 + this.screen.itemOffsets[i] + 160, this.screen.itemY[i] + y + 5, this.screen.itemScale[i]);
                    continue;
                }
                // The grade row shows one sprite per grade point, 50 px apart, instead of a text
                // label.
                int starCount = Integer.parseInt(this.screen.itemLabels[i].getText());
                for (int j = 0; j < starCount; ++j) {
                    gc.drawSpriteScaled(this.screen.images[11], x + 200 + this.screen.itemOffsets[i] + 140 + j * 50, this.screen.itemY[i] + y - 15, this.screen.itemScale[i]);
                }
            }
            if (this.revealedCount < 6) {
                this.itemOffsetX += 40;
            }
            if (!this.finished && this.screen.itemDone[5] && this.screen.starScale == 1.0f) {
                this.finished = true;
                // Any item, positive exp gain or positive rank sends the data to the chest dialog;
                // otherwise the screen gets a return button.
                if (this.screen.data.getRewards().size() > 0 || this.screen.data.getExpGain() > 0 || this.screen.data.getRank() > 0) {
                    ClearanceChestDialog.getInstance().setData(this.screen.data);
                    ClearanceChestDialog.getInstance().start();
                } else {
                    ActionButton actionButton = new ActionButton();
                    actionButton.setText("\u56de\u57ce");
                    actionButton.setFocused(true);
                    actionButton.setBounds(this.screen.getContentArea().getWidth() - 150 - 300, 330, 150, 65);
                    actionButton.setHandler(new PassReturnAction(this.screen));
                    this.screen.getContentArea().addChild(actionButton);
                }
            }
            return;
        }
        // From 1280 the slide takes seven frames, 1080 down to 80, then clamps to 0.
        this.slideX -= 200;
        if (this.slideX < 0) {
            this.slideX = 0;
        }
    }
}
