/*
 * Paints a stage list entry with the shared default stage icon, greyed out when the entry's
 * BattleStage is not enabled.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.autofight.BattleStage;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class ItemIconRenderer implements ItemPainter {
    final StageSelectScreen owner;

    ItemIconRenderer(StageSelectScreen owner) { this.owner = owner; }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected,Container item) {
        BattleStage stage = (BattleStage)item.getUserData();
        // Grayscale is switched on for the shared icon only for this one draw and switched off
        // right after, so entries painted later still show in colour.
        if (!stage.isEnabled()) BattleStage.loadDefaultIcon().setGrayscale(true);
        renderer.drawTexture(BattleStage.loadDefaultIcon(), x, y);
        if (!stage.isEnabled()) BattleStage.loadDefaultIcon().setGrayscale(false);
    }
}
