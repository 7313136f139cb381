/*
 * Paints the zone-select button on the login window: the owner's zone texture, enlarged 5 pixels
 * on each side in state 1 under a temporary full-screen clip, otherwise at natural size.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ButtonPainter;

//  选区按钮绘制器
// ═══════════════════════════════════════════

final class ZoneButtonDrawer implements ButtonPainter {

    final LoginWindow owner;

    ZoneButtonDrawer(final LoginWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int w, int h,
                                  boolean isDisabled, Object userData, ActionButton button) {
        if (button.getState() == 1) {
            //  高亮状态：放大绘制纹理
            Rect clip = renderer.getClip();
            renderer.setClip(0, 0,
                    DefaultPlatform.getDefault().getScreenWidth(),
                    DefaultPlatform.getDefault().getScreenHeight());
            renderer.drawTextureRegion(owner.zoneButtonImage,
                    x - 5, y - 5,
                    owner.zoneButtonImage.getWidth() + 10,
                    owner.zoneButtonImage.getHeight() + 10,
                    0, 0,
                    owner.zoneButtonImage.getWidth(),
                    owner.zoneButtonImage.getHeight());
            renderer.setClip(clip);
        } else {
            renderer.drawTexture(owner.zoneButtonImage, x, y);
        }
        // 文字：白色左对齐
        renderer.drawText(cursor, 0xFFFFFF, 0,
                FrameRenderer.centerTextX(renderer, cursor, x, w),
                FrameRenderer.centerTextY(renderer, y, h),
                Alignment.LEFT);
    }
}
