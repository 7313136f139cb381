/*
 * Singleton holding four ordered lists of SpriteData: pool, reserve, standby and active. Each add
 * or insert changes a list and, when a CloudScene exists and is opening or in the foreground, also
 * pushes a new RemindIcon into the matching scene list at the same position; otherwise the scene
 * catches up only when BattleLoader rebuilds it from these lists. Lookups scan all four lists by
 * label or by level.
 */
package com.ralbero.battle.control;

import com.ralbero.ui.widget.AnimatedScreen;

import java.util.Vector;
import com.ralbero.ui.Window;

public final class SpriteRegistry {
	private static SpriteRegistry instance;
	private Vector pool;
	private Vector reserve;
	private Vector standby;
	private Vector active;

	static {
		instance = new SpriteRegistry();
	}

	private SpriteRegistry() {
		Vector list = new Vector();
		this.pool = list;
		list = new Vector();
		this.reserve = list;
		list = new Vector();
		this.standby = list;
		list = new Vector();
		this.active = list;
	}
	public static SpriteRegistry getInstance() {
		return instance;
	}

	// Sprites are only pushed to the scene while it is in mode 1 or 2.
	private static boolean isAvailable(AnimatedScreen screen) {
		boolean available;
		if (screen.state != Window.WINDOW_STATE_OPENING && screen.state != Window.WINDOW_STATE_FOREGROUND) {
			available = false;
		} else {
			available = true;
		}

		return available;
	}

	/**
	 * When the scene is absent or unavailable the value is dropped, not kept for later.
	 */
	public static void sendPrimary(int value) {
		if (CloudScene.isCreated() && isAvailable(CloudScene.getInstance())) {
			CloudScene.getInstance().scrollTopPanel(value);
		}

	}

	public static void sendSecondary(int value) {
		if (CloudScene.isCreated() && isAvailable(CloudScene.getInstance())) {
			CloudScene.getInstance().setBarIndex(value);
		}

	}

	final SpriteData getFromPool(int index) {
		return (SpriteData)this.pool.elementAt(index);
	}

	/**
	 * Case-insensitive match on label, scanning active, standby, pool, then reserve; the first hit
	 * wins, and a null argument matches nothing, so null is returned.
	 */
	public final SpriteData findByName(String label) {
		int i;
		SpriteData sprite;
		for (i = 0; i < this.active.size(); ++i) {
			sprite = (SpriteData)this.active.elementAt(i);
			if (sprite.getLabel().equalsIgnoreCase(label)) {
				return sprite;
			}
		}

		for (i = 0; i < this.standby.size(); ++i) {
			sprite = (SpriteData)this.standby.elementAt(i);
			if (sprite.getLabel().equalsIgnoreCase(label)) {
				return sprite;
			}
		}

		for (i = 0; i < this.pool.size(); ++i) {
			sprite = (SpriteData)this.pool.elementAt(i);
			if (sprite.getLabel().equalsIgnoreCase(label)) {
				return sprite;
			}
		}

		for (i = 0; i < this.reserve.size(); ++i) {
			sprite = (SpriteData)this.reserve.elementAt(i);
			if (sprite.getLabel().equalsIgnoreCase(label)) {
				return sprite;
			}
		}

		return null;
	}

	public final void addToPool(SpriteData sprite) {
		this.pool.add(sprite);
		// The scene gets its own new RemindIcon each time, built from the same entry.
		if (CloudScene.isCreated() && isAvailable(CloudScene.getInstance())) {
			CloudScene.getInstance().addPoolSprite(sprite.createSprite());
		}

	}

	/**
	 * An index at or past the end becomes an append, e.g. size 3 and index 7 inserts at 3; a
	 * negative index is not clamped and makes insertElementAt throw.
	 */
	public final void insertToPool(SpriteData sprite, int index) {
		if (index >= this.pool.size()) {
			index = this.pool.size();
		}

		this.pool.insertElementAt(sprite, index);
		if (CloudScene.isCreated() && isAvailable(CloudScene.getInstance())) {
			CloudScene.getInstance().insertPoolSprite(sprite.createSprite(), index);
		}

	}

	/**
	 * The id compared is the entry's level, in the same list order as findByName.
	 */
	public final SpriteData findById(int id) {
		int i;
		SpriteData sprite;
		for (i = 0; i < this.active.size(); ++i) {
			sprite = (SpriteData)this.active.elementAt(i);
			if (sprite.getLevel() == id) {
				return sprite;
			}
		}

		for (i = 0; i < this.standby.size(); ++i) {
			sprite = (SpriteData)this.standby.elementAt(i);
			if (sprite.getLevel() == id) {
				return sprite;
			}
		}

		for (i = 0; i < this.pool.size(); ++i) {
			sprite = (SpriteData)this.pool.elementAt(i);
			if (sprite.getLevel() == id) {
				return sprite;
			}
		}

		for (i = 0; i < this.reserve.size(); ++i) {
			sprite = (SpriteData)this.reserve.elementAt(i);
			if (sprite.getLevel() == id) {
				return sprite;
			}
		}

		return null;
	}

