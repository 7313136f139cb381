/*
 * Window frame painter for the TaskWindow dialog. It first draws the base frame through the
 * owner's layout and then a close icon. Unless the window is in animation 5 with a close state
 * other than 2, it adds the unit name tag, the selector box, the wrapped title and a body image
 * left of the window. Every value it draws is read from fields of the owning TaskWindow.
 */
package com.ralbero.quest;

import com.ralbero.image.cache.ImageCache;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.WindowFramePainter;

final class TeacherDialogPainter implements WindowFramePainter
{

    final TaskWindow owner;

    TeacherDialogPainter(TaskWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor cursor, int x, int y, int width, int height, byte style)
    {
        // The base frame is drawn first so the overlays below appear on top of it.
        owner.layout.paintWindowFrame(renderer, cursor, x, y, width, height, style);
        // The close icon sits 25 px inside the right edge and 5 px below the top.
        renderer.drawImage(owner.closeIcon, x + width - owner.closeIcon.getWidth() - 25, y + 5);
        if(owner.getAnimation() != 5 || owner.getCloseState() == 2)
        {
            int left = x + 150;
            int top = y + 60;
            // The unit name is fetched once and cached on the owner, so later frames reuse it
            // until the owner clears the field.
            if(owner.pendingName == null)
                owner.pendingName = owner.module.getUnitName();
            Cursor nameText = ResourceCache.getInstance().loadPage(owner.pendingName);
            renderer.drawImage(owner.nameBg, left, y + 10);
            renderer.drawText(nameText, 0xcdfcff, 0, left + 30, FrameRenderer.centerTextY(renderer, y + 10, owner.nameBg.getHeight()) + 5, Alignment.LEFT);
            // The selector is painted as a 600x210 box, and the title below is wrapped to 580 px
            // inside it.
            owner.selector.paintItem(renderer, left, top, 600, 210, true, null);
            Font oldFont = renderer.getFont();
            renderer.setFont(GameResources.fontSize24);
            // The title is drawn in the 24-size font, and the previous font is restored right
            // after.
            renderer.drawText(0xffffff, owner.titleText, left + 15, top + 20, 580, Alignment.LEFT);
            renderer.setFont(oldFont);
            renderer.save();
            // The clip is widened to the whole screen because the body image is drawn 150 px left
            // of the window and may extend past its bounds.
            renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
            Texture body = ImageCache.getInstance().getImage("/images/ui/icons/bodies/dialogs", owner.module.getSpellWeights()[0], 888888);
            // The image's bottom edge is 30 px below the window's bottom edge.
            renderer.drawImage(body, x - 150, (y + height) - body.getHeight() + 30);
            renderer.restore();
        }
    }
}
