/*
 * Modal dialog sized to its background texture and centred on screen, with a title and message
 * drawn by MessageDialogPainter. onInit builds a row of buttons from parallel label and handler
 * arrays and hides the close button.
 */
package com.ralbero.game.ui;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

public final class MessageDialog extends AnimatedScreen
{
    Texture background;
    Cursor messageText;
    /**
     * Indexed in parallel with labels. A null array leaves every button without a handler, and an
     * array shorter than labels makes onInit throw ArrayIndexOutOfBoundsException.
     */
    private ActionButtonHandler[] listeners;
    private String[] labels;

    public MessageDialog(final String title, final String text, final String[] labels, final ActionButtonHandler[] listeners) {
        this.messageText = DefaultPlatform.getDefault().createText("");
        super.setTitle(title);
        super.setModal();
        this.messageText.setText(text);
        this.listeners = listeners;
        this.labels = labels;
    }

    @Override
    public final void onInit() {
        this.background = DefaultPlatform.getDefault().loadTexture("/images/fw/confirmbg.png");
        this.setBounds((DefaultPlatform.getDefault().getScreenWidth() - this.background.getWidth()) / 2, (DefaultPlatform.getDefault().getScreenHeight() - this.background.getHeight()) / 2, this.background.getWidth(), this.background.getHeight());
        super.setHeaderHeight(0);
        super.setModal();
        super.hideCloseButton();
        super.setRenderer(new MessageDialogPainter(this));
        final int buttonW = 160;
        final int buttonH = 80;
        final int spacing = 60;
        // buttons are laid out in a centered row along the bottom
        final int startX = (super.getContentArea().getWidth() - (this.labels.length * buttonW + (this.labels.length - 1) * 60)) / 2;
        int runningX = startX;
        for (int i = 0; i < this.labels.length; ++i) {
            final ActionButton btn = new ActionButton();
            btn.setListener(this);
            // Each button's bottom sits 10 pixels above the content area's bottom.
            btn.setBounds(runningX, super.getContentArea().getHeight() - buttonH - 10, buttonW, buttonH);
            btn.setText(this.labels[i]);
            if (this.listeners != null) {
                btn.setHandler(this.listeners[i]);
            }
            super.getContentArea().addChild(btn);
            runningX += btn.getWidth() + spacing;
        }
    }

    @Override
    public final void cancel() {
        if (this.background != null) {
            this.background.dispose();
            this.background = null;
        }
        // messageText is disposed but not nulled.
        this.messageText.dispose();
    }
}
