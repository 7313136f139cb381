/*
 * Row data for a team list. Each text setter creates a fresh platform text, and getValues hands
 * out name, status, count and hint in that column order; the action text is kept but not returned.
 * dispose releases all five texts, so every text setter must have been called before it.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.RowData;

public final class TeamRow implements RowData {
	private long timestamp;
	private Cursor nameText;
	private Cursor statusText;
	private int count;
	private Cursor countText;
	private Cursor hintText;
	private Cursor actionText;

	public final long getTimestamp() {
		return this.timestamp;
	}

	public final void setCount(int count) {
		// Stores the number only; the displayed count comes from setCountText.
		this.count = count;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final void setNameText(String nameText) {
		this.nameText = DefaultPlatform.getDefault().createText(nameText);
		return;
	}

	public final void setCountText(int count) {
		String countString;
		// Capacity is fixed at 3: a count of 3 or more gives the hint 已满 and any lower count 加入,
		// while the count text reads like 2/3.
		int i = 3 - count;
		if (i <= 0) {
			countString = "已满";
		} else {
			countString = "加入";
		}

		this.hintText = DefaultPlatform.getDefault().createText(countString);

		countString = count + "/3";
		this.countText = DefaultPlatform.getDefault().createText(countString);

		return;
	}

	public final void setActionText(String actionText) {
		this.actionText = DefaultPlatform.getDefault().createText(actionText);
	}

	@Override
	public final Object[] getValues() {
		return new Object[] { this.nameText, this.statusText, this.countText,
				this.hintText };
	}

	public final void dispose() {
		this.actionText.dispose();
		this.actionText = null;
		this.nameText.dispose();
		this.nameText = null;
		this.statusText.dispose();
		this.statusText = null;
		this.countText.dispose();
		this.countText = null;
		this.hintText.dispose();
		this.hintText = null;
		return;
	}

	public final void setStatusText(String statusText) {
		this.statusText = DefaultPlatform.getDefault().createText(statusText);
	}
}
