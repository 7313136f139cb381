/*
 * Paints a chapter's map cell by stacking three images at the cell's corner: the background keyed
 * by chapter id, the road image keyed by the next chapter's id, then the owner's heroMarkImage.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.autofight.BattleStage;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;

final class StageMapBackground implements ItemPainter {
    StageMapBackground(StageWindow parent, BattleStage ch) {
        this.owner = parent;
        this.chapter = ch;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int i, int j, boolean selected, Container itemWidget) {
        // Both images are fetched through ResourceCache on every paint with a path built from the
        // id. For example, chapter 3 reads /images/ui/stagev2/bgmap/3.png.
        Texture sprite = ResourceCache.getInstance().loadImage("/images/ui/stagev2/bgmap/" + this.chapter.getChapterId() + ".png");
        renderer.drawImage(sprite,
                                x,
                                y);
        Texture mapEdgeIcon = ResourceCache.getInstance().loadImage("/images/ui/stagev2/road/" + this.chapter.getNextChapterId() + ".png");
        renderer.drawImage(mapEdgeIcon, x, y);
        // The whole mark image is stretched to the background's width and height, so it covers the
        // map image exactly, whatever the cell's size.
        renderer.drawRegion(this.owner.heroMarkImage, x, y, sprite.getWidth(), sprite.getHeight(), 0, 0, this.owner.heroMarkImage.getWidth(), this.owner.heroMarkImage.getHeight());
    }

    private final StageWindow owner;
    private final BattleStage chapter;
}
