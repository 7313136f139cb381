/*
 * Singleton full-screen role selection window. onInit loads its textures, replaces unset offsets
 * with start positions just off screen, installs ServerListPainter and adds the back button; the
 * painter then animates scrollY and scrollX and builds the remaining buttons. dismiss only sets
 * scrollState to 2, and the painter calls closeScreen when the exit slide completes, which
 * performs the parent's dismissal.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;

//  ServerListWindow — 角色选择界面全屏窗口（石台、角色面板与进入/返回按钮带入场和退场动画）。
public final class ServerListWindow extends AnimatedScreen {

    private static ServerListWindow instance;

    Texture stoneTable;
    Texture panelBackground;
    Texture enterButtonBright;
    Texture enterButtonDark;
    Texture enterButton;
    private Texture deleteButton;
    Texture backButton;

    /**
     * Index into RoleNameHolder's entries of the role on the stone table; users check it against
     * the list size before reading.
     */
    int selectedIndex;

    /**
     * 1 runs the entry slide and 2 the exit slide in ServerListPainter.
     */
    byte scrollState = 1;
    /**
     * Let the painter create the slots, enter button and avatar click area only once.
     */
    boolean panelShown = false;
    boolean animationDone = false;

    /**
     * MAX_VALUE marks an offset not yet set; onInit replaces it only then, so scrollY moves the
     * table and scrollX the panel, both vertically.
     */
    int scrollY = Integer.MAX_VALUE;
    int scrollX = Integer.MAX_VALUE;

    public static ServerListWindow getInstance() {
        if (instance == null) {
            instance = new ServerListWindow();
        }
        return instance;
    }

    // ═══════════════════════════════════════════
    //  布局角色面板
    // ═══════════════════════════════════════════

    final int[] layoutPanel(int x, int y, byte index) {
        ActionButton panel = new ActionButton();
        // Each slot is a fixed 365×105 button whose painter and handler get the slot index; the
        // size is returned so the caller can stack the next slot.
        panel.setBounds(x, y, 365, 105);
        panel.setButtonPainter(new CharSlotRenderer(this, index));
        panel.setHandler(new SlotClickListener(this, index));
        super.getContentArea().addChild(panel);
        return new int[]{panel.getWidth(), panel.getHeight()};
    }

    @Override
    public final void onInit() {
        stoneTable = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_icharacters_stonetable.png");
        panelBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_icharacters_panelbg.png");
        enterButtonBright = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_button2_brightbg.png");
        enterButtonDark = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_button2_darkbg.png");
        enterButton = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_button_enter.png");
        deleteButton = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_button_del.png");
        backButton = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_button_back.png");

        super.hideCloseButton();
        if (scrollY == Integer.MAX_VALUE) {
            scrollY = stoneTable.getHeight();
        }
        if (scrollX == Integer.MAX_VALUE) {
            scrollX = -panelBackground.getHeight();
        }
        super.setBounds(0, 0,
                DefaultPlatform.getDefault().getScreenWidth(),
                DefaultPlatform.getDefault().getScreenHeight());
        super.setHeaderHeight(0);
        super.setRenderer(new ServerListPainter(this));

        ActionButton backBtn = new ActionButton();
        // A 60×60 button placed 10 pixels in from the content area's top-right corner.
        backBtn.setBounds(super.getContentArea().getWidth() - 60 - 10, 10, 60, 60);
        backBtn.setButtonPainter(new BackButtonDrawer(this));
        backBtn.setHandler(new BackClickListener(this));
        super.getContentArea().addChild(backBtn);
    }

    @Override
    public final void cancel() {
        // Cleared first so getInstance afterwards creates a new window.
        instance = null;
        stoneTable.release();
        panelBackground.release();
        enterButtonBright.release();
        enterButtonDark.release();
        enterButton.release();
        deleteButton.release();
        backButton.release();
    }

    // 只开始退场动画，动画结束后再真正关闭
    @Override
    public final void dismiss() {
        scrollState = 2;
    }

    // 真正关闭窗口（父类的关闭）
    final void closeScreen() {
        super.dismiss();
    }
}
