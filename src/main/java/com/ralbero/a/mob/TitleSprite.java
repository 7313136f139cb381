/*
 * Plays one fixed animation at the sprite's position, drawing "START" once and then looping
 * "FLYING", because the state only ever changes away from "START". Each state runs frames 0
 * through its frame count inclusive before resetting. render draws without checking visibility,
 * screen shake or an active path.
 */
package com.ralbero.a.mob;

import com.ralbero.world.AnimationData;
import com.ralbero.world.MapManager;
import com.ralbero.platform.Renderer;

public final class TitleSprite extends Sprite {
	private int frames;
	private String state = "START";
	private int spriteId2 = 13203;

	@Override
	public final void updateVisibility(int cameraX, int cameraY) {
		super.updateVisibility(cameraX, cameraY);
	}

	@Override
	public final void render(Renderer canvas, int viewX, int viewY,
			int shiftX, int shiftY) {
		AnimationData display = MapManager.getInstance().getAnimation(
				spriteId2);
		height = display.getStartIndex() / 2;
		display.ensureLoaded();
		display.draw(canvas, state, frames, display.getColumns() * 32 / 2 + (x - viewX),
				(y - viewY + display.getRows() * 32) * 720 / 800);
		if (display.getFrameCount(state) > frames)
			frames++;
		else {
			if (state.equals("START"))
				state = "FLYING";
			frames = 0;
		}
	}
}
