/*
 * One row of a ranking or card list. Setters store a value and, for all but level and rank, write
 * its display text into a matching cursor that callers read through the getters. getValues returns
 * the card itself in each of its four slots, so whatever consumes the row reads the cursors from
 * this object.
 */
package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.RowData;

public final class PlayerCard implements RowData {
	private String name;

	private String title;

	private int rank;

	private short power;

	private int wins;

	private int score;

	private int level;

	private int points;

	/**
	 * Every cursor is created blank at construction and shows text only after its setter runs.
	 */
	private Cursor nameLabel = DefaultPlatform.getDefault().createText("");

	private Cursor titleLabel = DefaultPlatform.getDefault().createText("");

	private Cursor scoreLabel = DefaultPlatform.getDefault().createText("");

	private Cursor winsLabel = DefaultPlatform.getDefault().createText("");

	private Cursor powerLabel = DefaultPlatform.getDefault().createText("");

	private Cursor pointsLabel = DefaultPlatform.getDefault().createText("");

	public void setLevel(int level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
		this.nameLabel.setText(this.name);
	}

	public void setPower(short power) {
		this.power = power;
		// Shows the count followed by the 人 suffix.
		this.powerLabel.setText(power + "人");
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setTitle(String title) {
		this.title = title;
		this.titleLabel.setText(title);
	}

	@Override
	public Object[] getValues() {
		return new Object[] { this, this, this, this };
	}

	/**
	 * @return the nameLabel
	 */
	public Cursor getNameLabel() {
		return nameLabel;
	}

	/**
	 * @return the titleLabel
	 */
	public Cursor getTitleLabel() {
		return titleLabel;
	}

	/**
	 * @return the scoreLabel
	 */
	public Cursor getScoreLabel() {
		return scoreLabel;
	}

	/**
	 * A score of 10000 or more shows whole ten-thousands with the 万 unit, dropping the remainder:
	 * 25800 shows "2万" and 9999 shows "9999". A negative score such as −25000 gives a quotient
	 * that is not above zero, so it prints in full.
	 */
	public void setScore(int score) {
		this.score = score;
		if (this.score / 10000 > 0) {
			this.scoreLabel.setText((this.score / 10000) + "万");
			return;
		}
		this.scoreLabel.setText(this.score + "");

	}

	public void setWins(int wins) {
		this.wins = wins;
		this.winsLabel.setText(this.wins + "");
	}

	/**
	 * @return the winsLabel
	 */
	public Cursor getWinsLabel() {
		return winsLabel;
	}

	public void setPoints(int points) {
		this.points = points;

		this.pointsLabel.setText(this.points + "");
	}

	/**
	 * @return the powerLabel
	 */
	public Cursor getPowerLabel() {
		return powerLabel;
	}

	/**
	 * @return the pointsLabel
	 */
	public Cursor getPointsLabel() {
		return pointsLabel;
	}

	/**
	 * Each cursor is nulled after release, so any setter or label-dependent call made afterwards
	 * throws NullPointerException.
	 */
	public void release() {
		this.nameLabel.release();
		this.nameLabel = null;

		this.winsLabel.release();
		this.winsLabel = null;

		this.scoreLabel.release();
		this.scoreLabel = null;

		this.titleLabel.release();
		this.titleLabel = null;

		this.powerLabel.release();
		this.powerLabel = null;

		this.pointsLabel.release();
		this.pointsLabel = null;
	}
}
