/*
 * Paints the BattleRewardDialog frame and drives its reveal sequence. Name labels are drawn in
 * white down a 55 px grid, each with a divider beside it. Once rewardReady is set, value labels
 * advance through their ScrollController slots one row at a time. When the loop passes the last
 * row, printed is set, sound 3008 plays once and the printer stamp fades in. When drawFaded
 * returns false, the dialog's return button is added.
 */
package com.ralbero.battle.pass;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class RewardDialogPainter implements WindowFramePainter {
    final BattleRewardDialog owner;

    RewardDialogPainter(BattleRewardDialog this$0) {
        this.owner = this$0;
    }

    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor title, int x, int y, int w, int h, byte tabIdx) {
        renderer.drawImage(this.owner.winBg, x, y);
        Font old = renderer.getFont();
        renderer.setFont(GameResources.fontSize30);
        int labelY = y + 70;
        int labelX = x + 245;
        for (int i = 0; i < this.owner.rewards.getLabels().length; i++) {
            renderer.drawText(16777215, this.owner.rewards.getLabels()[i][0], labelX, labelY);
            // The divider starts 150 px right of the name and one line height below it, using the
            // size-30 font just set.
            renderer.drawImage(this.owner.winLine, labelX + 150, renderer.getFont().getLineHeight() + labelY);
            labelY += 55;
        }
        renderer.setFont(GameResources.fontSize40);
        if (this.owner.rewardReady) {
            int slotY = y + 70;
            int slotX = x + 445;
            int i2 = 0;
            while (true) {
                int i3 = i2;
                if (i3 >= this.owner.rewards.getLabels().length) {
                    break;
                }
                // Plays sound 1001 the first frame each row is reached, then marks the row so it
                // stays silent afterwards.
                if (!this.owner.received[i3]) {
                    SoundBank.getInstance().play(1001);
                    this.owner.received[i3] = true;
                }
                // Rows scroll in one after another; stop at the first row still moving.
                if (this.owner.itemSlots[i3].update(renderer, this.owner.rewards.getColors()[i3], this.owner.rewards.getLabels()[i3][1], slotX, slotY, slotX + w, slotY, 20)) {
                    break;
                }
                slotY += 55;
                // printed is set only when the loop reaches the last row without breaking, so
                // every earlier row has already finished.
                if (i3 == this.owner.rewards.getLabels().length - 1) {
                    this.owner.printed = true;
                }
                i2 = i3 + 1;
            }
        }
        renderer.setFont(old);
        if (this.owner.printed) {
            if (!this.owner.finished) {
                SoundBank.getInstance().play(3008);
                this.owner.finished = true;
            }
            // The stamp's right edge sits 100 px in from the frame's right side, with half its
            // height above the top; showReturnButton is called on every later frame but only
            // creates the button once.
            if (!this.owner.printerBar.drawFaded(renderer, this.owner.printerImage, (x + w) - this.owner.printerImage.getWidth() - 100, y - (this.owner.printerImage.getHeight() / 2), 150)) {
                this.owner.showReturnButton();
            }
        }
    }
}
