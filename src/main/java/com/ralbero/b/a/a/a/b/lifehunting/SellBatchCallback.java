/*
 * Listener for each fly-out effect started by SoulBatchLauncher, which carries souls from a hunter
 * head icon to their target slots. Effect data is an array of the soul array, the target array,
 * the kind, the autoSell flag and this effect's index. onMove places the soul into its target and
 * counts it against the launcher's total, redrawing the grid at the last one. onEnd updates the
 * head-icon highlights and may request another hunt.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.platform.Renderer;

import java.util.Vector;

final class SellBatchCallback implements EffectListener {
    /**
     * Head icon the souls fly from; its hover state is cleared when an effect ends.
     */
    private final HunterHeadIcon slot;
    /**
     * Hunter type whose head icons are left highlighted after the effect.
     */
    private final byte kind;
    private final boolean autoSell;
    final SoulBatchLauncher batch;

    SellBatchCallback(SoulBatchLauncher batch, HunterHeadIcon slot, byte kind, boolean autoSell) {
        this.batch = batch;
        this.slot = slot;
        this.kind = kind;
        this.autoSell = autoSell;
    }

    @Override
    public final void onEnd(Effect effect) {
        slot.setHovered(false);
        Vector headIcons = HuntManager.getInstance().getItems();
        // Icons whose type equals kind are highlighted and every other one is cleared; with types
        // 1, 2, 3 and kind 2, only the second lights.
        for (int i = 0; i < headIcons.size(); i++) {
            if (kind == ((HunterHeadIcon)headIcons.get(i)).getHunterType()) {
                ((HunterHeadIcon)headIcons.get(i)).setHighlighted(true);
            } else {
                ((HunterHeadIcon)headIcons.get(i)).setHighlighted(false);
            }
        }

        // A new hunt is requested only if autoSell was asked for, the panel is open, and the
        // store has room.
        if (autoSell && LifeHuntingPanel.isOpen()) {
            // A full store stops the chain, so the next hunt is requested only while the store has
            // room.
            if (!HuntManager.getInstance().getStore().isFull()) {
                LifeHuntingPanel.getInstance();
                LifeHuntingPanel.requestHunt(true);
            }
        }
        // The ingot button is disabled whenever an effect ends with the panel open, whether or not
        // a new hunt was requested.
        if (LifeHuntingPanel.isOpen()) {
            LifeHuntingPanel.getInstance().setIngotButtonEnabled(false);
        }
    }

    @Override
    public final void onMove(Effect effect, int x, int y) {
        Object[] sonObj = (Object[])effect.getData();
        HunterBeast[] beasts = (HunterBeast[])sonObj[0];
        HuntTarget[] targets = (HuntTarget[])sonObj[1];
        byte kind = ((Byte)sonObj[2]).byteValue();
        boolean autoSell = ((Boolean)sonObj[3]).booleanValue();
        int idx = ((Integer)sonObj[4]).intValue();

        // idx picks this effect's own pair out of the shared arrays; effect 2 of 4 places
        // beasts[2] into targets[2].
        targets[idx].setTarget(beasts[idx]);
        batch.doneCount++;
        // Only the effect that brings doneCount up to total redraws the grid, and only if the
        // panel is open.
        if (batch.doneCount == batch.total && LifeHuntingPanel.isOpen()) {
            LifeHuntingPanel.getInstance().refreshItemGrid();
        }
    }

    @Override
    public final void onDraw(Effect effect, Renderer renderer, int x, int y) {
        Object[] sonObj = (Object[])effect.getData();
        HunterBeast[] beasts = (HunterBeast[])sonObj[0];
        byte kind = ((Byte)sonObj[2]).byteValue();
        boolean autoSell = ((Boolean)sonObj[3]).booleanValue();
        int idx = ((Integer)sonObj[4]).intValue();
        // The drawn soul is chosen by idx from the shared array, so each effect paints its own
        // soul.
        LifeSoulRenderer.getInstance().drawDetailed(renderer, beasts[idx], x, y, 80, 80);
    }
}
