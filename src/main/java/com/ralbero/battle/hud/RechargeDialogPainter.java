/*
 * Window frame painter for RechargeDialog. It delegates the frame to the dialog's
 * WindowFooterRenderer. Only while the dialog is in the foreground state, it then draws the price
 * text, a row with label, currency icon and price box, and the player's balance in the chosen
 * currency, advancing titleY after each row. The first foreground paint also adds the OK and
 * Cancel buttons and sets dialog.closing, so later frames skip that step.
 */
package com.ralbero.battle.hud;

import com.ralbero.battle.state.GameManager;
import com.ralbero.cache.ResourceCache;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.Window;
import com.ralbero.e.render.WindowFramePainter;

final class RechargeDialogPainter implements WindowFramePainter {
    final RechargeDialog dialog;

    RechargeDialogPainter(RechargeDialog p) {
        dialog = p;
    }

    @Override
    public final void paintWindowFrame(Renderer gfx, Cursor title, int x, int y, int width, int height, byte state) {
        this.dialog.itemList.paintWindowFrame(gfx, title, x, y, width, height, state);
        // 渲染内容
        if (this.dialog.state == Window.WINDOW_STATE_FOREGROUND) {
            Font prevFont = gfx.getFont();
            gfx.setFont(GameResources.fontSize40);
            Cursor title1 = ResourceCache.getInstance().loadPage(this.dialog.priceText);
            // The price text is centered horizontally within the frame span x..x + width.
            int titleX = FrameRenderer.centerTextX(gfx, title1, x, width);
            int titleY = y + 80;

            gfx.drawColoredText(0xffffff, title1, titleX, titleY);

            gfx.setFont(GameResources.fontSize30);
            // The next row starts one line height plus 30 pixels below the price text.
            titleY += gfx.getFont().getLineHeight() + 30;
            Cursor title2 = ResourceCache.getInstance().loadPage(this.dialog.title8);
            int cW = this.dialog.currencyIcon.getWidth();

            int twidth = gfx.getFont().stringWidth(this.dialog.title8);
            // Row width is label + icon + 5-pixel gap + price box, and startX centers it and then
            // advances past each piece. Example: empty label, icon 40 and box 200 in a 680-wide
            // frame give startX = (680 - 245) / 2 = 217.
            int fullWidth = twidth + (cW + 5) + this.dialog.lineBg.getWidth();
            int font2H = gfx.getFont().getLineHeight();
            int startX = (width - fullWidth) / 2;
            gfx.drawColoredText(0x9fefff, title2, startX + x, titleY + 5);
            startX += gfx.getFont().stringWidth(this.dialog.title8);

            // The icon is centered vertically on the 30-point font line.
            gfx.drawImage(this.dialog.currencyIcon, startX + x, titleY + (font2H - this.dialog.currencyIcon.getHeight()) / 2);
            startX += (cW + 5);
            int yoff = (font2H - this.dialog.lineBg.getHeight()) / 2;
            gfx.drawImage(this.dialog.lineBg, startX + x, titleY + yoff);

            gfx.setFont(GameResources.fontSize24);
            Cursor title3 = ResourceCache.getInstance().loadPage(this.dialog.price + "");
            // The price is drawn 20 pixels into the box, centered vertically on it and then
            // shifted 10 pixels down.
            gfx.drawColoredText(0xffffff,
                    title3, startX + x + 20, titleY + yoff + (this.dialog.lineBg.getHeight() - gfx.getFont().getLineHeight()) / 2 + 10);

            titleY += this.dialog.lineBg.getHeight() + 10;

            // 显示玩家持有的对应货币
            gfx.setFont(GameResources.fontSize20);

            if (this.dialog.currency == 1) {
                // The balance lines up under the price, 20 pixels into the box's x.
                Cursor title4 = ResourceCache.getInstance().loadPage("" + GameManager.getInstance().getPlayerStats().getGold() + "");
                gfx.drawColoredText(0xffffff,
                        title4, startX + x + 20, titleY);
            } else if (this.dialog.currency == 2) {
                Cursor title4 = ResourceCache.getInstance().loadPage("" + GameManager.getInstance().getPlayerStats().getRealMoney() + "");
                gfx.drawColoredText(0xffffff,
                        title4, startX + x + 20, titleY);
            } else {
                Cursor title4 = ResourceCache.getInstance().loadPage("" + GameManager.getInstance().getPlayerStats().getGhostMoney() + "");
                gfx.drawColoredText(0xffffff,
                        title4, startX + x + 20, titleY);
            }

            titleY += gfx.getFont().getLineHeight() + 10;

            // 按钮只在首次绘制时创建
            if (!this.dialog.closing) {
                // The leftover width after two 150-wide buttons and a 20-pixel gap is halved to
                // center the pair. Example: content width 680 leaves 360, so sx is 180, OK spans
                // 180..330 and Cancel spans 350..500.
                int rowH = this.dialog.getContentArea().getWidth() - (150 + 20 + 150);
                int sx = rowH / 2;
                ActionButton btnOK = new ActionButton();

                // yoff turns the absolute titleY into an offset from the frame's top for the
                // button bounds.
                yoff = titleY - y;
                // Only currency 2 with too little real money wires OK to ComingSoonHandler; every
                // other case goes through drawButtons and PayConfirmHandler.
                if (this.dialog.currency == 2) {
                    if (GameManager.getInstance().getPlayerStats().getRealMoney() < this.dialog.price) {
                        btnOK.setText("");
                        btnOK.setBounds(sx, yoff, 150, 60);
                        btnOK.setHandler(new ComingSoonHandler(this.dialog));
                    } else {
                        this.dialog.drawButtons(btnOK, sx, yoff);
                    }
                } else {
                    this.dialog.drawButtons(btnOK, sx, yoff);
                }
                this.dialog.getContentArea().addChild(btnOK);

                sx += btnOK.getWidth() + 20;
                ActionButton btnCancel = new ActionButton();
                btnCancel.setText("");
                btnCancel.setBounds(sx, yoff, 150, 60);
                btnCancel.setHandler(new CloseHandler(this.dialog));

                this.dialog.getContentArea().addChild(btnCancel);

                // Without this flag, every foreground frame would add another pair of buttons.
                this.dialog.closing = true;
            }

            // Restores the caller's font, which was changed several times above.
            gfx.setFont(prevFont);
        }
    }
}
