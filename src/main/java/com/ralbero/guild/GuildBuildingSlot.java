/*
 * Keeps one guild building's type, level and bonus together with two text cursors that follow
 * them. setType picks the name label and the title from the type code: 1, 2 and 3 each have their
 * own pair, and any other code gets the fourth pair. setBonus formats the bonus as a percentage.
 * The constructor creates both cursors blank, and release frees them.
 */
package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class GuildBuildingSlot {
	private byte type;

	private int level;

	private Cursor nameLabel;

	private Cursor bonusLabel;

	private int bonus;

	private String title;

	public GuildBuildingSlot() {
		this.nameLabel = DefaultPlatform.getDefault().createText("");

		this.bonusLabel = DefaultPlatform.getDefault().createText("");
	}

	public String getTitle() {
		return this.title;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(byte type) {
		this.type = type;
		this.nameLabel.setText(this.type == 1 ? "锻造场" : this.type == 2 ? "纺织场" : this.type == 3 ? "训练场" : "科技坊");

		this.title = (this.type == 1 ? "攻击" : this.type == 2 ? "防御" : this.type == 3 ? "增益" : "修炼属性");
	}

	public void setBonus(int bonus) {
		this.bonus = bonus;
		// The bonus is in units where 10000 means 100%, and the cast cuts off the fraction: 12345
		// gives 1.2345 × 100 = 123.45, which shows as "+ 123%".
		this.bonusLabel.setText("+ " + (int) (this.bonus / 10000.0D * 100.0D) + "%");
	}

	/**
	 * @return the nameLabel
	 */
	public Cursor getNameLabel() {
		return this.nameLabel;
	}

	/**
	 * @param level
	 *            the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * @return the bonusLabel
	 */
	public Cursor getBonusLabel() {
		return this.bonusLabel;
	}

	public void release() {
		this.nameLabel.release();
		this.bonusLabel.release();
	}

	/**
	 * @return the bonus
	 */
	public int getBonus() {
		return this.bonus;
	}

	public byte getType() {
		return this.type;
	}
}
