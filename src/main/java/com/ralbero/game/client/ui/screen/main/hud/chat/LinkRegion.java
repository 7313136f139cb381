/*
 * Holds the screen rectangle of a rendered link; ChatMessage.render fills it once, treating height
 * 0 as not yet placed.
 */
package com.ralbero.game.client.ui.screen.main.hud.chat;

public final class LinkRegion {
	private int left;
	private int top;
	private int width;
	private int height;

	public final int getHeight() {
		return height;
	}

	public final void setLeft(int left_) {
		left = left_;
	}

	public final void setTop(int top_) {
		top = top_;
	}

	public final void setWidth(int width_) {
		width = width_;
	}

	public final void setHeight(int height_) {
		height = height_;
	}
}
