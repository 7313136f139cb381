/*
 * Frame painter that drives CountdownConfirmDialog's opening animation and countdown from paint
 * calls: each paint draws the mirrored background with white edge lines and may advance the
 * dialog's phase. The growing size and the centred position live in this painter, while phase,
 * text, button handler and countdown state live on the dialog. A new painter therefore starts the
 * size from zero but keeps the current phase. The OK button and the countdown appear only as long
 * as paints keep arriving.
 */
package com.ralbero.game.ui;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.WindowFramePainter;

final class ConfirmDialogPainter implements WindowFramePainter
{
final CountdownConfirmDialog dialog;
/**
 * animWidth and animHeight grow from 0 to the dialog size; drawX and drawY keep the frame centred
 * in the bounds passed to paint.
 */
private int animWidth;
private int animHeight;
private int drawX;
private int drawY;

ConfirmDialogPainter(final CountdownConfirmDialog dialog) {
    this.dialog = dialog;
    this.animWidth = 0;
    this.animHeight = 0;
    this.drawX = 0;
    this.drawY = 0;
}

@Override
public final void paintWindowFrame(final Renderer g, final Cursor title, final int xptr, final int yptr, final int wptr, final int hptr, final byte state) {
    // phases: 1 widen, 5 grow height, 2 show text, 3 add button, 4 count down
    if (this.dialog.phase == 1) {
        // Position is computed from the current animWidth and animHeight before this paint's
        // growth step.
        this.drawX = (wptr - this.animWidth) / 2 + xptr;
        this.drawY = (hptr - this.animHeight) / 2 + yptr;
        final int btmY = this.drawY + this.animHeight;
        g.drawTextureRegion(this.dialog.background, this.drawX, this.drawY, this.animWidth, this.animHeight / 2, 0, 0, this.dialog.background.getWidth(), this.dialog.background.getHeight());
        g.drawTextureRegion(this.dialog.background, this.drawX, btmY, this.animWidth, -this.animHeight / 2, 0, 0, this.dialog.background.getWidth(), this.dialog.background.getHeight());
        g.drawLine(16777215, this.drawX, this.drawY, this.animWidth, 2);
        g.drawLine(16777215, this.drawX, btmY, this.animWidth, 2);
        // Width grows by 150 per paint. Example: a dialog width of 1280 gives 0, 150, ..., 1200,
        // 1350; the 1350 frame is drawn once, then clamped to 1280, which moves to phase 5 in that
        // same paint.
        if (this.animWidth < this.dialog.getWidth()) {
            this.animWidth += 150;
        }
        else if (this.animWidth > this.dialog.getWidth()) {
            this.animWidth = this.dialog.getWidth();
        }
        if (this.animWidth == this.dialog.getWidth()) {
            this.dialog.phase = 5;
        }
    }
    else if (this.dialog.phase == 5) {
        this.drawX = (wptr - this.animWidth) / 2 + xptr;
        this.drawY = (hptr - this.animHeight) / 2 + yptr;
        final int btmY = this.drawY + this.animHeight;
        g.drawTextureRegion(this.dialog.background, this.drawX, this.drawY, this.animWidth, this.animHeight / 2, 0, 0, this.dialog.background.getWidth(), this.dialog.background.getHeight());
        g.drawTextureRegion(this.dialog.background, this.drawX, btmY, this.animWidth, -this.animHeight / 2, 0, 0, this.dialog.background.getWidth(), this.dialog.background.getHeight());
        g.drawLine(16777215, this.drawX, this.drawY, this.animWidth, 2);
        g.drawLine(16777215, this.drawX, btmY, this.animWidth, 2);
        // Height grows by 50 per paint; with the 250 height set in onInit it reaches 250 exactly
        // after five steps, so the clamp is not used.
        if (this.animHeight < this.dialog.getHeight()) {
            this.animHeight += 50;
        }
        else if (this.animHeight > this.dialog.getHeight()) {
            this.animHeight = this.dialog.getHeight();
        }
        if (this.animHeight == this.dialog.getHeight()) {
            this.dialog.phase = 2;
        }
    }
    else if (this.dialog.phase == 2) {
        // From here drawX and drawY are no longer recomputed; the values left by the last phase-5
        // paint are reused.
        final int btmY = this.drawY + this.animHeight;
        g.drawTextureRegion(this.dialog.background, this.drawX, this.drawY, this.animWidth, this.animHeight / 2, 0, 0, this.dialog.background.getWidth(), this.dialog.background.getHeight());
        g.drawTextureRegion(this.dialog.background, this.drawX, btmY, this.animWidth, -this.animHeight / 2, 0, 0, this.dialog.background.getWidth(), this.dialog.background.getHeight());
        g.drawLine(16777215, this.drawX, this.drawY, this.animWidth, 2);
        g.drawLine(16777215, this.drawX, btmY, this.animWidth, 2);
        // The label is created from dialog.text the first time it is needed and kept for later
        // paints; the dialog disposes it in cancel.
        if (this.dialog.textLabel == null) {
            this.dialog.textLabel = DefaultPlatform.getDefault().createText(this.dialog.text);
        }
        final int tx = FrameRenderer.centerTextX(g, this.dialog.textLabel, this.drawX, this.animWidth);
        final int titleHeight = 100;
        // The text sits 100 below the top of the bounds, raised 30 when a countdown line will
        // follow it.
        final int ty = yptr + titleHeight - ((this.dialog.countdownText != null) ? 30 : 0);
        g.drawWrappedText(16777215, this.dialog.textLabel, tx, ty, 1000, Alignment.LEFT);
        // Phase 2 lasts exactly one paint.
        this.dialog.phase = 3;
    }
    else if (this.dialog.phase == 3) {
        final int btmY = this.drawY + this.animHeight;
        g.drawTextureRegion(this.dialog.background, this.drawX, this.drawY, this.animWidth, this.animHeight / 2, 0, 0, this.dialog.background.getWidth(), this.dialog.background.getHeight());
        g.drawTextureRegion(this.dialog.background, this.drawX, btmY, this.animWidth, -this.animHeight / 2, 0, 0, this.dialog.background.getWidth(), this.dialog.background.getHeight());
        g.drawLine(16777215, this.drawX, this.drawY, this.animWidth, 2);
        g.drawLine(16777215, this.drawX, btmY, this.animWidth, 2);
        if (this.dialog.textLabel == null) {
            this.dialog.textLabel = DefaultPlatform.getDefault().createText(this.dialog.text);
        }
        final int tx = FrameRenderer.centerTextX(g, this.dialog.textLabel, this.drawX, this.animWidth);
        final int titleHeight = 100;
        final int ty = yptr + titleHeight - ((this.dialog.countdownText != null) ? 30 : 0);
        g.drawWrappedText(16777215, this.dialog.textLabel, tx, ty, 1000, Alignment.LEFT);
        // The button is created in the same paint that leaves phase 3, so it is added to the
        // content area only once. It is 180 by 60 and centred, with its bottom 10 above the
        // content area's bottom.
        final int buttonW = 180;
        final int buttonH = 60;
        final int btnX = (this.dialog.getWidth() - buttonW) / 2;
        final int btnY = this.dialog.getContentArea().getHeight() - buttonH - 10;
        final ActionButton okBtn = new ActionButton();
        okBtn.setBounds(btnX, btnY, buttonW, buttonH);
        okBtn.setText("确定");
        // A null onConfirm, for example after clearConfirmHandler, gives a handler that only
        // dismisses.
        if (this.dialog.onConfirm == null) {
            okBtn.setHandler(new ConfirmCloseListener(this.dialog));
        }
        else {
            okBtn.setHandler(this.dialog.onConfirm);
        }
        okBtn.setListener(this.dialog);
        this.dialog.getContentArea().addChild(okBtn);
        this.dialog.phase = 4;
    }
    else if (this.dialog.phase == 4) {
        final int btmY = this.drawY + this.animHeight;
        g.drawTextureRegion(this.dialog.background, this.drawX, this.drawY, this.animWidth, this.animHeight / 2, 0, 0, this.dialog.background.getWidth(), this.dialog.background.getHeight());
        g.drawTextureRegion(this.dialog.background, this.drawX, btmY, this.animWidth, -this.animHeight / 2, 0, 0, this.dialog.background.getWidth(), this.dialog.background.getHeight());
        g.drawLine(16777215, this.drawX, this.drawY, this.animWidth, 2);
        g.drawLine(16777215, this.drawX, btmY, this.animWidth, 2);
        if (this.dialog.textLabel == null) {
            this.dialog.textLabel = DefaultPlatform.getDefault().createText(this.dialog.text);
        }
        final int tx = FrameRenderer.centerTextX(g, this.dialog.textLabel, this.drawX, this.animWidth);
        final int titleHeight = 100;
        final int ty = yptr + titleHeight - ((this.dialog.countdownText != null) ? 30 : 0);
        g.drawWrappedText(16777215, this.dialog.textLabel, tx, ty, 1000, Alignment.LEFT);
        // The countdown advances only while paints arrive: the first paint here records the time,
        // and each paint at least 1000 ms after the last step takes 1000 off and rewrites the
        // label. Example: 3000 becomes 2000, then 1000, then 0, which dismisses the dialog about
        // three seconds after phase 4 begins.
        if (this.dialog.remainingMillis > 0) {
            if (this.dialog.lastTickMillis == 0L) {
                this.dialog.lastTickMillis = System.currentTimeMillis();
            }
            if (System.currentTimeMillis() - this.dialog.lastTickMillis >= 1000L) {
                this.dialog.remainingMillis -= 1000;
                this.dialog.countdownText.setText("(" + this.dialog.remainingMillis / 1000 + "秒之后自动关闭)");
                // Resetting to now rather than adding 1000 means a late paint pushes every later
                // step back.
                this.dialog.lastTickMillis = System.currentTimeMillis();
            }
            if (this.dialog.remainingMillis <= 0) {
                this.dialog.dismiss();
            }
        }
        // Despite its name, this holds the x that centers the countdown line. The line is drawn
        // one line height below ty.
        final int partialTextH = FrameRenderer.centerTextX(g, this.dialog.countdownText, this.drawX, this.animWidth);
        g.drawText(16777215, this.dialog.countdownText, partialTextH, ty + g.getFont().getLineHeight());
    }
}
}
