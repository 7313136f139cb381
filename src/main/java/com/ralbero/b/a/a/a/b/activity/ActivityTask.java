/*
 * Holds one world-activity task as parsed by ActivityPacketHandler. It also keeps four platform
 * text objects in step with the fields, plus an icon chosen by type. The setters for name,
 * remainingTimes, level, reward and description rewrite their texts at once, so drawing code can
 * use the getters without formatting anything. release frees the texts and the icon;
 * TaskGroupList.clear calls it for each task it removes.
 */
package com.ralbero.b.a.a.a.b.activity;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class ActivityTask {
	private Texture icon;
	private int type;
	private short level;
	private byte remainingTimes;
	private int rank;
	private byte repeatType;
	private String name;
	private String reward;
	private int activityId;
	private String description;
	private String title;
	private int limit;
	/**
	 * Each task creates its four text objects at construction with empty text; they are freed only
	 * by release.
	 */
	private Cursor titleText = DefaultPlatform.getDefault().createText("");
	private Cursor levelText = DefaultPlatform.getDefault().createText("");
	private Cursor rewardText = DefaultPlatform.getDefault().createText("");
	private Cursor descText = DefaultPlatform.getDefault().createText("");

	public final Cursor getTitleText() {
		return this.titleText;
	}

	public final void setRepeatType(byte repeatType) {
		this.repeatType = repeatType;
	}

	public final void setType(int type) {
		this.type = type;
		// Type 0 leaves any current icon in place. Any other type first releases the previous
		// icon, then loads the image whose file name ends in the type number; type 4 loads
		// gworld_activityType_4.png.
		if (type != 0) {
			if (this.icon != null) {
				this.icon.release();
				this.icon = null;
			}
			
			this.icon = DefaultPlatform.getDefault().loadImage("/images/ui/gworldActivity/gworld_activityType_" + this.type + ".png");
		}
	}

	public final void setName(String name) {
		this.name = name;
		// The title text shows the name only when remainingTimes is -1, and the remaining-count
		// label otherwise. setRemainingTimes applies the same rule, so once both are set the text
		// is right in either order.
		this.titleText.setText((this.remainingTimes == -1) ? this.name :"剩余次数："+this.remainingTimes);
	}

	public final void setLevel(short level) {
		this.level = level;
		// The level is placed between a fixed prefix and suffix, so level 30 shows 30 inside that
		// label.
		this.levelText.setText("等级要求：" + this.level + "级");
	}

	public final Texture getIcon() {
		return this.icon;
	}

	public final void setRemainingTimes(byte remainingTimes) {
		this.remainingTimes = remainingTimes;
		this.titleText
				.setText((this.remainingTimes == -1) ? this.name : "剩余次数：" + this.remainingTimes);
	}

	public final void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final int getActivityId() {
		return this.activityId;
	}

	public final void setRank(int rank) {
		this.rank = rank;
	}

	public final void setReward(String reward) {
		this.reward = reward;
		this.rewardText.setText("奖励：" + this.reward);
	}

	public final int getRank() {
		return this.rank;
	}

	public final void setLimit(int limit) {
		this.limit = limit;
	}

	public final void setDescription(String description) {
		this.description = description;
		this.descText.setText(this.description);
	}

	public final String getTitle() {
		return this.title;
	}

	public final Cursor getLevelText() {
		return this.levelText;
	}

	public final Cursor getRewardText() {
		return this.rewardText;
	}

	public final byte getRepeatType() {
		return this.repeatType;
	}

	public final Cursor getDescText() {
		return this.descText;
	}

	public final int getLimit() {
		return this.limit;
	}

	/**
	 * The texts are released unconditionally. The icon is released only if loaded, then nulled so
	 * a later setType or release does not free it again.
	 */
	public final void release() {
		this.titleText.release();
		this.levelText.release();
		this.rewardText.release();
		this.descText.release();
		if (this.icon != null) {
			this.icon.release();
			this.icon = null;
		}
	}
}
