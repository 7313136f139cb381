/*
 * Paints the login dialog on each draw: the content background, a title banner made from one
 * texture and its mirror image, the logo, the version row, the select-server label row and the
 * current zone row, all under a full-screen clip. On its first call, while regionPopupShown is
 * false, it also creates the zone-select and enter buttons and adds them to the window's content
 * area, with positions made relative to the window.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.config.AppConfig;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.cache.ResourceCache;

//  登录框主绘制器
// ═══════════════════════════════════════════

final class LoginWindowPainter implements WindowFramePainter {

    final LoginWindow owner;

    LoginWindowPainter(final LoginWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor cursor, int x, int y, int w, int h,
                                       byte alpha) {
        Rect clip = renderer.getClip();
        // The logo is drawn 135 pixels above the window's top, outside its own clip, so the whole
        // screen is opened for drawing and the saved clip is restored at the end.
        renderer.setClip(0, 0,
                DefaultPlatform.getDefault().getScreenWidth(),
                DefaultPlatform.getDefault().getScreenHeight());

        // 内容背景
        renderer.drawTexture(owner.windowBackground,
                (w - owner.windowBackground.getWidth()) / 2 + x,
                owner.barBackground.getHeight() / 2 + y);

        // 标题横幅左半
        renderer.drawTexture(owner.barBackground,
                w / 2 + x - owner.barBackground.getWidth(), y);

        // 标题横幅右半：镜像
        renderer.drawTextureRegion(owner.barBackground,
                owner.barBackground.getWidth() + w / 2 + x, y,
                -owner.barBackground.getWidth(), owner.barBackground.getHeight(),
                0, 0, owner.barBackground.getWidth(), owner.barBackground.getHeight());

        // 游戏标志（在 y-135 位置）
        renderer.drawTexture(owner.gameLogo,
                (w - owner.gameLogo.getWidth()) / 2 + x, y - 135);

        // ─── 版本号文字 ───
        int row1Y = y + 125;
        // Each row is centred horizontally; the first starts 125 pixels below y and each later row
        // sits 10 pixels below the previous background.
        int row1X = (w - owner.textBackground.getWidth()) / 2 + x;
        renderer.drawTexture(owner.textBackground, row1X, row1Y);
        // The version text is looked up through ResourceCache on every paint.
        Cursor versionText = ResourceCache.getInstance()
                .loadPage("客户端版本：" + AppConfig.version);
        renderer.drawText(0xFFFFFF, versionText,
                FrameRenderer.centerTextX(renderer, versionText, row1X,
                        owner.textBackground.getWidth()),
                FrameRenderer.centerTextY(renderer, row1Y,
                        owner.textBackground.getHeight()));

        // ─── "选服" 文字 ───
        int row2Y = row1Y + owner.textBackground.getHeight() + 10;
        int row2X = (w - owner.textBackground2.getWidth()) / 2 + x;
        renderer.drawTexture(owner.textBackground2, row2X, row2Y);
        // 选服文字图（在条内居中）
        renderer.drawTexture(owner.selectServerImage,
        		row2X + (owner.textBackground2.getWidth() - owner.selectServerImage.getWidth()) / 2,
        		row2Y + (owner.textBackground2.getHeight() - owner.selectServerImage.getHeight()) / 2);

        // ─── 当前服务器名称 ───
        int row3Y = row2Y + owner.textBackground2.getHeight() + 10;
        int row3X = (w - owner.textBackground.getWidth()) / 2 + x;
        renderer.drawTexture(owner.textBackground, row3X, row3Y);
        // With no selected zone the row background is drawn with no text.
        CharacterInfo selectedZone = ServerList.getInstance().getSelectedCharacter();
        if (selectedZone != null) {
            String zoneName = selectedZone.getName();
            Cursor zoneText = ResourceCache.getInstance().loadPage(zoneName);
            renderer.drawText(0xFFFFFF, zoneText,
                    FrameRenderer.centerTextX(renderer, zoneText, row3X,
                            owner.textBackground.getWidth()),
                    FrameRenderer.centerTextY(renderer, row3Y,
                            owner.textBackground.getHeight()));
        }

        // ─── 选区按钮 ───
        int btnY = row3Y + owner.textBackground.getHeight() + 5;
        // The buttons become children of the content area and paint themselves afterwards, so the
        // flag stops a new pair being added on every frame.
        if (!owner.regionPopupShown) {
            // btnX is 20 pixels left of the window's centre; each button is centred on it using
            // half its texture width, e.g. a 100-wide zone texture with w = 625 gives a left edge
            // of 312 − 20 − 50 = 242.
            int btnX = w / 2 - 20;
            // Subtracting y turns the screen row position into one relative to the window.
            int relBtnY = btnY - y;

            ActionButton regionBtn = new ActionButton();
            regionBtn.setBounds(btnX - owner.zoneButtonImage.getWidth() / 2,
                    relBtnY,
                    owner.zoneButtonImage.getWidth(),
                    owner.zoneButtonImage.getHeight());
            regionBtn.setButtonPainter(owner.zoneButtonDrawer);
            regionBtn.setText("[选区]");
            regionBtn.setHandler(new ZoneSelectClickListener(owner));
            owner.getContentArea().addChild(regionBtn);

            // ─── "进入游戏" 按钮 ───
            int enterBtnY = relBtnY + regionBtn.getHeight() + 10;
            // Placed 10 pixels below the zone button and sized to its texture.
            ActionButton enterBtn = new ActionButton();
            enterBtn.setBounds(btnX - owner.enterButtonImage.getWidth() / 2,
                    enterBtnY,
                    owner.enterButtonImage.getWidth(),
                    owner.enterButtonImage.getHeight());
            enterBtn.setButtonPainter(owner.enterButtonDrawer);
            enterBtn.setHandler(new LoginEnterClickListener(owner));
            owner.getContentArea().addChild(enterBtn);

            owner.regionPopupShown = true;
        }

        renderer.setClip(clip);
    }
}
