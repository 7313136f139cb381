/*
 * Edit field that lets EditText handle each key first, then closes the overlay on Back. It returns
 * true for every key, so the activity never sees them.
 */
package com.ralbero.platform.a;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

final class InputEditText extends EditText {
	final TextInputDialog dialog;
	
	InputEditText(TextInputDialog owner, Context context) {
		super(context);
		this.dialog = owner;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);

		if (keyCode == KeyEvent.KEYCODE_BACK) dialog.hide();

		return true;
	}
}
