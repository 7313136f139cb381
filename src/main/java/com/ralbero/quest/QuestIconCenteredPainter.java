/*
 * Item painter that draws the owning TaskWindow's lineIcon centred horizontally at the top of the
 * item cell. The height, selection state and container are ignored.
 */
package com.ralbero.quest;

import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;

final class QuestIconCenteredPainter implements ItemPainter
{

    final TaskWindow owner;

    QuestIconCenteredPainter(TaskWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean selected, Container container)
    {
        // For a 600 px cell and a 100 px icon, the icon's left edge is x + 250.
        renderer.drawImage(owner.lineIcon, ((width - owner.lineIcon.getWidth()) / 2) + x, y);
    }
}
