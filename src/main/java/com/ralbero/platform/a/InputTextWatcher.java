package com.ralbero.platform.a;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher implements TextWatcher {
	final TextInputDialog dialog;
	
	InputTextWatcher(TextInputDialog owner) {
		this.dialog = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Submits on each edit whose text passes matchesMode while a prompt is active. Rejected text
		// stays in the field but is not submitted.
		if (dialog.matchesMode(s.toString()) && dialog.current != null) {
			dialog.current.submit(s.toString());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
