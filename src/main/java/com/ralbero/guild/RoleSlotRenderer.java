/*
 * Paints one MatrixPanel slot button. It first sets an alpha from the slot index. An empty slot
 * gets a greyed roleIcons[1], plus a vertical join hint when the player holds no slot. A filled
 * slot gets the member's rank icon, the name one glyph per line, and the three title glyphs in a
 * column to its right. Icons are centred horizontally and bottom-aligned in the button, and the
 * font and alpha are restored at the end of every call.
 */
package com.ralbero.guild;

import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;

final class RoleSlotRenderer implements ButtonPainter
{
    final MatrixPanel owner;
    /**
     * Chooses the alpha; it is the same index rebuildContent() used for slotPositions.
     */
    private final int slotIndex;
    
    RoleSlotRenderer(final MatrixPanel owner, final int slotIndex) {
        this.owner = owner;
        this.slotIndex = slotIndex;
    }
    
    @Override
    public final void paintButton(final Renderer renderer, final Cursor cursor, final int n, final int n2, final int n3, final int n4, final boolean b, final Object o, final ActionButton actionButton) {
        // Slot 0 is drawn at 0.8 alpha, slots 1 and 4 at 0.9, and the rest opaque.
        if (this.slotIndex == 0) {
            renderer.setAlpha(0.8f);
        }
        else if (this.slotIndex == 1 || this.slotIndex == 4) {
            renderer.setAlpha(0.9f);
        }
        else {
            renderer.setAlpha(1.0f);
        }
        final Font font = renderer.getFont();
        renderer.setFont(GameResources.fontSize22);
        if (o == null) {
            // The grayscale flag is set on the shared texture and cleared right after drawing, so
            // filled rank-2 slots still draw in colour.
            this.owner.roleIcons[1].setGrayscale(true);
            renderer.drawImage(this.owner.roleIcons[1], (n3 - this.owner.roleIcons[1].getWidth()) / 2 + n, n2 + n4 - this.owner.roleIcons[1].getHeight());
            this.owner.roleIcons[1].setGrayscale(false);
            // Uses the same condition that lets EmptySlotClickListener send its request.
            if (!this.owner.canSummon()) {
                // Centres four line heights within roleIcons[3]'s height; the hint goes in a 28 px
                // wide rectangle centred in the button.
                final int n5 = n2 + n4 - this.owner.roleIcons[3].getHeight() + (this.owner.roleIcons[3].getHeight() - renderer.getFont().getLineHeight() * 4) / 2;
                renderer.drawTextInRect(16776960, this.owner.joinHint, Rect.obtainAt((n3 - 28) / 2 + n, n5, 28, this.owner.roleIcons[3].getHeight()), Alignment.LEFT);
            }
        }
        else {
            final MatrixRole matrixRole = (MatrixRole)o;
            // Ranks 1 to 4 map to roleIcons[0] to roleIcons[3].
            renderer.drawImage(this.owner.roleIcons[matrixRole.getRank() - 1], (n3 - this.owner.roleIcons[matrixRole.getRank() - 1].getWidth()) / 2 + n, n2 + n4 - this.owner.roleIcons[matrixRole.getRank() - 1].getHeight());
            int n6 = 16777215;
            // The player's own entry uses 3123283 (0x2FA853) instead of white.
            if (matrixRole.getRoleId() == GameManager.getInstance().getPlayerStats().getOwnerId()) {
                n6 = 3123283;
            }
            if (matrixRole.getNameGlyphs() != null) {
                // Centres the name column vertically, allowing one line height per glyph.
                int n7 = n2 + n4 - this.owner.roleIcons[matrixRole.getRank() - 1].getHeight() + (this.owner.roleIcons[matrixRole.getRank() - 1].getHeight() - renderer.getFont().getLineHeight() * matrixRole.getNameGlyphs().length) / 2;
                // Tracks the rightmost glyph edge so the title column clears the widest character.
                int n8 = 0;
                for (int i = 0; i < matrixRole.getNameGlyphs().length; ++i) {
                    final int i2 = n + (n3 - renderer.getFont().measureText(matrixRole.getNameGlyphs()[i].toString())) / 2;
                    if (renderer.getFont().measureText(matrixRole.getNameGlyphs()[i].toString()) + i2 > n8) {
                        n8 = i2 + renderer.getFont().measureText(matrixRole.getNameGlyphs()[i].toString());
                    }
                    renderer.drawText(matrixRole.getNameGlyphs()[i], n6, 0, i2, n7, Alignment.LEFT);
                    n7 += renderer.getFont().getLineHeight();
                }
                // the title column ends level with the last name glyph
                final int n9 = n7 - renderer.getFont().getLineHeight() * 3;
                if (matrixRole.getTitleGlyphs() != null) {
                    for (int j = 0; j < matrixRole.getTitleGlyphs().length; ++j) {
                        // Title glyphs sit 8 px right of the widest name glyph, one line apart.
                        renderer.drawText(matrixRole.getTitleGlyphs()[j], n6, 0, n8 + 8, n9 + j * renderer.getFont().getLineHeight(), Alignment.LEFT);
                    }
                }
            }
        }
        renderer.setFont(font);
        renderer.resetAlpha();
    }
}
