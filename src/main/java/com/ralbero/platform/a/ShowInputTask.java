/*
 * UI-thread task that makes prompt the active text and shows the overlay. It applies the length
 * limit, loads the prompt's text with the cursor at its end, and opens the soft keyboard.
 */
package com.ralbero.platform.a;

import android.text.InputFilter;
import android.view.View;

import com.ralbero.platform.EditableText;

final class ShowInputTask implements Runnable {
	private final EditableText prompt; 
	final TextInputDialog dialog;
	private final int maxLength;
	
	ShowInputTask(TextInputDialog owner, EditableText prompt, int maxLength) {
		this.dialog = owner;
		this.prompt = prompt;
		this.maxLength = maxLength;
	}

	@Override
	public void run() {
		dialog.current = prompt;
		dialog.lock();
		dialog.layout.setVisibility(View.VISIBLE);
		
		// 0 means no limit; the empty filter array also drops any limit left from an earlier
		// prompt.
		if (maxLength != 0) {
			dialog.input.setFilters(new InputFilter[] { 
					new InputFilter.LengthFilter(maxLength)});
		} else {
			dialog.input.setFilters(new InputFilter[] { });
		}
		dialog.setText(dialog.current.getText());
		dialog.input.setSelection(dialog.input.getText().length());
		dialog.input.requestFocus();
		dialog.inputMethodManager.showSoftInput(dialog.input, 0);
	}
}
