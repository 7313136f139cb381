/*
 * Singleton modal dialog that confirms a gold-priced crafting step. onInit builds a title strip,
 * painted by ConfirmTitleRenderer from titleLabel, and two buttons handled by CancelClickHandler
 * and ConfirmClickHandler; the latter reads requiredGold. cancel drops the instance and releases
 * the label, so the next getInstance builds a new dialog.
 */
package com.ralbero.treasure.compose;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.panel.TitledWindowFrameRenderer;
import com.ralbero.ui.widget.AnimatedScreen;

public final class PurchaseConfirmWindow extends AnimatedScreen {
    private static PurchaseConfirmWindow instance;
    Cursor titleLabel;
    /**
     * Gold the purchase costs; ConfirmClickHandler compares it with the player's gold.
     */
    int requiredGold;
    private TitledWindowFrameRenderer panel = new TitledWindowFrameRenderer();

    private PurchaseConfirmWindow() {
        // titleLabel is created in the constructor rather than onInit, so a caller can set its
        // text right after getInstance.
        this.titleLabel = DefaultPlatform.getDefault().createText("");
    }

    public final static PurchaseConfirmWindow getInstance() {
        if (instance == null) {
            instance = new PurchaseConfirmWindow();
        }
        return instance;
    }

    /**
     * True from the first getInstance until cancel, whether or not the window is being shown.
     */
    public final static boolean isOpen() {
        return instance != null;
    }

    @Override
    public final void onInit() {
        // Centers a 480 by 200 window, which on a 1280 by 720 screen lands at (400, 260).
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 480) / 2,
                (DefaultPlatform.getDefault().getScreenHeight() - 200) / 2, 480, 200);
        super.setBackgroundRenderer(this.panel);
        super.setModal();
        super.hideCloseButton();
        Container holder = new Container();
        holder.setBounds(0, 0, super.getContentPane().getWidth(), super.getContentPane().getHeight());
        super.getContentPane().add(holder);
        Container holder2 = new Container();
        holder2.setBounds(0, 0, holder.getWidth(), 50);
        holder2.setPainter(new ConfirmTitleRenderer(this));
        holder.add(holder2);
        // Buttons sit 10 pixels below the 50-high title strip, at y 60.
        int y = ((holder2.getHeight() + 10) + 0);
        // Centers two 105-wide buttons with a 20 gap, a 230-pixel row. A 450-wide holder puts the
        // first button at x 110 and the second at 110 + 105 + 20 = 235.
        int x = ((holder.getWidth() - 210) - 20) / 2;
        ActionButton button = new ActionButton();
        button.setBounds(x, y, 105, 60);
        button.setText("取消");
        button.setHandler(new CancelClickHandler(this));
        holder.add(button);
        x += button.getWidth() + 20;
        ActionButton button2 = new ActionButton();
        button2.setBounds(x, y, 105, 60);
        button2.setText("确认");
        button2.setHandler(new ConfirmClickHandler(this));
        holder.add(button2);
    }

    @Override
    public final void cancel() {
        // Clearing instance makes isOpen false, which ComposeClickHandler checks before
        // closing this window.
        instance = null;
        this.titleLabel.release();
        this.titleLabel = null;
    }
}
