/*
 * Paints one stage page of the map scroll. For its BattleStage it loads two images from
 * ResourceCache and draws both at the item's top-left corner: a background map keyed by chapter
 * id, then a road keyed by next chapter id on top of it.
 */
package com.ralbero.b.a.a.a.b.aq.listeners;

import com.ralbero.autofight.BattleStage;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;

final class StageBackgroundDrawer implements ItemPainter {
    final StageScreen screen;
    private final BattleStage stage;

    StageBackgroundDrawer(StageScreen screen, BattleStage stage) {
        this.screen = screen;
        this.stage = stage;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean selected, Container item) {
        // For chapter id 3, this requests /images/ui/stagev2/bgmap/3.png on every paint.
        Texture mapImg = ResourceCache.getInstance().loadImage("/images/ui/stagev2/bgmap/" + this.stage.getChapterId() + ".png");
        renderer.drawImage(mapImg, x, y);
        Texture roadImg = ResourceCache.getInstance().loadImage("/images/ui/stagev2/road/" + this.stage.getNextChapterId() + ".png");
        renderer.drawImage(roadImg, x, y);

    }
}
