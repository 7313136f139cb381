package com.ralbero.guild.dialog;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.TextFieldPainter;

final class ApplyMemberCountRenderer implements TextFieldPainter {
	final ApplyGuildDialog dialog;

	ApplyMemberCountRenderer(ApplyGuildDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void paintTextField(Renderer renderer, com.ralbero.platform.Texture texture, Cursor label, int labelColor, Cursor value, int valueColor, Cursor extra, int extraColor, int x, int y, int width, int height, Alignment alignment, boolean highlighted) {
		renderer.setFont(com.ralbero.game.ui.GameResources.fontSize24);
		int textY = y + 10;
		renderer.drawString(16776960, label, x, textY);
		renderer.drawString(16777215, value, renderer.getFont().stringWidth(label.toString()) + 10 + x, textY);
	}
}
