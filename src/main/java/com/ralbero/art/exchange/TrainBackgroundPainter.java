/*
 * Paints TrainPanel's main panel. It stretches the background image into the container minus a
 * 4-px border on each side, then draws the target item's icon at a fixed offset with its name near
 * the icon's lower edge.
 */
package com.ralbero.art.exchange;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

final class TrainBackgroundPainter implements ItemPainter {
    final TrainPanel owner;

    TrainBackgroundPainter(TrainPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean something, Container container) {
        byte borderWidth = 4;
        // The whole source image is scaled into the destination rectangle w-8 wide and h tall.
        renderer.drawImageRegion(owner.mainPanelBg,x + borderWidth, y, w - borderWidth * 2, h,
                0, 0, owner.mainPanelBg.getWidth(), owner.mainPanelBg.getHeight());
        owner.equipTarget.drawIcon(renderer, x + 54, y + 118);
        // The name is centred over the icon's width. Its y is y+118+iconHeight-lineHeight/2, so it
        // overlaps the icon's lower edge by half a line.
        renderer.drawText(owner.equipTarget.getColor(),
                owner.equipTarget.getNameText(),
                FrameRenderer.centerTextX(renderer, owner.equipTarget.getNameText(), x + 54, owner.equipTarget.getWidth()),
                y + 118 + owner.equipTarget.getHeight() - renderer.getFont().getLineHeight() / 2);
    }
}
