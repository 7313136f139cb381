/*
 * Mutable entry for one reminder icon, read by SpriteRegistry, RemindIcon and RemindPainter. name
 * is the texture path, level serves as the id for findById and the icon, and label serves as
 * button text and name lookup key. visible starts the fade-in, selected the looping animation,
 * count and hp pick number animations, and index shows the badge.
 */
package com.ralbero.battle.control;

import com.ralbero.ui.ActionButtonHandler;

public final class SpriteData {
	private String name;
	private int level;
	private byte type;
	private int exp;
	private int power;
	private String label;
	private boolean visible = false;
	private int count = 0;
	private int index = 0;
	private ActionButtonHandler icon = null;
	private int hp = 0;
	private boolean selected = false;
	/**
	 * Once set, busy stays on; no method here clears it.
	 */
	private boolean busy = false;
	/**
	 * Set by the painter the first time it sees busy, so the effect is created once.
	 */
	private boolean done = false;

	final void markDone() {
		this.done = true;
	}

	public final void setType(byte type) {
		this.type = type;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setIcon(ActionButtonHandler icon) {
		this.icon = icon;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	final boolean isDone() {
		return this.done;
	}

	public final void markBusy() {
		this.busy = true;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setHp(int hp) {
		this.hp = hp;
	}

	public final boolean isBusy() {
		return this.busy;
	}

	public final void setExp(int exp) {
		this.exp = exp;
	}

	public final boolean isSelected() {
		return this.selected;
	}

	public final int getCount() {
		return this.count;
	}

	public final void setPower(int power) {
		this.power = power;
	}

	public final int getIndex() {
		return this.index;
	}

	public final String getName() {
		return this.name;
	}

	public final int getLevel() {
		return this.level;
	}

	public final byte getType() {
		return this.type;
	}

	public final int getHp() {
		return this.hp;
	}

	public final int getExp() {
		return this.exp;
	}

	public final int getPower() {
		return this.power;
	}

	public final String getLabel() {
		return this.label;
	}

	public final boolean isVisible() {
		return this.visible;
	}

	/**
	 * Each call builds a new RemindIcon, with level as the id and label as the text.
	 */
	public final RemindIcon createSprite() {
		// Icons made from the same entry share one handler object.
		RemindIcon sprite = new RemindIcon(this);
		sprite.setHandler(this.icon);
		sprite.setId(this.level);
		sprite.setText(this.label);
		return sprite;
	}
}
