/*
 * Paints one unit button on a stage page. A unit without a body icon is drawn with stage1Img, and
 * one with a body icon with stage2Img. The tier and button state decide whether the image is drawn
 * plain, mirrored or enlarged. Body-icon units also get their name and a row of stars, and every
 * tier 1 unit gets a half-size locker in the top-right corner. Painting the highlighted stage's
 * button stores its top-centre in the screen's touchX and touchY, where StageHeaderPainter places
 * the guide marker.
 */
package com.ralbero.b.a.a.a.b.aq.listeners;

import com.ralbero.autofight.BattleUnit;
import com.ralbero.game.ui.GameResources;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;

final class StageItemPainter implements ButtonPainter {
    final StageScreen screen;

    StageItemPainter(StageScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor text, int x, int y, int w, int h, boolean selected, Object data, ActionButton button) {
        BattleUnit unit = (BattleUnit) button.getUserData();
        Rect clip;
        Font font;

        if (unit.getBodyIcon() == null) {
            // Without a body icon, state 1 differs from the other states only for tier 3, which is
            // drawn enlarged. Tiers outside 1 to 4 get no icon.
            if (button.getState() == 1) {
                if (unit.getTier() == 1) {
                    renderer.drawImage(screen.stage1Img, x, y);
                } else if (unit.getTier() == 2) {
                    renderer.drawImage(screen.stage1Img, x, y);
                } else if (unit.getTier() == 3) {
                    clip = renderer.getClip();
                    // The clip is widened to the enlarged rectangle and restored afterwards.
                    // Example: a 60x60 button at (100,200) draws the whole image scaled into 80x80
                    // at (90,190).
                    renderer.setClip(x - 10, y - 10, w + 20, h + 20);
                    renderer.drawImageRegion(screen.stage1Img, x - 10, y - 10, w + 20, h + 20, 0, 0, screen.stage1Img.getWidth(), screen.stage1Img.getHeight());
                    renderer.setClip(clip);
                } else if (unit.getTier() == 4) {
                    // Mirroring is a flag on the texture every button shares, so it is turned off
                    // right after drawing to keep other buttons unmirrored.
                    screen.stage1Img.setMirrored(true);
                    renderer.drawImage(screen.stage1Img, x, y);
                    screen.stage1Img.setMirrored(false);
                }
            } else if (unit.getTier() == 1) {
                renderer.drawImage(screen.stage1Img, x, y);
            } else if (unit.getTier() == 2) {
                renderer.drawImage(screen.stage1Img, x, y);
            } else if (unit.getTier() == 3) {
                renderer.drawImage(screen.stage1Img, x, y);
            } else if (unit.getTier() == 4) {
                screen.stage1Img.setMirrored(true);
                renderer.drawImage(screen.stage1Img, x, y);
                screen.stage1Img.setMirrored(false);
            }
        } else {
            // With a body icon, tiers 1 and 4 are always mirrored. State 1 enlarges tier 3 by 20
            // px on each side, while other states draw it plain.
            if (button.getState() == 1) {
                if (unit.getTier() == 1) {
                    screen.stage2Img.setMirrored(true);
                    renderer.drawImage(screen.stage2Img, x, y);
                    screen.stage2Img.setMirrored(false);
                } else if (unit.getTier() == 2) {
                    renderer.drawImage(screen.stage2Img, x, y);
                } else if (unit.getTier() == 3) {
                    clip = renderer.getClip();
                    // Example: a 100x110 button at (50,60) draws the image scaled to 140x150 at
                    // (30,40).
                    renderer.setClip(x - 20, y - 20, w + 40, h + 40);
                    renderer.drawImageRegion(screen.stage2Img, x - 20, y - 20, w + 40, h + 40, 0, 0, screen.stage2Img.getWidth(), screen.stage2Img.getHeight());
                    renderer.setClip(clip);
                } else if (unit.getTier() == 4) {
                    screen.stage2Img.setMirrored(true);
                    renderer.drawImage(screen.stage2Img, x, y);
                    screen.stage2Img.setMirrored(false);
                }
            } else if (unit.getTier() == 1) {
                screen.stage2Img.setMirrored(true);
                renderer.drawImage(screen.stage2Img, x, y);
                screen.stage2Img.setMirrored(false);
            } else if (unit.getTier() == 2) {
                renderer.drawImage(screen.stage2Img, x, y);
            } else if (unit.getTier() == 3) {
                renderer.drawImage(screen.stage2Img, x, y);
            } else if (unit.getTier() == 4) {
                screen.stage2Img.setMirrored(true);
                renderer.drawImage(screen.stage2Img, x, y);
                screen.stage2Img.setMirrored(false);
            }

            font = renderer.getFont();
            renderer.setFont(GameResources.fontSize15);
            // Two-line names start one line height plus 40 px above the bottom and step down one
            // line height. Single-line names are drawn 10 px lower.
            int textY = y + h - renderer.getFont().getLineHeight() - 40;
            String name = unit.getName();
            String key;
            String value;
            // Names with a bracketed suffix are drawn on two centred lines
            if (name.indexOf("(") != -1) {
                // The bracket stays with the second part, so "Name(2)" splits into "Name" and
                // "(2)". Each part is padded with a space on both sides before it is loaded as a
                // page.
                key = name.substring(0, name.indexOf("("));
                value = name.substring(name.indexOf("("));
                Cursor keyCursor = ResourceCache.getInstance().loadPage(" " + key + " ");
                Cursor valueCursor = ResourceCache.getInstance().loadPage(" " + value + " ");
                renderer.drawText(keyCursor, 16772060, 0, FrameRenderer.centerTextX(renderer, keyCursor, x, w), textY, Alignment.LEFT);
                textY += renderer.getFont().getLineHeight();
                renderer.drawText(valueCursor, 16772060, 0, FrameRenderer.centerTextX(renderer, valueCursor, x, w), textY, Alignment.LEFT);
            } else if (name.indexOf("（") != -1) {
                key = name.substring(0, name.indexOf("（"));
                value = name.substring(name.indexOf("（"));
                Cursor keyCursor = ResourceCache.getInstance().loadPage(" " + key + " ");
                Cursor valueCursor = ResourceCache.getInstance().loadPage(" " + value + " ");
                renderer.drawText(keyCursor, 16772060, 0, FrameRenderer.centerTextX(renderer, keyCursor, x, w), textY, Alignment.LEFT);
                textY += renderer.getFont().getLineHeight();
                renderer.drawText(valueCursor, 16772060, 0, FrameRenderer.centerTextX(renderer, valueCursor, x, w), textY, Alignment.LEFT);
            } else {
                // With no bracket, the text cursor passed in is drawn instead of the name string.
                renderer.drawText(text, 16772060, 0, FrameRenderer.centerTextX(renderer, text, x, w), textY + 10, Alignment.LEFT);
            }

            renderer.setFont(font);
            // Stars are 20 px each and the row is centred 25 px above the bottom. With getKind() 3
            // on a 100 px button, the row is 60 px wide and starts 20 px in.
            int starX = x + (w - unit.getKind() * 20) / 2;
            int starY = y + h - 25;

            for (int i = 0; i < unit.getKind(); ++i) {
                renderer.drawImageRegion(screen.starImg, starX, starY, 20, 20, 0, 0, screen.starImg.getWidth(), screen.starImg.getHeight());
                starX += 20;
            }
        }

        if (unit.getTier() == 1) {
            // The locker is halved with integer arithmetic and right-aligned at the button's top.
            // For example, a 45x51 image becomes 22x25.
            int lockerW = screen.lockerImg.getWidth() * 50 / 100;
            int lockerH = screen.lockerImg.getHeight() * 50 / 100;
            renderer.drawImageRegion(screen.lockerImg, x + (w - lockerW), y, lockerW, lockerH, 0, 0, screen.lockerImg.getWidth(), screen.lockerImg.getHeight());
        }

        // Example: a 60 px wide button at (100,200) stores (130,200) as the marker position.
        if (unit.getStageId() == screen.highlightStageId) {
            screen.touchX = w / 2 + x;
            screen.touchY = y;
        }

    }
}
