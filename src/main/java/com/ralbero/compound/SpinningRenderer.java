/*
 * Paints the result popup in foreground state only: a highlight rotated about the window centre,
 * then the slot background and item icon centred on it, and the item name one line above the
 * bottom edge.
 */
package com.ralbero.compound;

import com.ralbero.cache.ResourceCache;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.ui.Window;

/**
 * Paints the spinning highlight ring behind the item frame, icon
 * and name text, rotating 2 degrees per frame.
 */
final class SpinningRenderer implements WindowFramePainter {

	final CompoundResultWindow owner;
	int spinAngle;

	SpinningRenderer(CompoundResultWindow window) {
		owner = window;
		spinAngle = 0;
	}

	@Override
	public final void paintWindowFrame(Renderer renderer, Cursor title, int x, int y, int w, int h, byte alpha) {
		if (owner.state == Window.WINDOW_STATE_FOREGROUND) {
			renderer.saveClip();
			// The clip is widened to the whole screen so the enlarged highlight can extend past
			// the window, and it is restored right after.
			renderer.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
			int cx = x + w / 2;
			int cy = y + h / 2;
			// Draw spinning highlight at 150% scale
			int sw = owner.highlight.getWidth() * 150 / 100;
			// A 200 by 200 highlight is drawn 300 by 300 with its corner at cx-150, cy-150.
			int sh = owner.highlight.getHeight() * 150 / 100;
			renderer.drawRotated(owner.highlight, sw, sh, cx - sw / 2, cy - sh / 2, cx, cy, spinAngle);
			spinAngle += 2;
			// The angle still reaches 360 for one frame and resets to 0 only at 362.
			if (spinAngle > 360) {
				spinAngle = 0;
			}
			renderer.restoreClip();
			renderer.drawImage(owner.slotBackground, cx - owner.slotBackground.getWidth() / 2, cy - owner.slotBackground.getHeight() / 2);
			renderer.drawImage(owner.icon, cx - owner.icon.getWidth() / 2, cy - owner.icon.getHeight() / 2);
			renderer.drawText(ResourceCache.getInstance().loadPage(owner.iconName), owner.textColor, 0, cx - renderer.getFont().measureText(owner.iconName) / 2, y + h - renderer.getFont().getLineHeight(), Alignment.LEFT);
		}
	}
}
