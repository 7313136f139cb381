/*
 * Modal band across the full screen width, 250 pixels high and centred vertically, that offers one
 * button per label, with every button sharing one ActionButtonHandler. onInit loads the background
 * and installs a SlideInPainter; the static drawFrame and addButtons helpers take the dialog as an
 * argument and read its package-access fields.
 */
package com.ralbero.game.ui;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

public final class ChoiceDialog extends AnimatedScreen
{
    Texture background;
    Cursor textLabel;
    String[] labels;
    String text;
    ActionButtonHandler handler;
    /**
     * Starts at 1; nothing in this class changes it.
     */
    byte phase;

    public ChoiceDialog() {
        this.phase = 1;
    }

    // draws the background in two vertically mirrored halves with a white line at top and bottom
    static void drawFrame(final ChoiceDialog dialog, final Renderer g, final int x, final int y, final int width, final int height) {
        final int bottomY = y + height;
        g.drawTextureRegion(dialog.background, x, y, width, height / 2, 0, 0, dialog.background.getWidth(), dialog.background.getHeight());
        g.drawTextureRegion(dialog.background, x, bottomY, width, -height / 2, 0, 0, dialog.background.getWidth(), dialog.background.getHeight());
        g.drawLine(16777215, x, y, width, 2);
        g.drawLine(16777215, x, bottomY, width, 2);
    }

    static void addButtons(final ChoiceDialog dialog) {
        // Buttons are 180 wide with 160 between them, so each step is 340. Example: two labels
        // need 520 in all; on a 1280-wide dialog the first button starts at 380 and the second at
        // 720. With no labels the loop adds nothing.
        final int totalWidth = dialog.labels.length * 180 + (dialog.labels.length - 1) * 160;
        int buttonX = (dialog.getWidth() - totalWidth) / 2;
        // Each button's bottom sits 10 pixels above the content area's bottom.
        final int buttonY = dialog.getContentArea().getHeight() - 60 - 10;
        for (int i = 0; i < dialog.labels.length; ++i) {
            final ActionButton btn = new ActionButton();
            btn.setBounds(buttonX, buttonY, 180, 60);
            btn.setText(dialog.labels[i]);
            btn.setHandler(dialog.handler);
            btn.setListener(dialog);
            dialog.getContentArea().addChild(btn);
            buttonX += 340;
        }
    }

    /**
     * labels and handler must be set before addButtons runs, since it reads both when creating the
     * buttons.
     */
    public final void setHandler(final ActionButtonHandler handler) {
        this.handler = handler;
    }

    public final void setLabels(final String[] labels) {
        this.labels = labels;
    }

    @Override
    public final void onInit() {
        this.background = DefaultPlatform.getDefault().loadTexture("/images/fw/dialog_bg1.png");
        super.setModal();
        this.setBounds(0, (DefaultPlatform.getDefault().getScreenHeight() - 250) / 2, DefaultPlatform.getDefault().getScreenWidth(), 250);
        this.setHeaderHeight(0);
        this.setRenderer(new SlideInPainter(this));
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
    }
}
