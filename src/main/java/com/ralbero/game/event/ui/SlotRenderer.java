/*
 * Paints the frame of BattleAlertScreen from its package fields: a background, a countdown line
 * along the bottom and, once an opponent is set, two player boxes with a versus image between
 * them. The left box shows the local player from the game state, and the right box shows the
 * ActivityDetail passed on by the packet handler. The countdown is refreshed here on every paint
 * until the screen is flagged as started.
 */
package com.ralbero.game.event.ui;

import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.WindowFramePainter;

final class SlotRenderer implements WindowFramePainter {

	SlotRenderer(BattleAlertScreen window) { parentWindow = window; }

	final BattleAlertScreen parentWindow;

	@Override
	public final void paintWindowFrame(Renderer renderer, Cursor text,
			int posX, int posY, int width, int height, byte state) {

		// While the screen has not started, each paint updates the countdown text.
		if (!parentWindow.started) parentWindow.updateCountdown();

		renderer.drawTexture(parentWindow.vsBgImage, posX, posY);
		renderer.drawText(parentWindow.countdownText, 0xff00ff, 0,
				FrameRenderer.centerTextX(renderer, parentWindow.countdownText, posX, width), posY + height - renderer.getFont().getLineHeight(), Alignment.LEFT);

		// Without an opponent only the background and the countdown are drawn; the font has not
		// been changed yet, so nothing needs restoring.
		if (parentWindow.opponent == null) return;

        Font backup = renderer.getFont();
        renderer.setFont(GameResources.fontSize22);

        // Centres the two boxes, the versus image and two 5 px gaps. Example: width 500, 200 px
        // boxes and a 60 px versus image give (500 - 470) / 2 = 15.
        int offsetX = (width - (parentWindow.playerBgImage.getWidth() * 2 + parentWindow.vsImage.getWidth() + 10)) / 2;

        int boxPosX = posX + offsetX;
        int boxPosY = posY + (height - parentWindow.playerBgImage.getHeight()) / 2;

        renderer.drawTexture(parentWindow.playerBgImage, boxPosX, boxPosY);

        // nameImage is scaled into the icon border's inner area, 1 px in from each side, and the
        // border is drawn over it.
        renderer.drawTextureRegion(parentWindow.nameImage, boxPosX + 11,
        		(parentWindow.playerBgImage.getHeight() - parentWindow.iconBorderImage.getHeight()) / 2 + boxPosY + 1,
        		parentWindow.iconBorderImage.getWidth() - 2, parentWindow.iconBorderImage.getHeight() - 2, 0, 0, parentWindow.nameImage.getWidth(), parentWindow.nameImage.getHeight());
        renderer.drawTexture(parentWindow.iconBorderImage, boxPosX + 10,
        		(parentWindow.playerBgImage.getHeight() - parentWindow.iconBorderImage.getHeight()) / 2 + boxPosY);

        // Two text lines, centred vertically in the box and moved 10 px down: the player's level
        // text first, then levelText.
        renderer.drawText(GameManager.getInstance().getPlayerStats().getPlayer().getLevelText(),
        		0xffff00, 0, parentWindow.iconBorderImage.getWidth() + (boxPosX + 15),
        		(parentWindow.playerBgImage.getHeight() - renderer.getFont().getLineHeight() * 2) / 2 + boxPosY + 10,
        		Alignment.LEFT);

        renderer.drawText(parentWindow.levelText,
        		0xffff00, 0, parentWindow.iconBorderImage.getWidth() + (boxPosX + 15),
        		(parentWindow.playerBgImage.getHeight() - renderer.getFont().getLineHeight() * 2) / 2 + boxPosY + 10 + renderer.getFont().getLineHeight(),
        		Alignment.LEFT);

        boxPosX += (parentWindow.playerBgImage.getWidth() + 5);
        // The versus image lines up with the bottom of the boxes.
        renderer.drawTexture(parentWindow.vsImage, boxPosX, boxPosY + parentWindow.playerBgImage.getHeight() - parentWindow.vsImage.getHeight());

        boxPosX += (parentWindow.vsImage.getWidth() + 5);
        renderer.drawTexture(parentWindow.playerBgImage, boxPosX, boxPosY);
        // The opponent icon is drawn only when setKind has loaded one.
        if (parentWindow.opponent.getIcon() != null)
            renderer.drawTextureRegion(parentWindow.opponent.getIcon(), boxPosX + 11,
        		(parentWindow.playerBgImage.getHeight() - parentWindow.iconBorderImage.getHeight()) / 2 + boxPosY + 1,
        		parentWindow.iconBorderImage.getWidth() - 2, parentWindow.iconBorderImage.getHeight() - 2, 0, 0, parentWindow.opponent.getIcon().getWidth(), parentWindow.opponent.getIcon().getHeight());
        renderer.drawTexture(parentWindow.iconBorderImage, boxPosX + 10,
        		(parentWindow.playerBgImage.getHeight() - parentWindow.iconBorderImage.getHeight()) / 2 + boxPosY);

        // The opponent's name and level use the same two-line layout in a different colour.
        renderer.drawText(parentWindow.opponent.getNameLabel(),
        		0x904430, 0, parentWindow.iconBorderImage.getWidth() + (boxPosX + 15),
        		(parentWindow.playerBgImage.getHeight() - renderer.getFont().getLineHeight() * 2) / 2 + boxPosY + 10,
        		Alignment.LEFT);

        renderer.drawText(parentWindow.opponent.getLevelLabel(),
        		0x904430, 0, parentWindow.iconBorderImage.getWidth() + (boxPosX + 15),
        		(parentWindow.playerBgImage.getHeight() - renderer.getFont().getLineHeight() * 2) / 2 + boxPosY + 10 + renderer.getFont().getLineHeight(),
        		Alignment.LEFT);

        // Restores the font so later painting does not stay at size 22.
        renderer.setFont(backup);
	}

}
