/*
 * UI-thread task that hides the overlay, closes the soft keyboard for the input's window, and
 * returns focus to the parent view.
 */
package com.ralbero.platform.a;

import android.view.View;

final class HideInputTask implements Runnable {
	final TextInputDialog dialog;
	
	HideInputTask(TextInputDialog owner) {
		this.dialog = owner;
	}

	@Override
	public void run() {
		dialog.layout.setVisibility(View.GONE);
		dialog.inputMethodManager.hideSoftInputFromWindow(dialog.input.getWindowToken(), 0);
		dialog.parent.requestFocus();
	}
}
