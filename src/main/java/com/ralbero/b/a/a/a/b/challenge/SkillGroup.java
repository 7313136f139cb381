/*
 * Holds one skill group: unlocked and active flags, name, description, level, required level,
 * tier, two labels and a vector of LayerReward entries that callers fill through getEntries().
 * setTier stores the tier and rewrites both labels from it. release() disposes every entry while
 * draining the vector, then releases and nulls both labels. EmpowermentManager.releaseGroups calls
 * it for each group.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

import java.util.Vector;

public final class SkillGroup {
	private boolean unlocked = false;
	private boolean active = false;
	private Cursor nameLabel = DefaultPlatform.getDefault().createLabel("");
	private Cursor descLabel = DefaultPlatform.getDefault().createLabel("");
	private String name;
	private String description;
	private int level;
	private int requiredLevel = 0;
	private int tier;
	private Vector entries = new Vector();

	public final int getLevel() {
		return this.level;
	}

	public final void setLevel(int arg) {
		this.level = arg;
	}

	public final void setName(String string) {
		this.name = string;
	}

	public final void setUnlocked(boolean arg) {
		this.unlocked = arg;
	}

	public final Vector getEntries() {
		return this.entries;
	}

	public final void setTier(int arg) {
		this.tier = arg;
		String desc = "";
		if (this.tier == 0) {
			desc = "";
		}
		if (this.tier == 1) {
			desc = "";
		}
		if (this.tier == 2) {
			desc = "";
		}
		if (this.tier == 3) {
			desc = "";
		}
		if (this.tier == 4) {
			desc = "";
		}
		if (this.tier == 5) {
			desc = "";
		}
		this.descLabel.setText("" + desc + "");
		this.nameLabel.setText("" + desc + "");
	}

	public final void setDescription(String string) {
		this.description = string;
	}

	public final void setActive(boolean arg) {
		this.active = arg;
	}

	public final String getDescription() {
		return this.description;
	}

	public final void setRequiredLevel(int arg) {
		this.requiredLevel = arg;
	}

	public final int getRequiredLevel() {
		return this.requiredLevel;
	}

	public final boolean isUnlocked() {
		return this.unlocked;
	}

	public final void release() {
		// Entries are drained from the front and each one is disposed, so the vector is empty
		// afterwards. It must hold only LayerReward objects, or the cast fails.
		while (this.entries.size() > 0) {
			LayerReward perk = (LayerReward) this.entries.remove(0);
			perk.dispose();
		}

		this.descLabel.release();
		this.nameLabel.release();
		this.nameLabel = null;
		this.descLabel = null;
	}
	
}
