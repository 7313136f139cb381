/*
 * Cleans the guild name each time the field changes, then writes the result back with
 * setTextSilently.
 */
package com.ralbero.guild.dialog;

import java.util.regex.Pattern;

import com.ralbero.ui.StringCallback;
import com.ralbero.ui.TextField;

final class GuildNameInputFilter implements StringCallback {
	final CreateGuildDialog dialog;

	GuildNameInputFilter(CreateGuildDialog dialog) {
		this.dialog = dialog;
	}

	// Strips punctuation and cuts the name once it reaches six wide characters, two narrow ones counting as one wide.
	@Override
	public final void onTextChanged(TextField field, String text) {
		String input = field.getText();
		// Removes every character in the listed punctuation set, then trims surrounding
		// whitespace.
		String name = Pattern.compile("[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】\\[\\]‘；：\"\"''“””“’。，、？《》’=+‘]").matcher(input).replaceAll("").trim();

		int wideCount = 0;
		int narrowCount = 0;
		for(int index = 0; index < name.length(); ++index) {
			// A character counts as narrow when its default-charset bytes equal its char count,
			// and as wide otherwise.
			if(name.substring(index, index + 1).getBytes().length == name.substring(index, index + 1).length()) {
				++narrowCount;
			} else {
				++wideCount;
			}

			// An odd narrow count means a half-filled slot, which counts as a whole one.
			if(narrowCount % 2 > 0) {
				if(narrowCount / 2 + 1 + wideCount >= 6) {
					// Keeps one more narrow character if it fits the half slot. For example, with
					// 12 narrow characters the limit is reached at the 11th, and the 12th is kept.
					if(index + 1 < name.length() && name.substring(index + 1, index + 2).getBytes().length == 1) {
						name = name.substring(0, index + 2);
					} else {
						name = name.substring(0, index + 1);
					}
					break;
				}
			} else if(narrowCount / 2 + wideCount >= 6) {
				name = name.substring(0, index + 1);
				break;
			}
		}

		field.setTextSilently(name);
	}
}
