/*
 * Holds display data for one level entry: a selection flag, a level, index, page and bonus count,
 * text labels created from the platform, an optional icon and an item vector. Each numeric setter
 * stores its value and writes the decimal text into one or two labels, keeping the labels in step
 * with the fields. release() empties the items, releases the icon if present, then releases and
 * nulls every label. After that the panel must not be used. EmpowermentManager calls it when
 * draining its screens and for its own panel.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

import java.util.Vector;

public final class LevelPanel {
	private boolean selected = false;
	private Cursor titleLabel = DefaultPlatform.getDefault().createLabel("");
	private Cursor bonusLabel = DefaultPlatform.getDefault().createLabel("");
	private Cursor pageLabel = DefaultPlatform.getDefault().createLabel("");
	private Cursor statusLabel = DefaultPlatform.getDefault().createLabel("");
	private Cursor levelLabel = DefaultPlatform.getDefault().createLabel("");
	private Cursor bonusValueLabel = DefaultPlatform.getDefault().createLabel("");
	private Cursor pageValueLabel = DefaultPlatform.getDefault().createLabel("");
	private Cursor hintLabel = DefaultPlatform.getDefault().createLabel("");
	private Cursor descLabel = DefaultPlatform.getDefault().createLabel("");
	private Cursor nameLabel = DefaultPlatform.getDefault().createLabel("");
	private Cursor countLabel = DefaultPlatform.getDefault().createLabel("");
	private Cursor costLabel = DefaultPlatform.getDefault().createLabel("");
	private int level;
	private int index;
	private int page;
	private int bonusCount;
	private Texture icon;
	private Vector items = new Vector();

	public final Cursor getTitleLabel() {
		return this.titleLabel;
	}

	public final void setIndex(int arg) {
		this.index = arg;
		// The switch groups index in fives, so 7 / 5 + 1 selects case 2. Every case, default
		// included, sets countLabel to the one-based position, so index 7 shows 8.
		switch (this.index / 5 + 1) {
		case 1:
			this.countLabel.setText("" + (this.index + 1) + "");
			break;
		case 2:
			this.countLabel.setText("" + (this.index + 1) + "");
			break;
		case 3:
			this.countLabel.setText("" + (this.index + 1) + "");
			break;
		case 4:
			this.countLabel.setText("" + (this.index + 1) + "");
			break;
		case 5:
			this.countLabel.setText("" + (this.index + 1) + "");
			break;
		case 6:
			this.countLabel.setText("" + (this.index + 1) + "");
			break;
		default:
			this.countLabel.setText("" + (this.index + 1) + "");
		}
	}

	public final void setSelected(boolean arg) {
		this.selected = arg;
	}

	public final Cursor getBonusLabel() {
		return this.bonusLabel;
	}

	public final void setLevel(int arg) {
		this.level = arg;

		// Both titleLabel and levelLabel show the level, so 4 shows 4 in each.
		this.titleLabel.setText("" + this.level);
		this.levelLabel.setText("" + this.level);
	}

	public final Cursor getPageLabel() {
		return this.pageLabel;
	}

	public final void setBonusCount(int arg) {
		// bonusLabel and bonusValueLabel both show the count.
		this.bonusCount = arg;
		this.bonusLabel.setText("" + this.bonusCount);
		this.bonusValueLabel.setText("" + this.bonusCount);
	}

	public final int getIndex() {
		return this.index;
	}

	public final void setPage(int arg) {
		// pageLabel and pageValueLabel both show the page number.
		this.page = arg;
		this.pageLabel.setText("" + this.page);
		this.pageValueLabel.setText("" + this.page);
	}

	public final Cursor getCountLabel() {
		return this.countLabel;
	}

	public final boolean isSelected() {
		return this.selected;
	}

	public final void release() {
		// Items are removed from the vector with no release call on them.
		while (this.items.size() > 0) {
			this.items.remove(0);
		}
		this.hintLabel.release();
		this.hintLabel = null;
		// icon may never have been set, so it is released only when present. The labels are all
		// created at construction and are released unconditionally.
		if (this.icon != null) {
			this.icon.release();
			this.icon = null;
		}
		this.nameLabel.release();
		this.nameLabel = null;
		this.costLabel.release();
		this.levelLabel.release();
		this.levelLabel = null;
		this.bonusValueLabel.release();
		this.bonusValueLabel = null;
		this.pageValueLabel.release();
		this.pageValueLabel = null;
		this.costLabel = null;
		this.descLabel.release();
		this.descLabel = null;
		this.titleLabel.release();
		this.titleLabel = null;

		this.bonusLabel.release();
		this.bonusLabel = null;
		this.pageLabel.release();
		this.pageLabel = null;
		this.countLabel.release();
		this.countLabel = null;
		this.statusLabel.release();
		this.statusLabel = null;
	}
	
}
