/*
 * Paints a sender's head button. It draws the list's shared head background, then the head icon
 * for the message's channel inset 3 pixels, then the style text at the top left and the name near
 * the bottom right, all in the size-18 font.
 */
package com.ralbero.chat.ui;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.game.client.ui.screen.main.hud.chat.ChatMessage;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class ChatEntryRenderer implements ButtonPainter {

	@Override
	public final void paintButton(Renderer g, Cursor text, int x, int y,
			int width, int height, boolean isTransparent, Object userData,
			ActionButton button) {
		ChatMessage chatMessage = (ChatMessage) userData;

		g.drawImage(this.owner.headBg, x, y);

		Texture texture = GameDisplayUtils.getHeadIcon(chatMessage
				.getChannel());

		// The whole icon texture is scaled into the background minus 6 pixels. For example, an
		// 80×80 background gives a 74×74 icon at (x+3, y+3).
		g.drawSpriteSubRegion(texture, 2, x + 3, y + 3,
				this.owner.headBg.getWidth() - 6, this.owner.headBg
						.getHeight() - 6, 0, 0, texture.getWidth(), texture
						.getHeight(), false);

		// j is passed as the second colour argument to both texts; l colours the style text and k
		// colours the name.
		int j = 1841433;
		int k = 15394788;
		int l = 16757833;
		Font font1 = g.getFont();
		g.setFont(GameResources.fontSize18);
		g.drawText(chatMessage.getStyleHandle(), l, j, x + 3, y + 3,
				Alignment.LEFT);
		// Name's right edge sits 3 pixels inside the head: x + headWidth − nameWidth − 3. Its y is
		// half a line height plus 3 above the head's bottom.
		g
				.drawText(chatMessage.getNameHandle(), k, j,
						this.owner.headBg.getWidth()
								+ x
								- g
										.getFont()
										.measureText(
												chatMessage.getNameHandle()
														.toString())
								- 3, this.owner.headBg.getHeight() + y
								- g.getFont().getLineHeight() / 2 - 3,
						Alignment.LEFT);
		// Restores the font that was saved before the switch to size 18.
		g.setFont(font1);
	}

	ChatEntryRenderer(ChatMessageList list) {
		super();
		this.owner = list;
	}

	private final ChatMessageList owner;
}
