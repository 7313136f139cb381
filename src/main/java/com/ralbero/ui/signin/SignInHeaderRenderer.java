/*
 * Paints the sign-in header over the owner's list frame. A 400x60 card sits 5 px below the top,
 * centered, with the list title centered on it. A 330x60 panel 70 px down shows a fixed sentence
 * with the number of state-1 entries.
 */
package com.ralbero.ui.signin;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.cache.ResourceCache;

final class SignInHeaderRenderer implements WindowFramePainter
{
	final SignInPanel owner;

	SignInHeaderRenderer(SignInPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void paintWindowFrame(Renderer renderer, Cursor title, int x, int y, int width, int height, byte frameType) {
		owner.listView.paintWindowFrame(renderer, title, x, y, width, height, frameType);
		owner.cardPanel.paintItem(renderer, x + (width - 400) / 2, y + 5, 400, 60, true, null);
		final Cursor cursor = ResourceCache.getInstance().loadPage(RewardEntryList.getInstance().getTitle());
		renderer.drawText(cursor, 16750592, 0, FrameRenderer.centerTextX(renderer, cursor, x, width), FrameRenderer.centerTextY(renderer, y + 5, 60), Alignment.LEFT);
		final int panelX = x + (width - 330) / 2;
		final int panelY = y + 70;
		owner.entryView.paintItem(renderer, panelX, panelY, 330, 60, true, null);
		int count = 0;
		// Every entry is scanned on each paint. State 1 is the same state that SignInCellRenderer
		// marks with signedIcon.
		for (int i = 0; i < RewardEntryList.getInstance().getEntries().size(); ++i) {
			if (((RewardEntry)RewardEntryList.getInstance().getEntries().elementAt(i)).getState() == 1) {
				++count;
			}
		}
		// The count goes between a fixed prefix and suffix, e.g. 12 matching entries puts "12"
		// between them.
		final Cursor cursor2 = ResourceCache.getInstance().loadPage("\u672c\u6708\u5df2\u7d2f\u8ba1\u7b7e\u5230" + count + "\u6b21");
		renderer.drawText(16777215, cursor2, FrameRenderer.centerTextX(renderer, cursor2, panelX, 330), FrameRenderer.centerTextY(renderer, panelY, 60), Alignment.LEFT);
	}
}
