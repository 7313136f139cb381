/*
 * Listens to the move effect started when a NewFunctionTip closes. It draws the owner's icon at
 * each reported position. In onMove it files the tip into the registry list chosen by its power,
 * installs a TipCloseCallback on the scene, and runs the caller's close callback. When the effect
 * ends, it disposes the owner's icon.
 */
package com.ralbero.client.game.front.view.screen.guide;

import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.battle.control.SpriteData;
import com.ralbero.battle.control.SpriteRegistry;
import com.ralbero.ui.equipupgrade.TipCallback;
import com.ralbero.platform.Renderer;

final class TipActionCallback implements EffectListener {
    private final TipCallback callback;
    final NewFunctionTip owner;

    TipActionCallback(NewFunctionTip tipWindow, TipCallback tipCallback) {
        this.owner = tipWindow;
        this.callback = tipCallback;
    }

    @Override
    public final void onEnd(Effect effect) {
        // The field is set to null after disposal, so any later drawIcon or onDraw on this owner
        // fails until addToGroup loads a new icon.
        this.owner.tipImage.dispose();
        this.owner.tipImage = null;
    }

    @Override
    public final void onDraw(Effect effect, Renderer renderer, int x, int y) {
        renderer.drawTexture(this.owner.tipImage, x, y);
    }

    @Override
    public final void onMove(Effect effect, int x, int y) {
        SpriteData tip = this.owner.tip;
        CloudScene.getInstance().setRemindListener(new TipCloseCallback(this.owner, tip));
        // Powers 1 to 4 select the active, standby, pool and reserve lists. Any other power
        // inserts nothing, but the remind listener is still installed and the callback still runs.
        if (tip.getPower() == (byte) 1) {
            SpriteRegistry.getInstance().insertToActive(tip, tip.getType());
        } else if (tip.getPower() == (byte) 2) {
            SpriteRegistry.getInstance().insertToStandby(tip, tip.getType());
        } else if (tip.getPower() == (byte) 3) {
            SpriteRegistry.getInstance().insertToPool(tip, tip.getType());
        } else if (tip.getPower() == 4) {
            SpriteRegistry.getInstance().insertToReserve(tip, tip.getType());
        }
        this.callback.run();
    }
}
