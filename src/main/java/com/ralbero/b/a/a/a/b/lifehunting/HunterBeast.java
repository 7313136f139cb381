/*
 * Represents one life-soul item card. Its setters keep four platform text objects (experience,
 * level, title and stat info) in step with the card's subtitle, level, name and extra text. The
 * icon comes from the LifeSoulRenderer image for the card's quality, and a looping animation is
 * chosen by quality on first request. release frees the texts and drops the animation; after that,
 * the setters that write text must not be called.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class HunterBeast extends ItemCard {
	private Cursor expText; //文字
	private Cursor levelText2;//等级文字
	private Cursor titleText;//标题文字
	private Cursor infoText;//简介文字
	private byte statType;
	private int statValue;
	private int exp;
	private int maxExp;//升级经验
	private LoopAnimation animation;//图片动画
	private long timestamp;
	private short slot;
	private byte location;
	private boolean locked2;

	/**
	 * Starts with four empty text objects, so the text getters return non-null objects until
	 * release.
	 */
	public HunterBeast() {
		this.expText = DefaultPlatform.getDefault().createText("");
		this.levelText2 = DefaultPlatform.getDefault().createText("");
		this.titleText = DefaultPlatform.getDefault().createText("");
		this.infoText = DefaultPlatform.getDefault().createText("");
	}

	public final LoopAnimation loadLifeSoulIcon() {
		// The animation is built once and then cached. A quality outside 1 to 6 leaves it null, so
		// the lookup repeats on each call and null is returned.
		if (this.animation == null) {
			if (this.getQuality() == 1) {
				this.animation = new LoopAnimation("/ani/ui/2006.ani");
			} else if (this.getQuality() == 2) {
				this.animation = new LoopAnimation("/ani/ui/2007.ani");
			} else if (this.getQuality() == 3) {
				this.animation = new LoopAnimation("/ani/ui/2008.ani");
			} else if (this.getQuality() == 4) {
				this.animation = new LoopAnimation("/ani/ui/2009.ani");
			} else if (this.getQuality() == 5) {
				this.animation = new LoopAnimation("/ani/ui/2010.ani");
			} else if (this.getQuality() == 6) {
				// Qualities 5 and 6 share the same animation file.
				this.animation = new LoopAnimation("/ani/ui/2010.ani");
			}
		}
		return this.animation;
	}

	public final void setStatType(final byte statType) {
		this.statType = statType;
	}

	/**
	 * Call setStatType first, because the info text uses the stat type stored at this moment. The
	 * text is empty when type or value is 0 or no stat name exists. Otherwise it reads name,
	 * full-width colon, value, e.g. value 30 gives "name：30". It is copied to the card's extra
	 * text.
	 */
	public final void setStatValue(final int statValue) {
		this.statValue = statValue;
		final String statName = GameDisplayUtils.getStatName(this.statType);
		if (this.statType == 0 || this.statValue == 0 || statName == null) {
			this.infoText.setText("");
		} else {
			this.infoText.setText(statName + "：" + statValue);
		}
		super.setExtraText(this.infoText.getText());
	}

	public final void setTimestamp(final long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public final void setName(final String name) {
		super.setName(name);
		this.titleText.setText(name);
	}

	public final void setSlot(final short slot) {
		this.slot = slot;
	}

	public final void setLocked2(final boolean locked2) {
		this.locked2 = locked2;
	}

	public final byte getStatType() {
		return this.statType;
	}

	public final void setLocation(final byte location) {
		this.location = location;
	}

	public final void setExp(final int exp) {
		this.exp = exp;
	}

	public final Cursor getExpText() {
		return this.expText;
	}

	@Override
	public final void setLevel(final int level) {
		super.setLevel(level);
		// The card's own level is set through the parent first. The level text then gets the "LV."
		// prefix, so level 12 shows "LV.12".
		this.levelText2.setText("LV." + level);
	}

	public final long getTimestamp() {
		return this.timestamp;
	}

	public final void setMaxExp(final int maxExp) {
		// Uses the exp stored at this moment, so setExp must run first. A positive max shows
		// current over max, so exp 30 and max 100 end in "30/100". A max of 0 or less shows only
		// the current value, and the line is copied to the card subtitle.
		this.maxExp = maxExp;
		if (this.maxExp > 0) {
			this.expText.setText("命魄经验：" + this.exp + "/" + this.maxExp);
		} else {
			this.expText.setText("命魄经验：" + this.exp);
		}
		super.setSubtitle(this.expText.getText());
	}

	@Override
	public final Cursor getLevelText() {
		return this.levelText2;
	}

	@Override
	public final Cursor getNameText() {
		return this.titleText;
	}

	public final short getSlot() {
		return this.slot;
	}

	public final byte getLocation() {
		return this.location;
	}

	public final Cursor getInfoText() {
		return this.infoText;
	}

	public final int getMaxExp() {
		return this.maxExp;
	}

	public final boolean isLocked2() {
		return this.locked2;
	}

	/**
	 * Each text reference is nulled after it is released, so a second call skips it. The cached
	 * animation is only dropped, not released.
	 */
	public final void release() {
		LoopAnimation animation;
		if (this.animation != null) {
			animation = this.animation;
			this.animation = null;
		}
		if (this.expText != null) {
			this.expText.release();
			this.expText = null;
		}
		if (this.levelText2 != null) {
			this.levelText2.release();
			this.levelText2 = null;
		}
		if (this.titleText != null) {
			this.titleText.release();
			this.titleText = null;
		}
		if (this.infoText != null) {
			this.infoText.release();
			this.infoText = null;
		}
	}

	@Override
	public final Texture getIcon() {
		// Returns null while LifeSoulRenderer reports it is not created. Otherwise it returns that
		// renderer's image for this card's quality.
		if (LifeSoulRenderer.isCreated()) {
			return LifeSoulRenderer.getInstance().getImage(
					this.getQuality());
		}
		return null;
	}
}
