/*
 * Holds an announcement's id and text, copying the text into a platform text cursor made at
 * construction; ChatLog matches announcements by id, and dispose releases the cursor and clears
 * the reference.
 */
package com.ralbero.game.client.ui.screen.main.hud.chat;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class Announcement {
	private long id;
	private String text;
	private Cursor label;
	{
		label = DefaultPlatform.getDefault().createTextCursor("");
	}

	public final long getId() {
		return id;
	}

	public final void setId(long id_) {
		id = id_;
	}

	public final void setText(String text_) {
		text = text_;
		label.setText(text);
	}

	public final Cursor getLabel() {
		return label;
	}

	public final void dispose() {
		label.dispose();
		label = null;
	}
}
