/*
 * Loops two textures, loaded from numbered files, at a fixed screen position. A draw call advances
 * one frame when more than 200 ms have passed since the last advance. releaseFrames disposes the
 * textures and leaves the array holding nulls.
 */
package com.ralbero.battle.control;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

final class AnimatedIcon {

    private byte frameIndex;
    final SkillHotkeyPanel panel;
    private Texture[] frames;
    private long lastFrameTime;

    AnimatedIcon(SkillHotkeyPanel panel0) {
        panel = panel0;
        frames = new Texture[2];
        // Starting at 0 makes the first draw advance straight away, so frame 0 shows for only that
        // first draw.
        lastFrameTime = 0L;
        for (int i = 0; i < frames.length; i++) {
            frames[i] = DefaultPlatform.getDefault().loadTexture("/images/fw/angree_A4_" + (i + 1) + ".png");
        }
    }

    final void releaseFrames() {
        for (int i = 0; i < frames.length; i++) {
            frames[i].dispose();
            frames[i] = null;
        }
    }

    final void drawFrame(Renderer g) {
        try {
            g.drawImage(frames[frameIndex], 275, 685);
            if (System.currentTimeMillis() - lastFrameTime > 200L) {
                lastFrameTime = System.currentTimeMillis();
                frameIndex++;
            }
            // Wraps the index back to 0 after the last frame.
            if (frameIndex > frames.length - 1) {
                frameIndex = 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
