/*
 * Paints AdvancePanel's result button in two steps driven by the panel's stage field. While stage
 * equals startStage it draws only the icon, creates the loop animation once and counts paints
 * until it advances stage. After that it draws the result's background, card, name and a
 * level/cost count, then the animation on top until the animation reports done.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;

final class UpgradeProgressRenderer implements ButtonPainter {
    final AdvancePanel owner;
    private final Texture icon;
    /**
     * Always 0, so stage 0 is the counting step and any higher stage is the display step.
     */
    private final int startStage;
    private LoopAnimation animation;
    private int frameCount;

    UpgradeProgressRenderer(AdvancePanel panel, Texture icon) {
        owner = panel;
        this.icon = icon;
        startStage = 0;
        frameCount = 0;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int width, int height, boolean pressed, Object item, ActionButton actionButton) {
        renderer.drawImage(icon, x, y);
        EquipSlot slot = UpgradeState.getInstance().getResult();
        if(slot != null && owner.stage >= startStage) {
            if(owner.stage == startStage) {
                if(animation == null) {
                    animation = new LoopAnimation("/ani/ui/12011.ani");
                }

                // frameCount is tested before it increments, so stage advances on the seventh
                // paint: 0 through 5 fail the test, 6 passes, and the count resets.
                if(frameCount++ > 5) {
                    owner.stage = startStage + 1;
                    frameCount = 0;
                }
            } else {
                Texture bg = GameDisplayUtils.getItemBackground(slot.getItem().getQuality());
                // Level 0 draws the background in grayscale and the card with its flag set;
                // grayscale is switched off right after so the texture is not left gray for its
                // next draw.
                if(slot.getLevel() == 0) {
                    bg.setGrayscale(true);
                    renderer.drawImage(bg, (width - bg.getWidth()) / 2 + x, (height - bg.getHeight()) / 2 + y);
                    bg.setGrayscale(false);
                    slot.getItem().drawCardScaled(renderer, x + (width - slot.getItem().getIconWidth()) / 2, y + (height - slot.getItem().getIconHeight()) / 2, true, 100);
                } else {
                    renderer.drawImage(bg, (width - bg.getWidth()) / 2 + x, (height - bg.getHeight()) / 2 + y);
                    slot.getItem().drawCardScaled(renderer, x + (width - slot.getItem().getIconWidth()) / 2, y + (height - slot.getItem().getIconHeight()) / 2, false, 100);
                }

                renderer.save();
                renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
                Font font = renderer.getFont();
                renderer.setFont(GameResources.fontSize22);
                Cursor nameText = slot.getItem().getNameText();
                renderer.drawText(nameText, GameDisplayUtils.getStatColor(slot.getItem().getQuality()), 0, FrameRenderer.centerTextX(renderer, nameText, x, width), y - 15, Alignment.LEFT);
                // The count reads level over cost. Its color follows three cases: level 0, level
                // below cost such as 3/5, and level at or above cost such as 5/5.
                Cursor countText = ResourceCache.getInstance().loadPage(new StringBuilder(String.valueOf(slot.getLevel())).append("/").append(slot.getCost()).toString());
                if(slot.getLevel() == 0) {
                    renderer.drawText(countText, 16777215, 0, FrameRenderer.centerTextX(renderer, countText, x, width), y + height - renderer.getFont().getLineHeight(), Alignment.LEFT);
                } else if(slot.getLevel() < slot.getCost()) {
                    renderer.drawText(countText, 16711680, 0, FrameRenderer.centerTextX(renderer, countText, x, width), y + height - renderer.getFont().getLineHeight(), Alignment.LEFT);
                } else {
                    renderer.drawText(countText, 65280, 0, FrameRenderer.centerTextX(renderer, countText, x, width), y + height - renderer.getFont().getLineHeight(), Alignment.LEFT);
                }

                renderer.setFont(font);
                // Once draw returns false the animation is dropped. It is created again only while
                // stage equals startStage, so it does not restart by itself.
                if(animation != null && !animation.draw(width / 2 + x, height / 2 + y)) {
                    animation = null;
                }

                renderer.restore();
            }
        }
    }
}
