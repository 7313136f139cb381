/*
 * Handles the confirm button, which only hides the overlay; accepted text was already submitted on
 * each edit.
 */
package com.ralbero.platform.a;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final TextInputDialog dialog;
	
	ConfirmClickListener(TextInputDialog owner) {
		this.dialog = owner;
	}

	@Override
	public void onClick(View v) {
		dialog.hide();
	}
}
