/*
 * Plain holder for one war roster row: setters store id, name, title, desc, tag, level, power and
 * count. The single cursor's text is set only through setLabelText and is not built from those
 * fields. GuildWarState.release calls release on each entry it removes.
 */
package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class WarRosterEntry {
	private int id;

	private String name;

	private String title;

	private String desc;

	private String tag;

	private int level;

	private int power;

	private int count;

	private Cursor label = DefaultPlatform.getDefault().createText("");

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getName() {
		return this.name;
	}

	public int getPower() {
		return this.power;
	}

	/**
	 * @param power
	 *            the power to set
	 */
	public void setPower(int power) {
		this.power = power;
	}

	public void setLabelText(String text) {
		this.label.setText(text);
	}

	public String getTitle() {
		return this.title;
	}

	/**
	 * @param level
	 *            the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	public String getDesc() {
		return this.desc;
	}

	public int getCount() {
		return this.count;
	}

	/**
	 * @return the tag
	 */
	public String getTag() {
		return this.tag;
	}

	/**
	 * @return the label
	 */
	public Cursor getLabel() {
		return this.label;
	}

	/**
	 * After this the label is null, so setLabelText throws NullPointerException and getLabel
	 * returns null.
	 */
	public void release() {
		this.label.release();
		this.label = null;
	}
}
