/*
 * Modal full-width band, 250 high and centred vertically, whose text, OK button and optional
 * countdown are all produced by ConfirmDialogPainter as it advances phase. Its package-access
 * fields hold the state that painter reads and writes.
 */
package com.ralbero.game.ui;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButtonHandler;

public final class CountdownConfirmDialog extends AnimatedScreen
{
    private String title;
    Texture background;
    String text;
    Cursor textLabel;
    Cursor countdownText;
    int remainingMillis;
    long lastTickMillis;
    private int initialCountdownMillis;
    ActionButtonHandler onConfirm;
    byte phase;

    public CountdownConfirmDialog() {
        this.remainingMillis = 3000;
        this.lastTickMillis = 0L;
        this.phase = 1;
    }

    /**
     * Creates the countdown line that the painter draws in phase 4; the painter raises the message
     * by 30 only once this exists.
     */
    public final void enableAutoClose() {
        this.initialCountdownMillis = 3000;
        this.countdownText = DefaultPlatform.getDefault().createText("(" + 3 + "秒之后自动关闭)");
    }

    @Override
    public final void onInit() {
        this.background = DefaultPlatform.getDefault().loadTexture("/images/fw/dialog_bg1.png");
        super.setModal();
        this.setBounds(0, (DefaultPlatform.getDefault().getScreenHeight() - 250) / 2, DefaultPlatform.getDefault().getScreenWidth(), 250);
        this.setHeaderHeight(0);
        this.setRenderer(new ConfirmDialogPainter(this));
    }

    public final void setText(final String text) {
        this.text = text;
    }

    @Override
    public final void cancel() {
        if (this.background != null) {
            this.background.dispose();
        }
        if (this.textLabel != null) {
            this.textLabel.dispose();
        }
        if (this.countdownText != null) {
            this.countdownText.dispose();
        }
    }

    /**
     * This affects the button only if called before the painter's phase 3, when the handler is
     * read.
     */
    public final void clearConfirmHandler() {
        this.onConfirm = null;
    }

    @Override
    public final void setTitle(final String title) {
        this.title = title;
    }
}
