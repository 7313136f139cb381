/*
 * Singleton login dialog that shows the client version and the selected zone and offers
 * zone-select and enter buttons. onInit loads eight textures, sizes the window to 625×580, centred
 * horizontally and 125 pixels below vertical centre, and hands painting to LoginWindowPainter,
 * which also adds the buttons on its first paint. The package-private textures and flags are
 * shared with the painter, drawers and listeners. cancel clears the singleton and releases every
 * texture.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.app.net.NetworkClient;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.ScreenRegistry;
import com.ralbero.config.ClientBootstrap;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Window;
import com.ralbero.e.render.ButtonPainter;

//  LoginWindow — 登录对话框窗口（显示版本号、当前选区，提供选区与进入游戏按钮）。
public final class LoginWindow extends AnimatedScreen {

    /**
     * Shared instance, created lazily by getInstance and cleared in cancel, so the next call
     * after cancel builds a fresh window.
     */
    private static LoginWindow instance;

    Texture barBackground;
    Texture windowBackground;
    Texture gameLogo;
    Texture textBackground;
    Texture textBackground2;
    Texture selectServerImage;
    Texture zoneButtonImage;
    Texture enterButtonImage;

    /**
     * Set by LoginWindowPainter once it has added the zone and enter buttons, so they are added
     * only once; a new window built after cancel starts with it false again.
     */
    boolean regionPopupShown = false;
    /**
     * Lets LoginConnectionListener show the interruption alert once per attempt;
     * LoginEnterClickListener clears it on each enter press.
     */
    boolean disconnectHandled = false;

    /**
     * Created with the window and read by LoginWindowPainter when it builds the buttons.
     */
    ButtonPainter zoneButtonDrawer = new ZoneButtonDrawer(this);
    ButtonPainter enterButtonDrawer = new LoginEnterButtonDrawer(this);

    //  入口
    // ═══════════════════════════════════════════

    public static LoginWindow getInstance() {
        if (instance == null) {
            instance = new LoginWindow();
        }
        return instance;
    }

    //  提示框按钮点击 — 断开连接并返回账号页面
    // ═══════════════════════════════════════════

    public static void returnToAccount(ActionButton button) {
        ((Window) button.getUserData()).dismiss();
        // Runs after the alert, taken from the button's user data as a Window, has been dismissed.
        NetworkClient.getInstance().disconnect();
        // An open account screen is deactivated, the registry refreshed, reactivated and its user
        // info reloaded; otherwise it is started between the deactivate and the refresh.
        if (AccountScreen.isOpen()) {
            AccountScreen.getInstance().setActive(false);
            ScreenRegistry.getInstance().updateScreens();
            AccountScreen.getInstance().setActive(true);
            AccountScreen.getInstance();
            AccountScreen.loadUserInfo();
        } else {
            AccountScreen.getInstance().setActive(false);
            AccountScreen.getInstance().start();
            ScreenRegistry.getInstance().updateScreens();
            AccountScreen.getInstance().setActive(true);
        }
        ClientBootstrap.startModules();
        SoundBank.getInstance().play(1001);
    }

    /**
     * True from the first getInstance until cancel clears the instance.
     */
    public static boolean isOpen() {
        return instance != null;
    }

    @Override
    public final void onInit() {
        barBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_loginwin_barbg.png");
        windowBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_loginwin_bg.png");
        gameLogo = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_gamelogo.png");
        textBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_logined_textbg1.png");
        textBackground2 = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_logined_textbg2.png");
        zoneButtonImage = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_button_brightbg.png");
        enterButtonImage = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_button_enter.png");
        selectServerImage = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_logined_text_selectserver.png");

        super.hideCloseButton();
        // Example: on a 1280×720 screen the window sits at ((1280 − 625) / 2, (720 − 580) / 2 +
        // 125) = (327, 195).
        super.setBounds(
                (DefaultPlatform.getDefault().getScreenWidth() - 625) / 2,
                (DefaultPlatform.getDefault().getScreenHeight() - 580) / 2 + 125,
                625, 580);
        // A zero header and the hidden close button leave the whole window to the custom painter.
        super.setHeaderHeight(0);
        super.setRenderer(new LoginWindowPainter(this));
    }

    //  销毁 — 释放图片资源
    // ═══════════════════════════════════════════

    @Override
    public final void cancel() {
        // Cleared before the releases so getInstance never hands out a window whose textures
        // are gone.
        instance = null;
        barBackground.release();
        windowBackground.release();
        gameLogo.release();
        textBackground.release();
        textBackground2.release();
        zoneButtonImage.release();
        enterButtonImage.release();
        selectServerImage.release();
    }
}
