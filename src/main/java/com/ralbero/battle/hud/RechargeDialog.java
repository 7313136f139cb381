/*
 * Singleton modal payment dialog. Callers set the price text, price and currency with setPayment,
 * the confirm action with setConfirmAction and, optionally, a center point before the dialog
 * initializes. onInit picks the currency icon, clamps a 680x360 box inside the screen and installs
 * RechargeDialogPainter, which draws the content and adds the buttons. cancel releases the loaded
 * textures and clears the singleton, so the next getInstance builds a fresh dialog.
 */
package com.ralbero.battle.hud;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Container;
import com.ralbero.ui.panel.WindowFooterRenderer;
import com.ralbero.ui.widget.AnimatedScreen;

public final class RechargeDialog extends AnimatedScreen {
    private static RechargeDialog instance;
    String priceText;
    int price;
    /**
     * 1 selects gold and 2 selects real money; any other value selects the third currency. The
     * same mapping drives the icon here and the balance the painter shows.
     */
    byte currency;

    ActionButtonHandler confirmAction;

    String title8 = "";
    Texture currencyIcon;
    Texture lineBg;
    WindowFooterRenderer itemList;
    private int centerX;
    private int centerY;
    /**
     * Becomes true once the painter has added the buttons, so they are created only once per
     * dialog instance.
     */
    boolean closing = false;

    public static RechargeDialog getInstance() {
        if (instance == null) {
            instance = new RechargeDialog();
        }
        return instance;
    }

    public final void setCenter(int x, int y) {
        this.centerX = x;
        this.centerY = y;
    }

    public final void setConfirmAction(ActionButtonHandler act) {
        this.confirmAction = act;
    }

    public final void setPayment(String text, int price1, byte currency1) {
        this.priceText = text;
        this.price = price1;
        this.currency = currency1;
    }

    @Override
    public final void onInit() {
        itemList = new WindowFooterRenderer();
        if (currency == 1) {
            currencyIcon = DefaultPlatform.getDefault().loadImage("/images/fw/icon_gamemoney.png");
        } else if (currency == 2) {
            currencyIcon = DefaultPlatform.getDefault().loadImage("/images/fw/icon_realmoney.png");
        } else {
            currencyIcon = DefaultPlatform.getDefault().loadImage("/images/fw/icon_ghostmoney.png");
        }
        lineBg = DefaultPlatform.getDefault().loadImage("/images/ui/world/pay_linebg.png");

        int width = 680;
        int height = 360;
        // A zero coordinate counts as unset and falls back to the screen center, so an explicit
        // center at 0 is treated the same way.
        if (this.centerX == 0) {
            this.centerX = DefaultPlatform.getDefault().getScreenWidth() / 2;
        }
        if (this.centerY == 0) {
            this.centerY = DefaultPlatform.getDefault().getScreenHeight() / 2;
        }
        // 以指定点为中心，并限制在屏幕内
        int ax = this.centerX - 340;
        int ay = this.centerY - 180;
        // Example on a 1280x720 screen with center (100, 360): ax = -240 becomes 10 and ay = 180
        // stays. The right and bottom clamps run afterwards, so they take effect last if the
        // screen is narrower than the box plus margins.
        if (ax < 0) {
            ax = 10;
        }
        if (ay < 0) {
            ay = 10;
        }
        if (ax + width > DefaultPlatform.getDefault().getScreenWidth()) {
            ax = DefaultPlatform.getDefault().getScreenWidth() - width - 10;
        }
        if (ay + height > DefaultPlatform.getDefault().getScreenHeight()) {
            ay = DefaultPlatform.getDefault().getScreenHeight() - height - 10;
        }

        setBounds(ax, ay, width, height);
        setTitle("");
        setAnimation((byte) 5);
        setModal();
        setTint(0.5f);
        setFade(0.7f, 0.85f);
        setRenderer(new RechargeDialogPainter(this));

        Container p = new Container();
        p.setBounds(0, 0, this.getWidth(), this.getHeight());
        this.addChild(p);
    }

    @Override
    public final void cancel() {
        // Clearing the instance means the next getInstance returns a new dialog with closing false
        // and no center set.
        instance = null;
        itemList.dispose();
        currencyIcon.release();
        lineBg.release();
    }

    /**
     * Wires the OK button for the affordable case: blank text, 150x60 at the given offset, with
     * PayConfirmHandler re-checking funds when pressed.
     */
    void drawButtons(ActionButton btnOK1, int sx, int yoff) {
        btnOK1.setText("");
        btnOK1.setBounds(sx, yoff, 150, 60);
        btnOK1.setHandler(new PayConfirmHandler(this));
    }
}
