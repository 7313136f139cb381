/*
 * Paints the EarnCoinsDialog frame on every pass. It draws the background anchored to the bottom,
 * the title centred at the top, and the confirm image with a looping animation over it. It then
 * draws the coins image at the bottom centre, the tip text in a 40 size font, and the mode's uses
 * image. Each pass also stores the coins position for RewardTouchListener and refreshes the player
 * state and the open task list.
 */
package com.ralbero.activity.challenge;

import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TaskWindow;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.ui.widget.LoopAnimation;

final class RewardDialogRenderer implements WindowFramePainter {
	final EarnCoinsDialog dlg;

	RewardDialogRenderer(EarnCoinsDialog dialog) {
		dlg = dialog;
	}

	@Override
	public void paintWindowFrame(Renderer renderer, Cursor cursor, int frameX,
			int frameY, final int frameWidth, final int frameHeight, byte frameType) {
		renderer.drawImage(dlg.backgroundImage, frameX, frameY + frameHeight
				- dlg.backgroundImage.getHeight());
		renderer.drawImage(dlg.titleImage, frameX
				+ (frameWidth - dlg.titleImage.getWidth()) / 2, frameY);
		renderer.drawImage(
				dlg.confirmButtonImage,
				frameX + (frameWidth - dlg.confirmButtonImage.getWidth()) / 2
						- 5, frameY + 20);
		// The animation is created on the first paint and reused after that. It is drawn at 0.8
		// scale, 10 pixels to the right of the confirm image's centre.
		if (dlg.animation == null) {
			dlg.animation = new LoopAnimation("/ani/ui/1001.ani");
		}

		dlg.animation.drawScaled(
				(frameWidth - dlg.confirmButtonImage.getWidth()) / 2 + frameX
						- 5 + dlg.confirmButtonImage.getWidth() / 2 + 10,
				frameY + 20 + dlg.confirmButtonImage.getHeight() / 2, 0.8f);
		// The coins position is recomputed every frame, so RewardTouchListener's move effect
		// starts from where the coins were last drawn.
		dlg.coinsX = frameX + (frameWidth - dlg.coinsImage.getWidth()) / 2 + 10;
		dlg.coinsY = frameY + frameHeight - dlg.coinsImage.getHeight();
		renderer.drawImage(dlg.coinsImage, dlg.coinsX, dlg.coinsY);
		Font font = renderer.getFont();
		// The caller's font is saved just above and put back after the tip text is drawn, so later
		// drawing keeps its own font.
		renderer.setFont(GameResources.fontSize40);
		renderer.drawText(dlg.tipText, 0xff8a00, 0,
				FrameRenderer.centerTextX(renderer, dlg.tipText, frameX, frameWidth),
				frameY + 195, Alignment.LEFT);
		renderer.setFont(font);
		renderer.drawImage(
				dlg.hasTimesImage,
				frameX + (frameWidth - dlg.hasTimesImage.getWidth()) / 2 + 20,
				frameY + 125);
		// This refresh runs on every paint, not once, so its cost repeats each frame while the
		// dialog is shown.
		GameManager.getInstance().getPlayerStats().getPlayer().refreshState();
		if (TaskWindow.isOpen()) {
			TaskWindow.getInstance().refreshTaskList();// 更新任务栏
		}
	}
}
