/*
 * Paints the role selection screen and steps its slide animation once per paint. State 1 moves the
 * stone table up by 40 and the panel down by 80 per frame until both offsets reach 0; state 2
 * moves both 100 per frame toward their exit limits and calls closeScreen once both are there. It
 * then draws the table, the selected role's avatar and the panel, adding the avatar click area,
 * two slots and the enter button on first paint.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.WindowFramePainter;

//  角色选择界面的主绘制器。
//  负责入场/退场动画：石台从下方、角色面板从上方滑入滑出。

final class ServerListPainter implements WindowFramePainter {

    final ServerListWindow owner;

    ServerListPainter(final ServerListWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor cursor, int x, int y, int w, int h,
                                       byte alpha) {
        // ═══ 入场 / 退场动画 ═══
        if (owner.scrollState == 1) {
            // 石台入场 (从下方滑入)
            if (owner.scrollY > 0) {
                // Overshoot below zero is snapped to 0 on the next frame; a table 100 high runs
                // 60, 20, −20, then 0.
                owner.scrollY -= 40;
            } else if (owner.scrollY < 0) {
                owner.scrollY = 0;
            }
            // 面板入场 (从上方滑入)
            if (owner.scrollX < 0) {
                owner.scrollX += 80;
            } else if (owner.scrollX > 0) {
                owner.scrollX = 0;
            }
        } else if (owner.scrollState == 2) {
            // 石台退场 (向下滑出)
            if (owner.scrollY < owner.stoneTable.getHeight() + 400) {
                // The table's exit limit is its height plus 400; overshoot is clamped a frame
                // later, and closeScreen fires only on a frame where both offsets sit exactly at
                // their limits.
                owner.scrollY += 100;
            } else if (owner.scrollY > owner.stoneTable.getHeight() + 400) {
                owner.scrollY = owner.stoneTable.getHeight() + 400;
            }
            // 面板退场 (向上滑出)
            if (owner.scrollX > -(owner.panelBackground.getHeight() + 250)) {
                owner.scrollX -= 100;
            } else if (owner.scrollX < -(owner.panelBackground.getHeight() + 250)) {
                owner.scrollX = -(owner.panelBackground.getHeight() + 250);
            }
            if (owner.scrollY == owner.stoneTable.getHeight() + 400
                    && owner.scrollX == -(owner.panelBackground.getHeight() + 250)) {
                owner.closeScreen();
            }
        }

        // ═══ 1. 石台平台 ═══
        int stoneX = x + 510;
        // The table rests on the window's bottom edge, 510 pixels right of x, and scrollY pushes
        // it down.
        int stoneY = y + h - owner.stoneTable.getHeight();
        renderer.drawTexture(owner.stoneTable, stoneX, owner.scrollY + stoneY);

        // ═══ 2. 当前角色图标 + 点击区域 ═══
        if (owner.selectedIndex <= RoleNameHolder.getInstance().getEntries().size() - 1) {
            RoleData currentRole = (RoleData) RoleNameHolder.getInstance()
                    .getEntries().elementAt(owner.selectedIndex);
            Texture avatarTex = currentRole.getIcon();
            // The icon is scaled to 150 percent, e.g. 64×80 becomes 96×120, centred on the table
            // with its bottom 50 pixels below the table's top.
            int avatarW = avatarTex.getWidth() * 150 / 100;
            int avatarH = avatarTex.getHeight() * 150 / 100;
            int avatarX = stoneX + (owner.stoneTable.getWidth() - avatarW) / 2;
            int avatarY = stoneY + (50 - avatarH);
            renderer.drawTextureRegion(avatarTex,
                    avatarX, avatarY + owner.scrollY, avatarW, avatarH,
                    0, 0, avatarTex.getWidth(), avatarTex.getHeight());

            // Click area is added once at the avatar's resting position; later
            // scrolling does not move it.
            if (!owner.animationDone) {
                ActionButton avatarBtn = new ActionButton();
                avatarBtn.setBounds(avatarX - x, avatarY - y, avatarW, avatarH);
                avatarBtn.setButtonPainter(new EmptyDrawer(owner));
                avatarBtn.setHandler(new ServerDetailClickListener(owner));
                owner.getContentArea().addChild(avatarBtn);
                owner.animationDone = true;
            }
        }

        // ═══ 3. 角色信息面板 ═══
        int panelX = x + 85;
        renderer.drawTexture(owner.panelBackground, panelX, owner.scrollX + y);

        // With 105-high slots, slot 1 starts at y + 175 and the enter button at y + 300 + 180 = y
        // + 480, centred in the 365-pixel slot width.
        if (!owner.panelShown) {
            int slot0X = panelX + 5;
            int slot0Y = y + 50;
            int[] size0 = owner.layoutPanel(slot0X, slot0Y, (byte) 0);
            int slot1Y = slot0Y + size0[1] + 20;
            int[] size1 = owner.layoutPanel(slot0X, slot1Y, (byte) 1);
            int enterBtnY = slot1Y + size1[1] + 20;

            // 进入游戏按钮
            ActionButton enterBtn = new ActionButton();
            enterBtn.setBounds(
                    slot0X + (365 - owner.enterButton.getWidth()) / 2, enterBtnY + 180,
                    owner.enterButton.getWidth(), owner.enterButton.getHeight());
            enterBtn.setButtonPainter(new ServerEnterButtonDrawer(owner));
            enterBtn.setHandler(new ServerEnterClickListener(owner));
            owner.getContentArea().addChild(enterBtn);

            owner.panelShown = true;
        }
    }
}
