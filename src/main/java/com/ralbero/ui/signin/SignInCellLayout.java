package com.ralbero.ui.signin;

import com.ralbero.platform.Renderer;
import com.ralbero.e.render.GridCellPainter;

/**
 * Fixed layout metrics for the sign-in cells. paintCell draws nothing, so only the returned
 * numbers matter.
 */
final class SignInCellLayout implements GridCellPainter
{
	final SignInPanel owner;

	SignInCellLayout(SignInPanel owner) {
		this.owner = owner;
	}

	@Override
	public final int getCellWidth() {
		return 155;
	}
	
	@Override
	public final int getColumnGap() {
		return 5;
	}
	
	@Override
	public final int getRowGap() {
		return 5;
	}
	
	@Override
	public final int getCellHeight() {
		return 160;
	}

	@Override
	public final void paintCell(Renderer renderer, int frameX, int frameY, boolean vertical) {
	}
}
