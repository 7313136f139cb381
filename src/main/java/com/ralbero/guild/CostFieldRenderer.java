/*
 * Paints the field that shows the goods list rank. On every paint it copies the rank from
 * GuildData into the field, so the field follows rank changes without any separate update call.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.TextField;
import com.ralbero.e.render.TextFieldPainter;

final class CostFieldRenderer implements TextFieldPainter {

    final RefreshGoodsWindow panel;
    private final TextField field;
    CostFieldRenderer(RefreshGoodsWindow mainpanel,
            TextField textfield) {
        panel = mainpanel;
        field = textfield;
    }

    @Override
    public final void paintTextField(Renderer renderer, Texture o, Cursor s, int i,
            Cursor s1, int j, Cursor s2, int k, int l, int i1, int j1, int k1,
            Alignment alignment, boolean dlg) {
        renderer.setFont(GameResources.fontSize24);
        // The rank becomes a string, e.g. 3 becomes "3". setText runs only when the shown text
        // differs from it, so an unchanged rank leaves the field untouched.
        if (!s.toString().equals(
                (new StringBuilder(String.valueOf(GuildData
                        .getInstance().getMyGuild().getGoodsList().getRank())))
                        .append("").toString())) {
            field.setText((new StringBuilder(String
                    .valueOf(GuildData.getInstance().getMyGuild()
                            .getGoodsList().getRank())))
                    .append("").toString());
        }
        // Draws yellow text with a red outline, left aligned, 5 pixels below the y this painter is
        // given.
        renderer.drawOutlinedText(s, 0xffff00, 0xff0000, l, i1 + 5,
                Alignment.LEFT);
    }
}
