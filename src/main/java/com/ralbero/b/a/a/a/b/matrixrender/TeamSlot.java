/*
 * Slot entry that TeamManager lists and finds by id. It holds an id for lookup, a position that
 * EnterStageCallback sends in its request, and a title mirrored into a label text created with the
 * object. dispose releases and nulls the label, so setTitle and getLabelText are not usable
 * afterwards.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class TeamSlot {
	private int id;
	private String title;
	private int position;
	private Cursor labelText = DefaultPlatform.getDefault().createText("");

	public final int getId() {
		return this.id;
	}

	public final void setId(int id) {
		this.id = id;
		return;
	}

	public final void setTitle(String title) {
		this.title = title;
		this.labelText.setText(title);
	}

	public final int getPosition() {
		return this.position;
	}

	public final void setPosition(int position) {
		this.position = position;
	}

	public final Cursor getLabelText() {
		return this.labelText;
	}

	public final void dispose() {
		this.labelText.dispose();
		this.labelText = null;
	}
}
