/*
 * Draws a target head icon with a bar beneath it for the unit last passed to setTarget. The unit's
 * value is rescaled to 0..1000 and then to 0..215 pixels. When the value drops, the red bar steps
 * down over about 20 frames while a yellow bar keeps the pre-drop width. drawHead draws only while
 * GameFlow state is 1, and each call ends by making the latest target the one drawn next.
 */
package com.ralbero.battle.hud;

import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.cache.ResourceCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;

public final class HeadBarOverlay extends Container {
    private static HeadBarOverlay instance = new HeadBarOverlay();
    private byte side = 0;
    private BattleUnit mp;
    private BattleUnit oldMp;
    private int oldHp = 0;
    private int currentHp = -1;
    private int maxHp = 0;
    /**
     * Common scale: values are mapped to 0..mp2 and then to 0..215 pixels.
     */
    private int mp2 = 1000;
    private long lastUpdate = 0;
    private int step = 1;

    public final void setTarget(BattleUnit mp1) {
        this.mp = mp1;
        this.lastUpdate = System.currentTimeMillis();
        // Only the very first target is taken immediately; later targets replace oldMp at the end
        // of the next drawHead.
        if (this.oldMp == null) {
            this.oldMp = mp1;
        }
    }

    public final void drawHead(Renderer renderer, int offX, int offY) {
        // 目标超过2秒未更新则不再显示
        if (GameFlow.getInstance().getState() == 1) {
            if (this.oldMp == null || System.currentTimeMillis() - this.lastUpdate > 2000) {
                return;
            }
        } else {
            return;
        }
        // A finished unit is dropped, and nothing is drawn until a later setTarget supplies a new
        // unit.
        if (this.oldMp.isFinished()) {
            this.oldMp = null;
        }
        if (this.oldMp == null) {
            return;
        }
        int mm = this.oldMp.getMaxHpValue();
        int mm2 = this.oldMp.getMaxMp();
        // Example: a value of 3000 out of 12000 gives 3000 * 1000 / 12000 = 250.
        mm = mm * this.mp2 / mm2;
        if (this.oldHp == -1) {
            this.oldHp = mm;
        }
        if (this.currentHp == -1) {
            this.currentHp = mm;
        }
        // 血量变化时，从当前显示值逐帧递减到新值
        if (this.oldHp != mm) {
            this.oldHp = mm;
            maxHp = currentHp;
            // The step is a twentieth of the drop: 1000 to 250 gives 37 per frame. maxHp keeps the
            // pre-drop 1000 for the yellow bar, with a minimum step of 1.
            step = (currentHp - oldHp) / 20;
            if (step <= 0) {
                step = 1;
            }
        }
        if (currentHp == -1) {
            currentHp = oldHp;
        }
        // A rise snaps straight to the new value; the check below stops a final step from
        // overshooting past it.
        if (currentHp > oldHp) {
            currentHp -= step;
        } else if (currentHp < oldHp) {
            currentHp = oldHp;
        }
        if (currentHp < oldHp) {
            currentHp = oldHp;
        }
        Texture image = ResourceCache.getInstance()
                .loadImage("/images/ui/icons/heads/buttons/" + (int) this.oldMp.getTargetPos()[0] + ".png");
        int tow = 0;
        int toh = 0;
        tow = image.getWidth();
        toh = image.getHeight();
        // The icon is right-aligned to end at offX. side is 0 here, so the icon is drawn; values
        // other than 0 and 1 would skip it.
        int headX = offX - tow;
        if (side == 0) {
            renderer.drawImage(image, headX, offY);
        } else {
            if (side == 1) {
                renderer.drawImage(image, headX, offY);
            }
        }
        offY += toh;
        // Both bars grow leftward from offX: yellow for the pre-drop value first, then red for the
        // current value drawn over it.
        int fw = this.maxHp * 215 / mp2;
        renderer.fillRect(0xffff00, offX - fw, offY, fw, 10);
        fw = this.currentHp * 215 / mp2;
        renderer.fillRect(0xff0000, offX - fw, offY, fw, 10);
        this.oldMp = this.mp;
    }
}
