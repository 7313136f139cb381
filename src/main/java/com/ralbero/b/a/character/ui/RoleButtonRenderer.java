/*
 * Paints a character button on ServerSelectScreen. It uses a bright texture when its character is
 * the one selected in ServerList (matched by id) or when highlighting is disabled, and a dark
 * texture otherwise, stretched to the full button size in both cases. The button text is then
 * drawn centered in fontSize24, and the previous font is restored so that later painters are
 * unaffected.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;

final class RoleButtonRenderer implements ButtonPainter {
    final ServerSelectScreen owner;
    private final CharacterInfo character;
    private final boolean highlightEnabled;

    RoleButtonRenderer(ServerSelectScreen serverSelectScreen, CharacterInfo characterInfo, boolean z) {
        this.owner = serverSelectScreen;
        this.character = characterInfo;
        this.highlightEnabled = z;
    }

    @Override
    public final void paintButton(Renderer r, Cursor cursor, int x, int y, int width, int height, boolean isHovered, Object UserData, ActionButton userRef) {
        // A null selection means no character is chosen, so with highlighting on, every button
        // draws dark. Selecting id 5 brightens only the button built for id 5.
        if ((ServerList.getInstance().getSelectedCharacter() != null && ServerList.getInstance().getSelectedCharacter().getId() == this.character.getId()) || !this.highlightEnabled) {
            r.drawImage(this.owner.serverBright, x, y, width, height, 0, 0, this.owner.serverBright.getWidth(), this.owner.serverBright.getHeight());
        } else {
            r.drawImage(this.owner.serverDark, x, y, width, height, 0, 0, this.owner.serverDark.getWidth(), this.owner.serverDark.getHeight());
        }
        Font font = r.getFont();
        r.setFont(GameResources.fontSize24);
        r.drawText(cursor, 16777215, 0, FrameRenderer.centerTextX(r, cursor, x, width), FrameRenderer.centerTextY(r, y, height), Alignment.LEFT);
        r.setFont(font);
    }
}
