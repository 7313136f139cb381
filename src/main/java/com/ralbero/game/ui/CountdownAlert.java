/*
 * Modal alert sized to its background texture and centred on screen, showing a title, a message
 * and a countdown line drawn by CountdownAlertPainter, which also counts down and dismisses it.
 * When no countdown is running, onInit adds a confirm button whose handler is the caller's
 * onConfirm or an AlertCloseListener.
 */
package com.ralbero.game.ui;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

public final class CountdownAlert extends AnimatedScreen
{
    Texture background;
    Cursor messageText;
    Cursor countdownText;
    /**
     * Milliseconds left; the painter subtracts 1000 per elapsed second and counts only while this
     * is above 0.
     */
    int remainingMillis;
    /**
     * 0 until the painter's first countdown paint records the time.
     */
    long lastTickMillis;
    private ActionButtonHandler onConfirm;

    public CountdownAlert(final String title, final String text, final ActionButtonHandler onConfirm) {
        this.remainingMillis = 3000;
        this.lastTickMillis = 0L;
        this.messageText = DefaultPlatform.getDefault().createText("");
        this.countdownText = DefaultPlatform.getDefault().createText("");
        super.setTitle(title);
        super.setCloseOnClick(true);
        super.setModal();
        this.messageText.setText(text);
        this.onConfirm = onConfirm;
        // This leaves remainingMillis at -1000, so the painter skips its countdown and onInit adds
        // the confirm button.
        this.remainingMillis = -1000;
        this.countdownText.setText(String.valueOf(-1) + "秒之后自动关闭");
    }

    @Override
    public final void onInit() {
        this.background = DefaultPlatform.getDefault().loadTexture("/images/fw/alertbg.png");
        this.setBounds((DefaultPlatform.getDefault().getScreenWidth() - this.background.getWidth()) / 2, (DefaultPlatform.getDefault().getScreenHeight() - this.background.getHeight()) / 2, this.background.getWidth(), this.background.getHeight());
        this.setHeaderHeight(0);
        this.setRenderer(new CountdownAlertPainter(this));
        // without a running countdown the alert needs a confirm button
        if (this.remainingMillis <= 0) {
            final ActionButton closer = new ActionButton();
            closer.setListener(this);
            // 150 by 65 and centred, with its bottom on the content area's bottom edge.
            closer.setBounds((this.getContentArea().getWidth() - 150) / 2, this.getContentArea().getHeight() - 65, 150, 65);
            closer.setText("确定");
            if (this.onConfirm != null) {
                closer.setHandler(this.onConfirm);
            }
            else {
                closer.setHandler(new AlertCloseListener(this));
            }
            this.getContentArea().addChild(closer);
        }
    }

    @Override
    public final void cancel() {
        if (this.background != null) {
            this.background.dispose();
            this.background = null;
        }
        // Both texts are disposed but their fields stay set; only the background is nulled.
        this.messageText.dispose();
        this.countdownText.dispose();
    }
}
