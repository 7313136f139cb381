/*
 * Listener for each fly-in effect started by ItemLoadBatch; its data is a two-element array of the
 * soul and the packet stream. onMove refreshes the soul and counts it. The arrival that completes
 * the batch clears the pool and reads the souls from the stream into it. If the panel is open, it
 * then redraws the panel's grid and bottom buttons.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.platform.Renderer;

import java.io.DataInputStream;

final class ItemLoadCallback implements EffectListener {
    final ItemLoadBatch batch;

    ItemLoadCallback(ItemLoadBatch batch) {
        this.batch = batch;
    }

    @Override
    public final void onEnd(Effect effect) {
    }

    @Override
    public final void onMove(Effect effect, int x, int y) {
        Object[] sonObj = (Object[])effect.getData();
        HunterBeast beast = (HunterBeast)sonObj[0];
        DataInputStream is = (DataInputStream)sonObj[1];
        beast.refresh();
        batch.doneCount++;

        // Only the call that makes doneCount equal total reads the stream, so it is consumed once
        // even though every effect holds it.
        if (batch.doneCount == batch.total) {
            try {
                HuntManager manager = HuntManager.getInstance();
                manager.clearPool();
                LifeHuntPacketHandler.readLifeSoulsIntoHunt(is);
                if (LifeHuntingPanel.isOpen()) {
                    LifeHuntingPanel.getInstance().refreshItemGrid();
                    LifeHuntingPanel.getInstance().refreshBottomButtons();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void onDraw(Effect effect, Renderer renderer, int x, int y) {
        HunterBeast beast = (HunterBeast)((Object[])effect.getData())[0];
        LifeSoulRenderer.getInstance().drawDetailed(renderer, beast, x, y, 80, 80);
    }
}
