/*
 * On each text change, rewrites the private input field with its text trimmed and cut to 25
 * characters, so "  hi  " becomes "hi".
 */
package com.ralbero.chat.ui;

import com.ralbero.ui.StringCallback;
import com.ralbero.ui.TextField;

final class PrivateInputFilter implements StringCallback {

	@Override
	public final void onTextChanged(TextField field, String value) {
		String s = field.getText();

		// The 25 limit matches the length check in PrivateSendHandler.
		if (s.trim().length() > 25)
			field.setTextSilently(s.trim().substring(0, 25));
		else
			field.setTextSilently(s.trim());
	}

	PrivateInputFilter(ChatWindow window) {
		super();
		this.owner = window;
	}

	private final ChatWindow owner;
}
