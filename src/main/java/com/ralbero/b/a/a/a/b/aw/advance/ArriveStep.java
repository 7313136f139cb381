package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.image.cache.ImageCache;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

/**
 * Listener of the flight from the drop's end to the slot marker. It shrinks the icon and counts
 * the item in at the end.
 */
final class ArriveStep implements EffectListener {
    final MoveAction owner;
    private final PositionMarker marker;
    private final int distance;
    private final int scale;
    private final QueueEntry entry;

    ArriveStep(MoveAction owner, PositionMarker marker, int distance, int scale, QueueEntry entry) {
        this.owner = owner;
        this.marker = marker;
        this.distance = distance;
        this.scale = scale;
        this.entry = entry;
    }

    // Counts the item into its slot once it has arrived.
    @Override
    public final void onEnd(Effect effect) {
        // The task is looked up again by unit id; without a queued task or a marker for its delay
        // nothing is counted.
        QueueEntry task = CountdownState.getInstance().findTaskById(this.owner.getOwner().getUnitId());
        if (task == null) {
            return;
        }
        PositionMarker marker = (PositionMarker) DungeonPanel.textureCache.get(task.getItem().delay);
        if (marker == null) {
            return;
        }
        marker.count++;
    }

    @Override
    public final void onMove(Effect effect, int x, int y) {
    }

    // Shrinks the icon while it nears the marker, down to 40 percent.
    @Override
    public final void onDraw(Effect effect, Renderer r, int x, int y) {
        int percent = 40;
        // Percent of the leg still to go, floored at 40: on a 200-pixel leg, 50 pixels left gives
        // 25, drawn at 40.
        int left = (int) MoveAction.distance(this.marker.x, this.marker.y, x, y) * 100 / this.distance;
        if (left >= 40) {
            percent = left;
        }

        // Both factors apply: a 48-pixel icon at scale 200 and 40 percent draws 38 pixels wide.
        int w = GameDisplayUtils.getGameMoneyIcon().getWidth() * this.scale / 100 * percent / 100;
        int h = percent * (GameDisplayUtils.getGameMoneyIcon().getHeight() * this.scale / 100) / 100;
        Texture icon = ImageCache.getInstance().getImage("/images/ui/icons/items", this.entry.getItem().amount, 888888);
        r.drawTexture(icon, x - w / 2, y - h / 2, w, h, 0, 0, icon.getWidth(), icon.getHeight());
    }
}
