/*
 * Draws a segmented boss health bar. The boss's value is split into one to seven colored segments,
 * and the shown value drains toward the real one by a fixed step on each draw. setBoss must run
 * before draw, because draw reads boss, segmentCount, maxHp and displayHp, which setBoss sets.
 * draw also paints the boss title, the remaining segment number and a head image scaled to a fixed
 * width.
 */
package com.ralbero.battle.hud;

import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.ui.GameResources;
import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

public final class BossHpBar {
    private int maxHp;
    /**
     * The initial 15000 is always replaced in setBoss.
     */
    private int segmentValue = 15000;
    private int segmentCount;
    /**
     * Index 0 is the color beneath the last segment. segmentCount is capped at length - 1 = 7, so
     * segmentColors[hpIndex + 1] in draw stays in range whenever hpIndex < segmentCount.
     */
    private int[] segmentColors = {0, 0xff0000, 0xff7300, 0xffd800, 0x2bff00,
            0x00f2ff, 0x0066ff, 0xe500ff};
    private Texture frameImage = null;
    private Texture hpImage = null;
    private int displayHp;
    private int hpStep;
    private BattleUnit boss;
    private Cursor font = DefaultPlatform.getDefault().createTextLabel();

    public BossHpBar() {
        this.frameImage = DefaultPlatform.getDefault().loadImage("/images/ui/battle/boss_frame.png");
        this.hpImage = DefaultPlatform.getDefault().loadImage("/images/ui/battle/boss_hp.png");
    }

    public final void setBoss(BattleUnit boss1) {
        this.boss = boss1;
        // maxHp is taken from getMaxMp, while displayHp and the per-frame comparison use
        // getMaxHpValue.
        this.maxHp = boss1.getMaxMp();
        // 每段血条代表的血量随等级增长
        this.segmentValue = (int) ((double) 4200 * Math.pow(1.03, boss1.getLevel() - 1));
        // Rounds to the nearest whole segment: maxHp 10000 with segmentValue 4200 gives 2.38, so 2
        // segments; the result is then clamped to 1..7.
        segmentCount = Math.round(maxHp * 1.0f / segmentValue);
        if (segmentCount <= 0) {
            segmentCount = 1;
        } else if (segmentCount >= segmentColors.length) {
            segmentCount = segmentColors.length - 1;
        }
        this.displayHp = boss1.getMaxHpValue();
        // Integer division, so maxHp 10000 drains 50 per frame and a full bar drains in about 200
        // frames.
        this.hpStep = maxHp / 200;
    }

    public final void draw(Renderer renderer, int offX, int offY) {
        renderer.drawImage(this.frameImage, offX, offY);
        // displayHp only moves down, by hpStep per call, and is clamped so it stops at the boss's
        // current value; if that value is above displayHp, displayHp is left unchanged.
        int mp1 = this.boss.getMaxHpValue();
        if (this.displayHp > mp1) {
            this.displayHp -= this.hpStep;
            if (this.displayHp < mp1) {
                this.displayHp = mp1;
            }
        }
        int hp = this.maxHp;
        int mp = this.displayHp;
        int hpValueWidth = this.hpImage.getWidth();
        // Trace: maxHp 10000 with 2 segments gives oneHpV 5000. displayHp 7500 then gives hpIndex
        // 1, and the remainder 2500 makes addWidth half the image width. The bar is drawn full
        // width in color 1, its right half is overdrawn in color 2, and the label reads 2.
        int oneHpV = hp / segmentCount;
        int hpIndex = mp / oneHpV;
        int addWidth = mp % oneHpV * hpValueWidth / oneHpV;
        // With no remainder, or with hpIndex equal to segmentCount at a full bar, a single
        // full-width bar is drawn in color hpIndex and the label shows hpIndex.
        if (addWidth > 0 && hpIndex < segmentCount) {
            renderer.setColor(segmentColors[hpIndex]);
            renderer.drawImageRegion(hpImage, offX + 11, offY + 33,
                    hpImage.getWidth(), hpImage.getHeight(), 0, 0,
                    hpImage.getWidth(), hpImage.getHeight());
            renderer.setColor(segmentColors[hpIndex + 1]);
            renderer.drawImageRegion(hpImage, offX + 11 + hpImage.getWidth() - addWidth,
                    offY + 33, addWidth, hpImage.getHeight(), 0, 0, addWidth, hpImage.getHeight());
            this.font.setText("" + (hpIndex + 1));
        } else {
            renderer.setColor(segmentColors[hpIndex]);
            renderer.drawImageRegion(hpImage, offX + 11, offY + 33,
                    hpImage.getWidth(), hpImage.getHeight(), 0, 0,
                    hpImage.getWidth(), hpImage.getHeight());
            this.font.setText("" + hpIndex);
        }

        Font baseFont = renderer.getFont();
        renderer.setFont(GameResources.fontSize18);
        renderer.setColor(0xffffffff);
        // The title is centered within a 100-pixel slot starting at offX + 290.
        renderer.drawText(this.boss.getTitleText(), -1, 0,
                offX + 290 + (100 - this.boss.getTitleText().getWidth()) / 2, offY + 73, Alignment.LEFT);
        renderer.setFont(GameResources.fontSize30);
        renderer.drawText(font, 0xffffffff, 0, offX + 350, offY + 10, Alignment.LEFT);
        // Restores the caller's font so that drawing after this call is unaffected.
        renderer.setFont(baseFont);

        // The head image is looked up by the first element of getTargetPos. It is scaled to 105
        // pixels wide, its height keeps the aspect ratio, and its bottom edge sits at offY + 92.
        Texture bossHead = ImageCache.getInstance().getImage("/images/ui/icons/heads/battle", this.boss.getTargetPos()[0], 888888);
        int headW = 105;
        int headH = headW * bossHead.getHeight() / bossHead.getWidth();
        renderer.drawImageRegion(bossHead, offX + 389, offY + 92 - headH, headW, headH,
                0, 0, bossHead.getWidth(), bossHead.getHeight());
    }
}
