/*
 * Holds shared empowerment state as a lazily created singleton. It keeps point, gold, gem and
 * bonus counts, the current level with a label that mirrors it, a vector of SkillGroup objects and
 * a vector of LevelPanel screens. It also keeps a SlotState for the chosen layer and a state code
 * stamped with the time it was set. Callers fill both vectors directly through their getters.
 * release() frees the groups, screens, label and panel, then clears the static instance so the
 * next getInstance() builds a fresh manager.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

import java.util.Vector;

public final class EmpowermentManager {
	private static EmpowermentManager manager;

	private int points = 0;
	private int gold = 0;
	private int gems = 0;
	private int bonus = 0;

	private Vector skillGroups = new Vector();
	private SlotState slotState = new SlotState();
	private LevelPanel panel = new LevelPanel();
	private int currentLevel = 0;
	private Cursor levelLabel = DefaultPlatform.getDefault().createLabel("");
	private Vector screens = new Vector();
	private int state;
	public long lastUpdateTime;

	private EmpowermentManager() {
	}

	public static EmpowermentManager getInstance() {
		if (manager == null) {
			manager = new EmpowermentManager();
		}
		return manager;

	}

	public final void setState(int arg) {
		this.state = arg;
		// lastUpdateTime records when the state last changed, in System.currentTimeMillis() units.
		this.lastUpdateTime = System.currentTimeMillis();
	}

	public final void releaseGroups() {
		// Removes from the front until the vector is empty and releases each group; the screens
		// vector is then drained the same way releaseScreens() does it.
		while (this.skillGroups.size() > 0) {
			SkillGroup group = (SkillGroup) this.skillGroups.remove(0);
			group.release();
		}
		while (this.screens.size() > 0) {
			LevelPanel panel = (LevelPanel) this.screens.remove(0);
			panel.release();
		}
	}

	public final void setPoints(int arg) {
		this.points = arg;
	}

	public final int getState() {
		return this.state;
	}

	public final void setGold(int arg) {
		this.gold = arg;
	}

	public final int getPoints() {
		return this.points;
	}

	public final void setGems(int arg) {
		this.gems = arg;
	}

	public final int getGold() {
		return this.gold;
	}

	public final void setBonus(int arg) {
		this.bonus = arg;
	}

	public final int getGems() {
		return this.gems;
	}

	public final void setCurrentLevel(int arg) {
		this.currentLevel = arg;
		// The label shows the level in decimal, so 12 becomes 12.
		this.levelLabel.setText(new StringBuilder(String.valueOf(this.currentLevel)).append("").toString());
	}

	public final int getBonus() {
		return this.bonus;
	}

	public final Vector getSkillGroups() {
		return this.skillGroups;
	}

	public final SlotState getSlotState() {
		return this.slotState;
	}

	public final int getCurrentLevel() {
		return this.currentLevel;
	}

	public final Vector getScreens() {
		return this.screens;
	}

	public final void release() {
		// The vectors are drained before levelLabel and panel are released and nulled. Afterwards
		// these fields are null, so this object must not be used again; getInstance() will create
		// a new one.
		releaseGroups();
		releaseScreens();
		this.levelLabel.release();
		this.levelLabel = null;
		this.panel.release();
		this.panel = null;
		this.slotState = null;
		manager = null;
	}

	public final void releaseScreens() {
		while (this.screens.size() > 0) {
			LevelPanel panel = (LevelPanel) this.screens.remove(0);
			panel.release();
		}
	}

	public final Cursor getLevelLabel() {
		return this.levelLabel;
	}

	
}
