/*
 * Paints the enter button on the login window from the owner's enter texture. In state 1 the
 * texture is stretched 5 pixels beyond each edge, with the clip widened to the whole screen so the
 * enlarged image is not cut by the button bounds, and the old clip is restored afterwards; in any
 * other state it is drawn at natural size.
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

final class LoginEnterButtonDrawer implements ButtonPainter {

    final LoginWindow owner;

    LoginEnterButtonDrawer(final LoginWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int w, int h,
                                  boolean isDisabled, Object userData, ActionButton button) {
        if (button.getState() == 1) {
            //  高亮状态：放大+重新绘制纹理
            Rect clip = renderer.getClip();
            renderer.setClip(0, 0,
                    DefaultPlatform.getDefault().getScreenWidth(),
                    DefaultPlatform.getDefault().getScreenHeight());
            // Example: a 200×80 texture is drawn from (x − 5, y − 5) as 210×90.
            renderer.drawTextureRegion(owner.enterButtonImage,
                    x - 5, y - 5,
                    owner.enterButtonImage.getWidth() + 10,
                    owner.enterButtonImage.getHeight() + 10,
                    0, 0,
                    owner.enterButtonImage.getWidth(),
                    owner.enterButtonImage.getHeight());
            renderer.setClip(clip);
        } else {
            renderer.drawTexture(owner.enterButtonImage, x, y);
        }
    }
}
