package com.ralbero.ui.signin;

import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ScrollBarPainter;

/**
 * Fixed layout metrics for the sign-in cells. paintScrollBar draws nothing, so only the returned
 * numbers matter.
 */
final class SignInCellLayout implements ScrollBarPainter
{
	final SignInPanel owner;

	SignInCellLayout(SignInPanel owner) {
		this.owner = owner;
	}

	@Override
	public final int getValue() {
		return 155;
	}
	
	@Override
	public final int getTrackLength() {
		return 5;
	}
	
	@Override
	public final int getMin() {
		return 5;
	}
	
	@Override
	public final int getMax() {
		return 160;
	}

	@Override
	public final void paintScrollBar(Renderer renderer, int frameX, int frameY, boolean vertical) {
	}
}
