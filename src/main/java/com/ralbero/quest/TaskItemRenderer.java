/*
 * Paints one row of a TaskWindow's list, choosing the look from the row's data. Quest references
 * get the list background, the quest icon and the task name. QuestLabel entries get the function
 * icon and their second label. Any other Labeled entry goes to the shared primary button skin. All
 * textures come from the owning window, so it must have loaded them before the first paint.
 */
package com.ralbero.quest;

import com.ralbero.cache.ResourceCache;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.registry.Labeled;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.e.render.skin.PrimaryButtonSkin;

final class TaskItemRenderer implements ButtonPainter {
    final TaskWindow taskWindow;

    TaskItemRenderer(TaskWindow parent) {
        this.taskWindow = parent;
        defaultRenderer = PrimaryButtonSkin.getInstance();
    }

    private PrimaryButtonSkin defaultRenderer;

    @Override
    public final void paintButton(Renderer renderer, Cursor cursorText, int x,
                                  int y, int width, int height, boolean hovered, Object data, ActionButton button) {
        // The row font is switched here and the saved font is put back at the end, leaving the
        // renderer as it was found.
        Font origin = renderer.getFont();
        renderer.setFont(GameResources.fontSize24);
        if (data instanceof QuestTaskRef) {
            // In button state 1 the background is stretched 10 pixels past each edge; e.g. a
            // 570×50 texture is drawn 590×70 from x-10, y-10. save, clip and restore keep that
            // clip to this one draw.
            if (button.getState() == 1) {
                renderer.save();
                renderer.clipRect(x - 10, y - 10,
                        taskWindow.listBg.getWidth() + 20,
                        taskWindow.listBg.getHeight() + 20);
                renderer.drawSpriteRegion(taskWindow.listBg, x - 10, y - 10,
                        taskWindow.listBg.getWidth() + 20,
                        taskWindow.listBg.getHeight() + 20, 0, 0,
                        taskWindow.listBg.getWidth(),
                        taskWindow.listBg.getHeight());
                renderer.restore();
            } else {
                renderer.drawImage(taskWindow.listBg, x, y);
            }

            // The icon sits 35 pixels in and is centred vertically. The text starts 5 pixels past
            // the icon, is centred on the font's line height and is then moved down 5.
            renderer.drawImage(taskWindow.questIcon, x + 35, y
                    + (height - taskWindow.questIcon.getHeight()) / 2);
            renderer.drawString(16764416, ResourceCache.getInstance().loadPage(((QuestTaskRef) data).getTask()
                    .getName()), x + 35 + taskWindow.questIcon.getWidth()
                    + 5,
                    y + (height - renderer.getFont().getLineHeight()) / 2
                            + 5);
        } else if (data instanceof QuestLabel) {
            renderer.drawImage(taskWindow.listBg, x, y);
            renderer.drawImage(taskWindow.functionIcon, x + 35, y
                    + (height - taskWindow.functionIcon.getHeight()) / 2);
            renderer.drawString(16764416, ((QuestLabel) data).getLabel2(),
                    x + 35 + taskWindow.functionIcon.getWidth() + 5, y
                            + (height - renderer.getFont().getLineHeight()) / 2 + 5);
        } else {
            // Data that is neither kind must be Labeled for this cast. A new text cursor is built
            // from its label on each paint.
            Labeled task = (Labeled) data;
            Cursor temp = DefaultPlatform.getDefault().createText(task.getLabel());
            defaultRenderer.paintButton(renderer, temp, x, y, width, height, hovered, data, button);
        }
        renderer.setFont(origin);
    }
}
