/*
 * A titled, centred confirmation window with a content area on top and a row of buttons below.
 * Callers may set a content painter and a button array, and must do so before onInit runs, because
 * onInit reads both fields. If no buttons are given, one confirm button is created that dismisses
 * the dialog. If no painter is given, a non-clickable text box shows contentText instead. Each
 * button gets this dialog as its user data, so a shared handler can cast it back to a Window and
 * dismiss it.
 */
package com.ralbero.joystick.settings;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.panel.TitledWindowFrameRenderer;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.TextBox;
import com.ralbero.e.render.ItemPainter;

public final class ConfirmDialog extends AnimatedScreen {
    private String title2;
    private ItemPainter contentWidget;
    private String contentText;
    private ActionButton[] buttons;
    /**
     * These initial sizes never take effect, because the constructor replaces them with 600 by
     * 450.
     */
    private int width=870;
    private int height2=480;

    public ConfirmDialog(String title){
        this.title2=title;
        width=600;
        height2=450;
    }

    public final void setContentPainter(ItemPainter renderer){
        contentWidget=renderer;
    }

    public final void setButtons(ActionButton[] btn){
        buttons=btn;
    }


    @Override
    public final void onInit() {
        setTitle(title2);

        // Centres the window on screen. For example, a 1280-wide screen gives x = (1280 - 600) / 2
        // = 340.
        setBounds( ( DefaultPlatform.getDefault().getScreenWidth() - width ) / 2, ( DefaultPlatform.getDefault().getScreenHeight() - height2 ) / 2, width,height2);
        hideCloseButton();
        TitledWindowFrameRenderer r = new TitledWindowFrameRenderer();
		setRenderer(r);

        if(buttons==null){
            buttons=new ActionButton[1];
            buttons[0]=new ActionButton();
            buttons[0].setText("确认");
            buttons[0].setBounds(0, 0, 150, 65);
            buttons[0].setUserData(this);
            buttons[0].setHandler(new ConfirmDialogCloseListener(this));
        }

        Container con=new Container();
        // Height is the content height minus the first button's height, minus 10 + 10 padding,
        // minus the 30-pixel top offset. For example, 400 - 65 - 50 = 285. This reads buttons[0],
        // so a supplied array must not be empty.
        con.setBounds(0,30, getContentArea().getWidth(), getContentArea().getHeight()-buttons[0].getHeight()-10-10-30);
        getContentArea().addChild(con);
        if(contentWidget!=null){
            con.setPainter(contentWidget);
        }else{
            TextBox tb=new TextBox();
            tb.setClickable(false);
            tb.setBounds(5, 5, con.getWidth()-10, con.getHeight()-10);
            tb.setText(contentText);
            con.addChild(tb);
        }

        Container con2=new Container();
        con2.setBounds(0, con.getHeight()+30, getContentArea().getWidth(), getContentArea().getHeight()-con.getHeight());
        getContentArea().addChild(con2);
        // 按钮水平居中排列，间距15
        int xoffset = 0;
        // Sums the button widths plus 15 between neighbours. Two 150-wide buttons give 150 + 15 +
        // 150 = 315, so in a 600-wide row the first starts at (600 - 315) / 2 = 142 and the second
        // at 307.
        for (int i = 0; i < buttons.length; i++) {
        	if (i != 0)
        		xoffset += 15;
            xoffset += buttons[i].getWidth();
		}
        xoffset = (con2.getWidth() - xoffset) / 2;
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setBounds(xoffset, 10, buttons[i].getWidth(), buttons[i].getHeight());
            // MappingDialogButtonListener reads this user data as the window to dismiss. This
            // overwrites any user data the caller set.
            buttons[i].setUserData(this);
            con2.addChild(buttons[i]);
            xoffset += buttons[i].getWidth() + 15;
        }
    }


    /**
     * Does nothing, so cancelling leaves no cleanup for this dialog.
     */
    @Override
    public final void cancel() {}
}
