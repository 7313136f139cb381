package com.ralbero.ui.hud;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.NamedAction;
import com.ralbero.cache.ResourceCache;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;

public final class HeadTextRenderer extends NamedAction {
    private byte displayState = 0;
    private long lastSwitchTime = 0L;

    public HeadTextRenderer(String name, BattleUnit owner) {
        super(name, owner);
    }

    /**
     * The player is checked first, so the player's colour wins whatever its type. A first spell
     * weight of 10008 raises the line by 25 pixels.
     */
    private void drawNameText(Renderer g, int worldX, int worldY) {
        if (owner.getSpellWeights()[0] == 10008) {
            worldY -= 25;
        }
        if (owner == GameManager.getInstance().getPlayerStats().getPlayer()) {
            g.drawText(owner.getSubtitleImage(), 65280, 0, FrameRenderer.centerTextX(g, owner.getSubtitleImage(), worldX, 0), worldY, Alignment.LEFT);
        } else if (owner.getUnitType() == 1 || owner.getUnitType() == 5) {
            g.drawText(owner.getSubtitleImage(), 16777215, 0, FrameRenderer.centerTextX(g, owner.getSubtitleImage(), worldX, 0), worldY, Alignment.LEFT);
        } else if (owner.getUnitType() == 2) {
            g.drawText(owner.getSubtitleImage(), 16777215, 0, FrameRenderer.centerTextX(g, owner.getSubtitleImage(), worldX, 0), worldY, Alignment.LEFT);
        } else if (owner.getUnitType() == 4 && !owner.isMoving()) {
            g.drawText(owner.getSubtitleImage(), 65280, 0, FrameRenderer.centerTextX(g, owner.getSubtitleImage(), worldX, 0), worldY, Alignment.LEFT);
        }
    }

    @Override
    public final int apply(Renderer g, int worldX, int worldY) {
        if (owner.getUnitType() == 1 || owner.getUnitType() == 5) {
            drawNameText(g, worldX, worldY);
            if (this.displayState == 0) {
                // A null or empty name moves displayState to 1 in the same frame, with nothing
                // drawn. With no target index either, the state then flips every frame and the
                // second line stays blank.
                if (owner.getNameImage() != null && owner.getNameImage().getText().length() > 0) {
                    worldY -= 30;
                    if (owner.getSpellWeights()[0] == 10008) {
                        worldY -= 25;
                    }
                    g.drawText(owner.getNameImage(), 16776960, 0, FrameRenderer.centerTextX(g, owner.getNameImage(), worldX, 0), worldY, Alignment.LEFT);
                } else {
                    this.displayState++;
                }
            } else if (this.displayState == 1) {
                // A negative target index means there is no faction line, so the state goes back
                // to the name line.
                if (owner.getTargetIndex() < 0) {
                    this.displayState = 0;
                } else {
                    worldY -= 30;
                    if (owner.getSpellWeights()[0] == 10008) {
                        worldY -= 25;
                    }
                    Cursor no = ResourceCache.getInstance().loadPage(owner.getFactionName());
                    g.drawText(no, owner.getTargetIndex(), 0, FrameRenderer.centerTextX(g, no, worldX, 0), worldY, Alignment.LEFT);
                }
            }
            // alternate between the two extra lines every 10 seconds
            if (this.lastSwitchTime == 0) {
                // The timer starts on the first paint, so the first switch comes 10 seconds after
                // that.
                this.lastSwitchTime = System.currentTimeMillis();
            }
            // For example, with the timer at 0, a paint at 10001 ms moves the state from 0 to 1
            // and restarts the timer. At the next switch, 1 becomes 2, which exceeds 1, so the
            // state resets to 0.
            if (System.currentTimeMillis() - this.lastSwitchTime <= 10000) {
                return 0;
            }
            this.displayState++;
            this.lastSwitchTime = System.currentTimeMillis();
            if (this.displayState <= 1) {
                return 0;
            }
            this.displayState = 0;
            return 0;
        } else if (owner.getUnitType() == 2) {
            drawNameText(g, worldX, worldY);
            return 0;
        } else if (owner.getUnitType() != 4) {
            return 0;
        } else {
            drawNameText(g, worldX, worldY);
            return 0;
        }
    }

    @Override
    public final void reset() {
    }
}