	/**
	 * Only the registry's lists are emptied; icons already in the scene are not removed.
	 */
	public final void clearAll() {
		while (this.pool.size() > 0) {
			this.pool.remove(0);
		}

		while (this.standby.size() > 0) {
			this.standby.remove(0);
		}

		while (this.active.size() > 0) {
			this.active.remove(0);
		}

		while (this.reserve.size() > 0) {
			this.reserve.remove(0);
		}

	}

	public final void addToReserve(SpriteData sprite) {
		this.reserve.add(sprite);
		if (CloudScene.isCreated() && isAvailable(CloudScene.getInstance())) {
			CloudScene.getInstance().addReserveSprite(sprite.createSprite());
		}

	}

	/**
	 * The index is corrected before it reaches the scene: past the end the entry is appended and
	 * index becomes its real position (size 2 and index 5 give 2), and a negative index becomes 0.
	 */
	public final void insertToReserve(SpriteData sprite, int index) {
		if (index >= this.reserve.size()) {
			this.reserve.add(sprite);
			index = this.reserve.size() - 1;
		} else {
			if (index < 0) {
				index = 0;
			}

			this.reserve.insertElementAt(sprite, index);
		}

		if (CloudScene.isCreated() && isAvailable(CloudScene.getInstance())) {
			CloudScene.getInstance().insertReserveSprite(sprite.createSprite(), index);
		}

	}

	/**
	 * Scans pool before standby, unlike findByName, which changes nothing for a yes or no answer.
	 */
	public final boolean containsName(String label) {
		int i;
		for (i = 0; i < this.active.size(); ++i) {
			if (((SpriteData)this.active.elementAt(i)).getLabel().equalsIgnoreCase(label)) {
				return true;
			}
		}

		for (i = 0; i < this.pool.size(); ++i) {
			if (((SpriteData)this.pool.elementAt(i)).getLabel().equalsIgnoreCase(label)) {
				return true;
			}
		}

		for (i = 0; i < this.standby.size(); ++i) {
			if (((SpriteData)this.standby.elementAt(i)).getLabel().equalsIgnoreCase(label)) {
				return true;
			}
		}

		for (i = 0; i < this.reserve.size(); ++i) {
			if (((SpriteData)this.reserve.elementAt(i)).getLabel().equalsIgnoreCase(label)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * The package-private size and element accessors let BattleLoader rebuild the scene.
	 */
	final int poolSize() {
		return this.pool.size();
	}

	final SpriteData getFromReserve(int index) {
		return (SpriteData)this.reserve.elementAt(index);
	}

	public final void addToStandby(SpriteData sprite) {
		this.standby.add(sprite);
		if (CloudScene.isCreated() && isAvailable(CloudScene.getInstance())) {
			CloudScene.getInstance().addStandbySprite(sprite.createSprite());
		}

	}

	public final void insertToStandby(SpriteData sprite, int index) {
		// Same clamping as insertToPool.
		if (index >= this.standby.size()) {
			index = this.standby.size();
		}

		this.standby.insertElementAt(sprite, index);
		if (CloudScene.isCreated() && isAvailable(CloudScene.getInstance())) {
			CloudScene.getInstance().insertStandbySprite(sprite.createSprite(), index);
		}

	}

	final int reserveSize() {
		return this.reserve.size();
	}

	final SpriteData getFromStandby(int index) {
		return (SpriteData)this.standby.elementAt(index);
	}

	public final void addToActive(SpriteData sprite) {
		this.active.add(sprite);
		if (CloudScene.isCreated() && isAvailable(CloudScene.getInstance())) {
			CloudScene.getInstance().addActiveSprite(sprite.createSprite());
		}

	}

	public final void insertToActive(SpriteData sprite, int index) {
		// Same correction as insertToReserve.
		if (index >= this.active.size()) {
			this.active.add(sprite);
			index = this.active.size() - 1;
		} else {
			if (index < 0) {
				index = 0;
			}

			this.active.insertElementAt(sprite, index);
		}

		if (CloudScene.isCreated() && isAvailable(CloudScene.getInstance())) {
			CloudScene.getInstance().insertActiveSprite(sprite.createSprite(), index);
		}

	}

	final int standbySize() {
		return this.standby.size();
	}

	final SpriteData getFromActive(int index) {
		return (SpriteData)this.active.elementAt(index);
	}

	final int activeSize() {
		return this.active.size();
	}
}
