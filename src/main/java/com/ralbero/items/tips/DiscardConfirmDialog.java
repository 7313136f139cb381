package com.ralbero.items.tips;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.TextField;

/**
 * Singleton confirmation dialog for discarding all of an item. isOpen() reports whether an
 * instance currently exists.
 */
public final class DiscardConfirmDialog extends AnimatedScreen
{
    private static DiscardConfirmDialog instance;

    private DiscardConfirmDialog()
    {
    }

    public static DiscardConfirmDialog getInstance()
    {
        if (instance == null)
        {
            instance = new DiscardConfirmDialog();
        }

        return instance;
    }

    /**
     * True from the first getInstance() until cancel(), not only while the dialog is on
     * screen.
     */
    public static boolean isOpen()
    {
        return instance != null;
    }

    @Override
    public final void onInit()
    {
        super.setTitle("丢弃物品");
        // x = (w−400)/2+20, so a 1280-wide screen gives x = 460. The window itself is 350×230, not
        // 400×250.
        super.setBounds((DefaultPlatform.getInstance().getScreenWidth() -
                400) / 2 + 20, (DefaultPlatform.getInstance().getScreenHeight() -
                250) / 2 + 25, 350, 230);

        // A new font is created on each onInit and handed to the body painter.
        Font font = DefaultPlatform.getInstance().createFont("黑体", 0, 18);
        TextField body = new TextField();
        body.setBounds(15, 10, 300, 70);
        body.disableInput();
        body.setTextSilently("  您是要全部丢弃该物品吗 ?   ");
        body.setPainter(new DiscardDialogPainter(this, font));
        super.getContentArea().addChild(body);

        ActionButton action = new ActionButton();
        action.setBounds(25, 85, 100, 60);
        action.setText("确认");
        action.setHandler(new DiscardConfirmListener(this));
        super.getContentArea().addChild(action);

        ActionButton cancel = new ActionButton();
        cancel.setBounds(155, 85, 100, 60);
        cancel.setText("取消");
        cancel.setHandler(new DiscardCancelListener(this));
        super.getContentArea().addChild(cancel);
    }

    @Override
    public final void cancel()
    {
        // Makes isOpen() false and lets the next getInstance() build a fresh dialog.
        instance = null;
    }
}
