/*
 * Paints the background of the reward button at one index. A claimed item gets the claimed
 * background. An unclaimed item gets the normal background, plus a looping animation once the
 * registry's current group reaches this button's threshold. The animation is created on first need
 * and stored on the owner, so all buttons share one instance.
 */
package com.ralbero.liveness;

import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

import java.util.Vector;

final class ItemBackgroundPainter implements ButtonPainter {
    private final int index;
    private final Vector items;
    private final int threshold;
    final AwardScreen owner;

    ItemBackgroundPainter(AwardScreen screen, Vector items, int index, int threshold) {
        this.owner = screen;
        this.items = items;
        this.index = index;
        this.threshold = threshold;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int width, int height, boolean pressed, Object data, ActionButton button) {
        Rect clip = renderer.getClip();
        // The clip is widened to the full screen while painting, and the saved clip is put back at
        // the end, so the animation can spill past the button.
        renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        if (((AwardItem) this.items.get(this.index)).isClaimed()) {
            renderer.drawTexture(this.owner.buttonGetBgImage, x, y);
        } else {
            renderer.drawTexture(this.owner.buttonBgImage, x, y);
            // With threshold 3, current group 2 shows no animation; group 3 or more plays it.
            if (AwardRegistry.getInstance().getCurrentGroup() >= this.threshold) {
                if (this.owner.listView == null) {
                    this.owner.listView = new LoopAnimation("/ani/ui/12011.ani");
                }
                // Drawn at the button centre moved 8 right and 6 down. For example, a 100 by 40
                // button at 0,0 centres it at 58,26.
                this.owner.listView.draw((width / 2) + x + 8, ((y + 3) + (height / 2)) + 3);
            }
        }
        renderer.setClip(clip);
    }
}
