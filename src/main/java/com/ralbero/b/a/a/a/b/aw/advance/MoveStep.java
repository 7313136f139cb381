/*
 * Handles the first leg of an item's flight: onDraw grows the item icon as it moves away from the
 * unit, and onMove chains a second MoveEffect toward the slot marker. It hands ArriveStep the
 * current scale so the icon continues from that size.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.image.cache.ImageCache;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.battle.state.WaveEvent;
import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

final class MoveStep implements EffectListener {
    final MoveAction owner;
    private final int startX;
    private final int startY;
    private final int distance;
    private final QueueEntry entry;
    /**
     * Percent size last computed by onDraw; it is 1 until the first draw.
     */
    private int scale;

    MoveStep(MoveAction owner, int startX, int startY, int distance, QueueEntry entry) {
        this.owner = owner;
        this.startX = startX;
        this.startY = startY;
        this.distance = distance;
        this.entry = entry;
        this.scale = 1;
    }

    @Override
    public final void onEnd(Effect effect) {
    }

    // Sends the item on from here to its slot marker in the dungeon panel.
    @Override
    public final void onMove(Effect effect, int x, int y) {
        MoveAction action = this.owner;
        // Read before the lookups, so the second leg starts from the size last drawn.
        int scale = this.scale;
        // The item flies on only while its task is still queued and a marker exists for its delay,
        // which happens only after the panel has painted that slot.
        QueueEntry task = CountdownState.getInstance().findTaskById(action.getOwner().getUnitId());
        if (task == null) {
            return;
        }
        WaveEvent item = task.getItem();
        PositionMarker marker = (PositionMarker) DungeonPanel.textureCache.get(item.delay);
        if (marker == null) {
            return;
        }
        MoveEffect pixel = new MoveEffect();
        int total_dis = (int) MoveAction.distance(x, y, marker.x, marker.y);
        pixel.setPosition(x, y, marker.x, marker.y);
        pixel.setRadius(15);
        pixel.setListener(new ArriveStep(action, marker, total_dis, scale, task));
        pixel.start();
    }

    @Override
    public final void onDraw(Effect effect, Renderer r, int x, int y) {
        // Grows from 100 percent at the start point to 200 percent at the full distance; on a
        // 30-pixel leg, 15 pixels in gives 15 * 100 / 30 + 100 = 150.
        this.scale = (int) MoveAction.distance(x, y, this.startX, this.startY) * 100 / this.distance + 100;
        int w = GameDisplayUtils.getGameMoneyIcon().getWidth() * this.scale / 100;
        int h = GameDisplayUtils.getGameMoneyIcon().getHeight() * this.scale / 100;
        Texture type = ImageCache.getInstance().getImage("/images/ui/icons/items", this.entry.getItem().amount, 888888);
        r.drawTexture(type, x - w / 2, y - h / 2, w, h, 0, 0, type.getWidth(), type.getHeight());
    }
}
