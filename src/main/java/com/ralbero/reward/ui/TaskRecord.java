/*
 * Holds one entry from the task-list reply: its id, a type that picks the follow-up request, and a
 * name mirrored into a platform Cursor for display.
 */
package com.ralbero.reward.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

/**
 * 任务记录（ID、类型、名称）
 */
public final class TaskRecord {
	private int id;

	private String name;

	private Cursor nameText = DefaultPlatform.getDefault().createCursor("");

	/** 类型 */
	private byte type;

	public final int getId() {
		return id;
	}

	public final void setType(byte type) {
		this.type = type;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
		nameText.setText(this.name);
	}

	public final Cursor getNameText() {
		return this.nameText;
	}

	public final byte getType() {
		return type;
	}

	/**
	 * Disposes the Cursor and sets it to null, so this must be the last call on the record.
	 */
	public final void release() {
		nameText.dispose();
		nameText = null;
	}

}
