/*
 * Paints the real money row: the panel's money icon, a yellow label, and the player's real money
 * in white. Each paint copies the value text from GameManager with setTextSilently.
 */
package com.ralbero.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.TextField;
import com.ralbero.e.render.TextFieldPainter;

final class ValueFieldRenderer implements TextFieldPainter {

    final RefreshGoodsWindow panel;
    private final TextField field;
    ValueFieldRenderer(RefreshGoodsWindow mainpanel,
            TextField textfield) {
        panel = mainpanel;
        field = textfield;
    }

    @Override
    public final void paintTextField(Renderer renderer, Texture o, Cursor s, int i,
            Cursor s1, int j, Cursor s2, int k, int l, int i1, int j1, int k1,
            Alignment alignment, boolean dlg) {
        // Compares against the current balance as a string, e.g. 1200 becomes "1200".
        if (!s1.toString().equals(
                (new StringBuilder(String.valueOf(GameManager
                        .getInstance().getPlayerStats().getRealMoney())))
                        .toString())) {
            field.setTextSilently((new StringBuilder(String
                    .valueOf(GameManager.getInstance().getPlayerStats()
                            .getRealMoney()))).toString());
        }
        renderer.setFont(GameResources.fontSize24);
        // Text moves 5 pixels down, and the icon sits 3 pixels above the text, 2 below the given
        // y. The label and the value each follow the previous piece by its width plus 5.
        i1 += 5;
        renderer.drawImage(panel.realMoneyIcon, l, i1 - 3);
        l += panel.realMoneyIcon.getWidth() + 5;
        renderer.drawText(0xffff00, s, l, i1);
        l += renderer.getFont().measureText(s.toString()) + 5;
        renderer.drawText(0xffffff, s1, l, i1);
    }
}
