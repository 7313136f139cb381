/*
 * Holds one rank-bar award as parsed from the server. Each numeric field is paired with a platform
 * text object that its setter refreshes, so painters can draw the text without formatting it each
 * frame. AwardPacketHandler fills the item through the setters, and AwardRegistry owns it until
 * dispose.
 */
package com.ralbero.liveness;

import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.DefaultPlatform;

public final class AwardItem {
	private int id;
	/**
	 * Allocated at construction; every item holds five text objects that dispose must release.
	 */
	private com.ralbero.platform.Cursor titleText = DefaultPlatform.getDefault().createText("");
	private int count;
	private com.ralbero.platform.Cursor countText = DefaultPlatform.getDefault().createText("");
	private int level;
	private com.ralbero.platform.Cursor levelText = DefaultPlatform.getDefault().createText("");
	private int target;
	private com.ralbero.platform.Cursor targetText = DefaultPlatform.getDefault().createText("");
	private ItemCard card;
	private short score;
	private com.ralbero.platform.Cursor scoreText = DefaultPlatform.getDefault().createText("");
	private boolean claimed;

	public com.ralbero.platform.Cursor getTitleText() {
		return this.titleText;
	}

	/**
	 * Setting the id also rewrites the title text, e.g. id 40 gives "40".
	 */
	public void setId(int id) {
		this.id = id;
		this.titleText.setText(this.id + "");
	}

	public void setCard(ItemCard card) {
		this.card = card;
	}

	public void setScore(short score) {
		this.score = score;
		this.scoreText.setText(this.score + "");
	}

	public void setClaimed(boolean claimed) {
		this.claimed = claimed;
	}

	public com.ralbero.platform.Cursor getCountText() {
		return this.countText;
	}
	
	public void setCount(int count) {
		this.count = count;
		// The count text is just the decimal value, e.g. 7 gives "7".
		this.countText.setText(this.count + "" + "");
	}
	
	public com.ralbero.platform.Cursor getLevelText() {
		return this.levelText;
	}
	
	public void setLevel(int level) {
		this.level = level;
		this.levelText.setText(this.level + "" + "");
	}
	
	public com.ralbero.platform.Cursor getTargetText() {
		return this.targetText;
	}
	
	public void setTarget(int target) {
		this.target = target;
		this.targetText.setText(this.target + "" + "");
	}
	
	public com.ralbero.platform.Cursor getScoreText() {
		return this.scoreText;
	}

	/**
	 * Refreshes the attached card if there is one, then releases all five text objects; the
	 * registry and packet handler call this when they remove the item from the awards vector.
	 */
	public void dispose() {
		if (card != null) {
			this.card.refresh();
		}

		this.titleText.release();
		this.countText.release();
		this.levelText.release();
		this.targetText.release();
		this.scoreText.release();
	}

	public int getId() {
		return this.id;
	}
	
	public int getCount() {
		return this.count;
	}
	
	public int getLevel() {
		return this.level;
	}
	
	public int getTarget() {
		return this.target;
	}

	public ItemCard getCard() {
		return this.card;
	}

	public boolean isClaimed() {
		return this.claimed;
	}
	
}
