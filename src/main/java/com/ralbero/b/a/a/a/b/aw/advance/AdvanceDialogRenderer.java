/*
 * Paints the stage dialog's frame: the nine-patch panel background in every state, and in the
 * foreground state the stage title, the split line, a caption in the 24-size font and, once, the
 * buttons through layoutButtons. It reads the owner's textures and stage, so onInit and setStage
 * must have run first.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.Window;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.cache.ResourceCache;

final class AdvanceDialogRenderer implements WindowFramePainter {
    final AdvanceDialog owner;

    AdvanceDialogRenderer(AdvanceDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void paintWindowFrame(Renderer r, Cursor title, int x, int y, int w, int h, byte state) {
        r.drawDrawableAt(ExpiringCache.getInstance().getOrCreate((byte) 68, w, h, "/images/ui/png9/panel_bg_0101.9.png"), x, y, w, h, false);
        if (this.owner.state == Window.WINDOW_STATE_FOREGROUND) {
            Cursor name = ResourceCache.getInstance().loadPage(this.owner.stage.getTitle());
            int nameX = FrameRenderer.centerTextX(r, name, x, w);
            int nameY = y + 20;
            r.drawString(name, 13827839, 0, nameX, nameY, Alignment.LEFT);
            int lineY = r.getFont().getLineHeight() + nameY;
            int lineX = (w - this.owner.splitLine.getWidth()) / 2 + x;
            r.drawTexture(this.owner.splitLine, lineX, lineY);
            Font prevFont = r.getFont();
            r.setFont(GameResources.fontSize24);
            Cursor caption = ResourceCache.getInstance().loadPage("\u53ef\u80fd\u83b7\u5f97");
            int captionX = FrameRenderer.centerTextX(r, caption, x, w);
            int captionY = lineY + (this.owner.splitLine.getHeight() + 10);
            r.drawString(54232, caption, captionX, captionY);
            int buttonsY = captionY + r.getFont().getLineHeight();
            // Left edge of a centered row of n stage backgrounds with 10-pixel gaps, whose width
            // is n * width + (n - 1) * 10. With three 80-pixel backgrounds in a 700-wide frame,
            // the row is 260 wide and starts 220 from x.
            int buttonsX = (w - (this.owner.containerBg.getWidth() * this.owner.stage.getStages().size() + (this.owner.stage.getStages().size() - 1) * 10)) / 2 + x;
            // The buttons are added only on the first paint.
            if (!this.owner.confirmed) {
                // Absolute positions become offsets from the frame origin, and the extra 30 shifts
                // the row left.
                this.owner.layoutButtons(buttonsX - x - 30, buttonsY - y);
                this.owner.markConfirmed();
            }

            // Puts back the font saved before the switch to the 24-size one.
            r.setFont(prevFont);
        }

    }
}
