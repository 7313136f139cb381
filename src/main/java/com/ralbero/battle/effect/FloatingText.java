/*
 * Shows one line of text over a full-width coloured band and steps it through fade-in, hold, slide
 * and fade-out, with EffectManager calling update once per frame. Alpha rises from 0.1 to 0.9 in
 * steps of 0.05, the text holds until two seconds after construction, then alpha falls by
 * scaleStep to 0.1 and the effect ends. Each newer FloatingText boosts the older ones, which puts
 * them in the slide state and makes their later fade faster.
 */
package com.ralbero.battle.effect;

import com.ralbero.cache.ResourceCache;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;

public final class FloatingText extends Effect {

    @Override
    public final void onStart() {

    }

    @Override
    public final boolean update(Renderer r) {
        // The effect ends once the text has been pushed more than 65 below its start. After one
        // boost, speed is 8, so after 9 slide frames xPos is 72 lower and the next call returns
        // false.
        if (xPos < stopX)
            return false;
        if (state == 1) {
            r.setAlpha(scale);
            drawText(r, text);
            r.resetAlpha();
            // Float steps from 0.1 seldom land exactly on 0.9, so scale is clamped first and the
            // state changes on a later frame.
            if (scale < 0.9f) {
                scale += 0.05f;
            } else if (scale > 0.9f) {
                scale = 0.9f;
            } else if (scale == 0.9f) {
                state = 3;
            }
        } else if (state == 2) {
            drawText(r, text);
            xPos -= speed;
            if (remaining > 0) {
                remaining -= speed;
            } else if (remaining < 0) {
                remaining = 0;
            } else if (remaining == 0) {
                state = 3;
            }
        } else if (state == 3) {
            drawText(r, text);
            speed = 0;
            // The hold counts from construction, so time spent fading in or sliding is included.
            // Zeroing speed makes a later boost start again from 8.
            if (System.currentTimeMillis() - startTime > 2000) {
                state = 4;
                remaining = 50;
            }
        } else if (state == 4) {
            r.setAlpha(scale);
            drawText(r, text);
            r.resetAlpha();
            // scaleStep starts at 0.1 and grows by 0.1 per boost, so an unboosted line fades from
            // 0.9 to 0.1 in about eight steps and a boosted one in about four.
            if (scale > 0.1f) {
                scale -= scaleStep;
            } else if (scale < 0.1f) {
                scale = 0.1f;
            } else if (scale == 0.1f) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object getData() {
        return null;
    }

    @Override
    public final void onEnd() {

    }

    public final void show() {
        start();
    }

    /**
     * Several boosts stack: each adds 50 to the slide distance, 8 to the speed and 0.1 to the fade
     * step.
     */
    final void boost() {

        state = 2;
        remaining += 50;
        speed += 8;
        scaleStep += 0.1f;
    }

    /**
     * Uses fontSize40 only for this draw and then restores the caller's font. The band spans the
     * screen width, starts 15 above xPos and is one line tall, and the text is centred across it.
     */
    private void drawText(Renderer r, String s) {
        Font tmp = r.getFont();
        r.setFont(GameResources.fontSize40);
        Cursor c = ResourceCache.getInstance().loadPage(s);
        r.fillRect(strokeColor, 0, xPos - 15, DefaultPlatform.getDefault().getScreenWidth(), r
                .getFont().getLineHeight());
        r.drawTextAligned(textColor, c, FrameRenderer.centerTextX(r, c, 0, DefaultPlatform
                .getDefault().getScreenWidth()), xPos, DefaultPlatform.getDefault().getScreenWidth(),
                Alignment.LEFT);
        r.setFont(tmp);
    }

    // 1 fade in, 2 slide up, 3 hold, 4 fade out
    private byte state = 1;

    private String text;

    private int xPos = 0;

    private int remaining = 50;

    private int stopX = 0;

    private long startTime = 0;

    private float scale = 0.1f;

    private int speed = 0;

    private float scaleStep = 0.1f;

    private int textColor = 0xFFFFFF;

    private int strokeColor = 0xFF5800;

    /**
     * xPos starts at half the screen height minus 25; for example, a height of 480 gives 215 and a
     * stopX of 150.
     */
    public FloatingText(String msg, int color, int stroke) {
        text = msg;
        xPos = DefaultPlatform.getDefault().getScreenHeight() / 2 - 25;
        stopX = xPos - 50 - 15;
        startTime = System.currentTimeMillis();
        textColor = color;
        // A negative stroke keeps the default band colour.
        if (stroke >= 0)
            strokeColor = stroke;
    }
}
