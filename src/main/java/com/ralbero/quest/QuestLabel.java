/*
 * Holds one NPC option read from the network as a list label. The setters store count, index,
 * weight, text and visibility. setText also copies non-null text into this instance's own Cursor,
 * which getLabel2 returns and reset clears.
 */
package com.ralbero.quest;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.quest.registry.Labeled;

public final class QuestLabel implements Labeled {
	private short weight;
	private String text;
	private int count;
	private int index;
	private Cursor label = DefaultPlatform.getDefault().createCursor("");
	private boolean visible;

	@Override
	public final String getLabel() {
		return text;
	}

	public final void setIndex(int id) {
		this.index = id;
	}

	public final void setText(String text) {
		this.text = text;
		if (text != null)
			label.setText(text);
	}

	public final void setWeight(short weight) {
		this.weight = weight;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	public final Cursor getLabel2() {
		return label;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	@Override
	public final void reset() {
		label.clear();
	}
	
}
