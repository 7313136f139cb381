/*
 * Animates one player's kill-streak banner so that a new name or max kill count slides down into
 * place. The target string lives in the shared panel.placeholderText. While the field's text
 * differs from it, each paint draws the target above the cell and the old text at
 * panel.counterA/counterB. Both lines move down one pixel on each paint where
 * isClickIntervalPassed holds, and once the target reaches y + 8 the field takes the new text.
 * When they match, the field is drawn centred and counterA/counterB store that spot as the next
 * slide's starting point.
 */
package com.ralbero.b.a.a.a.b.event;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.TextField;
import com.ralbero.e.render.TextFieldPainter;

final class KillStreakRenderer implements TextFieldPainter {
	private final CampBattlePlayerVO player;
	private final TextField textField;
	final CampBattlePanel panel;

	KillStreakRenderer(CampBattlePanel panel, CampBattlePlayerVO player, TextField textField) {
		this.panel = panel;
		this.player = player;
		this.textField = textField;
	}

	@Override
	public final void paintTextField(Renderer gc, Texture backgroundImage, Cursor cursor, int paddingX, Cursor text, int paddingY, Cursor secondaryText, int secondaryValue, int x, int y, int width, int height, Alignment alignment, boolean selected) {
		// placeholderText is set only when the target string changes, so during a slide it keeps
		// holding the incoming banner.
		if(!panel.placeholderText.toString().equals("【" + this.player.getPlayerName() + "】" + (int)this.player.getMaxKillCount() + "连杀")) {
			panel.placeholderText.setText("【" + this.player.getPlayerName() + "】" + (int)this.player.getMaxKillCount() + "连杀");
		}

		// save/restore brackets the clip. Each exit path below restores it together with the font.
		gc.save();
		// The clip ends 18px above the cell bottom. The incoming line starts a line height above y, so
		// it stays hidden until it slides in.
		gc.setClip(x, y, width, height - 18);
		Font oldFont = gc.getFont();
		gc.setFont(GameResources.fontSize24);
		if(!text.toString().equals("【" + this.player.getPlayerName() + "】" + (int)this.player.getMaxKillCount() + "连杀")) {
			int centeredX = x + (width - gc.getFont().measureText(panel.placeholderText.toString())) / 2;
			// Each paint moves both lines down by one pixel. Example: with line height 20, the new line
			// reaches y + 8 after 28 paints, and then textField takes the new text.
			if(CampBattlePanel.isClickIntervalPassed(panel)) {
				panel.pendingCount += 1;
				panel.counterB += 1;
				gc.drawString(panel.placeholderText, 0xffffff, 0xff0000, centeredX, y - gc.getFont().getLineHeight() + panel.pendingCount, Alignment.LEFT);
				gc.drawString(text, 0xffffff, 0xff0000, panel.counterA, panel.counterB, Alignment.LEFT);
				if(y - gc.getFont().getLineHeight() + panel.pendingCount >= y + 8) {
					textField.setTextSilently("【" + this.player.getPlayerName() + "】" + (int)this.player.getMaxKillCount() + "连杀");
					gc.setFont(oldFont);
					gc.restore();
					return;
				}
			} else {
				gc.drawString(panel.placeholderText, 0xffffff, 0xff0000, centeredX, y - gc.getFont().getLineHeight() + panel.pendingCount, Alignment.LEFT);
				gc.drawString(text, 0xffffff, 0xff0000, panel.counterA, panel.counterB, Alignment.LEFT);
			}
			gc.setFont(oldFont);
			gc.restore();

		} else {
			// Records the resting position. The next slide starts the old line from
			// counterA/counterB, so these must be set while the text is at rest.
			panel.counterA = x + (width - gc.getFont().measureText(text.toString())) / 2;
			panel.counterB = y + 8;
			gc.drawString(text, 0xffffff, 0xff0000, panel.counterA, panel.counterB, Alignment.LEFT);
			gc.setFont(oldFont);
			gc.restore();
		}
	}
}
