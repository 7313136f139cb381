/*
 * Lazily created shared painter for life souls, holding six quality textures that are loaded when
 * the instance is built. drawCompact paints list rows, with the image at the left and text lines
 * beside it. drawDetailed centers the image in its box, with the name and level beneath it. Both
 * methods swap in their own font and restore the caller's font afterwards. release disposes the
 * textures and clears the instance, so the next getInstance loads them again.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.FrameRenderer;

public final class LifeSoulRenderer {
    private static LifeSoulRenderer instance = null;

    /**
     * Indexed by quality minus one, so only qualities 1 to 6 map to an image; any other value
     * throws ArrayIndexOutOfBoundsException.
     */
    private Texture[]  soulImages = new Texture[6];

    private LifeSoulRenderer() {
        soulImages[0] = DefaultPlatform.getDefault().loadTexture("/images/ui/lifeHunting/lifeSoul_1.png");
        soulImages[1] = DefaultPlatform.getDefault().loadTexture("/images/ui/lifeHunting/lifeSoul_2.png");
        soulImages[2] = DefaultPlatform.getDefault().loadTexture("/images/ui/lifeHunting/lifeSoul_3.png");
        soulImages[3] = DefaultPlatform.getDefault().loadTexture("/images/ui/lifeHunting/lifeSoul_4.png");
        soulImages[4] = DefaultPlatform.getDefault().loadTexture("/images/ui/lifeHunting/lifeSoul_5.png");
        soulImages[5] = DefaultPlatform.getDefault().loadTexture("/images/ui/lifeHunting/lifeSoul_6.png");
    }

    /**
     * Lets callers test for the instance without triggering texture loading.
     */
    public static boolean isCreated() {
        return instance != null;
    }

    public static LifeSoulRenderer getInstance() {
        if (instance == null) {
            instance = new LifeSoulRenderer();
        }
        return instance;
    }

    public final Texture getImage(byte lifeSoulType) {
        return soulImages[lifeSoulType - 1];
    }

    public final void drawCompact(Renderer g, HunterBeast target, int x, int y,
            int height) {
        int offsetY = 0;
        // 绘制命魂图像。
        Texture lifeSoulImage = soulImages[target.getQuality() - 1];
        // Centers the image vertically; a row height of 100 with a 60 px image gives imgy = y +
        // 20.
        int imgy = y + (height - lifeSoulImage.getHeight()) / 2;

        Font font = g.getFont();
        g.setFont(GameResources.fontSize24);

        g.drawImage(lifeSoulImage, x, imgy);
        if (target.loadLifeSoulIcon() != null) {
            // The clip is widened to the whole screen so the icon is not cut off at the row
            // bounds, and popClip restores the caller's clip.
            g.pushClip();
            g.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform
                    .getDefault().getScreenHeight());
            target.loadLifeSoulIcon().draw(
                    x + lifeSoulImage.getWidth() / 2, imgy
                            + lifeSoulImage.getHeight() / 2);
            g.popClip();
        }
        // Without an info line the text block starts 20 px lower, with the first line at y + 25
        // instead of y + 5.
        if (target.getStatType() == 0) {
            offsetY += 20;
        }
        offsetY += 5;
        // Text starts 10 px right of the image; a 60 px image puts the name at x + 70.
        int offsetX = lifeSoulImage.getWidth() + 5 + 5;
        g.drawText(0xFFFFFF, target.getNameText(), x + offsetX, y + offsetY);
        // The level text follows directly after the measured name width.
        offsetX += g.getFont().measureText(target.getName());
        g.drawText(0xFFFFFF, target.getLevelText(), x + offsetX, y + offsetY);
        g.getFont().measureText(target.getLevelText().getText());

        // The lower lines are indented only 5 px. The info line appears only when the stat type
        // is non-zero, one line height below the first line.
        offsetX = lifeSoulImage.getWidth() + 5;
        if (target.getStatType() != 0) {
            offsetY += g.getFont().getLineHeight();
            g.drawText(0xFFFFFF, target.getInfoText(), x + offsetX, y + offsetY);
        }
        // With line height L, a non-zero stat type puts info at y + 5 + L and exp at y + 5 + 2L,
        // while stat type 0 puts exp at y + 25 + L.
        offsetY += g.getFont().getLineHeight();
        g.drawText(0xFFFFFF, target.getExpText(), x + offsetX, y + offsetY);

        g.setFont(font);
    }

    public final void drawDetailed(Renderer g, HunterBeast target, int x, int y,
            int width, int height) {
        // 绘制命魂图像。
        Texture lifeSoulImage = soulImages[target.getQuality() - 1];
        // The image is centered in the whole box, horizontally and vertically.
        int imgx = x + (width - lifeSoulImage.getWidth()) / 2;
        int imgy = y + (height - lifeSoulImage.getHeight()) / 2;

        g.drawImage(lifeSoulImage, imgx, imgy);
        if (target.loadLifeSoulIcon() != null) {
            g.pushClip();
            g.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform
                    .getDefault().getScreenHeight());
            target.loadLifeSoulIcon().draw(
                    imgx + lifeSoulImage.getWidth() / 2 - 5,
                    imgy + lifeSoulImage.getHeight() / 2);
            g.popClip();
        }

        Font font = g.getFont();
        g.setFont(GameResources.fontSize18);

        // 绘制命魂名称。
        int nx = FrameRenderer.centerTextX(g, target.getNameText(), x, width);
        int ny = FrameRenderer.centerTextY(g, imgy, height);
        // The name and level both take the quality's stat color from GameDisplayUtils.
        g.drawText(target.getNameText(), GameDisplayUtils
                .getStatColor(target.getQuality()), 0, nx, ny,
                Alignment.LEFT);

        // 绘制命魂等级。
        int lx = FrameRenderer.centerTextX(g, target.getLevelText(), x, width);
        // The level line sits one line height below the title.
        int ly = ny + g.getFont().getLineHeight();
        g.drawText(target.getLevelText(), GameDisplayUtils.getStatColor(target
                .getQuality()), 0, lx, ly, Alignment.LEFT);

        g.setFont(font);
    }

    /**
     * Clears the shared instance so the next getInstance reloads the textures. The released object
     * keeps no images and must not draw again.
     */
    public final void release() {
        instance = null;
        for (int i = 0; i < soulImages.length; ++i) {
            soulImages[i].dispose();
            soulImages[i] = null;
        }
        soulImages = null;
    }

}
