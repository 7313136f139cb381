/*
 * Singleton scrolling message dialog with a title image and one button. setTexts can be called
 * before onInit because both labels are created in the constructor. onInit centers a 667 by 590
 * window and stacks a title strip, a 440 by 350 scroll panel whose content DialogTextRenderer
 * sizes to the text, and a button handled by DialogConfirmHandler. cancel releases all resources
 * and clears SessionManager's userInfo.
 */
package com.ralbero.treasure.share;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.panel.BgPanel0106Renderer;
import com.ralbero.ui.panel.WindowBarRenderer;
import com.ralbero.ui.widget.AnimatedScreen;

public final class TextDialogWindow extends AnimatedScreen {
    /**
     * Cleared in cancel, so the next getInstance builds a new dialog with new labels.
     */
    private static TextDialogWindow instance = null;
    Cursor messageLabel;
    Cursor titleLabel;
    /**
     * Loaded in onInit before layout, because DialogTitleRenderer reads it and the title strip
     * takes its height.
     */
    Texture titleImage;
    private WindowBarRenderer backgroundView;
    private BgPanel0106Renderer contentView;

    public TextDialogWindow() {
        this.backgroundView = new WindowBarRenderer();
        this.contentView = new BgPanel0106Renderer();
        this.titleImage = null;
        this.titleLabel = DefaultPlatform.getDefault().createText("");
        this.messageLabel = DefaultPlatform.getDefault().createText("");
    }

    public final static TextDialogWindow getInstance() {
        if (instance == null) {
            instance = new TextDialogWindow();
        }
        return instance;
    }

    public final void setTexts(String title, String message) {
        this.titleLabel.setText(title);
        this.messageLabel.setText(message);
    }

    @Override
    public final void onInit() {
        this.titleImage = DefaultPlatform.getDefault().loadTexture(
                "/images/ui/share/title_bg2.png");
        super.setTitle("");
        super.setHeaderHeight(0);
        super.setHeaderHeight(0);
        super.hideCloseButton();
        super.setAnimationType(TRANSITION_CENTER_CLEAR);
        // On a 1280 by 720 screen the window sits at (306, 65).
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 667) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 590) / 2, 667, 590);
        super.setBackgroundRenderer(this.backgroundView);
        Container holder = new Container();
        // The content holder is 533 by 526, at x (667 - 533) / 2 = 67 and y 55.
        holder.setBounds(((super.getWidth() - 533) / 2), 55, 533, 526);
        holder.setPainter(this.contentView);
        super.addChild(holder);
        Container contentPanel = new Container();
        contentPanel.setBounds(0, 0, holder.getWidth(), this.titleImage.getHeight());
        contentPanel.setPainter(new DialogTitleRenderer(this));
        holder.add(contentPanel);
        ScrollPanel scrollContainer = new ScrollPanel();
        // The scroll panel sits at x (533 - 440) / 2 = 46, 75 pixels below the holder top.
        scrollContainer.setBounds((holder.getWidth() - 440) / 2, 75, 440, 350);
        scrollContainer.setDirection((byte) 1);
        holder.add(scrollContainer);
        Container scrollContent = new Container();
        // Content starts 5 pixels in and is 8 narrower than the scroll panel. Its height is only a
        // starting value, replaced on the first paint.
        scrollContent.setBounds(5, 5, scrollContainer.getWidth() - 8, scrollContainer.getHeight());
        scrollContent.setPainter(new DialogTextRenderer(this, scrollContainer));
        scrollContainer.add(scrollContent);
        ActionButton actionButton = new ActionButton();
        // The button is centered at x 156 and placed at y 526 - 75 = 451.
        actionButton.setBounds((holder.getWidth() - 220) / 2, holder.getHeight() - 75, 220, 60);
        actionButton.setText("确定");
        actionButton.setHandler(new DialogConfirmHandler(this));
        holder.add(actionButton);
    }

    @Override
    public final void cancel() {
        instance = null;
        this.backgroundView.dispose();
        this.backgroundView = null;
        this.contentView = null;
        this.titleImage.release();
        this.titleImage = null;
        this.titleLabel.release();
        this.titleLabel = null;
        this.messageLabel.release();
        this.messageLabel = null;
        SessionManager.getInstance().userInfo = "";
    }
}
