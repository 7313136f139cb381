/*
 * A lazily created, full-screen singleton for the account step. onInit loads the background
 * texture, sizes the screen to the platform display, hides the close button, installs
 * AccountBackgroundRenderer and starts a user-info load. cancel clears the singleton so that the
 * next getInstance builds a fresh screen, and it disposes the texture loaded in onInit.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class AccountScreen extends AnimatedScreen {
    private static AccountScreen instance;
    Texture background2;

    public static AccountScreen getInstance() {
        if (instance == null) {
            instance = new AccountScreen();
        }
        return instance;
    }

    public static void loadUserInfo() {
        new UserInfoLoader().load();
    }

    /**
     * True only between getInstance creating an instance and cancel clearing it.
     */
    public static boolean isOpen() {
        return instance != null;
    }

    @Override
    public final void onInit() {
        this.background2 = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_winbg.png");
        super.setBounds(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        super.hideCloseButton();
        super.setRenderer(new AccountBackgroundRenderer(this));
        loadUserInfo();
    }

    @Override
    public final void cancel() {
        instance = null;
        // This relies on onInit having run, because background2 is assigned only there.
        this.background2.dispose();
    }
}
