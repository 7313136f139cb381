/*
 * Shared painter for the stage info panel's buttons. It delegates the normal look to the panel's
 * Button1Renderer. When the panel is in mode 1, it also fades in the teacher image above a button
 * whose text is 进入, but only while the stage is not locked.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class PanelDrawHook implements ButtonPainter {
	final StageInfoPanel owner;

	PanelDrawHook(StageInfoPanel owner) { this.owner = owner; }

	@Override
	public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int width, int height,
			boolean selected, Object userData, ActionButton btn) {
		owner.renderHelper.paintButton(renderer, cursor, x, y, width, height, selected, userData, btn);
		// 引导模式下，在按钮上方渐显引导人物
		if (owner.mode == 1) {
			boolean drawCharacter = false;
			if (!owner.stageData.isLocked()) {
				if ("进入".equalsIgnoreCase(btn.getText())) {
					drawCharacter = true;
				}
			} else {
				if ("扫荡".equalsIgnoreCase(btn.getText())) {
					drawCharacter = false;
				}
			}
			if (drawCharacter) {
				// fadeAlpha starts at 0.1 and rises by 0.05 on each paint while it is below 0.9.
				// The figure therefore reaches 0.9 after about 16 paints, and from then on it is
				// drawn without any alpha change.
				if (owner.fadeAlpha < 0.9F) renderer.setAlpha(owner.fadeAlpha);
                renderer.save();
                // The image is centred horizontally over the button with its bottom edge 5 pixels
                // above it. layoutCursor adjusts that point, and the result sets both the clip and
                // the draw position.
                int[] locs = owner.layoutCursor.computePosition((width - owner.teacherImage.getWidth())/2 + x, y - owner.teacherImage.getHeight() - 5);
                renderer.setClip(locs[0], locs[1], owner.teacherImage.getWidth(), owner.teacherImage.getHeight());
                renderer.drawTexture(owner.teacherImage, locs[0], locs[1]);
				// Alpha is reset only when it was set above, and fadeAlpha advances after the
				// draw.
				if (owner.fadeAlpha < 0.9F) {
					owner.fadeAlpha += 0.05F;
					renderer.resetAlpha();
				}
                renderer.restore();
			}
		}
	}
}
