/*
 * Paints the update screen's background and version texts. On every paint it also syncs the two
 * storage check boxes with owner.selectedStorage, so the highlighted box follows the current
 * choice.
 */
package com.ralbero.treasure.share;

import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.config.AppConfig;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.game.ui.GameResources;

final class ScreenPainter implements WindowFramePainter {
    final UpdateScreen owner;

    ScreenPainter(UpdateScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor title, int x, int y, int width, int height, byte flags) {
        renderer.drawImage(this.owner.backgroundImage, x, y);
        // Index 0 checks the first box and clears the second; any other value does the reverse.
        // The null checks are needed because the boxes exist only after showStorageChoice has run,
        // and a box that is already checked is not set again.
        if (this.owner.selectedStorage == 0) {
            if ((this.owner.storageButtons[0] != null)
                    && (!this.owner.storageButtons[0].isChecked()))
                this.owner.storageButtons[0].setChecked(true);
            if (this.owner.storageButtons[1] != null) {
                this.owner.storageButtons[1].setChecked(false);
            }
        } else {
            if (this.owner.storageButtons[0] != null) {
                this.owner.storageButtons[0].setChecked(false);
            }
            if ((this.owner.storageButtons[1] != null)
                    && (!this.owner.storageButtons[1].isChecked()))
                this.owner.storageButtons[1].setChecked(true);
        }
        // The caller's font is saved so it can be restored after the version lines are drawn in
        // the size-24 font.
        Font prevFont = renderer.getFont();
        renderer.setFont(GameResources.fontSize24);
        renderer.drawText(0xFFFFFF, this.owner.clientVersionLabel, x + 10, y + 10);
        renderer.drawText(0xFFFFFF, this.owner.resourceVersionLabel, x + 10, y + 40);
        // The third line is drawn only for channelId 1, which is also the only case in which
        // onInit fills that text.
        if (AppConfig.channelId == 1) {
            renderer.drawText(0xFFFFFF,this.owner.testVersionLabel, x + 10, y + 70);
        }
        renderer.setFont(prevFont);
    }
}
