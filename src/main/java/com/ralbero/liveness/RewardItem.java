/*
 * Holds one reward card's data for AwardScreen and pairs the values with platform text objects
 * that the setters keep current. AwardPacketHandler sets the fields in stream order: type, id,
 * name, required level, current, max and bonus. The progress text is rebuilt whenever current or
 * max changes, while setRequiredLevel may blank it when the player's level is lower.
 */
package com.ralbero.liveness;

import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.DefaultPlatform;

public final class RewardItem {
	private int id;
	private byte type;
	private com.ralbero.platform.Texture icon;
	private String name;
	private com.ralbero.platform.Cursor nameLabel = DefaultPlatform.getDefault().createText("");
	private short requiredLevel;
	private byte current;
	private byte max;
	private com.ralbero.platform.Cursor progressLabel = DefaultPlatform.getDefault().createText("");
	private byte bonus;
	private com.ralbero.platform.Cursor bonusLabel = DefaultPlatform.getDefault().createText("");

	private void refreshProgressLabel() {
		// For example, current 3 and max 5 give "3/5".
		this.progressLabel.setText(this.current + "" + "/" + this.max + "");
	}

	public com.ralbero.platform.Texture getIcon() {
		return this.icon;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public void setId(int id) {
		this.id = id;
		// Loads an icon named after the id, e.g. id 12 loads ".../icon/12.png"; a null result
		// falls back to a default icon file.
		this.icon = DefaultPlatform.getDefault().loadImage(new StringBuilder().append("/images/ui/liveness/icon/").append(this.id).append(".png").toString());
		if (this.icon == null)
			this.icon = DefaultPlatform.getDefault().loadImage("/images/ui/liveness/icon/888888.png");
	}

	public void setName(String name)
	{
		this.name = name;
		this.nameLabel.setText(name);
	}

	public void setRequiredLevel(short requiredLevel) {
		this.requiredLevel = requiredLevel;
		// Compares against the player's level at the moment the reward is parsed.
		if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < this.requiredLevel)
			this.progressLabel.setText("");
	}

	public short getRequiredLevel()
	{
		return this.requiredLevel;
	}

	public void setCurrent(byte current) {
		this.current = current;
		refreshProgressLabel();
	}

	public com.ralbero.platform.Cursor getNameLabel() {
		return this.nameLabel;
	}

	public void setMax(byte max) {
		this.max = max;
		refreshProgressLabel();
	}

	public com.ralbero.platform.Cursor getProgressLabel() {
		return this.progressLabel;
	}

	public void setBonus(byte bonus) {
		this.bonus = bonus;
		// The bonus text carries a leading plus sign, e.g. 5 gives "+5".
		this.bonusLabel.setText("+" + this.bonus + "");
	}

	public com.ralbero.platform.Cursor getBonusLabel() {
		return this.bonusLabel;
	}

	public void dispose()
	{
		// Releases the three text objects created at construction; the registry and packet handler
		// call this when they remove the reward.
		this.nameLabel.release();
		this.progressLabel.release();
		this.bonusLabel.release();
	}

	public byte getType() {
		return this.type;
	}

	public byte getCurrent() {
		return this.current;
	}

	public byte getMax() {
		return this.max;
	}
}
