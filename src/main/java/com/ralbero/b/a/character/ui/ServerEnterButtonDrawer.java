/*
 * Paints the enter button on the role panel, shifted by the owner's scrollX so it moves with the
 * sliding panel, under a full-screen clip that is restored after drawing.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.geom.Rect;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

//  进入游戏按钮绘制器
// ═══════════════════════════════════════════

final class ServerEnterButtonDrawer implements ButtonPainter {

    final ServerListWindow owner;

    ServerEnterButtonDrawer(final ServerListWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int w, int h,
                                  boolean isDisabled, Object userData, ActionButton button) {
        y += owner.scrollX;
        Rect clip = renderer.getClip();
        renderer.setClip(0, 0,
                DefaultPlatform.getDefault().getScreenWidth(),
                DefaultPlatform.getDefault().getScreenHeight());

        // In state 1 the texture grows by 10 pixels on every side, e.g. 200×80 becomes 220×100
        // drawn from (x − 10, y − 10); otherwise it is drawn at natural size.
        if (button.getState() == 1) {
            renderer.drawTextureRegion(owner.enterButton,
                    x - 10, y - 10,
                    owner.enterButton.getWidth() + 20,
                    owner.enterButton.getHeight() + 20,
                    0, 0,
                    owner.enterButton.getWidth(),
                    owner.enterButton.getHeight());
        } else {
            renderer.drawTexture(owner.enterButton, x, y);
        }
        renderer.setClip(clip);
    }
}
