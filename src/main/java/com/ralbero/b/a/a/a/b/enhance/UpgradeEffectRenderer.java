/*
 * Paints UpgradeDialog in the foreground: a rotating glow, the frame, the item's quality
 * background and icon, then its name and level. Everything centers on a point 50 px above the
 * window's middle, and that point is written back to the dialog as the pivot for the closing
 * flight.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.image.cache.ImageCache;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.ui.Window;

final class UpgradeEffectRenderer implements WindowFramePainter {
    /**
     * Glow angle, advanced by 2 each foreground paint.
     */
    private int rotation;
    final UpgradeDialog owner;

    UpgradeEffectRenderer(UpgradeDialog dialog) {
        owner = dialog;
        rotation = 0;
    }

    @Override
    public final void paintWindowFrame(Renderer renderer, Cursor title, int x, int y, int width, int height, byte style) {
        if(owner.state == Window.WINDOW_STATE_FOREGROUND) {
            renderer.save();
            // The clip opens to the full screen only for the glow, which is drawn at 150 percent
            // of its image size and can reach past the window; restore brings the clip back before
            // the frame.
            renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
            int posX = x + width / 2;
            int posY = y - 50 + height / 2;
            // 旋转光圈
            int glowWidth = owner.glowImage.getWidth() * 150 / 100;
            int glowHeight = owner.glowImage.getHeight() * 150 / 100;
            renderer.drawSpriteRotatedAbout(owner.glowImage, glowWidth, glowHeight, posX - (glowWidth / 2), posY - (glowHeight / 2), posX, posY, rotation);
            rotation += 2;
            // Values run 0, 2, ... 360; the step after 360 gives 362, which resets to 0.
            if(rotation > 360) {
                rotation = 0;
            }

            renderer.restore();
            renderer.drawImage(owner.frameImage, posX - (owner.frameImage.getWidth() / 2), posY - owner.frameImage.getHeight() / 2);
            // 物品背景
            Texture itemBg = GameDisplayUtils.getItemBackground(owner.item.getQuality());
            renderer.drawImage(itemBg, posX - (itemBg.getWidth() / 2), posY - (itemBg.getHeight() / 2));
            // 物品图标
            Texture iconTex = ImageCache.getInstance().getImage("/images/ui/icons/items", owner.iconId, 888888);
            renderer.drawImage(iconTex, posX - (iconTex.getWidth() / 2), posY - (iconTex.getHeight() / 2));
            // Written on every foreground paint, so cancel starts the flight from the last painted
            // center.
            owner.pivotX = posX;
            owner.pivotY = posY;
            Font font = renderer.getFont();
            renderer.setFont(GameResources.fontSize35);
            // The name sits 15 px below the frame image, and the level line is one line height lower.
            // Both are centered by measured text width.
            int nameY = owner.frameImage.getHeight() / 2 + posY + 15;
            int color = GameDisplayUtils.getStatColor(owner.item.getQuality());
            Cursor nameText = ResourceCache.getInstance().loadPage(" " + owner.name + "." + GameDisplayUtils.getQualityName(owner.item.getQuality()));
            renderer.drawText(nameText, color, 0, posX - (renderer.getFont().measureText(nameText.toString()) / 2), nameY, Alignment.LEFT);
            int levelY = nameY + renderer.getFont().getLineHeight();
            Cursor levelText = ResourceCache.getInstance().loadPage("等级  " + owner.level + " ");
            renderer.drawText(levelText, color, 0, posX - (renderer.getFont().measureText(levelText.toString()) / 2), levelY, Alignment.LEFT);
            renderer.setFont(font);
        }
    }
}
