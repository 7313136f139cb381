/*
 * Paints the title banner of a StageSelectScreen item. The banner is stretched 45 pixels past the
 * item on each side and vertically centred on the item's top edge, with two chineBottom textures
 * standing on that edge.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class TitleFrameRenderer implements ItemPainter {
    final StageSelectScreen owner;

    TitleFrameRenderer(StageSelectScreen owner) { this.owner = owner;}

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container item) {
        renderer.save();
        renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
                DefaultPlatform.getDefault().getScreenHeight());
        // For example, a 300 wide item at x 100 gives frameWidth 390 and frameX 55, so the banner
        // spans 55 to 445.
        int frameWidth = width + 45 + 45;
        int frameX = x + (width - frameWidth) / 2;
        int frameY = y - owner.title.getHeight()/2;
        // Each chineBottom texture rests its bottom on the item's top edge, 50 pixels in from its
        // end of the banner.
        renderer.drawTexture(owner.chineBottom, frameX + 50, y - owner.chineBottom.getHeight());
        renderer.drawTexture(owner.chineBottom, frameX + frameWidth - owner.chineBottom.getWidth() - 50, y - owner.chineBottom.getHeight());
        // The whole title texture is scaled to frameWidth while keeping its own height.
        renderer.drawTextureRegion(owner.title, frameX, frameY, frameWidth, owner.title.getHeight(),0, 0, owner.title.getWidth(), owner.title.getHeight());
        renderer.restore();
    }
}
