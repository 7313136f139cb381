/*
 * Window-frame painter for CharacterCreateScreen that also drives its layout. Each paint first
 * advances the slide animation for phase 1 or 2. It then draws the stone table, vocation preview
 * and name background offset by offsetX, and the characters panel offset by offsetY. The name
 * input and vocation buttons are built only on the first paint, because their positions depend on
 * frame coordinates that are known here. The nameSubmitted and enterPressed flags stop them from
 * being rebuilt.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;

final class CharacterPanelRenderer implements WindowFramePainter {
    final CharacterCreateScreen owner;

    CharacterPanelRenderer(CharacterCreateScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void paintWindowFrame(Renderer r, Cursor cursor, int x, int y, int width, int height, byte b) {
        if (this.owner.phase == 1) {
            CharacterCreateScreen.stepSlideIn(this.owner);
        } else if (this.owner.phase == 2) {
            CharacterCreateScreen.stepSlideOut(this.owner);
        }
        int tableX = x + 110;
        // The table sits on the frame's bottom edge, so its top is the frame bottom minus the
        // texture height.
        int y2 = (y + height) - this.owner.stoneTableBg.getHeight();
        r.drawImage(this.owner.stoneTableBg, tableX, this.owner.offsetX + y2);
        CharacterCreateScreen.drawVocationPreview(this.owner, r, ((this.owner.stoneTableBg.getWidth() / 2) + tableX), this.owner.offsetX + ((y2 + 50) - 0));
        int nameX = tableX + (this.owner.stoneTableBg.getWidth() - this.owner.nameBg.getWidth()) / 2;
        int nameY = y2 + 125;
        r.drawImage(this.owner.nameBg, nameX, this.owner.offsetX + nameY);
        if (!this.owner.nameSubmitted) {
            // Positions are passed relative to the frame origin, which is why x and y are
            // subtracted.
            CharacterCreateScreen.buildNameInput(this.owner, nameX + 25 - x, nameY - y);
            CharacterCreateScreen.markNameSubmitted(this.owner);
        }
        int panelX = x + 765;
        r.drawImage(this.owner.charactersBg, panelX, this.owner.offsetY + 0);
        if (!this.owner.enterPressed) {
            CharacterCreateScreen.buildVocationButtons(this.owner, panelX + 5 - x, 95 - y);
            CharacterCreateScreen.markEnterPressed(this.owner);
        }
    }
}
