/*
 * Hides the overlay and returns true for the keyboard's Done action or an Enter key. Any other
 * action returns false, so default handling proceeds.
 */
package com.ralbero.platform.a;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SubmitActionListener implements TextView.OnEditorActionListener {
	final TextInputDialog dialog;
	
	SubmitActionListener(TextInputDialog owner) {
		this.dialog = owner;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = true;

		if (actionId == EditorInfo.IME_ACTION_DONE) {
			dialog.hide();
		} else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			dialog.hide();
		} else {
			handled = false;
		}

		return handled;
	}
}
