/*
 * Paints decoration for a StageSelectScreen item. Two chineTop textures sit near the item's left
 * and right edges, each raised so only its lower 40 pixels overlap the item. The monster texture
 * is pinned to the screen's bottom-left corner, whatever the item's position.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class BottomBarRenderer implements ItemPainter {
    final StageSelectScreen owner;

    BottomBarRenderer(StageSelectScreen owner) { this.owner = owner;}

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width,
                                int height, boolean selected,Container item) {
        renderer.save();
        // The clip is widened to the whole screen so textures drawn above the item or at the
        // screen corner are not cut off. The save and restore calls give the caller its clip back.
        renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
                DefaultPlatform.getDefault().getScreenHeight());
        renderer.drawTexture(owner.chineTop, x + 80, y - owner.chineTop.getHeight() + 40);
        renderer.drawTexture(owner.chineTop, x + width - 80, y - owner.chineTop.getHeight() + 40);
        renderer.drawTexture(owner.monster, 0, DefaultPlatform.getDefault().getScreenHeight() - owner.monster.getHeight());
        renderer.restore();
    }
}
